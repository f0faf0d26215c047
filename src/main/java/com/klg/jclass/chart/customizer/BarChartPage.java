/*
 * Edits the bar chart format of a chart data view: the 100% flag, the cluster width and the
 * cluster overlap. init builds the three editors and registers this page as their listener.
 * setObject binds a view, either data view 0 of a chart or a view passed in directly. It fills the
 * editors only when the view's chart type has a bar chart format and disables them otherwise.
 * propertyChanged writes each edit back to that format, repeating the same type check so that
 * edits on a view of another type are dropped.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class BarChartPage extends JPropertyPage {

  /** Boolean Editor for editing 100% Chart checkbox */
  private JBooleanEditor is100PercentCheck;
  /** Integer Editor for editing Cluster Width value */
  private JIntegerEditor clusterWidthField;
  /** Integer Editor for editing Cluster Overlap value */
  private JIntegerEditor clusterOverlapField;
  /**
   * View bound by setObject. It is kept across calls that pass an unrelated object and stays null
   * until a chart or view is supplied.
   */
  private ChartDataView view;
  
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
    // Each editor closes its row, pairing it with the label added just before it.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(10,10,5,10);
    gbc.weightx = 1.0;

    add(new JLabel(
      JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key177") + ":"));

    is100PercentCheck = new JBooleanEditor("");
    is100PercentCheck.addPropertyChangeListener(this);
    gbl.setConstraints(is100PercentCheck,gbc);
    add(is100PercentCheck);

    add(new JLabel(
      JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key178") + ":"));

    clusterWidthField = new JIntegerEditor();
    clusterWidthField.addPropertyChangeListener(this);
    // Width is capped at 100; no minimum is set here.
    clusterWidthField.setMaximum(100);
    gbl.setConstraints(clusterWidthField,gbc);
    add(clusterWidthField);

    add(new JLabel(
      JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key179") + ":"));

    clusterOverlapField = new JIntegerEditor();
    clusterOverlapField.addPropertyChangeListener(this);
    // Overlap may range from -100 to 100, so negative values are accepted.
    clusterOverlapField.setMinimum(-100);
    clusterOverlapField.setMaximum(100);
    gbl.setConstraints(clusterOverlapField,gbc);
    add(clusterOverlapField);
  }

  /**
  * Set the object (and update the UI) that will be edited
  */
  public void setObject(Object obj) {
    if (obj instanceof JCChart) {
      // Only the first data view of a chart is edited; any other view has to be passed in
      // directly.
      view = ((JCChart)obj).getDataView(0);
    } else if (obj instanceof ChartDataView) {
      view = (ChartDataView)obj;
    }
  

    // chart types 9 and 10 are the ones with a bar chart format
    if (view != null &&
	(view.getChartType() == 9 ||
			    view.getChartType() == 10))
	{
      JCBarChartFormat barChartFormat = 
		(JCBarChartFormat) view.getChartFormat();
	  
	  // A null format leaves the editors' values and enabled state as the previous call left them.
	  if (barChartFormat != null) {
	    is100PercentCheck.setValue(new Boolean(
									barChartFormat.is100Percent()));
	    is100PercentCheck.setEnabled(true);
      
	    clusterWidthField.setValue(new Integer(
								 barChartFormat.getClusterWidth()));
	    clusterWidthField.setEnabled(true);
      
	    clusterOverlapField.setValue(new Integer(
									barChartFormat.getClusterOverlap()));
	    clusterOverlapField.setEnabled(true);
	  }
	} else {
		// With no view, or a view of another chart type, the editors are disabled but keep their
		// last values.
		is100PercentCheck.setEnabled(false);
		clusterWidthField.setEnabled(false);
		clusterOverlapField.setEnabled(false);
	}
  }

  /**
  * Called when a property in the form changes...
  */
  public void propertyChanged(Object source, Object newValue) {
	  if (view == null)
		return;
	  // The type is checked again at edit time, and the format is cast to JCBarChartFormat below
	  // only after this check passes.
	  if (view.getChartType() != 9 &&
		  view.getChartType() != 10)
		return;

    JCBarChartFormat barChartFormat = 
      (JCBarChartFormat) view.getChartFormat(); 
  	
    // Each value is applied directly, and the editors are not re-read afterwards.
    if (source == is100PercentCheck)
      barChartFormat.set100Percent(((Boolean)newValue).booleanValue());
    else if (source == clusterWidthField)
      barChartFormat.setClusterWidth(((Integer)newValue).intValue());
    else if (source == clusterOverlapField)
      barChartFormat.setClusterOverlap(((Integer)newValue).intValue());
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
    BarChartPage p = new BarChartPage();
    p.setBackground(Color.lightGray);
    p.init();
    // The demo builds a chart with the argument 9 and binds it through the JCChart branch of
    // setObject.
    p.setObject(new JCChart(9));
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
    return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key180");
  }

  /**
  * Return the name for this page.
  */
  public static String getPageName() {
    // A fixed identifier, separate from the localized title.
    return "BarChartPage";
  }
}
