/*
 * Loads an axis formula's multiplier, constant and originator, and setSource must be called first.
 * Multiplier and constant go through the converter with the current values as the fallback.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisFormula;
import com.klg.jclass.util.JCTypeConverter;

public class JCAxisFormulaPropertyLoad implements PropertyLoadModel {
  protected JCAxisFormula formula;

  public void setSource(Object obj) {
    if (obj instanceof JCAxisFormula)
      formula = (JCAxisFormula)obj;
  }

  public void loadProperties(PropertyAccessModel pipModel, String stem) {
    if (formula == null) {
      System.out.println("FAILURE: No axis formula set");
      return;
    } // if

    String str = null;
    str = pipModel.getProperty(stem+"multiplier");
    formula.setMultiplier(JCTypeConverter.toDouble(str, formula.getMultiplier()));

    str = pipModel.getProperty(stem+"constant");
    formula.setConstant(JCTypeConverter.toDouble(str, formula.getConstant()));

    str = pipModel.getProperty(stem+"originator");
    // The originator is stored as an axis name and resolved through the formula's parent chart
    // area, and an unknown name leaves the originator unchanged.
    if (str != null) {
      JCAxis axis = formula.getParent().getChartArea().findAxisByName(str);
      if (axis != null)
        formula.setOriginator(axis);
      }
  }
}
