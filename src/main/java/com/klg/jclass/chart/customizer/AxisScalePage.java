/*
 * Edits an axis's scale: minimum, maximum, origin placement and origin. Each value has an editor
 * paired with a "default" checkbox. init builds the rows and registers the page as listener on all
 * eight editors. setObject accepts only a JCAxis, stores it as target and loads every value and
 * flag from it. propertyChanged routes an edit by its value type and then by its source editor to
 * the matching setter on target, and calls setObject() afterwards.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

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

public class AxisScalePage extends JPropertyPage {
    /**
     * Each value editor below is paired with the checkbox that follows it, which shows and sets
     * that property's IsDefault flag.
     */
    private JDoubleEditor axisMinField;
    private JBooleanEditor axisMinDefault;
    
    private JDoubleEditor axisMaxField;
    private JBooleanEditor axisMaxDefault;

    private JDoubleEditor originField;
    private JBooleanEditor originDefault;

    private JEnumEditor oPlaceCombo;
    private JBooleanEditor oPlaceDefault;

    /**
     * Axis being edited; null until setObject receives a JCAxis, and propertyChanged returns at
     * once while it is null.
     */
    private JCAxis target;

    public void init() {
	super.init();

	setToolTipText(getPageTitle());

	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout gbl  = new GridBagLayout();
	setLayout(gbl);

	setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
		
	gbc.anchor	= GridBagConstraints.WEST;
	// Labels take one default cell; each row panel ends its row through REMAINDER, so every label
	// sits beside its value editor and checkbox.
	gbc.gridwidth	= GridBagConstraints.REMAINDER;
	gbc.insets	= new Insets(5, 5, 5, 5);
	gbc.weightx	= 1;	 

	JLabel axisMinLabel = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key219")  + ":");
	add(axisMinLabel);
	Container axisMinPanel = new JPanel();
        // Left-aligned with no horizontal gap, so the value field and its checkbox sit together.
        axisMinPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 4));
	axisMinField = new JDoubleEditor(8);
	axisMinField.addPropertyChangeListener(this);
	axisMinPanel.add(axisMinField);
	axisMinDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	axisMinDefault.addPropertyChangeListener(this);
	axisMinPanel.add(axisMinDefault);
        gbl.setConstraints(axisMinPanel, gbc);
	add(axisMinPanel);

	JLabel axisMaxLabel = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key220")  + ":");
	add(axisMaxLabel);
	Container axisMaxPanel = new JPanel();
	axisMaxPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 4));
	axisMaxField = new JDoubleEditor(8);
	axisMaxField.addPropertyChangeListener(this);
	axisMaxPanel.add(axisMaxField);
	axisMaxDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	axisMaxDefault.addPropertyChangeListener(this);
	axisMaxPanel.add(axisMaxDefault);
        gbl.setConstraints(axisMaxPanel, gbc);
	add(axisMaxPanel);

	JLabel oplacePrompt = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key236") + ":");
	add(oplacePrompt);
	Container oplacePanel = new JPanel();
	oplacePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 5));

        // Combo entries and values come from the origin-placement tables in JCChartEnumMappings.
        oPlaceCombo = new JEnumEditor(JCChartEnumMappings.originPlacement_i18n_strings, JCChartEnumMappings.originPlacement_values);
	oPlaceCombo.addPropertyChangeListener(this);
	oplacePanel.add(oPlaceCombo);
	oPlaceDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	oPlaceDefault.addPropertyChangeListener(this);
	oplacePanel.add(oPlaceDefault);
        gbl.setConstraints(oplacePanel, gbc);
	add(oplacePanel);
        
	JLabel axisOriginLabel = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key221") + ":");
	add(axisOriginLabel);
	Container axisOriginPanel = new JPanel();
	axisOriginPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 4));
	originField = new JDoubleEditor(8);
	originField.addPropertyChangeListener(this);
	axisOriginPanel.add(originField);
	originDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	originDefault.addPropertyChangeListener(this);
	axisOriginPanel.add(originDefault);
        gbl.setConstraints(axisOriginPanel, gbc);
	add(axisOriginPanel);

    }

    public Object getObject() {
	return target;
    }

    public void setObject(Object obj) {
	// Any non-axis object is ignored, leaving target and the editors as they were.
	if (obj instanceof JCAxis) {
	    target = (JCAxis) obj;

	    Double mval = new Double(target.getMin());
	    axisMinField.setValue(mval);
            axisMinDefault.setValue(new Boolean(target.getMinIsDefault()));
            // The checkbox is enabled only while the value is not the default; the value field
            // itself is not disabled here.
            axisMinDefault.setEnabled(!target.getMinIsDefault()); // grey out 

	    mval = new Double(target.getMax());
	    axisMaxField.setValue(mval);
            axisMaxDefault.setValue(new Boolean(target.getMaxIsDefault()));
            axisMaxDefault.setEnabled(!target.getMaxIsDefault()); // grey out value

            int selectedIndex = target.getOriginPlacement();
            oPlaceCombo.setValue(new Integer(selectedIndex));
            boolean boolValue = target.getOriginPlacementIsDefault();
            oPlaceDefault.setValue(new Boolean(boolValue));
            oPlaceDefault.setEnabled(!boolValue); // grey out value
            // The combo stays enabled, so choosing a placement may clear the default flag
            // through the axis.
            oPlaceCombo.setEnabled(true);
            
	    mval = new Double(target.getOrigin());
	    originField.setValue(mval);
            originDefault.setValue(new Boolean(target.getOriginIsDefault()));
            originDefault.setEnabled(!target.getOriginIsDefault()); // grey out


	}
				
    }

    public void propertyChanged(Object src, Object newValue) {
	if (target == null)
	    return;

	// A Double is routed by source to min, max or origin; a Double from any other editor sets
	// nothing.
	if (newValue instanceof Double) {
	    if (src == axisMinField)
		target.setMin(((Double)newValue).doubleValue());
	    else if (src == axisMaxField)
		target.setMax(((Double)newValue).doubleValue());
	    else if (src == originField)
		target.setOrigin(((Double)newValue).doubleValue());
	    setObject();
        } else if (newValue instanceof Boolean) {
	    // A Boolean from one of the four default checkboxes sets the matching IsDefault flag.
	    if (src == axisMinDefault)
		target.setMinIsDefault(((Boolean)newValue).booleanValue());
	    else if (src == axisMaxDefault)
		target.setMaxIsDefault(((Boolean)newValue).booleanValue());
	    else if (src == originDefault)
		target.setOriginIsDefault(((Boolean)newValue).booleanValue());
	    else if (src == oPlaceDefault) {
		boolean boolValue = ((Boolean) newValue).booleanValue();
		target.setOriginPlacementIsDefault(boolValue);
	    }
	    setObject();
        } else if (newValue instanceof Integer) {
	    // Only the origin-placement combo sends an Integer that is applied; setObject() runs
	    // either way.
	    if (src == oPlaceCombo) {
		target.setOriginPlacement(((Integer)newValue).intValue());
	    }
	    setObject();
        }
    }

    /**
     * Standalone preview; falls back to a plain JFrame if the custom frame class cannot be loaded
     * or created.
     */
    public static void main(String args[]) {
	JFrame frame = null;
	try {
	    Class customizer = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
	    frame = (JFrame) customizer.newInstance();
	} catch (Exception ex) {
	    System.out.println(ex);
	    frame = new JFrame();
	}
	frame.setTitle(getPageTitle());

	final AxisScalePage cust = new AxisScalePage();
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
	return	JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key222");
    }

    public static String getPageName() {
	return "AxisScalePage";
    }

}
