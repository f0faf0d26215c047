package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Holds the settings of area (type 8) and stacking area (type 12) charts.
 */
public class JCAreaChartFormat
    implements JCChartTypeFormat, Serializable
{
    /** Whether stacking areas are drawn as percentages of their total. */
    protected boolean is100Percent = false;

    protected ChartDataView parent;

    public JCAreaChartFormat()
    {
    }

    public JCAreaChartFormat(ChartDataView parent)
    {
        this.parent = parent;
    }

    /** Sets the parent data view. */
    public void setParent(ChartDataView parent)
    {
        this.parent = parent;
    }

    /** Returns the parent data view. */
    public ChartDataView getParent()
    {
        return parent;
    }

    /**
     * Returns whether a stacking area chart shows each point's total as
     * 100 percent.
     */
    public boolean is100Percent()
    {
        return is100Percent;
    }

    /**
     * Sets whether a stacking area chart shows each point's total as
     * 100 percent.
     */
    public void set100Percent(boolean b)
    {
        if (b == is100Percent)
            return;
        is100Percent = b;
        if (parent != null)
            parent.setChanged(true, 34);
    }
}
