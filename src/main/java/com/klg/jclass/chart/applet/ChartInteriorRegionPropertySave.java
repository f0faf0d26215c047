/*
 * Writes a chart interior region's settings to a PropertyPersistorModel under the stub plus a
 * fixed name, skipping those that match a default region. Both setSource and setDefault must be
 * called first, or saveProperties prints a failure message and writes nothing. Either setter
 * ignores objects of other types.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Insets;

public class ChartInteriorRegionPropertySave implements PropertySaveModel {
  protected ChartInteriorRegion reg;
  protected ChartInteriorRegion defaultReg;

  public void setSource(Object obj) {
    if (obj instanceof ChartInteriorRegion)
      reg = (ChartInteriorRegion)obj;
  }

  public void setDefault(Object obj) {
    if (obj instanceof ChartInteriorRegion)
      defaultReg = (ChartInteriorRegion)obj;
  }

  public void saveProperties(PropertyPersistorModel pipModel, String stub) {
    if ((reg == null) || (defaultReg == null)) {
      System.out.println("FAILURE: No region set");
      return;
    } // if

    // Font and colours are compared with !=, by identity rather than equals.
    if (reg.getFont() != defaultReg.getFont())
      pipModel.writeProperty(stub+"font", JCSwingTypeConverter.fromFont(reg.getFont()));

    if (reg.getForeground() != defaultReg.getForeground())
      pipModel.writeProperty(stub+"foreground", JCSwingTypeConverter.fromColor(reg.getForeground()));

    if (reg.getBackground() != defaultReg.getBackground())
      pipModel.writeProperty(stub+"background", JCSwingTypeConverter.fromColor(reg.getBackground()));

    if (reg.getGroupingUsed() != defaultReg.getGroupingUsed())
      pipModel.writeProperty(stub+"groupingUsed", new Boolean(reg.getGroupingUsed()));

    if (reg.getNumberLocalization() != defaultReg.getNumberLocalization())
      pipModel.writeProperty(stub+"numberLocalization", new Boolean(reg.getNumberLocalization()));

    if (reg.isVisible() != defaultReg.isVisible())
      pipModel.writeProperty(stub+"visible", new Boolean(reg.isVisible()));

    // Insets are compared with equals and written as one comma-separated string in top, left,
    // bottom, right order, so Insets(1, 2, 3, 4) gives "1,2,3,4".
    if (!reg.getInsets().equals(defaultReg.getInsets())) {
      Insets ins = reg.getInsets();
      pipModel.writeProperty(stub+"insets", ""+ins.top+","+ins.left+","+ins.bottom+","+ins.right);
      } // if

    // Position and size are not compared with the default region. Each is written whenever its own
    // default flag is false, so an explicit zero comes out as 0.
    if (!reg.getLeftIsDefault())
      pipModel.writeProperty(stub+"left", new Integer(reg.getLeft()));

    if (!reg.getWidthIsDefault())
      pipModel.writeProperty(stub+"width", new Integer(reg.getWidth()));

    if (!reg.getTopIsDefault())
      pipModel.writeProperty(stub+"top", new Integer(reg.getTop()));

    if (!reg.getHeightIsDefault())
      pipModel.writeProperty(stub+"height", new Integer(reg.getHeight()));
  } // saveProperties()
}
