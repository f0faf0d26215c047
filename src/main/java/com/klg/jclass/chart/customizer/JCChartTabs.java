package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 * Class used to create the tabbed panel that controls chart customization.
 */

public class JCChartTabs extends TabbedPropertyPage implements ChangeListener {

    private JCChart chart;
   
    /**
     * Constructs a new JCChartTabs component.
     */
    public JCChartTabs()
    {
    }
   
    /**
     * Reads/stores the JCChart object.
     * @see com.klg.jclass.chart.customizer.JPropertyPage#setObject
     * @param o    The object to set. <br>
     */
    public void setObject(Object o) {
        // Anything other than a JCChart, null included, is ignored and the current page is not
        // refreshed.
        if (o instanceof JCChart) {
	    chart = (JCChart)o;
	    updateCurrentPage();
	}
    }

    public Object getObject() {
        return chart;
    }

    /**
     * Standalone view of the tabs with no chart set; falls back to a plain JFrame if the custom
     * frame cannot be made.
     */
    public static void main(String[] argv) {
	JFrame f = null;
	try {
	    f = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception ex) {
	    f = new JFrame();
	}
	f.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key9"));
	JCChartTabs a = new JCChartTabs();
	a.setBackground(Color.lightGray);
	a.init();
	f.getContentPane().add(a);
	f.pack();

	Dimension dim = a.getPreferredSize();
	f.setSize(dim.width + 10, dim.height + 30);

	f.show();
    }

}
