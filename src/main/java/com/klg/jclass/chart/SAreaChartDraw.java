package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Draws stacking area charts (type 12): the visible series stacked on each
 * other, each filling the area between the sum of the series below it and
 * that sum plus its own value (so a negative value lowers the bands above
 * it). With the format's 100 percent setting the values are shares of the
 * point's total of absolute values. Holes count as 0.
 */
class SAreaChartDraw extends AreaChartDraw
{
    int[] vis;
    double[][][] bounds;
    double[] xs;

    SAreaChartDraw(ChartDataView view)
    {
        super(view);
    }

    /** Works out the stacks and the x value of each point. */
    void layout()
    {
        vis = visibleSeries();
        int n = maxPoints(vis);
        boolean percent = ((JCAreaChartFormat)dataObject.getChartFormat()).is100Percent();
        double[] total = totals(vis, n), sum = new double[n];
        // each band lies on the one below it, negative values too
        bounds = new double[vis.length][n][2];
        for (int k = 0; k < vis.length; k++)
            for (int i = 0; i < n; i++) {
                // Points past a series' end and holes count as 0, so every band covers all n
                // points.
                double v = (i < numPoints(vis[k]) && !isHole(vis[k], i)) ? getY(vis[k], i) : 0;
                // A zero total gives 0 instead of a division by zero.
                if (percent)
                    v = (total[i] == 0) ? 0 : v * 100 / total[i];
                bounds[k][i][0] = sum[i];
                sum[i] += v;
                bounds[k][i][1] = sum[i];
            }
        xs = new double[n];
        // The loop runs from the last series to the first, so x of point i comes from the first
        // visible series that has that point.
        for (int i = 0; i < n; i++)
            for (int k = vis.length - 1; k >= 0; k--)
                if (i < numPoints(vis[k]))
                    xs[i] = getX(vis[k], i);
    }

    public void draw(Graphics g)
    {
        // The stacks are worked out again on every draw, so they always match the current data.
        layout();
        Point d = depthOffset();
        Color outline = outlineColor();
        int n = xs.length;
        for (int k = 0; k < vis.length; k++) {
            double[] lo = new double[n], hi = new double[n];
            for (int i = 0; i < n; i++) {
                lo[i] = bounds[k][i][0];
                hi[i] = bounds[k][i][1];
            }
            // With no points there is no band to draw.
            if (n > 0)
                drawBand(g, dataObject.getSeries(vis[k]).getStyle().getFillStyle(), xs, lo, hi, d, outline);
        }
    }

    double drawnY(int s, int i)
    {
        // Lays out on first use; a visible series reports the top of its band, any other series
        // its own value.
        if (vis == null)
            layout();
        for (int k = 0; k < vis.length; k++)
            if (vis[k] == s)
                return bounds[k][i][1];
        return getY(s, i);
    }

    double[] getYRange()
    {
        layout();
        // No visible series gives no range (null).
        return (vis.length == 0) ? null : stackRange(bounds);
    }
}
