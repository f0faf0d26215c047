package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;

/**
 * Wrapper of a data view property: one value per data view radio
 * (MultiChart.DATA_RADIO_NAMES).
 */
public abstract class RadioDataWrapper extends RadioWrapper {

    /**
     * Copies the property of the data view into slot index.
     */
    public abstract void setWrapperValue(int index, ChartDataView view);

    /**
     * Sets the property of the data view from slot index.
     */
    public abstract void setPropertyValue(int index, ChartDataView view);
}
