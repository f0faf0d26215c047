package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Like JCHLOCChartFormat but without the open and close flags. Styles live in the parent data
 * view.
 */
public class JCHiloChartFormat
    implements JCChartTypeFormat, Serializable
{
    // -------------------------------------------------------------------------
    // data members
    // -------------------------------------------------------------------------
    protected ChartDataView parent;

    // -------------------------------------------------------------------------
    // constructors
    // -------------------------------------------------------------------------

    public JCHiloChartFormat()
    {
    }

    /**
     * parent may stay null. The style methods then return null or do nothing.
     */
    public JCHiloChartFormat(ChartDataView parent)
    {
        this.parent = parent;
    }

    // -------------------------------------------------------------------------
    // public methods
    // -------------------------------------------------------------------------

    /**
     * Sets the parent DataView for this chart format.
     * @param parent the parent DataView for this chart format
     */
    public void setParent(ChartDataView parent)
    {
        this.parent = parent;
    }

    /**
     * Returns the parent DataView for this chart format.
     * @return	the parent DataView for this chart format
     */
    public ChartDataView getParent()
    {
        return parent;
    }

    /**
    Return the style of high lines (0), low lines (1),
    and by default also open (2) and close (3) markers.
    @param hiloindex 0 through 3, indicate which element of the HiLo chart
    to return the style for.
    @return style of the HiLo chart item. Null is returned if there is no parent.
    @see JCChartStyle
    */
    public JCChartStyle getHiloStyle(int hiloindex)
    {
        JCChartStyle chartStyle=null;

        if(parent != null)
        {
            // Each element takes getNumSeriesPerData() style slots. Example: with 2 per data,
            // hiloindex 1 reads style 2.
            int index=hiloindex * parent.getNumSeriesPerData();
            chartStyle=parent.getChartStyle(index);
        }
        return chartStyle;
    }

    /**
    Set the style of high lines (0), low lines (1), and by default also
    open (2) and close (3) markers.
    @param hiloindex 0 through 3, indicate which element of the HiLo chart
    to set the style for.
    @param chartStyle style of the HiLo chart item.
    */
    public void setHiloStyle(int hiloindex, JCChartStyle chartStyle)
    {
        if(parent != null)
        {
            int index = hiloindex * parent.getNumSeriesPerData();
            // With no parent the style is silently dropped.
            parent.setChartStyle(index, chartStyle);
        }
    }
}
