package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

/**
 * Class used to create the tabbed panel for chart title customization.
 */

public class JCTitleTabs extends TabbedPropertyPage implements ChangeListener {
   
    protected Object title;

    /**
     * Constructs a new JCTitleTabs component.
     */
    public JCTitleTabs()
    {
    }

    public void init() {
	super.init();
    }
   
    /**
     * Reads/stores the title object (a JLabel or JCChartLabel).
     * @see com.klg.jclass.chart.customizer.JPropertyPage#setObject
     * @param o    The object to set. <br>
     */
    public void setObject(Object o) {
        // Only a JLabel or a JCChartLabel is accepted; any other value, null included, keeps the
        // previous title and does not refresh the page.
        if (o instanceof JLabel || o instanceof JCChartLabel) {
	    title = o;
	    updateCurrentPage();
	}
    }

    public Object getObject() {
        return title;
    }

    public static void main(String[] args) {
	JFrame f = null;
	try {
	    f = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception ex) {
	    System.out.println(ex);
	    f = new JFrame();
	}
	f.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key45"));
	JCTitleTabs a = new JCTitleTabs();
	a.setBackground(Color.lightGray);
	a.init();
	f.getContentPane().add(a);
	f.pack();

	Dimension dim = a.getPreferredSize();
	f.setSize(dim.width + 200, dim.height + 100);

	f.show();
    }

 
}
