package com.klg.jclass.chart;

/**
 * Holds the settings of bar (type 9) and stacking bar (type 10) charts.
 */
public class JCBarChartFormat extends ChartFormatBase
{
    /** The width of a cluster of bars, in percent of the space of a point. */
    protected int clusterWidth = 80;
    /** The overlap of neighbouring bars in a cluster, in percent of a bar (-100 to 100). */
    protected int clusterOverlap = 0;
    /** Whether stacking bars are drawn as percentages of their stack's total. */
    protected boolean is100Percent = false;

    public JCBarChartFormat(ChartDataView parent)
    {
        super(parent);
    }

    /**
     * Returns the width of a cluster of bars in percent of the space between
     * points. The default is 80.
     */
    public int getClusterWidth()
    {
        return clusterWidth;
    }

    /**
     * Sets the width of a cluster of bars in percent (0 to 100).
     */
    public void setClusterWidth(int width)
    {
        // The range is checked before the equality test, so a width outside 0 to 100 always
        // throws.
        if (width < 0 || width > 100)
            throw new IllegalArgumentException("ClusterWidth must be between 0 and 100");
        // An unchanged width returns without calling changed(), so the chart is not updated for
        // nothing.
        if (width == clusterWidth)
            return;
        clusterWidth = width;
        changed();
    }

    /**
     * Returns the overlap of the bars of a cluster in percent of a bar's
     * width; negative values leave gaps. The default is 0.
     */
    public int getClusterOverlap()
    {
        return clusterOverlap;
    }

    /**
     * Sets the overlap of the bars of a cluster in percent (-100 to 100).
     */
    public void setClusterOverlap(int overlap)
    {
        // At -100 neighbouring bars are a whole bar width apart; at 100 they are drawn on top of
        // each other.
        if (overlap < -100 || overlap > 100)
            throw new IllegalArgumentException("ClusterOverlap must be between -100 and 100");
        // As with the width, setting the same overlap again does not call changed().
        if (overlap == clusterOverlap)
            return;
        clusterOverlap = overlap;
        changed();
    }

    /**
     * Returns whether a stacking bar chart shows each stack as 100 percent.
     */
    public boolean is100Percent()
    {
        return is100Percent;
    }

    /**
     * Sets whether a stacking bar chart shows each stack as 100 percent.
     */
    public void set100Percent(boolean b)
    {
        // Only a real change calls changed().
        if (b == is100Percent)
            return;
        is100Percent = b;
        changed();
    }
}
