/*
 * Edits a chart legend's visibility, anchor position, orientation and font. setObject takes either
 * a JCChart, whose legend is used, or a JCLegend, and loads all four editors from it. The editors
 * report back through propertyChanged, which writes the one changed property straight to the
 * legend without reloading the page. init must run before setObject because init creates the
 * editors.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class LegendGeneralPage extends JPropertyPage {

    /**
     * Uses the same layout pattern as the other pages: a label with default constraints, followed
     * by an editor whose REMAINDER gridwidth ends the row.
     */
    public void init() {
	super.init();

        this.setToolTipText(getPageTitle());

        GridBagLayout gbL = new GridBagLayout();
        GridBagConstraints gbC = new GridBagConstraints();
        this.setLayout(gbL);
	this.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        gbC.anchor = GridBagConstraints.WEST;
	gbC.gridwidth = GridBagConstraints.REMAINDER;
        gbC.insets = new Insets(10,10,5,10);
        gbC.weightx = 1;
	
	//
	//set visibility
	//
        this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27")
			    + ":"));
        // The caption is empty because the row's label already names the property.
        visibleCheck = new JBooleanEditor("");
	visibleCheck.addPropertyChangeListener(this);
	gbL.setConstraints(visibleCheck, gbC);
	this.add(visibleCheck);

	//
	//set position
	//
	this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key168")
			    + ":"));
        // Built from the legend's localized anchor names and their values. propertyChanged expects
        // this editor to report an Integer.
        anchorCombo = 
	    new JEnumEditor(JCLegendEnumMappings.anchor_i18n_strings,
			    JCLegendEnumMappings.anchor_values);
	anchorCombo.addPropertyChangeListener(this);
	gbL.setConstraints(anchorCombo, gbC);
	this.add(anchorCombo);

	//
	//set orientation
	//
	this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key169")
			    + ":"));
        orientCombo = 
	    new JEnumEditor(JCLegendEnumMappings.orientation_i18n_strings,
			    JCLegendEnumMappings.orientation_values);
	orientCombo.addPropertyChangeListener(this);
	gbL.setConstraints(orientCombo, gbC);
	this.add(orientCombo);

	//
	//set font
	//
	this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112")
			    + ":"));
	legendFont = new JFontEditor();
	legendFont.addPropertyChangeListener(this);
	gbL.setConstraints(legendFont, gbC);
	this.add(legendFont);
    }

    /**
     * Returns the legend rather than the inherited target, which this page never sets.
     */
    public Object getObject() {
	return legend;
    }

    public void setObject(Object obj) {
	// Any other object type keeps the previous legend, and if no legend was ever set, nothing is
	// loaded.
	if (obj instanceof JCChart) {
	    legend = ((JCChart) obj).getLegend();
	} else if (obj instanceof JCLegend) {
	    legend = (JCLegend) obj;
	}
	if (legend != null) {
	    //
	    //get legend visibility
	    //
	    visibleCheck.setValue(new Boolean(legend.isVisible()));
	    //
	    //get position
	    //
	    anchorCombo.setValue(new Integer(legend.getAnchor()));
	    //
	    //get orientation
	    //
	    orientCombo.setValue(new Integer(legend.getOrientation()));
	    //
	    //get font
	    //
	    legendFont.setValue(legend.getFont());
	}
    }

    public void propertyChanged(Object source, Object aNewValue) {
	// Events that arrive before a legend is set, or that carry a null value, are dropped.
	if (legend == null || aNewValue == null) {
	    return;
	}
	// Each branch returns after its write, and an event from any other source changes nothing.
	if (source == visibleCheck) {
	    boolean val = ((Boolean) aNewValue).booleanValue();
	    legend.setVisible(val);
	    return;
	} else if (source == anchorCombo) {
	    try {
		// An exception thrown by the setter is printed to the console instead of reaching the
		// editor.
		legend.setAnchor(((Integer) aNewValue).intValue());
	    } catch (Exception ex) {
	 	System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key170") + ": " + ex.getMessage());
	    }
	    return;
	} else if (source == orientCombo) {
	    try {
		legend.setOrientation(((Integer) aNewValue).intValue());
	    } catch (Exception ex) {
	 	System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key170") + ": " + ex.getMessage());
	    }
	    return;
	} else if (source == legendFont) {
	    // No reload follows a write here, so the editors are not refreshed from the legend.
	    legend.setFont((Font) aNewValue);
	    return;
	}
    }

    //
    //fields
    //
    private JBooleanEditor visibleCheck;
    private JEnumEditor anchorCombo;
    private JEnumEditor orientCombo;
    private JFontEditor legendFont;

    //
    //legend reference
    //
    private JCLegend legend;

    //
    // required for testing
    //
    public static void main(String[] args) {
	JFrame frame;
	try {
	    frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception ex) {
	    System.out.println(ex);
	    frame = new JFrame();
	}
        frame.setTitle(getPageTitle());
        LegendGeneralPage page = new LegendGeneralPage();
	page.setBackground(Color.lightGray);
	// No object is set, so the legend stays null and propertyChanged ignores every edit in this
	// test frame.
	page.init();
        frame.getContentPane().add(page);
        frame.pack();
	Dimension dim = page.getPreferredSize();
	frame.setSize(dim.width + 200, dim.height + 100);
        frame.show();
    } 

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key171");
    }

    public static String getPageName() {
	return "LegendGeneralPage";
    }
}
