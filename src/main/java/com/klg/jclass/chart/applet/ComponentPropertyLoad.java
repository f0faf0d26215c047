package com.klg.jclass.chart.applet;

import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * @exclude
 */

public class ComponentPropertyLoad implements PropertyLoadModel {
  protected Component component;

  /**
   * The component must be a JComponent, because the load casts it for opacity and border.
   */
  public void setSource(Object obj) {
    if (obj instanceof Component)
      component = (Component)obj;
  }

  public void loadProperties(PropertyAccessModel pipModel, String stem) {
    if (component == null) {
      System.out.println("FAILURE: No component set");
      return;
    } // if

	String str = null;
	// Opacity is read first so the background step can tell whether it was given explicitly.
	String opaqueStr = pipModel.getProperty(stem+"opaque");
	((JComponent)component).setOpaque(JCTypeConverter.toBoolean(opaqueStr, ((JComponent)component).isOpaque()));
	
    str = pipModel.getProperty(stem+"background");
    component.setBackground(JCSwingTypeConverter.toColor(str, component.getBackground()));
    // A given background makes the component opaque unless opacity was set explicitly
    if (str != null && opaqueStr == null)
    	((JComponent)component).setOpaque(true);
    	
    str = pipModel.getProperty(stem+"foreground");
    component.setForeground(JCSwingTypeConverter.toColor(str, component.getForeground()));

    str = pipModel.getProperty(stem+"font");
    component.setFont(JCSwingTypeConverter.toFont(str, component.getFont()));

    // Unlike the other steps, no current value is passed here, so the converter's result replaces
    // the border only when a border entry is given.
    str = pipModel.getProperty(stem+"border");
    if (str != null)
      ((JComponent)component).setBorder(JCSwingTypeConverter.toBorder(str));

    str = pipModel.getProperty(stem+"visible");
    component.setVisible(JCTypeConverter.toBoolean(str, component.isVisible()));
  } // loadProperties()
}
