package com.klg.jclass.chart;

import java.awt.Rectangle;

/**
 * Draws stacking bar charts (type 10): one bar for each point, made of the
 * values of the visible series stacked on each other (positive values
 * upwards from 0, negative values downwards). With the format's 100 percent
 * setting each value is drawn as its share of the point's total.
 */
class SBarChartDraw extends BarChartDraw
{
    /** The total of the absolute values of the visible series at each point. */
    double[] ytotal;
    double[][][] bounds;

    SBarChartDraw(ChartDataView view)
    {
        super(view);
    }

    boolean percent()
    {
        return ((JCBarChartFormat)dataObject.getChartFormat()).is100Percent();
    }

    /** Works out the stacks and the width of the bars. */
    void layout()
    {
        vis = visibleSeries();
        int n = maxPoints(vis);
        ytotal = totals(vis, n);
        bounds = stack(vis, n, ytotal, percent());
        // The bar width is a percentage of the point spacing: spacing 1 and cluster width 80 give
        // 0.8, so a bar runs from x - 0.4 to x + 0.4.
        clusterWidth = spacing() * ((JCBarChartFormat)dataObject.getChartFormat()).getClusterWidth() / 100.0;
    }

    int stackIndex(int s)
    {
        // Lays out on first use.
        if (vis == null)
            layout();
        int k = 0;
        while (k < vis.length && vis[k] != s)
            k++;
        // Gives vis.length when s is not a visible series; callers test for that.
        return k;
    }

    Rectangle pointRect(int s, int i)
    {
        int k = stackIndex(s);
        // Series not shown, points past the series' end and holes have no bar.
        if (k == vis.length || i >= numPoints(s) || isHole(s, i))
            return null;
        double x = getX(s, i);
        return dataRect(x - clusterWidth / 2, x + clusterWidth / 2, bounds[k][i][0], bounds[k][i][1]);
    }

    /** CUSTOM_STACK images are tiled from the foot of the stack. */
    Rectangle anchor(int s, int i)
    {
        int k = stackIndex(s);
        if (dataObject.getSeries(s).getStyle().getFillPattern() != JCFillStyle.CUSTOM_STACK)
            return null;
        double x = getX(s, i);
        // The image area runs from the base to the top of this series' part, so tiles line up
        // across the whole stack.
        return dataRect(x - clusterWidth / 2, x + clusterWidth / 2, base(), bounds[k][i][1]);
    }

    double drawnY(int s, int i)
    {
        int k = stackIndex(s);
        // A series not in the stack reports its own value.
        return (k == vis.length) ? getY(s, i) : bounds[k][i][1];
    }

    double[] getYRange()
    {
        layout();
        return (vis.length == 0) ? null : stackRange(bounds);
    }

    /** In 100 percent mode the axis value is a share of the stack's total. */
    double editToValue(int pixel)
    {
        double v = super.editToValue(pixel);
        // The pixel maps to a share, which becomes a value: 25 on the axis with a total of 200 is
        // 50. Without totals, or past the last point, the axis value is kept.
        if (percent() && ytotal != null && editIndex.point < ytotal.length)
            v = v * ytotal[editIndex.point] / 100.0;
        return v;
    }
}
