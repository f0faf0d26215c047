package com.klg.jclass.chart;

/**
 * Holds the settings of candle charts (type 7). Each candle is made of four
 * series (high, low, open, close); its styles are the chart styles of those
 * four series: the first draws the high-low line (and the whole of a simple
 * candle), the second the outline, the third the body of a rising candle and
 * the fourth the body of a falling candle of a complex candle chart.
 */
public class JCCandleChartFormat extends ChartFormatBase
{
    /** Whether candles are drawn with their own outline, rising and falling styles. */
    protected boolean complex = false;

    public JCCandleChartFormat(ChartDataView parent)
    {
        super(parent);
    }

    /** Returns whether candles use the outline, rising and falling styles. */
    public boolean isComplex()
    {
        return complex;
    }

    /** Sets whether candles use the outline, rising and falling styles. */
    public void setComplex(boolean b)
    {
        if (b == complex)
            return;
        complex = b;
        changed();
    }

    JCChartStyle style(int candle, int element)
    {
        // With no parent view there are no series styles, so every style getter returns null.
        if (parent == null)
            return null;
        // Each candle owns a block of getNumSeriesPerData() styles, in the order high-low,
        // outline, rising, falling. With 4 series per data, the rising style of candle 2 is chart
        // style 2*4+2 = 10.
        return parent.getChartStyle(candle * parent.getNumSeriesPerData() + element);
    }

    /** Returns the style of the high-low line of a candle (null without a parent). */
    public JCChartStyle getHiloStyle(int candle)
    {
        return style(candle, 0);
    }

    /** Returns the outline style of a complex candle. */
    public JCChartStyle getCandleOutlineStyle(int candle)
    {
        return style(candle, 1);
    }

    /** Returns the body style of a rising complex candle (close above open). */
    public JCChartStyle getRisingCandleStyle(int candle)
    {
        return style(candle, 2);
    }

    /** Returns the body style of a falling complex candle (close below open). */
    public JCChartStyle getFallingCandleStyle(int candle)
    {
        return style(candle, 3);
    }
}
