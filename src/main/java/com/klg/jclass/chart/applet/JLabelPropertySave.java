package com.klg.jclass.chart.applet;

import javax.swing.JLabel;

/**
 * Adds the text to the component properties, for the chart's header, footer and label
 * components.
 */
public class JLabelPropertySave extends ComponentPropertySave {

  public void saveProperties(PropertyPersistorModel pipModel, String stub) {
    super.saveProperties(pipModel, stub);

    // Both must be labels, else only the component properties are written.
    if (!(component instanceof JLabel) || !(defaultComponent instanceof JLabel))
      return;
    String text = ((JLabel)component).getText();
    // A null text is never written, so loading keeps the label's text.
    if (text != null && !text.equals(((JLabel)defaultComponent).getText()))
      pipModel.writeProperty(stub+"text", text);
  }
}
