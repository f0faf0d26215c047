package com.klg.jclass.chart.applet;

import javax.swing.JLabel;

/**
 * Adds the text to the component properties, for the chart's header, footer and label
 * components.
 */
public class JLabelPropertyLoad extends ComponentPropertyLoad {

  public void loadProperties(PropertyAccessModel pipModel, String stem) {
    super.loadProperties(pipModel, stem);

    String str = pipModel.getProperty(stem+"text");
    // Only a JLabel gets the text; a missing key leaves its text as it is.
    if (str != null && component instanceof JLabel)
      ((JLabel)component).setText(str);
  }
}
