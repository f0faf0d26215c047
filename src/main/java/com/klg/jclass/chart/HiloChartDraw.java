package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Draws hi-lo (type 5), hi-lo-open-close (type 6) and candle (type 7)
 * charts. The series come in groups (high, low for hi-lo; high, low, open,
 * close for the others); each group is drawn in the style of its first
 * series, and is shown when that series is visible.
 * <ul>
 * <li>hi-lo: a line from low to high at each point;</li>
 * <li>hi-lo-open-close: the line plus a tick for the open value on the
 * side of the lower x values and one for the close on the other side (both
 * across the full width with JCHLOCChartFormat.isOpenCloseFullWidth); the
 * ticks are the style's symbol size long;</li>
 * <li>candle: the line plus a body from open to close, twice the symbol
 * size wide. A simple candle is hollow when rising (close above open) and
 * filled with the line color when falling; a complex candle (see
 * JCCandleChartFormat) fills its body with the rising or falling style and
 * outlines it with the outline style.</li>
 * </ul>
 */
class HiloChartDraw extends ChartDraw
{
    HiloChartDraw(ChartDataView view)
    {
        super(view);
    }

    public void draw(Graphics g)
    {
        // Integer division: trailing series that do not fill a whole group are not drawn.
        int per = dataObject.getNumSeriesPerData();
        int groups = dataObject.getNumSeries() / per;
        for (int grp = 0; grp < groups; grp++) {
            int s0 = grp * per;
            if (!dataObject.getSeries(s0).isVisible())
                continue;
            JCChartStyle style = dataObject.getSeries(s0).getStyle();
            // Only point indexes present in every series of the group are drawn.
            int n = numPoints(s0);
            for (int k = 1; k < per; k++)
                n = Math.min(n, numPoints(s0 + k));
            for (int i = 0; i < n; i++) {
                // A hole in any series of the group skips the whole point.
                boolean hole = false;
                for (int k = 0; k < per; k++)
                    hole |= isHole(s0 + k, i);
                if (hole)
                    continue;
                double x = getX(s0, i);
                // Candles read open from the third series and close from the fourth; with two
                // series per group, hi-lo gets 0 for both.
                if (chartType == 7)
                    drawCandle(g, grp, style, x, getY(s0, i), getY(s0 + 1, i),
                               getY(s0 + 2, i), getY(s0 + 3, i));
                else
                    drawHilo(g, grp, style, x, getY(s0, i), getY(s0 + 1, i),
                             (per == 4) ? getY(s0 + 2, i) : 0, (per == 4) ? getY(s0 + 3, i) : 0);
            }
        }
    }

    /**
     * Returns the pixel direction (+1 or -1) in which x values grow.
     */
    int xDirection(double x)
    {
        // Compares the pixels of x and x + 1 along the x direction (y when inverted). For example,
        // a reversed horizontal x axis gives b.x < a.x and so -1.
        Point a = toPixel(x, 0), b = toPixel(x + 1, 0);
        int d = inverted() ? b.y - a.y : b.x - a.x;
        return (d < 0) ? -1 : 1;
    }

    void drawHilo(Graphics g, int grp, JCChartStyle style, double x,
                  double hi, double lo, double open, double close)
    {
        JCLineStyle ls = style.getLineStyle();
        // When the line style cannot set up the graphics, the point is skipped and there is
        // nothing to reset.
        if (!ls.updateGraphics(g))
            return;
        Point h = toPixel(x, hi), l = toPixel(x, lo);
        ls.drawLine(g, h.x, h.y, l.x, l.y);
        if (chartType == 6) {
            JCHLOCChartFormat f = (JCHLOCChartFormat)dataObject.getChartFormat();
            // Signed tick length: -t points toward lower x values, where the open tick goes, and t
            // toward higher ones, where the close tick goes. For example, symbol size 6 on a
            // reversed axis gives t = -6.
            int t = style.getSymbolSize() * xDirection(x);
            if (f.isShowingOpen())
                tick(g, ls, toPixel(x, open), -t, f.isOpenCloseFullWidth() ? t : 0);
            if (f.isShowingClose())
                tick(g, ls, toPixel(x, close), f.isOpenCloseFullWidth() ? -t : 0, t);
        }
        ls.resetGraphics(g);
    }

    /** Draws a tick across the x direction at p, from offset a to offset b. */
    void tick(Graphics g, JCLineStyle ls, Point p, int a, int b)
    {
        // When inverted, x runs vertically, so the tick is drawn along y.
        if (inverted())
            ls.drawLine(g, p.x, p.y + a, p.x, p.y + b);
        else
            ls.drawLine(g, p.x + a, p.y, p.x + b, p.y);
    }

    void drawCandle(Graphics g, int grp, JCChartStyle style, double x,
                    double hi, double lo, double open, double close)
    {
        JCCandleChartFormat f = (JCCandleChartFormat)dataObject.getChartFormat();
        int w = style.getSymbolSize();
        Point h = toPixel(x, hi), l = toPixel(x, lo);
        Point o = toPixel(x, open), c = toPixel(x, close);
        // The body is 2w across the x direction, centred on the x pixel, and spans open to close
        // along the value direction. For example, w = 5 gives a body 10 pixels wide. Equal open
        // and close give a body of zero length.
        Rectangle body = inverted()
            ? new Rectangle(Math.min(o.x, c.x), o.y - w, Math.abs(o.x - c.x), 2 * w)
            : new Rectangle(o.x - w, Math.min(o.y, c.y), 2 * w, Math.abs(o.y - c.y));
        JCLineStyle ls = style.getLineStyle();
        if (ls.updateGraphics(g)) {
            ls.drawLine(g, h.x, h.y, l.x, l.y);
            ls.resetGraphics(g);
        }
        // Equal open and close count as falling.
        boolean rising = close > open;
        if (f.isComplex()) {
            JCChartStyle bodyStyle = rising ? f.getRisingCandleStyle(grp) : f.getFallingCandleStyle(grp);
            Color outline = f.getCandleOutlineStyle(grp).getLineColor();
            fill(g, bodyStyle.getFillStyle(), body, outline);
        } else {
            Color lc = style.getLineColor();
            if (rising) {
                // hollow: the background of the plot shows through
                JCChart chart = dataObject.getParentChart();
                JCChartArea ca = (chart == null) ? null : chart.getChartArea();
                // A hollow body takes the plot area's background, then the chart area's, then
                // white.
                Color bg = (ca == null) ? null : ca.getPlotArea().getBackground();
                if (bg == null && ca != null)
                    bg = ca.getBackground();
                g.setColor(bg == null ? Color.white : bg);
                g.fillRect(body.x, body.y, body.width, body.height);
            } else {
                g.setColor(lc);
                g.fillRect(body.x, body.y, body.width, body.height);
            }
            // Rising or falling, the outline is drawn in the line colour.
            g.setColor(lc);
            g.drawRect(body.x, body.y, body.width, body.height);
        }
    }

    double[] getXRange()
    {
        return pad(super.getXRange());
    }
}
