package com.klg.jclass.chart;

import java.awt.Color;
import java.io.Serializable;

/**
 * The plot area of a chart area: the rectangle the data is drawn in. Its
 * left, right, top and bottom are its margins inside the chart area; by
 * default they are computed to leave room for the axes and their annotation.
 * The background fills the plot rectangle (none when not set); the
 * foreground draws the axis lines and the bounding box.
 */
public class PlotArea extends TrackChange implements Serializable
{
    protected JCChartArea parent;
    protected Color background;
    protected Color foreground;
    /**
     * Each margin starts computed at 0; setting a value fixes it until its IsDefault is set true
     * again.
     */
    protected DerivedInt left = new DerivedInt(0, true);
    protected DerivedInt right = new DerivedInt(0, true);
    protected DerivedInt top = new DerivedInt(0, true);
    protected DerivedInt bottom = new DerivedInt(0, true);

    /**
     * Creates the plot area of a chart area.
     * @param parent the chart area
     */
    public PlotArea(JCChartArea parent)
    {
	this.parent = parent;
    }

    /** Passes a set flag on to the chart area. */
    public void setChanged(boolean value, int n, boolean notify)
    {
	super.setChanged(value, n, notify);
	// Only set flags travel to the chart area, and only when notify is true.
	if (value && notify && parent != null)
	    parent.setChanged(true, n);
    }

    /** The background of the plot rectangle, or null when it is not filled. */
    public Color getBackground()
    {
	return background;
    }

    public void setBackground(Color c)
    {
	background = c;
	setChanged(true, 1);
    }

    /** The colour of the axes and bounding box; by default the chart area's foreground. */
    public Color getForeground()
    {
	// A stored null follows the chart area, so a later change there shows here; with no parent,
	// null is returned.
	if (foreground == null && parent != null)
	    return parent.getForeground();
	return foreground;
    }

    public void setForeground(Color c)
    {
	foreground = c;
	setChanged(true, 1);
    }

    public int getLeft() { return left.value; }
    public void setLeft(int v) { set(left, v); }
    public boolean getLeftIsDefault() { return left.isDefault; }
    public void setLeftIsDefault(boolean b) { setDefault(left, b); }

    public int getRight() { return right.value; }
    public void setRight(int v) { set(right, v); }
    public boolean getRightIsDefault() { return right.isDefault; }
    public void setRightIsDefault(boolean b) { setDefault(right, b); }

    public int getTop() { return top.value; }
    public void setTop(int v) { set(top, v); }
    public boolean getTopIsDefault() { return top.isDefault; }
    public void setTopIsDefault(boolean b) { setDefault(top, b); }

    public int getBottom() { return bottom.value; }
    public void setBottom(int v) { set(bottom, v); }
    public boolean getBottomIsDefault() { return bottom.isDefault; }
    public void setBottomIsDefault(boolean b) { setDefault(bottom, b); }

    private void set(DerivedInt d, int v)
    {
	// Setting a value also turns computing off, so setMargins leaves this margin alone.
	d.value = v;
	d.isDefault = false;
	setChanged(true, 8);
    }

    private void setDefault(DerivedInt d, boolean b)
    {
	// Turning computing back on keeps the old value until setMargins next runs.
	d.isDefault = b;
	setChanged(true, 8);
    }

    /** Sets the computed margins; margins set by the user are kept. */
    void setMargins(int l, int t, int r, int b)
    {
	// Raises no change flag, unlike the setters.
	if (left.isDefault) left.value = l;
	if (top.isDefault) top.value = t;
	if (right.isDefault) right.value = r;
	if (bottom.isDefault) bottom.value = b;
    }
}
