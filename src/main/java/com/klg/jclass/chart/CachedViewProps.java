package com.klg.jclass.chart;

import java.awt.Color;
import java.util.List;

/**
 * A summary of a data view's properties, taken once by the legend manager
 * before it draws the legend's symbols.
 */
class CachedViewProps
{
    ChartDataView view;
    /**
     * These are plain copies; later changes to the view do not show here.
     */
    boolean visible;
    boolean visibleInLegend;
    int chartType;
    int seriesPerData;
    boolean inverted;
    Color outlineColor;
    List seriesList;
    CachedSeriesProps[] seriesProps;
}
