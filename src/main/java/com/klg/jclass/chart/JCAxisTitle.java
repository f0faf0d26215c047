package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * The title of an axis: a piece of text placed beside the axis. Its
 * placement is a compass anchor (the JCLegend anchor values: NORTH 16,
 * SOUTH 32, EAST 1, WEST 2 and their sums for the corners) telling on which
 * side of the axis and its annotation the title is drawn. By default it is
 * drawn on the outer side: below a bottom axis, left of a left axis, and so on.
 */
public class JCAxisTitle extends ChartText implements Serializable
{
    protected int placement;
    protected boolean placementIsDefault = true;

    /**
     * Creates the title of an axis.
     * @param axis the axis
     */
    public JCAxisTitle(JCAxis axis)
    {
	super();
	visible = false;
	setParentAxis(axis);
    }

    /**
     * Returns the anchor of the title around its axis.
     */
    public int getPlacement()
    {
	// While the placement is default it follows the axis's default title placement; with no axis
	// it falls back to 32 (south).
	if (placementIsDefault)
	    return parentAxis == null ? 32 : parentAxis.getDefaultTitlePlacement();
	return placement;
    }

    /**
     * Sets the anchor of the title around its axis: one of 1 (east), 2 (west),
     * 16 (north), 32 (south), 17, 18, 33 or 34 (the corners).
     */
    public void setPlacement(int p)
    {
	// Compared with the effective placement, so asking for the placement the title already has
	// changes nothing and leaves it following the axis default.
	if (p == getPlacement())
	    return;
	switch (p) {
	case 1: case 2: case 16: case 32: case 17: case 18: case 33: case 34:
	    break;
	default:
	    throw new IllegalArgumentException("Invalid Placement in JCAxisTitle.  Must be one of NORTH, SOUTH, EAST, WEST, NORTHEAST, NORTHWEST, SOUTHEAST or SOUTHWEST");
	}
	placement = p;
	placementIsDefault = false;
	setChanged(true, 8);
    }

    public boolean getPlacementIsDefault()
    {
	return placementIsDefault;
    }

    public void setPlacementIsDefault(boolean b)
    {
	// Keeps the default placement in effect when defaults are turned off, so the title stays where
	// it was drawn.
	if (!b && placementIsDefault)
	    placement = getPlacement();
	placementIsDefault = b;
	setChanged(true, 8);
    }
}
