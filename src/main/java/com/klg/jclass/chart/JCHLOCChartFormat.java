package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Holds the display flags for high-low-open-close charts. The line and marker styles live in the
 * parent data view and are reached through it.
 */
public class JCHLOCChartFormat
    implements JCChartTypeFormat, Serializable
{
    // -------------------------------------------------------------------------
    // data members
    // -------------------------------------------------------------------------

    /**
    * Whether open markers are shown for high-low-open-closed charts.
    */
    protected boolean isShowingOpen = true;

    /**
     * Whether close markers are shown for high-low-open-closed charts.
     */
    protected boolean isShowingClose = true;

    /**
     * Whether the open and close markers extend across the entire width of the band for
     * high-low-open-closed charts.  If this is false, the markers will only extend
     * for half of the width.
     */
    protected boolean isOpenCloseFullWidth = false;

    /**
     * parent is not transient, so it is written out along with this format when serialized.
     */
    protected ChartDataView parent;

    // -------------------------------------------------------------------------
    // constructors
    // -------------------------------------------------------------------------

    public JCHLOCChartFormat()
    {
    }

    /**
     * Either constructor may leave parent null. The flag setters then only store their values, and
     * the style methods return null or 0, or do nothing.
     */
    public JCHLOCChartFormat(ChartDataView parent)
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
    Method to test whether open is being plotted by the HiLo chart type.
    @return true if open is being plotted by the HiLo chart type, otherwise
    false. The default is true.
     */
    public boolean isShowingOpen()
    {
        return isShowingOpen;
    }

    /**
     Set whether open is being plotted by the HiLo chart type.
     @param showOpen   true to make open plotted by the HiLo chart type,
     otherwise false. The default is true.
     */
    public void setShowingOpen(boolean showOpen)
    {
        // Returning early means the parent is notified only on a real change.
        if(isShowingOpen == showOpen)
            return;
        isShowingOpen = showOpen;
        // With no parent the flag is still stored; nobody is notified.
        if ( parent != null )
            parent.setChanged(true, 34);
    }

    /**
    Method to test whether close is being plotted by the HiLo chart type.
    @return true if close is being plotted by the HiLo chart type, otherwise
    false. The default is true.
    */
    public boolean isShowingClose()
    {
        return isShowingClose;
    }

    /**
    Set whether close is being plotted by the HiLo chart type.
    @param showClose   true to make close plotted by the HiLo chart type,
    otherwise false. The default is true.
    */
    public void setShowingClose(boolean showClose)
    {
        if(isShowingClose == showClose)
            return;
        isShowingClose = showClose;
        // With no parent the flag is still stored; nobody is notified.
        if ( parent != null )
            parent.setChanged(true, 34);
    }

    /**
    Method to test whether open and close are spread using the full
     or half width of their band.
    @return true using the full width of the band, false using half
    width of the band. The default is false.
     */
    public boolean isOpenCloseFullWidth()
    {
        return isOpenCloseFullWidth;
    }

    /**
    Set whether open and close are spread using the full or half
     width of their band.
    @param fullWidth true using the full width of the band,
     false using half width of the band. The default is false.
    */
    public void setOpenCloseFullWidth(boolean fullWidth)
    {
        if(isOpenCloseFullWidth == fullWidth)
            return;
        isOpenCloseFullWidth = fullWidth;
        // With no parent the flag is still stored; nobody is notified.
        if ( parent != null )
            parent.setChanged(true, 34);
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
            // hiloindex 3 reads style 6. hiloindex is not range-checked here.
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
            // The same index rule as getHiloStyle applies. With no parent the style is silently
            // dropped.
            parent.setChartStyle(index, chartStyle);
        }
    }

    /**
     * Tick size (the symbol size of the style) of the specified HiLo element.
     * @param hiloindex indicates which element to return the size of.
     * @return size of the Hi-Lo item, or 0 if there is no parent or style.
     * @see #setTickSize
     */
    public int getTickSize(int hiloindex)
    {
        int tickSize=0;

        if(parent != null)
        {
            int index = hiloindex * parent.getNumSeriesPerData();
            JCChartStyle chartStyle = parent.getChartStyle(index);
            // A missing style leaves the result at 0, the same as having no parent.
            if(chartStyle != null)
                tickSize = chartStyle.getSymbolSize();
        }
        return tickSize;
    }

    /**
     * Tick size (the symbol size of the style) of the specified HiLo element.
     * @param hiloindex indicates which element to pass the size to.
     * @param tickSize size of the Hi-Lo item.
     * @see #getTickSize
     */
    public void setTickSize(int hiloindex, int tickSize)
    {
        if(parent != null)
        {

            int index = hiloindex * parent.getNumSeriesPerData();
            JCChartStyle chartStyle = parent.getChartStyle(index);
            // With no parent or no style at that index, the size is silently dropped.
            if(chartStyle != null)
                chartStyle.setSymbolSize(tickSize);
        }
    }

}
