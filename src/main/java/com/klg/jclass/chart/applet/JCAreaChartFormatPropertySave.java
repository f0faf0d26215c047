/*
 * Saves the 100Percent flag of an area chart format under the stub plus "100Percent", but only
 * when it differs from the default format. Both setSource and setDefault must first be called with
 * area formats, or a failure message is printed and nothing is written.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAreaChartFormat;

public class JCAreaChartFormatPropertySave implements PropertySaveModel {
  protected JCAreaChartFormat format;
  protected JCAreaChartFormat defaultFormat;

  public void setSource(Object obj) {
    if (obj instanceof JCAreaChartFormat)
      format = (JCAreaChartFormat)obj;
  }

  public void setDefault(Object obj) {
    if (obj instanceof JCAreaChartFormat)
      defaultFormat = (JCAreaChartFormat)obj;
  }

  public void saveProperties(PropertyPersistorModel pipModel, String stub) {
    if ((format == null) || (defaultFormat == null)) {
      System.out.println("FAILURE: No area format set");
      return;
    } // if

    if (format.is100Percent() != defaultFormat.is100Percent())
      pipModel.writeProperty(stub+"100Percent", new Boolean(format.is100Percent()));
  } // saveProperties()
}
