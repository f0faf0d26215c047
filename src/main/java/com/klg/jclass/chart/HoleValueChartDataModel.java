package com.klg.jclass.chart;

/**
 * A data model that marks missing points with a hole value.
 */
public interface HoleValueChartDataModel {

    /** Returns the value that marks a point which is not drawn. */
    public double getHoleValue();
}
