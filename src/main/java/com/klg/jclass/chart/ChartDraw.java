package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.Serializable;
import java.util.List;

/**
 * Draws one data view in its chart type; one subclass per type. Also works
 * out the view's data ranges, finds the point nearest a location and shows
 * the dragging of a point while it is edited (startEdit, showEdit, endEdit,
 * called by EditHandler).
 */
public abstract class ChartDraw implements Serializable
{
    /** The data view drawn. */
    ChartDataView dataObject;
    /** The chart type this object draws. */
    int chartType;

    /** The point being edited, null if none. */
    JCDataIndex editIndex;
    /** The value shown for the point being edited. */
    double editValue;

    /**
     * The chart type is read only once, here. After the view's type changes, makeDrawable has to
     * make a new object.
     */
    ChartDraw(ChartDataView view)
    {
        dataObject = view;
        chartType = view.getChartType();
    }

    /**
     * Makes the drawing object for the view's chart type.
     */
    static ChartDraw makeDrawable(ChartDataView view)
    {
        // Any type not listed here is drawn as a plot.
        switch (view.getChartType()) {
        case 5:
        case 6:
        case 7:
            return new HiloChartDraw(view);
        case 8:
            return new AreaChartDraw(view);
        case 9:
            return new BarChartDraw(view);
        case 10:
            return new SBarChartDraw(view);
        case 11:
            return new PieChartDraw(view);
        case 12:
            return new SAreaChartDraw(view);
        default:
            return new PlotChartDraw(view);
        }
    }

    /**
     * Draws the view; g is in the chart area's coordinates.
     */
    public abstract void draw(Graphics g);

    /**
     * Works out where the points are drawn, before they are picked or
     * located; nothing to do by default.
     */
    void layout()
    {
    }

    /**
     * Works out data kept with the view between drawings (the pies of a pie
     * chart); null for the other types.
     */
    Object calcTransientData()
    {
        return null;
    }

    // ---------------------------------------------------------------------
    // data access

    /** Returns the y value of point i of series s, or the value being edited. */
    double getY(int s, int i)
    {
        // While a point is being dragged, every read through here sees the dragged value. Ranges,
        // stacks, picking and drawing all follow the drag.
        if (editIndex != null && editIndex.seriesIndex == s && editIndex.point == i)
            return editValue;
        return dataObject.getSeries(s).getY(i);
    }

    /** Returns the x value of point i of series s. */
    double getX(int s, int i)
    {
        return dataObject.getSeries(s).getX(i);
    }

    /** Returns the number of points of series s. */
    int numPoints(int s)
    {
        ChartDataViewSeries sr = dataObject.getSeries(s);
        // The shorter of x and y decides the count, as in maxIndex.
        return (sr.getY() == null) ? 0 : sr.maxIndex() + 1;
    }

    /** Returns true if point i of series s is not drawn. */
    boolean isHole(int s, int i)
    {
        // A hole in either coordinate keeps the point from being drawn.
        return dataObject.isHole(getY(s, i)) || dataObject.isHole(getX(s, i));
    }

    /**
     * Returns the indices of the visible series in drawing order (by their
     * drawing order, then by index).
     */
    int[] drawingOrder()
    {
        List list = dataObject.getSeries();
        int n = 0;
        int[] order = new int[list.size()];
        for (int i = 0; i < list.size(); i++)
            if (((ChartDataViewSeries)list.get(i)).isVisible())
                order[n++] = i;
        int[] result = new int[n];
        System.arraycopy(order, 0, result, 0, n);
        // insertion sort keeps equal orders in index order
        for (int i = 1; i < n; i++) {
            int v = result[i], j = i - 1;
            // A series with no drawing order sorts by its index. If series 0 has order 5 and
            // series 1 and 2 have none, the result is 1, 2, 0.
            while (j >= 0 && orderOf(result[j]) > orderOf(v)) {
                result[j + 1] = result[j];
                j--;
            }
            result[j + 1] = v;
        }
        return result;
    }

    /** Returns the indices of the visible series in index order. */
    int[] visibleSeries()
    {
        int n = 0;
        int[] v = new int[dataObject.getNumSeries()];
        for (int i = 0; i < v.length; i++)
            if (dataObject.getSeries(i).isVisible())
                v[n++] = i;
        int[] result = new int[n];
        System.arraycopy(v, 0, result, 0, n);
        return result;
    }

    /** Returns the largest number of points of the given series. */
    int maxPoints(int[] series)
    {
        int n = 0;
        for (int k = 0; k < series.length; k++)
            n = Math.max(n, numPoints(series[k]));
        return n;
    }

