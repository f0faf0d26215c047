/*
 * Builds a customizer page with three integer editors for a chart area's 3D depth, elevation and
 * rotation. setObject copies the area's current values into the editors, and propertyChanged
 * writes whichever editor changed back to the area. Until setObject receives a JCChartArea,
 * changes are ignored.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class View3DPage extends JPropertyPage {
    private JIntegerEditor depthField; 
    private JIntegerEditor elevationField; 
    private JIntegerEditor rotationField; 
    /**
     * Chart area being edited; null until setObject is given a JCChartArea.
     */
    private JCChartArea target; 

    public void init() {
	super.init();
	setToolTipText(getPageTitle());
	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout gbl = new GridBagLayout();
	this.setLayout(gbl);
	
	this.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));

	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	// Labels take default one-cell constraints while each editor ends its row with REMAINDER
	// width, giving three label-and-editor rows.
	gbc.insets = new Insets(10, 10, 5, 10);
	gbc.weightx = 1;
	
	JLabel label = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key173")+":");
	this.add(label);

	depthField = new JIntegerEditor();
	depthField.addPropertyChangeListener(this);
	gbl.setConstraints(depthField, gbc);
	this.add(depthField);

	label = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key174")
			   +":");
	this.add(label);
	
	elevationField = new JIntegerEditor();
	// Elevation and rotation editors are bounded to -45 through 45; depth gets no bounds here.
	elevationField.setMinimum(-45);
	elevationField.setMaximum(45);
	elevationField.addPropertyChangeListener(this);
	gbl.setConstraints(elevationField, gbc);
	this.add(elevationField);

	label = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key175")
			   +":");
	this.add(label);

	rotationField = new JIntegerEditor();
	rotationField.setMinimum(-45);
	rotationField.setMaximum(45);
	rotationField.addPropertyChangeListener(this);
	gbl.setConstraints(rotationField, gbc);
	this.add(rotationField);
    }

    /**
     * Any other object leaves the previous target and the editor values unchanged.
     */
    public void setObject(Object obj) {
	if (obj instanceof JCChartArea) {
	    target = (JCChartArea)obj;
	    Integer value = new Integer(target.getDepth());
	    depthField.setValue(value);
	    value = new Integer(target.getElevation());
	    elevationField.setValue(value);
	    value = new Integer(target.getRotation());
	    rotationField.setValue(value);
	}
    }

    /**
     * Reads the new number from the editor itself rather than from the value argument, and acts
     * only when the source is one of the three editors.
     */
    public void propertyChanged(Object source, Object value) {
        if (target == null)
            return;
	if (source == depthField)
	    target.setDepth(((Integer)depthField.getValue()).intValue());
	else if (source == elevationField)
	    target.setElevation(((Integer)elevationField.getValue()).intValue());
	else if (source == rotationField)
	    target.setRotation(((Integer)rotationField.getValue()).intValue());
    }
    /**
     * Preview with no chart area set, so edits made in it are ignored.
     */
    public static void main(String [] argv) {
	JFrame mainFrame;
	try {
	    mainFrame = (JFrame)(Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
	}
	catch (Exception e) {
	    System.out.println(e);
	    mainFrame = new JFrame();
	}
	mainFrame.setTitle(getPageTitle());
	View3DPage page = new View3DPage();
	page.setBackground(Color.lightGray); 
	page.init();
	mainFrame.getContentPane().add(page);
	mainFrame.pack();
	Dimension size = page.getPreferredSize();
	mainFrame.setSize(size.width + 200, size.height + 100);
	mainFrame.show();
    }

    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key172");
    }

    public static String getPageName() {
	return "View3DPage";
    }
}
