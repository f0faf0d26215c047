package com.klg.jclass.chart;

/**
 * Holds the settings of area (type 8) and stacking area (type 12) charts.
 */
public class JCAreaChartFormat extends ChartFormatBase
{
    /** Whether stacking areas are drawn as percentages of their total. */
    protected boolean is100Percent = false;

    public JCAreaChartFormat(ChartDataView parent)
    {
        super(parent);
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
        // Setting the same value tells the parent view nothing; a real change is passed on through
        // changed().
        if (b == is100Percent)
            return;
        is100Percent = b;
        changed();
    }
}
