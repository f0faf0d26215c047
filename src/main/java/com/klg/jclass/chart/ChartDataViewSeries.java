package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * One series of a data view: its x and y values (as given by the data
 * source), its label, its style and whether it is shown.
 */
public class ChartDataViewSeries implements Serializable
{
    /**
     * The arrays are kept as given, not copied, so changes made to them later show without
     * changed() being called.
     */
    protected double[] x;
    protected double[] y;
    protected ChartDataView parent;
    protected String label;
    protected JCChartStyle style;
    protected boolean visible = true;
    protected boolean visibleInLegend = true;
    protected int drawingOrder = -1;

    /**
     * Constructs a series of a data view.
     * @param x the x values (null: the point indices are used)
     * @param y the y values
     * @param parent the data view
     */
    public ChartDataViewSeries(double[] x, double[] y, ChartDataView parent)
    {
        this.x = x;
        this.y = y;
        this.parent = parent;
    }

    /** Returns the data view of the series. */
    public ChartDataView getParent()
    {
        return parent;
    }

    void setParent(ChartDataView parent)
    {
        this.parent = parent;
    }

    void changed()
    {
        // A series that is not in a data view has nothing to mark.
        if (parent != null)
            parent.setChanged(true);
    }

    /** Returns the x values. */
    public double[] getX()
    {
        return x;
    }

    /** Sets the x values. */
    public void setX(double[] x)
    {
        this.x = x;
        changed();
    }

    /** Returns the y values. */
    public double[] getY()
    {
        return y;
    }

    /** Sets the y values. */
    public void setY(double[] y)
    {
        this.y = y;
        changed();
    }

    /**
     * Returns the x value of a point; the point index itself when the
     * series has no x values.
     */
    public double getX(int i)
    {
        // Without x values, point i sits at x = i, so the points are evenly spaced from 0.
        if (x == null)
            return i;
        return x[i];
    }

    /** Returns the y value of a point. */
    public double getY(int i)
    {
        return y[i];
    }

    /**
     * Returns the index of the last point (the shorter of the x and y
     * values decides), -1 if there are none.
     */
    public int maxIndex()
    {
        if (y == null)
            return -1;
        int n = y.length;
        // Points exist only where both arrays have a value: 5 x values and 3 y values give index
        // 2.
        if (x != null && x.length < n)
            n = x.length;
        return n - 1;
    }

    /** Returns the index of the last point, -1 if there are none. */
    public int getLastPoint()
    {
        return maxIndex();
    }

    /**
     * Returns the label of the series, shown in the legend; a series
     * without one is named by its number.
     */
    public String getLabel()
    {
        if (label != null)
            return label;
        // The series is numbered by its place in the parent's list, counting from 1. Without a
        // parent, or when it is not in the list, the number is 0.
        int i = (parent == null) ? -1 : parent.getSeries().indexOf(this);
        return JCChartBundle.string("com.klg.jclass.chart.Key127") + (i + 1);
    }

    /** Sets the label of the series. */
    public void setLabel(String label)
    {
        this.label = label;
        changed();
    }

    /** Returns the label as set, null if none was set. */
    public String getName()
    {
        return label;
    }

    /**
     * Returns the style of the series, made from the chart's next default
     * color when the series has none yet.
     */
    public JCChartStyle getStyle()
    {
        if (style == null) {
            // The style is made only once and then kept, so each later call returns the same
            // style.
            style = JCChartStyle.makeDefault(parent == null ? null : parent.getParentChart());
            style.setParent(parent);
        }
        return style;
    }

    /** Sets the style of the series. */
    public void setStyle(JCChartStyle style)
    {
        this.style = style;
        if (style != null)
            style.setParent(parent);
        changed();
    }

    /** Returns whether the series is drawn. */
    public boolean isVisible()
    {
        return visible;
    }

    /** Returns whether the series is listed in the legend. */
    public boolean isVisibleInLegend()
    {
        return visibleInLegend;
    }

    /**
     * Returns the place of the series in the drawing order (series drawn
     * later are on top); -1 if none was set.
     */
    public int getDrawingOrder()
    {
        return drawingOrder;
    }

    /** Sets the place of the series in the drawing order. */
    public void setDrawingOrder(int order)
    {
        drawingOrder = order;
        changed();
    }

    /**
     * Asks the data source to change the y value of a point.
     * @return true if the data source took the new value
     */
    public boolean editPoint(int point, double value)
    {
        if (parent == null)
            return false;
        // The data handler is told the series by its place in the parent's list.
        return parent.getDataHandler().editPoint(parent.getSeries().indexOf(this), point, value);
    }
}
