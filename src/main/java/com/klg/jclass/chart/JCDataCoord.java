package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * A point in data coordinates: an x and a y value.
 */
public class JCDataCoord implements Serializable
{
    /** The x value. */
    public double x;
    /** The y value. */
    public double y;

    /**
     * Constructs a data coordinate.
     */
    public JCDataCoord(double x, double y)
    {
        // Any double is kept, NaN and infinities included; nothing is checked.
        this.x = x;
        this.y = y;
    }

    /** Returns the x value. */
    public double getX()
    {
        return x;
    }

    /** Returns the y value. */
    public double getY()
    {
        return y;
    }
}
