package com.klg.jclass.chart;

/**
 * A data model that also gives the point labels, the series labels and a name.
 */
public interface LabelledChartDataModel {

    /** Returns the labels of the points, one per point. */
    public String[] getPointLabels();

    /** Returns the labels of the series, one per series. */
    public String[] getSeriesLabels();

    /** Returns the name of the data source. */
    public String getDataSourceName();
}
