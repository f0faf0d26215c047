/*
 * Applies saved settings to a chart interior region. setSource must first hand it the region;
 * loadProperties then looks up each setting under the stem plus a fixed name (stem "title." and
 * name "font" give "title.font") in a PropertyAccessModel and passes the converted value to the
 * region's setter. Visible and insets always go through their converters, with the region's
 * current value as the fallback.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

public class ChartInteriorRegionPropertyLoad implements PropertyLoadModel {
  protected ChartInteriorRegion reg;

  /**
   * Objects that are not ChartInteriorRegion instances are ignored, so an earlier region stays in
   * place.
   */
  public void setSource(Object obj) {
    if (obj instanceof ChartInteriorRegion)
      reg = (ChartInteriorRegion)obj;
  }

  /**
   * Without a region it only prints a failure message and returns, applying nothing.
   */
  public void loadProperties(PropertyAccessModel pipModel, String stem) {
    if (reg == null) {
      System.out.println("FAILURE: No region set");
      return;
    } // if

    String str = null;
    str = pipModel.getProperty(stem+"font");
    if (str != null)
        reg.setFont(JCSwingTypeConverter.toFont(str));

    str = pipModel.getProperty(stem+"foreground");
    if (str != null)
        reg.setForeground(JCSwingTypeConverter.toColor(str));

    str = pipModel.getProperty(stem+"background");
    if (str != null)
        reg.setBackground(JCSwingTypeConverter.toColor(str));

    str = pipModel.getProperty(stem+"groupingUsed");
    if (str != null)
        reg.setGroupingUsed(JCTypeConverter.toBoolean(str, reg.getGroupingUsed()));
    
    str = pipModel.getProperty(stem+"numberLocalization");
    if (str != null)
        reg.setNumberLocalization(JCTypeConverter.toBoolean(str, reg.getNumberLocalization()));
    
    str = pipModel.getProperty(stem+"visible");
    // Unlike the settings above, this runs even when there is no entry, and the current visibility
    // is the converter's fallback.
    reg.setVisible(JCTypeConverter.toBoolean(str, reg.isVisible()));

    str = pipModel.getProperty(stem+"insets");
    reg.setInsets(JCSwingTypeConverter.toInsets(str, reg.getInsets()));

    // An explicit zero is kept as a fixed value rather than the default
    str = pipModel.getProperty(stem+"left");
    // Text that is not a whole number, such as "1.5", makes Integer.valueOf throw, and the empty
    // catch then leaves left unchanged. A non-zero value such as "12" goes to setLeft without
    // touching the default flag.
    if (str != null)
      try {
        int i = Integer.valueOf(str).intValue();
        if (i==0) {
          reg.setLeft(0);
          reg.setLeftIsDefault(false);
          } // if
        else
          reg.setLeft(JCTypeConverter.toInt(str, reg.getLeft()));
      } // try
      catch (NumberFormatException ex) {}

    // Width, top and height follow the same pattern as left, each with its own default flag.
    str = pipModel.getProperty(stem+"width");
    if (str != null)
      try {
        int i = Integer.valueOf(str).intValue();
        if (i==0) {
          reg.setWidth(0);
          reg.setWidthIsDefault(false);
          } // if
        else
          reg.setWidth(JCTypeConverter.toInt(str, reg.getWidth()));
      } // try
      catch (NumberFormatException ex) {}

    str = pipModel.getProperty(stem+"top");
    if (str != null)
      try {
        int i = Integer.valueOf(str).intValue();
        if (i==0) {
          reg.setTop(0);
          reg.setTopIsDefault(false);
          } // if
        else
          reg.setTop(JCTypeConverter.toInt(str, reg.getTop()));
      } // try
      catch (NumberFormatException ex) {}

    str = pipModel.getProperty(stem+"height");
    if (str != null)
      try {
        int i = Integer.valueOf(str).intValue();
        if (i==0) {
          reg.setHeight(0);
          reg.setHeightIsDefault(false);
          } // if
        else
          reg.setHeight(JCTypeConverter.toInt(str, reg.getHeight()));
        } // try
      catch (NumberFormatException ex) {}
      }
}
