package com.klg.jclass.chart;

/**
 * Marks the objects that hold the settings of one chart type for a data
 * view (see ChartDataView.getChartFormat).
 */
public interface JCChartTypeFormat
{
}
