/*
 * Writes the "complex" flag of a candle chart format, and only when it differs from the default
 * format. Both setSource and setDefault need a JCCandleChartFormat first; otherwise a failure is
 * printed and nothing is written.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCCandleChartFormat;

public class JCCandleChartFormatPropertySave implements PropertySaveModel {

    protected JCCandleChartFormat format;
    protected JCCandleChartFormat defaultFormat;

    public void setSource(Object obj) {
        if(obj instanceof JCCandleChartFormat) {
            format = (JCCandleChartFormat)obj;
        }
    }

    public void setDefault(Object obj) {
        if(obj instanceof JCCandleChartFormat) {
            defaultFormat = (JCCandleChartFormat)obj;
        }
    }

    public void saveProperties(PropertyPersistorModel model, String prefix) {
        if(format == null || defaultFormat == null) {
            System.out.println("FAILURE: No candle format set");
            return;
        }

        // Values equal to the default are left out, so a loader falls back to its existing value.
        if(format.isComplex() != defaultFormat.isComplex()) {
            model.writeProperty(prefix + "complex", new Boolean(format.isComplex()));
        }
    }

}
