/*
 * Loads the 100Percent flag of an area chart format from the stem plus "100Percent", and setSource
 * must be called first. A missing entry is passed to the converter with the current value as the
 * fallback.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAreaChartFormat;
import com.klg.jclass.util.JCTypeConverter;

public class JCAreaChartFormatPropertyLoad implements PropertyLoadModel {
  protected JCAreaChartFormat format;

  public void setSource(Object obj) {
    if (obj instanceof JCAreaChartFormat)
      format = (JCAreaChartFormat)obj;
  }

  public void loadProperties(PropertyAccessModel pipModel, String stem) {
    if (format == null) {
      System.out.println("FAILURE: No area format set");
      return;
    } // if

    String str = null;
    str = pipModel.getProperty(stem+"100Percent");
    format.set100Percent(JCTypeConverter.toBoolean(str, format.is100Percent()));
    }
}
