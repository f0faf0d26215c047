package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * A region drawn inside a chart component (an axis, a piece of text). It is
 * not a Component: its parent draws it at its left/top position, in the
 * coordinates of the parent region. Position and size are kept with a flag
 * telling whether they were set by the user or are computed defaults.
 * Colours and font not set fall back to the parent region, then the chart.
 */
public class ChartInteriorRegion extends TrackChange implements Serializable
{
    /** The chart this region belongs to. */
    protected JCChart parentChart;
    /** The component region this region is drawn in. */
    protected ChartRegion parentRegion;
    protected boolean visible = true;
    protected boolean transparent = true;
    protected Color background;
    protected Color foreground;
    protected Font font;
    /** No insets: shared by every region that has none set. */
    static final Insets noInsets = new Insets(0, 0, 0, 0);
    /**
     * Every region without insets shares this one object, and setInsets swaps the reference, so
     * the shared object must never be changed in place.
     */
    protected Insets insets = noInsets;
    /**
     * Position and size start at 0 and count as computed, so setLocation and setSize may overwrite
     * them until a setter marks them as set by the user.
     */
    protected DerivedInt left = new DerivedInt(0, true);
    protected DerivedInt top = new DerivedInt(0, true);
    protected DerivedInt width = new DerivedInt(0, true);
    protected DerivedInt height = new DerivedInt(0, true);
    protected String name;
    protected boolean groupingUsed = true;
    protected boolean numberLocalization = false;

    public ChartInteriorRegion()
    {
    }

    /**
     * Fills the region with its background, unless it is transparent.
     * @param g graphics to draw into
     */
    public void draw(Graphics g)
    {
	// Only a visible, opaque region fills its background; with no background anywhere up the chain
	// nothing is filled.
	if (g == null || !visible || transparent)
	    return;
	Color bg = getBackground();
	if (bg == null)
	    return;
	// The caller's colour is put back so that later drawing with the same Graphics is not
	// affected.
	Color old = g.getColor();
	g.setColor(bg);
	g.fillRect(left.value, top.value, width.value, height.value);
	g.setColor(old);
    }

    /**
     * Returns the area inside the insets, in the parent's coordinates.
     */
    public Rectangle getDrawingArea()
    {
	// Each inset is taken off its own side; insets larger than the region give a negative width or
	// height.
	return new Rectangle(left.value + insets.left, top.value + insets.top,
			     width.value - insets.left - insets.right,
			     height.value - insets.top - insets.bottom);
    }

    /**
     * Passes a set flag on to the parent chart when notify is true.
     */
    public void setChanged(boolean value, int n, boolean notify)
    {
	// The region's own flag is set first. The chart is told only of a set flag, only when notify
	// is true, and only once the region has a chart.
	super.setChanged(value, n, notify);
	if (value && notify && parentChart != null)
	    parentChart.setChanged(true, n);
    }

    public int getLeft() { return left.value; }
    /**
     * A value set here counts as the user's, so setLocation stops moving it; bit 8 asks the chart
     * to lay out again.
     */
    public void setLeft(int v)
    {
	left.value = v;
	left.isDefault = false;
	setChanged(true, 8);
    }
    public boolean getLeftIsDefault() { return left.isDefault; }
    /**
     * Marking the value as default again keeps the current value until the next setLocation or
     * setSize replaces it.
     */
    public void setLeftIsDefault(boolean b)
    {
	left.isDefault = b;
	setChanged(true, 8);
    }

    public int getTop() { return top.value; }
    public void setTop(int v)
    {
	top.value = v;
	top.isDefault = false;
	setChanged(true, 8);
    }
    public boolean getTopIsDefault() { return top.isDefault; }
    public void setTopIsDefault(boolean b)
    {
	top.isDefault = b;
	setChanged(true, 8);
    }

    public int getWidth() { return width.value; }
    public void setWidth(int v)
    {
	width.value = v;
	width.isDefault = false;
	setChanged(true, 8);
    }
    public boolean getWidthIsDefault() { return width.isDefault; }
    public void setWidthIsDefault(boolean b)
    {
	width.isDefault = b;
	setChanged(true, 8);
    }

    public int getHeight() { return height.value; }
    public void setHeight(int v)
    {
	height.value = v;
	height.isDefault = false;
	setChanged(true, 8);
    }
    public boolean getHeightIsDefault() { return height.isDefault; }
    public void setHeightIsDefault(boolean b)
    {
	height.isDefault = b;
	setChanged(true, 8);
    }

    /**
     * Sets the computed size; a size set by the user is kept.
     */
    public void setSize(int w, int h)
    {
	// Called during layout: only dimensions still flagged as default take the computed value, and
	// no change is flagged, so layout does not flag a new change.
	if (width.isDefault)
	    width.value = w;
	if (height.isDefault)
	    height.value = h;
    }

    /**
     * Sets the computed position; a position set by the user is kept.
     */
    public void setLocation(int x, int y)
    {
	if (left.isDefault)
	    left.value = x;
	if (top.isDefault)
	    top.value = y;
    }

    public Dimension size()
    {
	return new Dimension(width.value, height.value);
    }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean v)
    {
	// Setting the same visibility flags nothing.
	if (v == visible)
	    return;
	visible = v;
	setChanged(true, 8);
    }

    public ChartRegion getParentRegion() { return parentRegion; }
    public void setParentRegion(ChartRegion r) { parentRegion = r; }

    public void setParentChart(JCChart c) { parentChart = c; }

    public String getName() { return name; }
    public void setName(String s) { name = s; }

    public Insets getInsets() { return insets; }
    public void setInsets(Insets i)
    {
	// A null is ignored and the old insets stay.
	if (i == null)
	    return;
	insets = i;
	setChanged(true, 8);
    }

    public Color getForeground()
    {
	// An unset colour or font comes from the parent region, then the chart; it is null when the
	// region has neither.
	if (foreground != null)
	    return foreground;
	if (parentRegion != null)
	    return parentRegion.getForeground();
	return parentChart == null ? null : parentChart.getForeground();
    }
    public void setForeground(Color c)
    {
	foreground = c;
	// Bit 1: a colour change only needs a repaint.
	setChanged(true, 1);
    }

    public Color getBackground()
    {
	if (background != null)
	    return background;
	if (parentRegion != null)
	    return parentRegion.getBackground();
	return parentChart == null ? null : parentChart.getBackground();
    }
    public void setBackground(Color c)
    {
	background = c;
	setChanged(true, 1);
    }

    public Font getFont()
    {
	if (font != null)
	    return font;
	if (parentRegion != null)
	    return parentRegion.getFont();
	return parentChart == null ? null : parentChart.getFont();
    }
    public void setFont(Font f)
    {
	font = f;
	// Bit 2: a new font changes the size of the text, so the chart lays out again.
	setChanged(true, 2);
    }

    /** Whether numbers in this region's text are written with grouping separators. */
    public boolean getGroupingUsed() { return groupingUsed; }
    public void setGroupingUsed(boolean b)
    {
	// Grouping separators change the width of number text, so this also asks for layout.
	groupingUsed = b;
	setChanged(true, 2);
    }

    /** Whether numbers in this region's text are written in the locale's format. */
    public boolean getNumberLocalization() { return numberLocalization; }
    public void setNumberLocalization(boolean b)
    {
	numberLocalization = b;
	setChanged(true, 2);
    }
}
