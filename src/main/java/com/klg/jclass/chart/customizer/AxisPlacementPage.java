/*
 * Edits where a chart axis is placed. The editors are a placement-mode combo with a default
 * checkbox, a combo of the chart's axes to place against, and a numeric location field. init must
 * run before setObject or propertyChanged, because init creates every editor and registers the
 * page as their listener. setObject with a JCChart only refills the axis combo; with a JCAxis it
 * stores that axis as target and loads its placement settings into the editors. propertyChanged
 * writes each edit back to target and does nothing until an axis has been set.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import java.util.List;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AxisPlacementPage extends JPropertyPage {
    /**
     * Lists the parent chart's X axes, then its Y axes, as built by setAxisList; the selected
     * index is looked up with getItem to find the axis.
     */
    protected JEnumEditor                   axisValCombo;
    protected JDoubleEditor                 placementField;
    protected JEnumEditor                   aPlaceCombo;
    protected JBooleanEditor                aPlaceDefault;

    /**
     * Axis being edited; it stays null until setObject receives a JCAxis, and propertyChanged
     * ignores every event while it is null.
     */
    private JCAxis target;

    public void init() {
	super.init();

	setToolTipText(getPageTitle());

	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout gbl  = new GridBagLayout();
	setLayout(gbl);

	setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
	// Labels are added with default constraints, so each takes one cell; each editor gets these
	// constraints, and REMAINDER ends the row after it, giving one label/editor pair per row.
	// setConstraints keeps its own copy, so reusing gbc is fine.
	gbc.anchor  = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets	= new Insets(5, 10, 5, 5);
	gbc.weightx	= 1;	 
	JLabel placePrompt = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key85")	 + ":");
	add(placePrompt);
	Container placePanel = new JPanel();
	placePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 5));

	aPlaceCombo = new JEnumEditor(JCChartEnumMappings.placement_i18n_strings, JCChartEnumMappings.placement_values);
	aPlaceCombo.addPropertyChangeListener(this);
	placePanel.add(aPlaceCombo);
	aPlaceDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	aPlaceDefault.addPropertyChangeListener(this);
	placePanel.add(aPlaceDefault);
        gbl.setConstraints(placePanel, gbc);
	add(placePanel);

	JLabel axisValPrompt = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key70") + ":");
	add(axisValPrompt);
	// Created with no items; setAxisList fills it once a chart or an attached axis is supplied.
	axisValCombo = new JEnumEditor();
	axisValCombo.addPropertyChangeListener(this);
	gbl.setConstraints(axisValCombo, gbc);
	add(axisValCombo);
	JLabel placementPrompt = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key97") + ":");
	add(placementPrompt);
	placementField = new JDoubleEditor(6);
	placementField.addPropertyChangeListener(this);
        gbl.setConstraints(placementField, gbc);
	add(placementField);

    }

    /**
     * Fills the axis combo with every X axis, then every Y axis, so an index chosen in the combo
     * maps to that same slot in axes.
     */
    private void setAxisList(JCChart chart) {
	// A null axis list counts as zero axes.
	int xcount = 0;
	int ycount = 0;

	List xaxes = chart.getChartArea().getXAxes();
	if (xaxes != null)
	    xcount = xaxes.size();
	List yaxes = chart.getChartArea().getYAxes();
	if (yaxes != null)
	    ycount = yaxes.size();

	// Both arrays share one index. For example, with 2 X axes and 1 Y axis, slots 0 and 1 hold the
	// X axes and slot 2 holds the Y axis.
	String[] axisNames = new String[xcount + ycount];
	JCAxis[] axes = new JCAxis[xcount + ycount];
	int x = 0;
	for (int z = 0; z < xcount; z++) {
	    Object axis = xaxes.get(z);
	    axes[x] = (JCAxis) axis;
	    // A null entry keeps its slot with an empty name, so later indices still line up with the
	    // chart's lists.
	    if (axes[x] == null)
		axisNames[x] = "";
	    else
		axisNames[x] = new String(String.valueOf(((JCAxis)axis).getName()));
	    x++;
	}
	for (int z = 0; z < ycount; z++) {
	    Object axis = yaxes.get(z);
	    axes[x] = (JCAxis) axis;
            if (axes[x] == null)
		axisNames[x] = "";
	    else
		axisNames[x] = new String(String.valueOf(((JCAxis) axis).getName()));
	    x++;
	}
	// With no axes at all, the combo keeps whatever items it already had.
	if (x > 0)
	    axisValCombo.setItems(axisNames, axes);
    }

    public Object getObject() {
	return target;
    }

    public void setObject(Object obj) {
        // was a JCChart set for setObject
        if (obj instanceof JCChart) {
            JCChart chart = (JCChart)obj;
            setAxisList(chart);
            return;
        } 
        
        // update the object
        if (obj instanceof JCAxis) {
	    target = (JCAxis) obj;

	    JCChart parentChart = target.getParentChart();
	    // An axis with no parent chart is still stored as target, but the editors are not
	    // refreshed.
	    if (parentChart == null)
		return;

	    int placement = target.getPlacement();
	    aPlaceCombo.setValue(new Integer(placement));
	    boolean placementIsDefault = target.getPlacementIsDefault();
            aPlaceDefault.setValue(new Boolean(placementIsDefault));
            // The checkbox and the placement combo are both enabled only while placement is not
            // the default.
            aPlaceDefault.setEnabled(!placementIsDefault); // grey out value
            aPlaceCombo.setEnabled(!placementIsDefault);

	    setAxisList(parentChart);

	    JCAxis placementAxis = target.getPlacementAxis();
	    // With no placement axis, the combo is cleared but left enabled so one can be chosen, and
	    // the location field is blanked and made read-only; with a placement axis, the combo shows
	    // it and is locked, and the location is editable.
	    if (placementAxis == null) {
		axisValCombo.setValue("");
                axisValCombo.setEnabled(true);
		placementField.setValue("");
		placementField.textField.setEditable(false);
	    } else {
		axisValCombo.setValue(placementAxis);
		axisValCombo.setEnabled(false);
		placementField.setValue(new Double(target.getPlacementLocation()));
		placementField.textField.setEditable(true);
            }

	}
    }

    public void propertyChanged(Object src, Object newValue) {
	if (target == null)
	    return;

	// A Double is applied only when it comes from the location field; a Double from any other
	// source is dropped.
	if (newValue instanceof Double) {
	    if (src == placementField)
		target.setPlacementLocation(((Double)newValue).doubleValue());
        } else if (newValue instanceof Integer && src == axisValCombo) {
	    // The Integer is an index into the items set by setAxisList, so getItem returns the
	    // matching axis.
	    int axnum = ((Integer)newValue).intValue();
	    JCAxis axis = (JCAxis) axisValCombo.getItem(axnum);
	    JCAxis axPl = target.getPlacementAxis();
	    // Skips the setter when the chosen axis is already the placement axis.
	    if (axPl != axis)
		target.setPlacementAxis(axis);
	} else if (src == aPlaceCombo) {
	    // Assumes the placement combo always reports an Integer; the value is one of
	    // JCChartEnumMappings.placement_values.
	    int newNum = ((Integer)newValue).intValue();
	    target.setPlacement(newNum);
	    // placement value 4 uses an explicit placement location
	    if (newNum == 4) {
		placementField.textField.setEditable(true);
                placementField.setValue(new Double(target.getPlacementLocation()));
	    } else {
		placementField.setValue("");
		placementField.textField.setEditable(false);
	    }
        } else if (newValue instanceof Boolean && src == aPlaceDefault) {
            boolean boolValue = ((Boolean) newValue).booleanValue();
            target.setPlacementIsDefault(boolValue);
        } 
        // Runs after every event once target is set, including events that matched no branch.
        setObject();
    }

    public static void main(String args[]) {
	// Standalone preview: loads the custom frame class by name and falls back to a plain JFrame on
	// any exception.
	JFrame frame = null;
	try {
	    Class customizer = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
	    frame = (JFrame) customizer.newInstance();
	} catch (Exception ex) {
	    System.out.println(ex);
	    frame = new JFrame();
	}
	frame.setTitle(getPageTitle());

	final AxisPlacementPage cust = new AxisPlacementPage();
	cust.setBackground(Color.lightGray);
	cust.init();
	cust.setObject(new JCAxis());

	frame.getContentPane().add(cust);

	frame.pack();
      Dimension size = cust.getPreferredSize();
      // The window is made 200 pixels wider and 100 taller than the page's preferred size.
      frame.setSize(size.width + 200, size.height + 100);

	frame.show();
    }

    public static String getPageTitle() {
	return	JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key208");
    }

    public static String getPageName() {
	// A fixed identifier, unlike the localized title returned by getPageTitle.
	return "AxisPlacementPage";
    }

}
