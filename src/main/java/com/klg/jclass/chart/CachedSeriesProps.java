package com.klg.jclass.chart;

/**
 * A summary of a series' properties, taken with its view's CachedViewProps.
 */
class CachedSeriesProps
{
    ChartDataViewSeries series;
    /**
     * These are copied values; they do not follow later changes to the series.
     */
    boolean visible;
    boolean visibleInLegend;
}
