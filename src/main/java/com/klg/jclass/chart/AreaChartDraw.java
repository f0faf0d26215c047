package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

/**
 * Draws area charts (type 8): each series as the area between its line and
 * 0, the first series in front. A hole breaks the area.
 */
class AreaChartDraw extends ChartDraw
{
    AreaChartDraw(ChartDataView view)
    {
        super(view);
    }

    public void draw(Graphics g)
    {
        Point d = depthOffset();
        Color outline = outlineColor();
        int[] order = drawingOrder();
        double base = base();
        // Runs backwards through the drawing order, so order[0] is painted last and ends up in
        // front.
        for (int k = order.length - 1; k >= 0; k--) {
            int s = order[k];
            JCFillStyle fs = dataObject.getSeries(s).getStyle().getFillStyle();
            int n = numPoints(s), start = 0;
            while (start < n) {
                // Holes are skipped and each run of non-holes is filled as its own band, so a hole
                // splits the area.
                while (start < n && isHole(s, start))
                    start++;
                int end = start;
                while (end < n && !isHole(s, end))
                    end++;
                if (end > start) {
                    double[] xs = new double[end - start], lo = new double[end - start], hi = new double[end - start];
                    for (int i = start; i < end; i++) {
                        xs[i - start] = getX(s, i);
                        lo[i - start] = base;
                        hi[i - start] = getY(s, i);
                    }
                    drawBand(g, fs, xs, lo, hi, d, outline);
                }
                start = end;
            }
        }
    }

    /**
     * Fills the area between the lines lo and hi over the x values, with
     * its depth when d is not (0, 0).
     */
    void drawBand(Graphics g, JCFillStyle fs, double[] xs, double[] lo, double[] hi,
                  Point d, Color outline)
    {
        int n = xs.length;
        Polygon p = new Polygon();
        // The polygon runs along hi from left to right, then back along lo: 3 points give the
        // vertices hi0 hi1 hi2 lo2 lo1 lo0.
        for (int i = 0; i < n; i++) {
            Point q = toPixel(xs[i], hi[i]);
            p.addPoint(q.x, q.y);
        }
        for (int i = n - 1; i >= 0; i--) {
            Point q = toPixel(xs[i], lo[i]);
            p.addPoint(q.x, q.y);
        }
        if (d.x != 0 || d.y != 0) {
            // The back face is a copy moved by the depth and painted first, so the front face
            // covers it.
            Polygon back = new Polygon(p.xpoints, p.ypoints, p.npoints);
            back.translate(d.x, d.y);
            fs.fillOutlinePolygonShadow(g, back, outline);
            // the top of the area between the front and the back lines
            for (int i = 0; i + 1 < n; i++) {
                // Only the first n vertices, the hi line, get top faces joining them to their
                // moved copy.
                Polygon top = new Polygon(
                    new int[] {p.xpoints[i], p.xpoints[i + 1], p.xpoints[i + 1] + d.x, p.xpoints[i] + d.x},
                    new int[] {p.ypoints[i], p.ypoints[i + 1], p.ypoints[i + 1] + d.y, p.ypoints[i] + d.y}, 4);
                fs.fillOutlinePolygonHighlight(g, top, outline);
            }
        }
        fill(g, fs, p, outline);
    }

    double[] getYRange()
    {
        return withZero(super.getYRange());
    }
}
