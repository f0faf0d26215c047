/*
 * Extends the region loader for chart text. setSource hands the object to both loaders, and
 * loadProperties first applies the region settings, then the text string, rotation and adjust.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartText;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

public class ChartTextPropertyLoad extends ChartInteriorRegionPropertyLoad {
  protected ChartText text;

  public void setSource(Object obj) {
    super.setSource(obj);
    if (obj instanceof ChartText)
      text = (ChartText)obj;
  }
  
  public void loadProperties(PropertyAccessModel pipModel, String stem) {
    super.loadProperties(pipModel, stem);

    if (text == null) {
      System.out.println("FAILURE: No text set");
      return;
    } // if

    String str = null;
    str = pipModel.getProperty(stem+"text");
    if (str != null)
      text.setText(str);
      
    // Rotation and adjust strings are mapped through matching name and value tables, with the
    // current setting as the fallback.
    str = pipModel.getProperty(stem+"rotation");
    text.setRotation(JCTypeConverter.toEnum(str, "titleRotation", 
      JCChartEnumMappings.rotation_strings, JCChartEnumMappings.rotation_values, text.getRotation()));

    str = pipModel.getProperty(stem+"adjust");
    text.setAdjust(JCTypeConverter.toEnum(str, "titleAdjust", 
      JCChartEnumMappings.adjust_strings, JCChartEnumMappings.adjust_values, text.getAdjust()));
  }
}
