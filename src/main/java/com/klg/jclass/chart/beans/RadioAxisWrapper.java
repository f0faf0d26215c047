package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

/**
 * Wrapper of an axis property: one value per axis radio
 * (MultiChart.AXIS_RADIO_NAMES).
 */
public abstract class RadioAxisWrapper extends RadioWrapper {

    /**
     * Copies the property of the axis into slot index.
     */
    public abstract void setWrapperValue(int index, JCAxis axis);

    /**
     * Sets the property of the axis from slot index.
     */
    public abstract void setPropertyValue(int index, JCAxis axis);
}
