/*
 * Edits a chart axis by combining the inherited editor with an AxisAttachPage placed at the top of
 * the inherited controls panel. init must run before setObject or setModel, because both forward
 * to the attach page that init creates. addAction asks that page to attach an axis and, if it
 * succeeds, fires a change carrying the current axis.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Code for panel containing axis editing components.
 */

public class JCAxisDialog extends JAddRemoveDialog {

    private AxisAttachPage attach; 
    private JCAxis         axis; 

    public void init() {
        super.init();

        // Set tooltip text
	setToolTipText(getPageTitle());

	// Create and add the attach panel
	attach = new AxisAttachPage();
	attach.init();
	controls.add(attach, BorderLayout.NORTH);
    }

    public void setObject(Object o) {
	if (o == null) {
	    return;
	}
	// Null or non-JCAxis objects are ignored, so the previously set axis stays in place.
	if (o instanceof JCAxis) {
	    axis = (JCAxis)o;
	    attach.setObject(o);
	    editor.setObject(o);
	}
    }

    public void setModel(Object m) {
	if (m == null) {
	    return;
	}
	model = m;
	attach.setModel(m);
    }

    public Object getValue() {
        return axis;
    }

    public void addAction() {
        Object o = attach.attachAxis();
        // A null result means nothing was attached, so no event fires.
        if (o != null) {
	    if (listeners != null) {
		listeners.firePropertyChange("", null, 
					     getValue());
	    }
	}
    }

    public static void main(String args[]) {
	JFrame f = null;
	try {
	    // Uses the customizer frame when that class loads by name, and a plain JFrame otherwise.
	    f = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception ex) {
	    System.out.println(ex);
	    f = new JFrame();
	}
	f.setTitle(getPageTitle());
	JCAxisDialog a = new JCAxisDialog();
	a.setBackground(Color.lightGray);
	a.init();
	a.setObject(new JCAxis());
	f.getContentPane().add(a);
	f.pack();

	Dimension dim = a.getPreferredSize();
	// Pads the window 200 by 100 pixels beyond the panel's preferred size.
	f.setSize(dim.width + 200, dim.height + 100);

	f.show();
    }

    static public String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key291");
    }

    static public String getPageName() {
	return "JCAxisDialog";
    }

}
