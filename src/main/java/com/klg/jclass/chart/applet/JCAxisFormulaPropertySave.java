/*
 * Saves an axis formula's multiplier and constant when they differ from a default formula, and
 * saves the originator axis whenever one is set. Both setSource and setDefault must be called
 * first, or a failure message is printed and nothing is written.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxisFormula;

public class JCAxisFormulaPropertySave implements PropertySaveModel {
  protected JCAxisFormula formula;
  protected JCAxisFormula defaultFormula;

  public void setSource(Object obj) {
    if (obj instanceof JCAxisFormula)
      formula = (JCAxisFormula)obj;
  }

  public void setDefault(Object obj) {
    if (obj instanceof JCAxisFormula)
      defaultFormula = (JCAxisFormula)obj;
  }

  public void saveProperties(PropertyPersistorModel pipModel, String stub) {
    if ((formula == null) || (defaultFormula == null)) {
      System.out.println("FAILURE: No axis formula set");
      return;
    } // if

    if (formula.getMultiplier() != defaultFormula.getMultiplier())
      pipModel.writeProperty(stub+"multiplier", new Double(formula.getMultiplier()));

    if (formula.getConstant() != defaultFormula.getConstant())
      pipModel.writeProperty(stub+"constant", new Double(formula.getConstant()));

    // The originator is written by name so the loader can look it up with findAxisByName.
    if (formula.getOriginator() != null)
      pipModel.writeProperty(stub+"originator", formula.getOriginator().getName());
  }

}
