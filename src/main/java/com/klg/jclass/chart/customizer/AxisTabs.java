/*
 * A tabbed page that holds the axis being edited. Given a chart, setObject targets its first X
 * axis (index 0); given an axis, it targets that axis. It refreshes the current tab only while a
 * target exists. Any other object leaves target unchanged but still triggers a refresh if one was
 * already set.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class AxisTabs extends TabbedPropertyPage implements ChangeListener {
    
    protected JCAxis target;

    public void init() {
	super.init();
    }

    public void setObject(Object obj) {
	if (obj instanceof JCChart) {
	    JCChart ch = (JCChart)obj;
	    target = ch.getChartArea().getXAxis(0);
	} else if (obj instanceof JCAxis)
	    target = (JCAxis) obj;

	if (target != null)
	    updateCurrentPage();
    }

    public Object getObject() {
	return target;
    }

    /**
     * Standalone preview that never calls setObject, so target stays null.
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
	frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key43"));

	final AxisTabs cust = new AxisTabs();
	cust.setBackground(Color.lightGray);
	cust.init();

	frame.getContentPane().add(cust);
	frame.pack();
    Dimension size = cust.getPreferredSize();
	frame.setSize(size.width + 200, size.height + 100);
	frame.show();
    }
}
