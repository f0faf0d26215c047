/*
 * Pairs a string value with a flag telling whether it is a default.
 */
package com.klg.jclass.chart;

import java.io.Serializable;

class DerivedString
implements Serializable
{
    String value;
    boolean isDefault = true;

    DerivedString(String value, boolean isDefault) {
	this.value = value;
	this.isDefault = isDefault;
    }
}