    /**
     * Returns the total at each point of the absolute values of the given
     * series (holes count as 0).
     */
    double[] totals(int[] series, int n)
    {
        // Absolute values keep the shares of a point with mixed signs summing to 100: 30 and -10
        // total 40, giving 75 and -25 percent.
        double[] t = new double[n];
        for (int k = 0; k < series.length; k++)
            for (int i = 0; i < numPoints(series[k]); i++)
                if (!isHole(series[k], i))
                    t[i] += Math.abs(getY(series[k], i));
        return t;
    }

    /**
     * Stacks the given series: result[k][i] is {bottom, top} of series k
     * at point i. Positive values stack up from 0 and negative values down;
     * with percent, values are shares of the point's total (in percent).
     * Holes are stacked as 0.
     */
    double[][][] stack(int[] series, int n, double[] total, boolean percent)
    {
        double[][][] b = new double[series.length][n][2];
        double[] up = new double[n], down = new double[n];
        // Positive and negative values keep separate running sums. At one point, values 3, -2 and
        // 4 give {0, 3}, {0, -2} and {3, 7}.
        for (int k = 0; k < series.length; k++) {
            for (int i = 0; i < n; i++) {
                double v = 0;
                // A series with fewer than n points counts as 0 past its end, so every series has
                // n bounds.
                if (i < numPoints(series[k]) && !isHole(series[k], i))
                    v = getY(series[k], i);
                if (percent)
                    v = (total[i] == 0) ? 0 : v * 100 / total[i];
                if (v >= 0) {
                    b[k][i][0] = up[i];
                    up[i] += v;
                    b[k][i][1] = up[i];
                } else {
                    b[k][i][0] = down[i];
                    down[i] += v;
                    b[k][i][1] = down[i];
                }
            }
        }
        return b;
    }

    /** Returns {min, max} of the stacked bounds, 0 included; null if empty. */
    static double[] stackRange(double[][][] b)
    {
        // Only tops are checked, because each bottom is 0 or an earlier top.
        if (b.length == 0 || b[0].length == 0)
            return null;
        double min = 0, max = 0;
        for (int k = 0; k < b.length; k++)
            for (int i = 0; i < b[k].length; i++) {
                min = Math.min(min, b[k][i][1]);
                max = Math.max(max, b[k][i][1]);
            }
        return new double[] {min, max};
    }

    int orderOf(int s)
    {
        int o = dataObject.getSeries(s).getDrawingOrder();
        return (o < 0) ? s : o;
    }

    // ---------------------------------------------------------------------
    // coordinates

    /** Returns true if the x values run vertically. */
    boolean inverted()
    {
        return dataObject.getXAxis().isVertical();
    }

    /**
     * Maps a data coordinate to a pixel in the chart area's coordinates.
     */
    Point toPixel(double x, double y)
    {
        JCAxis xa = dataObject.getXAxis(), ya = dataObject.getYAxis();
        // With a vertical x axis, the y value gives the pixel's x.
        if (xa.isVertical())
            return new Point(ya.toPixel(y), xa.toPixel(x));
        return new Point(xa.toPixel(x), ya.toPixel(y));
    }

    /**
     * Returns the pixel where a data point is drawn, null if the index names
     * no point.
     */
    Point dataIndexToPixel(JCDataIndex di)
    {
        // Layout runs first so that pointRect gives the current positions.
        layout();
        if (di == null)
            return null;
        ChartDataViewSeries s = di.getSeries();
        if (s == null || di.point < 0 || di.point > s.maxIndex())
            return null;
        int si = dataObject.getSeries().indexOf(s);
        Rectangle r = pointRect(si, di.point);
        if (r != null) {
            // the end of the bar away from its base
            Point base = toPixel(s.getX(di.point), base());
            if (inverted())
                return new Point(base.x <= r.x ? r.x + r.width : r.x, r.y + r.height / 2);
            return new Point(r.x + r.width / 2, base.y >= r.y + r.height ? r.y : r.y + r.height);
        }
        return toPixel(s.getX(di.point), drawnY(si, di.point));
    }

    /**
     * Returns the y value at which point i of series s is drawn (its stacked
     * top for stacking types).
     */
    double drawnY(int s, int i)
    {
        return getY(s, i);
    }

    /**
     * Returns the rectangle drawn for point i of series s by the types that
     * draw one (bars), null for the others.
     */
    Rectangle pointRect(int s, int i)
    {
        return null;
    }

    /**
     * Returns the pixel rectangle of a rectangle in data coordinates.
     */
    Rectangle dataRect(double x0, double x1, double y0, double y1)
    {
        Point a = toPixel(x0, y0), b = toPixel(x1, y1);
        // After mapping, the two corners can be in any order, because a vertical y axis runs
        // downwards. Taking min and abs puts them in order.
        return new Rectangle(Math.min(a.x, b.x), Math.min(a.y, b.y),
                             Math.abs(b.x - a.x), Math.abs(b.y - a.y));
    }

