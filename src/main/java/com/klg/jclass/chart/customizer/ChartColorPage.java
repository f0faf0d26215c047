/*
 * Edits the opaque flag and the background and foreground colours of a Swing component, a chart
 * label's component or a plot area. setObject copies the target's current values into a check box
 * and two colour editors. propertyChanged writes each edited value back to the target. A plot area
 * takes precedence over a component: once plotArea is set, colour edits go to it and opacity edits
 * are ignored.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.PlotArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChartColorPage extends JPropertyPage {

    private JColorEditor	backgroundColor;
    private JColorEditor	foregroundColor;
    private JBooleanEditor opaqueCheck;
    private JComponent component;
    private PlotArea plotArea;

    public void init() {
        super.init();
	setToolTipText(getPageTitle());

	GridBagConstraints	constraints = new GridBagConstraints();
	GridBagLayout		gridbag = new GridBagLayout();

	setLayout(gridbag);

	constraints.anchor = GridBagConstraints.WEST;
	constraints.gridwidth = GridBagConstraints.REMAINDER; 
	// Each row spans the full width and is left-aligned, so the check box and the two labelled
	// colour rows stack vertically.
	constraints.insets = new Insets(20,10,10,10);
	constraints.weightx = 1.0;

	// opaque check box
	opaqueCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key123"));
	opaqueCheck.addPropertyChangeListener(this);
	gridbag.setConstraints(opaqueCheck, constraints);
	add(opaqueCheck);
	
	JPanel p1 = new JPanel();
	p1.setLayout(new FlowLayout(FlowLayout.LEFT));
	JPanel p2 = new JPanel();
	p2.setLayout(new FlowLayout(FlowLayout.LEFT));

	backgroundColor = new JColorEditor(JPropertyPage.textBG);
	backgroundColor.addPropertyChangeListener(this);
	foregroundColor = new JColorEditor(JPropertyPage.textBG);
	foregroundColor.addPropertyChangeListener(this);
	
	p1.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key20")));
	p1.add(backgroundColor);
	p2.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key21")));
	p2.add(foregroundColor);

	gridbag.setConstraints(p1, constraints);
	add(p1);
	gridbag.setConstraints(p2, constraints);

	add(p2);
    }

    public void setObject(Object target) {
	// Labels are edited through their component, so both cases end with a JComponent whose opacity
	// and colours fill the editors.
	if (target instanceof JComponent || target instanceof JCChartLabel) {
	    if (target instanceof JComponent) {
		component = (JComponent)target;
	    } else if (target instanceof JCChartLabel) {
		JCChartLabel label = (JCChartLabel)target;
		component = (JComponent)label.getComponent();
	    }
	    opaqueCheck.setValue(new Boolean(component.isOpaque()));
	    backgroundColor.setValue(component.getBackground());
	    foregroundColor.setValue(component.getForeground());
	} else if (target instanceof PlotArea) {
	    plotArea = (PlotArea)target;
	    opaqueCheck.setValue(new Boolean(false));
	    opaqueCheck.setVisible(false);
	    backgroundColor.setValue(plotArea.getBackground());
	    foregroundColor.setValue(plotArea.getForeground());
	}
    }

    /**
     * Returns the plot area whenever one has been set, otherwise the component.
     */
    public Object getObject() { 
	if (plotArea == null)
		return component;
	return plotArea; 
    }

    public void propertyChanged(Object src, Object val) {
	if (src == opaqueCheck) {
	    if (plotArea == null && component != null) {
		component.setOpaque(((Boolean)val).booleanValue());

		// Changing opacity invalidates the component and revalidates its parent so the change is
		// laid out and painted; a chart area is left out of this step.
		if (!(component instanceof JCChartArea)) {
		    component.invalidate();
		    if (component.getParent() != null) { 
			component.getParent().validate();
		    }
		}
	    }
	} else if (src == backgroundColor) {
	    // Colours are read from the editor itself rather than from val, and go to the plot area
	    // when one is set.
	    if (plotArea != null) {
		plotArea.setBackground((Color)backgroundColor.getValue());
	    } else if (component != null) {
		component.setBackground((Color)backgroundColor.getValue());
	    }
	} else if (src == foregroundColor) {
	    if (plotArea != null) {
		plotArea.setForeground((Color)foregroundColor.getValue());
	    } else if (component != null) {
		component.setForeground((Color)foregroundColor.getValue());
	    }
	}
    }

    /**
     * Demo entry point: a custom frame is tried first, a plain JFrame is used on failure, and the
     * window is sized to the preferred size plus 200 by 100 pixels.
     */
    public static void main(String args[]) {
	JFrame f;
	try {
	    f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch(Exception e) {System.out.println(e);f = new JFrame();} 

	f.setTitle(ChartColorPage.getPageTitle());

	ChartColorPage la = new ChartColorPage();
	la.setBackground(Color.lightGray);
	la.init();
	f.getContentPane().add(la);
	f.pack();
	Dimension d = la.getPreferredSize();
	f.setSize(d.width+200, d.height+100);
	f.show();
    }

    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key22");
    }

    public static String getPageName()	{ return "ChartColorPage"; }
}
