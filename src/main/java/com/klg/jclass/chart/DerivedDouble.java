package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Holds a double value and whether it is a default value rather than one set explicitly.
 */
class DerivedDouble
implements Serializable
{
    double value;
    /**
     * True means the value is computed and may be overwritten; false means the user set it.
     */
    boolean isDefault = true;

    DerivedDouble(double value, boolean isDefault) {
	this.value = value;
	this.isDefault = isDefault;
    }
}
