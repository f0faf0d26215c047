/*
 * Builds a form for an axis title's text, rotation, placement, placement-is-default flag and font,
 * and writes each edit straight back to the axis's title. init must run first, since it creates
 * the editors and registers this page as their listener. setObject then binds a JCAxis and copies
 * its title values into the editors. propertyChanged takes each editor change, applies it to the
 * bound axis and refreshes the form. Placement edits cause a full re-read of the axis, so the
 * default flag and its enabled state follow the placement.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AxisTitlePage extends JPropertyPage {

  /** Field Editor for editing the title text */
  private JFieldEditor titleField;

  /** Enum Editor for editing the title rotation */
  private JEnumEditor  tRotCombo;

  /** Enum Editor for editing the title placement */
  private JEnumEditor  tPlaceCombo;

  /** Font Editor for editing the title font */
  private JFontEditor  titleFontCombo;

  /** Boolean Editor for editing the title placement (default) setting */
  private JBooleanEditor tPlaceDefault;
  
  /**
   * Axis bound by setObject. It stays null until a JCAxis is passed in, and propertyChanged
   * ignores every edit while it is null.
   */
  private JCAxis         target;

  /**
  * Initialization method.
  */
  public void init() {
    super.init();
    setToolTipText(getPageTitle());
    // Constraints
    GridBagConstraints gbc = new GridBagConstraints();
    GridBagLayout gbl = new GridBagLayout();
    setLayout(gbl);

    setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
    gbc.anchor = GridBagConstraints.WEST;
    // REMAINDER makes each editor end its row, so each label, added with default constraints,
    // shares a row with the editor that follows it.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(5,5,5,5);
    gbc.weightx = 1.0;

    add(new JLabel(
      JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109") + ":"));

    titleField = new JFieldEditor("",30);
    // Each editor reports changes to this page, which tells them apart by instance in
    // propertyChanged.
    titleField.addPropertyChangeListener(this);
    gbl.setConstraints(titleField,gbc);
    add(titleField);

    add(new JLabel(
      JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key175") + ":"));

    tRotCombo = new JEnumEditor(
      JCChartEnumMappings.annRotation_i18n_strings,
      JCChartEnumMappings.annRotation_values);
    tRotCombo.addPropertyChangeListener(this);
    gbl.setConstraints(tRotCombo,gbc);
    add(tRotCombo);

    add(new JLabel(
      JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key202") + ":"));

    // The placement combo and the default checkbox share one row inside a left-aligned flow panel,
    // and only the panel gets the grid constraints.
    Container placePanel = new JPanel();
    placePanel.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
    tPlaceCombo = new JEnumEditor(
      JCLegendEnumMappings.anchor_i18n_strings,
      JCLegendEnumMappings.anchor_values);
    tPlaceCombo.addPropertyChangeListener(this);
    placePanel.add(tPlaceCombo);

    tPlaceDefault = new JBooleanEditor(
      JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
    tPlaceDefault.addPropertyChangeListener(this);
    placePanel.add(tPlaceDefault);
    gbl.setConstraints(placePanel,gbc);
    add(placePanel);

    add(new JLabel(
      JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112") + ":"));

    titleFontCombo = new JFontEditor();
    titleFontCombo.addPropertyChangeListener(this);
    gbl.setConstraints(titleFontCombo,gbc);
    add(titleFontCombo);
  }

  /**
  * Set the object (and update the UI) that will be edited
  */
  public void setObject(Object obj) {
    // Objects of any other type are ignored, and the previously bound axis, if any, stays bound.
    if (obj instanceof JCAxis) {
      target = (JCAxis)obj;
      
      /* title text */
      titleField.setValue(target.getTitle().getText());

      /* title rotation */
      int rotation = target.getTitle().getRotation();
      Object val = new Integer(rotation);
      tRotCombo.setValue(val);

      /* title placement */
      int placement = target.getTitle().getPlacement();
      val = new Integer(placement);
      tPlaceCombo.setValue(val);

      /* title placement (default flag) */
      boolean defaultFlag = target.getTitle().getPlacementIsDefault();
      val = new Boolean(defaultFlag);
      tPlaceDefault.setValue(val);
      // When the axis already uses the default placement, the box shows checked and disabled, so
      // it can only be changed while a non-default placement is in effect.
      tPlaceDefault.setEnabled(!defaultFlag);

      /* font */
      titleFontCombo.setValue(target.getTitle().getFont());
    }
  }

  /**
  * Called when a property in the form changes...
  */
  public void propertyChanged(Object source, Object newValue) {
    if (target == null)
    	return;

    boolean repaint = false;
    // Text, rotation and font edits leave repaint false; only the two placement editors set it.
    if (source == titleField)
      target.getTitle().setText((String)newValue, true);

    else if (source == tRotCombo)
      target.getTitle().setRotation(((Integer)newValue).intValue());

    else if (source == tPlaceCombo) {
      repaint = true;
      // If the axis throws on the chosen placement, the title is switched back to its default
      // placement.
      try {
        target.getTitle().setPlacement(((Integer)newValue).intValue());
      }
      catch (Exception ex) {
        target.getTitle().setPlacementIsDefault(true);
      }
    }

    else if (source == tPlaceDefault) {
      target.getTitle().setPlacementIsDefault(((Boolean)newValue).booleanValue());
      repaint = true;
    }
    else if (source == titleFontCombo) {
      target.getTitle().setFont((Font)newValue);
    }

    // After a placement edit, setObject(target) reloads every editor from the axis, so the default
    // checkbox shows whatever flag the placement setter left. Other edits call the no-argument
    // setObject instead.
    if (repaint)
      setObject(target);
    else
      setObject();
  }

  public static void main(String args[]) {
    JFrame frame;
    try {
      // The frame class is loaded by name. Any failure, such as a missing class, a wrong type or
      // an instantiation error, is printed, and a plain JFrame is used.
      frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
    }
    catch (Exception e) {
      System.out.println(e);
      frame = new JFrame();
    }
    frame.setTitle(getPageTitle());
    AxisTitlePage p = new AxisTitlePage();
    p.setBackground(Color.lightGray);
    // init must come before setObject, because setObject writes into editors that init creates.
    // The demo binds a freshly constructed axis.
    p.init();
    p.setObject(new JCAxis());
    frame.getContentPane().add(p);
    frame.pack();
    Dimension d = p.getPreferredSize();
    // The window is 200 pixels wider and 100 pixels taller than the page's preferred size.
    frame.setSize(d.width+200,d.height+100);
    frame.show();
  }

  /**
  * Return the title of this page.
  */
  public static String getPageTitle() {
    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key203");
  }

  /**
  * Return the name for this page.
  */
  public static String getPageName() {
    // A fixed identifier, separate from the localized title that getPageTitle returns.
    return "AxisTitlePage";
  }
}
