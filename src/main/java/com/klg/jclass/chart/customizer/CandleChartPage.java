/*
 * Offers one checkbox that toggles the complex flag of a candle chart format. init creates the
 * checkbox and registers this page as its listener. setObject binds data view 0 of a chart, or a
 * view passed in directly. When the view's chart type is 7, it shows the format's flag and enables
 * the box; otherwise it disables the box. propertyChanged applies a checkbox change to the format
 * only when the same type check passes.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCCandleChartFormat;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

public class CandleChartPage extends JPropertyPage {
  private JBooleanEditor complexCheck;
  /**
   * Bound view; it is kept across setObject calls that pass another kind of object.
   */
  private ChartDataView  view;
  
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
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(10,10,5,10);
    gbc.weightx = 1.0;

    setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
    // The checkbox carries its own label, so no separate JLabel row is added.
    complexCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key181"));
    complexCheck.addPropertyChangeListener(this);
    gbl.setConstraints(complexCheck,gbc);
    add(complexCheck);
  }

  /**
  * Set the object (and update the UI) that will be edited
  */
  public void setObject(Object obj) {
    if (obj instanceof JCChart) {
      view = ((JCChart)obj).getDataView(0);
    } else if (obj instanceof ChartDataView) {
      view = (ChartDataView)obj;
    }

    // chart type 7 is the candle chart
    if (view != null && view.getChartType() == 7) {
      JCCandleChartFormat candleChartFormat =
	    (JCCandleChartFormat) view.getChartFormat();

      // A null format leaves the checkbox as the previous call left it.
      if (candleChartFormat != null) {
		complexCheck.setSelected(candleChartFormat.isComplex());
		complexCheck.setEnabled(true);
      }
	} else 
	    complexCheck.setEnabled(false);
      
  }

  /**
  * Called when a property in the form changes...
  */
  public void propertyChanged(Object source, Object newValue) {
    JBooleanEditor chk;
    Object value;
    // Only JBooleanEditor sources are handled; any other source is ignored.
    if (source instanceof JBooleanEditor) {
      chk = (JBooleanEditor)source;
      value = newValue;

      if ((chk == null) || (view == null))
        return;

      // The chart type is checked again at edit time, and the format is cast to
      // JCCandleChartFormat only after this check.
      if (view.getChartType() != 7)
        return;

      if (chk == complexCheck)
        ((JCCandleChartFormat)view.getChartFormat()).setComplex(((Boolean)value).booleanValue());
    }
  }

  public static void main(String args[]) {
    JFrame frame;
    try {
      frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
    }
    catch (Exception e) {
      System.out.println(e);
      frame = new JFrame();
    }
    frame.setTitle(getPageTitle());
    CandleChartPage p = new CandleChartPage();
    p.setBackground(Color.lightGray);
    p.init();
    // The demo chart is built with the argument 7 and bound through the JCChart branch.
    p.setObject(new JCChart(7));
    frame.getContentPane().add(p);
    frame.pack();
    Dimension d = p.getPreferredSize();
    frame.setSize(d.width+200,d.height+100);
    frame.show();
  }

  /**
  * Return the title of this page.
  */
  public static String getPageTitle() {
    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key182");
  }

  /**
  * Return the name for this page.
  */
  public static String getPageName() {
    return "CandleChartPage";
  }
}
