package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Keeps the change flags of a chart part as a bitmask. Bit 1 asks for a
 * repaint, bit 2 for the size to be recomputed and bit 8 for a new layout;
 * other bits are used by the parts that set them.
 */
public class TrackChange implements Serializable
{
    /** The change flags, a bitmask. */
    protected int changed = 0;

    /**
     * Returns true when any change flag is set.
     */
    public boolean getChanged()
    {
	return changed != 0;
    }

    /**
     * Returns true when any of the bits of n is set (any flag when n is 0).
     * @param n flag bits
     */
    public boolean getChanged(int n)
    {
	// A mask of 0 asks about every flag.
	if (n == 0)
	    return changed != 0;
	return (changed & n) != 0;
    }

    /**
     * Same as getChanged(n).
     * @param n flag bits
     */
    public boolean isChanged(int n)
    {
	// Only an alias; both names give the same answer.
	return getChanged(n);
    }

    /**
     * Sets (value true) or clears (value false) the bits of n; clearing with
     * n equal to 0 clears every flag. Subclasses pass a set flag on to their
     * parent.
     * @param value set or clear
     * @param n flag bits
     */
    public void setChanged(boolean value, int n)
    {
	// The two-argument form always notifies.
	setChanged(value, n, true);
    }

    /**
     * Sets or clears the bits of n. When notify is false, nobody else is told.
     * @param value set or clear
     * @param n flag bits
     * @param notify whether a subclass passes the change on
     */
    public void setChanged(boolean value, int n, boolean notify)
    {
	// Setting with n equal to 0 changes nothing; clearing it resets all. Example: changed 9 (bits
	// 1 and 8) cleared with 8 leaves 1. The notify argument is not used here.
	if (value)
	    changed |= n;
	else if (n == 0)
	    changed = 0;
	else
	    changed &= ~n;
    }
}