    /**
     * Returns the value bars and areas grow from: 0, kept within the y
     * axis' range.
     */
    double base()
    {
        JCAxis ya = dataObject.getYAxis();
        // Ordering min and max covers axes whose range runs backwards. Examples: 5..20 gives 5,
        // -10..-2 gives -2, -5..5 gives 0.
        double min = Math.min(ya.getMin(), ya.getMax()), max = Math.max(ya.getMin(), ya.getMax());
        return Math.max(min, Math.min(max, 0));
    }

    /**
     * Returns the smallest distance between the x values of the visible
     * series, 1 if there are fewer than two.
     */
    double spacing()
    {
        double sp = Double.POSITIVE_INFINITY;
        int[] order = drawingOrder();
        for (int k = 0; k < order.length; k++) {
            int s = order[k];
            for (int i = 1, n = numPoints(s); i < n; i++) {
                // Only neighbours within one series are compared. Repeated x values (d = 0) are
                // skipped, so x values 0, 2, 2, 3 give 1.
                double d = Math.abs(getX(s, i) - getX(s, i - 1));
                if (d > 0 && d < sp)
                    sp = d;
            }
        }
        return (sp == Double.POSITIVE_INFINITY) ? 1 : sp;
    }

    /** Widens an x range by half the spacing on each side. */
    double[] pad(double[] r)
    {
        if (r == null)
            return null;
        double h = spacing() / 2;
        // The range {0, 10} with spacing 2 becomes {-1, 11}, which leaves room for the outer
        // points to be drawn.
        return new double[] {r[0] - h, r[1] + h};
    }

    /** Widens a range to take in 0. */
    static double[] withZero(double[] r)
    {
        if (r == null)
            return null;
        return new double[] {Math.min(r[0], 0), Math.max(r[1], 0)};
    }

    /**
     * Returns the offset in pixels of the back of the chart from its front:
     * the chart area's depth turned by its rotation (to the right) and its
     * elevation (upwards). (0, 0) without depth.
     */
    Point depthOffset()
    {
        JCChart c = dataObject.getParentChart();
        if (c == null || c.getChartArea() == null)
            return new Point(0, 0);
        JCChartArea ca = c.getChartArea();
        double d = ca.getDepth();
        // Screen y grows downwards, so a positive elevation moves the back upwards. A depth of 20
        // turned by 30 degrees moves it 10 pixels to the right.
        return new Point((int)Math.round(d * Math.sin(Math.toRadians(ca.getRotation()))),
                         -(int)Math.round(d * Math.sin(Math.toRadians(ca.getElevation()))));
    }

    /**
     * Returns the color of outlines: the view's outline color, else the
     * chart area's foreground.
     */
    Color outlineColor()
    {
        Color c = dataObject.getOutlineColor();
        JCChart chart = dataObject.getParentChart();
        if (c == null && chart != null && chart.getChartArea() != null)
            c = chart.getChartArea().getForeground();
        return (c == null) ? Color.black : c;
    }

    /**
     * Fills a shape in a fill style (its image tiled for the image patterns,
     * from the style's anchor rectangle when it has one, else its color and
     * pattern) and outlines it.
     */
    static void fill(Graphics g, JCFillStyle fs, Shape shape, Color outline)
    {
        Graphics2D g2 = (Graphics2D)g;
        int p = fs.getPattern();
        // The image patterns are used only when the style has an image. A clipped copy of g is
        // drawn into, so g's own clip stays as it was.
        if (p >= JCFillStyle.CUSTOM_FILL && fs.getImage() != null) {
            Graphics2D gg = (Graphics2D)g.create();
            gg.clip(shape);
            Rectangle r = (fs.anchorRect != null) ? fs.anchorRect : shape.getBounds();
            fs.fillImageRect(gg, r.x, r.y, r.width, r.height, true, r.width > r.height);
            gg.dispose();
        } else if (fs.updateGraphics(g)) {
            g2.fill(shape);
            fs.resetGraphics(g);
        }
        if (outline != null) {
            g.setColor(outline);
            g2.draw(shape);
        }
    }

    /**
     * Draws the sides of a box of the given front rectangle that the depth
     * offset d shows: the top (or bottom) in a lighter and the right (or
     * left) side in a darker shade of the fill.
     */
    static void fillDepth(Graphics g, JCFillStyle fs, Rectangle r, Point d, Color outline)
    {
        if (d.x == 0 && d.y == 0)
            return;
        // When the back is above (d.y < 0), the top edge shows. When the back is to the right (d.x
        // > 0), the right side shows.
        int y = (d.y < 0) ? r.y : r.y + r.height;
        Polygon top = new Polygon(new int[] {r.x, r.x + d.x, r.x + r.width + d.x, r.x + r.width},
                                  new int[] {y, y + d.y, y + d.y, y}, 4);
        int x = (d.x > 0) ? r.x + r.width : r.x;
        Polygon side = new Polygon(new int[] {x, x + d.x, x + d.x, x},
                                   new int[] {r.y, r.y + d.y, r.y + r.height + d.y, r.y + r.height}, 4);
        fs.fillOutlinePolygonHighlight(g, top, outline);
        fs.fillOutlinePolygonShadow(g, side, outline);
    }

