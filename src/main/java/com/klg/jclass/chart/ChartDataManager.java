package com.klg.jclass.chart;

/**
 * Keeps the listeners told of changes in a chart data model.
 */
public interface ChartDataManager {

    /** Adds a listener for chart data events. */
    public void addChartDataListener(ChartDataListener l);

    /** Removes a listener for chart data events. */
    public void removeChartDataListener(ChartDataListener l);
}
