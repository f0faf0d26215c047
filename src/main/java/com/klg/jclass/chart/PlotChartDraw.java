package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Draws plot charts (type 0: each series as a line through its points, with
 * a symbol at each point) and scatter charts (type 1: symbols only). A hole
 * breaks the line.
 */
class PlotChartDraw extends ChartDraw
{
    PlotChartDraw(ChartDataView view)
    {
        super(view);
    }

    public void draw(Graphics g)
    {
        int[] order = drawingOrder();
        for (int k = 0; k < order.length; k++) {
            int s = order[k];
            JCChartStyle style = dataObject.getSeries(s).getStyle();
            int n = numPoints(s);
            // Entries for holes stay 0 and are never read.
            int[] xs = new int[n], ys = new int[n];
            boolean[] hole = new boolean[n];
            for (int i = 0; i < n; i++) {
                hole[i] = isHole(s, i);
                if (!hole[i]) {
                    Point p = toPixel(getX(s, i), getY(s, i));
                    xs[i] = p.x;
                    ys[i] = p.y;
                }
            }
            // Only type 0 draws lines; type 1 draws symbols alone.
            if (chartType == 0) {
                // one polyline for each run of points between holes
                int start = 0;
                while (start < n) {
                    while (start < n && hole[start])
                        start++;
                    int end = start;
                    while (end < n && !hole[end])
                        end++;
                    // A run of one point draws no line, only its symbol.
                    if (end - start > 1) {
                        int[] px = new int[end - start], py = new int[end - start];
                        System.arraycopy(xs, start, px, 0, end - start);
                        System.arraycopy(ys, start, py, 0, end - start);
                        style.getLineStyle().drawPolyline(g, px, py, end - start);
                    }
                    start = end;
                }
            }
            // Symbols come after the series' lines so the lines do not cover them.
            JCSymbolStyle sym = style.getSymbolStyle();
            for (int i = 0; i < n; i++)
                if (!hole[i])
                    sym.draw(g, xs[i], ys[i]);
        }
    }
}
