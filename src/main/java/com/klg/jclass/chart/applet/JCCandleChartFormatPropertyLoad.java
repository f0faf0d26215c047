/*
 * Copies settings from a property source onto a candle chart format. The style groups of each
 * candle are passed to PropertyLoadFactory under "seriesN.outline.", "seriesN.rising.",
 * "seriesN.falling." and "seriesN.hilo." keys, and then the "complex" flag is read. setSource must
 * first be given a JCCandleChartFormat, or loadProperties prints a failure and returns.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCCandleChartFormat;
import com.klg.jclass.util.JCTypeConverter;

public class JCCandleChartFormatPropertyLoad implements PropertyLoadModel {

    protected JCCandleChartFormat format;

    public void setSource(Object obj) {
        if(obj instanceof JCCandleChartFormat) {
            format = (JCCandleChartFormat)obj;
        }
    }

    public void loadProperties(PropertyAccessModel model, String prefix) {
        if(format == null) {
            System.out.println("FAILURE: No candle format set");
            return;
        }
        // Several parent series make up one candle, so the loop steps by that count and i / step
        // is the candle index. For example, with 4 series per data and 8 series, i takes 0 and 4,
        // giving candles 0 and 1 under "series1" and "series2".
        int step = format.getParent().getNumSeriesPerData();
        String series = "";
        String tmp = null;
        for(int i = 0; i < format.getParent().getNumSeries(); i += step) {
            series = prefix + "series" + (i / step + 1);
            PropertyLoadFactory.load(model,
                                     format.getCandleOutlineStyle(i / step),
                                     series + ".outline.");
            PropertyLoadFactory.load(model,
                                     format.getRisingCandleStyle(i / step),
                                     series + ".rising.");
            PropertyLoadFactory.load(model,
                                     format.getFallingCandleStyle(i / step),
                                     series + ".falling.");
            PropertyLoadFactory.load(model,
                                     format.getHiloStyle(i / step),
                                     series + ".hilo.");
        }

        // The current value is passed as the fallback, so an absent key keeps the flag as it is.
        tmp = model.getProperty(prefix + "complex");
        format.setComplex(JCTypeConverter.toBoolean(tmp, format.isComplex()));
    }

}
