/*
 * Writes a Swing component's background, opacity, foreground, font, visibility and border where
 * they differ from a default component. Both components must be set first, and both must be
 * JComponent instances for the casts to succeed. Values passed through writeUI are dropped when
 * null or marked as UIResource, which Swing uses for values installed by the look and feel.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

/**
 * @exclude
 */

public class ComponentPropertySave implements PropertySaveModel {
  protected Component component;
  protected Component defaultComponent;

  public void setSource(Object obj) {
    if (obj instanceof Component)
      component = (Component)obj;
  }

  public void setDefault(Object obj) {
    if (obj instanceof Component)
      defaultComponent = (Component)obj;
  }

  public void saveProperties(PropertyPersistorModel pipModel, String stub) {
    if ((component == null) || (defaultComponent == null)) {
      System.out.println("FAILURE: No component set ");
      return;
    } // if

    boolean backgroundWritten = false;
    
    if (!component.getBackground().equals(defaultComponent.getBackground())) {
    	backgroundWritten = true;
      writeUI(pipModel, stub+"background", JCSwingTypeConverter.fromColor(component.getBackground()));
     }

    // The loader turns a component opaque when a background is given without an opaque entry. A
    // non-opaque component whose background was written therefore also records opaque=false, so
    // that it stays non-opaque after a reload.
    if ((((JComponent)component).isOpaque() != ((JComponent)defaultComponent).isOpaque())
    	|| (backgroundWritten && !((JComponent)component).isOpaque()))
      pipModel.writeProperty(stub+"opaque", new Boolean(((JComponent)component).isOpaque()));
    
    if (!component.getForeground().equals(defaultComponent.getForeground()))
      writeUI(pipModel, stub+"foreground", JCSwingTypeConverter.fromColor(component.getForeground()));

    if (!component.getFont().equals(defaultComponent.getFont()))
      writeUI(pipModel, stub+"font", JCSwingTypeConverter.fromFont(component.getFont()));

    if (component.isVisible() != defaultComponent.isVisible())
      pipModel.writeProperty(stub+"visible", new Boolean(component.isVisible()));

    // Borders are compared by identity, not by equals.
    if (((JComponent)component).getBorder() != ((JComponent)defaultComponent).getBorder())
      writeUI(pipModel, stub+"border", JCSwingTypeConverter.fromBorder(((JComponent)component).getBorder(), component));
  }

  protected static void writeUI(PropertyPersistorModel pipModel, String tag, Object obj) {
    if ((obj == null) || (obj instanceof UIResource))
      return;

    pipModel.writeProperty(tag, obj);
  }
}
