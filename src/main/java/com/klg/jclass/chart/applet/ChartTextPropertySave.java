/*
 * Extends the region saver for chart text. The region settings are written first, then text,
 * rotation and adjust wherever they differ from the default text. If either text object is
 * missing, the region part has already been written by the time the failure message appears.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartText;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

public class ChartTextPropertySave extends ChartInteriorRegionPropertySave {
  protected ChartText text;
  protected ChartText defaultText;

  public void setSource(Object obj) {
    super.setSource(obj);
    if (obj instanceof ChartText)
      text = (ChartText)obj;
  }

  public void setDefault(Object obj) {
    super.setDefault(obj);
    if (obj instanceof ChartText)
      defaultText = (ChartText)obj;
  }

  public void saveProperties(PropertyPersistorModel pipModel, String stub) {
    super.saveProperties(pipModel, stub);

    if ((text == null) || (defaultText == null)) {
      System.out.println("FAILURE: No text set");
      return;
    } // if

    // Strings are compared by reference, so an equal text held in a distinct String object is
    // still written.
    if (text.getText() != defaultText.getText())
      pipModel.writeProperty(stub+"text", text.getText());
      
    if (text.getRotation() != defaultText.getRotation())
      pipModel.writeProperty(stub+"rotation", JCTypeConverter.fromEnum(text.getRotation(),
        JCChartEnumMappings.rotation_strings, JCChartEnumMappings.rotation_values));

    if (text.getAdjust() != defaultText.getAdjust())
      pipModel.writeProperty(stub+"adjust", JCTypeConverter.fromEnum(text.getAdjust(),
        JCChartEnumMappings.adjust_strings, JCChartEnumMappings.adjust_values));
  }
  
}
