package com.klg.jclass.chart;

import java.awt.Color;

/**
 * Base class of the chart's line, fill and symbol styles. Holds the table
 * of default colors that new styles cycle through, and passes changes on to
 * the object that owns the style (a chart style, a data view).
 */
public class JCStyle extends TrackChange
{
    /**
     * The colors that default styles are given, in turn.
     */
    public static Color[] defaultColors = {
        Color.red,
        Color.blue,
        new Color(0, 170, 0),
        new Color(255, 140, 0),
        Color.magenta,
        new Color(0, 190, 190),
        new Color(200, 170, 0),
        new Color(128, 0, 128),
        new Color(139, 69, 19),
        new Color(255, 105, 180),
        new Color(0, 0, 128),
        new Color(128, 128, 0),
        new Color(0, 128, 128),
        Color.gray,
        new Color(128, 0, 0),
        new Color(50, 205, 50)
    };

    /**
     * The owner told of changes to this style; may be null.
     */
    protected TrackChange parent;

    /**
     * Returns the table of default colors.
     */
    public static Color[] getDefaultColors()
    {
        // Returns the static array itself, not a copy, so writing into it changes the table for
        // every caller.
        return defaultColors;
    }

    /**
     * Sets the owner that is told of changes to this style.
     */
    public void setParent(TrackChange parent)
    {
        this.parent = parent;
    }

    /**
     * Sets or clears change flags; a set flag is passed on to the owner.
     */
    public void setChanged(boolean value, int n, boolean notify)
    {
        super.setChanged(value, n, notify);
        // Only set flags travel to the owner, and only when notify is true; clearing a flag stays
        // on this style.
        if (value && notify && parent != null)
            parent.setChanged(true, n);
    }
}
