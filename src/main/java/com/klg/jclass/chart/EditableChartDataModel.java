package com.klg.jclass.chart;

/**
 * A data model whose y values can be changed, for example by the user
 * dragging a point of the chart.
 */
public interface EditableChartDataModel extends ChartDataModel {

    /**
     * Sets the y value of a point.
     * @param series the series index
     * @param point the point index
     * @param value the new value
     * @return true if the value was set
     */
    public boolean setDataItem(int series, int point, double value);
}
