package com.klg.jclass.chart;

/**
 * The data a chart reads: a number of series, each with its x and y values.
 * Several series may hand out the same x array (shared x).
 */
public interface ChartDataModel {

    /** Returns the x values of the given series. */
    public double[] getXSeries(int index);

    /** Returns the y values of the given series. */
    public double[] getYSeries(int index);

    /** Returns the number of series. */
    public int getNumSeries();
}
