package com.klg.jclass.chart;

/**
 * The pies of a pie chart view: one pie for each point index, each made of
 * a slice for every series with a value at that point (see PieData). Made by
 * the view's ChartDataView.calcTransientData.
 */
class PieChartInfo
{
    /** The number of pies. */
    int num_pies;
    /** The pies. */
    PieData[] data;

    PieChartInfo(int n)
    {
        num_pies = n;
        // The entries stay null until the caller copies its pies in.
        data = new PieData[n];
    }
}