    // ---------------------------------------------------------------------
    // ranges

    /** Returns {min, max} of the x values drawn, null if there are none. */
    double[] getXRange()
    {
        return range(true);
    }

    /** Returns {min, max} of the y values drawn, null if there are none. */
    double[] getYRange()
    {
        return range(false);
    }

    double[] range(boolean ofX)
    {
        double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
        int[] order = drawingOrder();
        for (int k = 0; k < order.length; k++) {
            int s = order[k];
            for (int i = 0, n = numPoints(s); i < n; i++) {
                if (isHole(s, i))
                    continue;
                double v = ofX ? getX(s, i) : getY(s, i);
                if (v < min)
                    min = v;
                if (v > max)
                    max = v;
            }
        }
        // min is still greater than max only when every point was a hole or no series is visible.
        if (min > max)
            return null;
        return new double[] {min, max};
    }

    // ---------------------------------------------------------------------
    // picking

    /**
     * Returns the data point drawn nearest to p, with its distance in pixels;
     * null if no point is drawn.
     */
    JCDataIndex pick(Point p)
    {
        layout();
        JCDataIndex best = null;
        int[] order = drawingOrder();
        for (int k = 0; k < order.length; k++) {
            int s = order[k];
            ChartDataViewSeries sr = dataObject.getSeries(s);
            for (int i = 0, n = numPoints(s); i < n; i++) {
                if (isHole(s, i))
                    continue;
                int d = distance(p, s, i);
                // Strict < keeps the first of equally near points in drawing order.
                if (best == null || d < best.distance) {
                    best = new JCDataIndex(dataObject, sr, s, i);
                    best.distance = d;
                }
            }
        }
        return best;
    }

    /** Returns the distance in pixels from p to point i of series s. */
    int distance(Point p, int s, int i)
    {
        Rectangle r = pointRect(s, i);
        if (r != null) {
            // The distance is 0 inside the rectangle. A point 3 pixels left of it and 4 pixels
            // below it is 5 away.
            int dx = Math.max(Math.max(r.x - p.x, p.x - (r.x + r.width)), 0);
            int dy = Math.max(Math.max(r.y - p.y, p.y - (r.y + r.height)), 0);
            return (int)Math.round(Math.sqrt((double)dx * dx + (double)dy * dy));
        }
        Point q = toPixel(getX(s, i), drawnY(s, i));
        return (int)Math.round(Math.sqrt((double)(q.x - p.x) * (q.x - p.x)
                                         + (double)(q.y - p.y) * (q.y - p.y)));
    }

    // ---------------------------------------------------------------------
    // editing

    /** Returns the pixel along the y axis of a location. */
    int valuePixel(int x, int y)
    {
        // The pixel is taken from whichever screen direction the y axis runs.
        return dataObject.getYAxis().isVertical() ? y : x;
    }

    /** Starts the editing of a point. */
    public void startEdit(JCDataIndex di)
    {
        editIndex = di;
        // The value is read from the series, not through getY. editIndex is already set, so getY
        // would return the old editValue.
        editValue = dataObject.getSeries(di.seriesIndex).getY(di.point);
    }

    /**
     * Shows the point being edited at the value of location (x, y).
     */
    public void showEdit(JCDataIndex di, int x, int y)
    {
        // The point shown is the one given to startEdit; di is not looked at.
        if (editIndex == null)
            return;
        editValue = editToValue(valuePixel(x, y));
        repaint();
    }

    /** Turns a pixel on the y axis into the value shown while editing. */
    double editToValue(int pixel)
    {
        return dataObject.getYAxis().toData(pixel);
    }

    /**
     * Ends the editing of a point.
     * @return the pixel of location (x, y) along the y axis, which the
     * caller turns into the point's new value
     */
    public int endEdit(JCDataIndex di, int x, int y)
    {
        // editIndex is cleared before the repaint, so the point is drawn at its stored value
        // again.
        editIndex = null;
        repaint();
        return valuePixel(x, y);
    }

    void repaint()
    {
        JCChart c = dataObject.getParentChart();
        // Without a chart or a chart area, nothing is repainted.
        if (c != null && c.getChartArea() != null)
            c.getChartArea().repaint();
    }
}
