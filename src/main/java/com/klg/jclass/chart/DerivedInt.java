package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Holds an int value and whether it is a default value rather than one set explicitly.
 */
class DerivedInt
implements Serializable
{
    int value;
    /**
     * True means the value is computed and may be overwritten; false means the user set it.
     */
    boolean isDefault = true;

    DerivedInt(int value, boolean isDefault) {
	this.value = value;
	this.isDefault = isDefault;
    }
}
