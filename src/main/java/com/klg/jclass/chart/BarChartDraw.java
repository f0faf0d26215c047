package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Draws bar charts (type 9): for each point a cluster of bars, one for each
 * visible series, side by side. The cluster takes the format's cluster
 * width (in percent of the space between points); neighbouring bars overlap
 * by the format's cluster overlap (in percent of a bar). Bars grow from 0.
 */
class BarChartDraw extends ChartDraw
{
    int[] vis;
    double clusterWidth, barWidth, step;

    BarChartDraw(ChartDataView view)
    {
        super(view);
    }

    /** Works out the width and place of the bars. */
    void layout()
    {
        JCBarChartFormat f = (JCBarChartFormat)dataObject.getChartFormat();
        vis = visibleSeries();
        // Example: spacing 20 and a cluster width of 80 give a cluster 16 wide.
        clusterWidth = spacing() * f.getClusterWidth() / 100.0;
        double overlap = f.getClusterOverlap() / 100.0;
        // At least 1, so with no visible series the divisor below stays positive and one bar fills
        // the cluster.
        int n = Math.max(vis.length, 1);
        // The bars span barWidth + (n - 1) * step = clusterWidth: a cluster of 60, 3 bars and 50%
        // overlap give bars 30 wide, placed 15 apart.
        barWidth = clusterWidth / (1 + (n - 1) * (1 - overlap));
        step = barWidth * (1 - overlap);
    }

    Rectangle pointRect(int s, int i)
    {
        if (vis == null)
            layout();
        int k = 0;
        // k is the position among the visible series; a hidden series gets no rectangle.
        while (k < vis.length && vis[k] != s)
            k++;
        if (k == vis.length || i >= numPoints(s) || isHole(s, i))
            return null;
        // Bar k starts k steps into a cluster centred on the point's x.
        double x0 = getX(s, i) - clusterWidth / 2 + k * step;
        return dataRect(x0, x0 + barWidth, base(), getY(s, i));
    }

    /**
     * Draws the bars. With depth, bars are drawn from the back to the front
     * (the side and top each bar shows go under the bars drawn later).
     */
    public void draw(Graphics g)
    {
        layout();
        final Point d = depthOffset();
        Color outline = outlineColor();
        int[] order = drawingOrder();
        Vector bars = new Vector();
        for (int k = 0; k < order.length; k++)
            for (int i = 0, n = numPoints(order[k]); i < n; i++) {
                Rectangle r = pointRect(order[k], i);
                if (r != null)
                    bars.addElement(new int[] {order[k], i, r.x, r.y, r.width, r.height});
            }
        if (d.x != 0 || d.y != 0) {
            final boolean inv = inverted();
            Collections.sort(bars, new Comparator() {
                public int compare(Object a, Object b)
                {
                    int[] p = (int[])a, q = (int[])b;
                    // Sorted along the depth: with d = (8, -8) bars go from left to right, then
                    // tops further down before higher ones.
                    int dx = (d.x >= 0 ? 1 : -1) * (p[2] - q[2]);
                    int dy = (d.y <= 0 ? -1 : 1) * (p[3] - q[3]);
                    // When inverted, points run vertically, so y is the main key and x breaks
                    // ties.
                    return (inv ? dy : dx) != 0 ? (inv ? dy : dx) : (inv ? dx : dy);
                }
            });
        }
        for (int k = 0; k < bars.size(); k++) {
            int[] b = (int[])bars.elementAt(k);
            Rectangle r = new Rectangle(b[2], b[3], b[4], b[5]);
            JCFillStyle fs = dataObject.getSeries(b[0]).getStyle().getFillStyle();
            fs.updateFillOrientation(anchor(b[0], b[1]), 0);
            fill(g, fs, r, outline);
            // Reset after each bar, so one bar's orientation does not carry over to the next bar
            // filled with the same style.
            fs.resetFillOrientation();
            fillDepth(g, fs, r, d, outline);
        }
    }

    /**
     * Returns the rectangle an image fill of a bar is tiled from: the bar
     * itself, or for CUSTOM_STACK in stacks the stack up to the bar.
     */
    Rectangle anchor(int s, int i)
    {
        return null;
    }

    double[] getXRange()
    {
        return pad(super.getXRange());
    }

    double[] getYRange()
    {
        return withZero(super.getYRange());
    }
}
