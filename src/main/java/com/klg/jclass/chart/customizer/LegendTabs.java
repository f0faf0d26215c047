/*
 * Tabbed customizer for a chart legend, whose page table comes from the legendPages value that
 * getPages returns. setObject takes the legend from a JCChart or accepts a JCLegend directly, then
 * refreshes the page currently shown.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.util.legend.JCLegend;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
 * Tabbed property customizer for a JCLegend. The legend is set with
 * setObject(), either directly or through its JCChart.
 */
public class LegendTabs extends JCChartTabs implements ChangeListener {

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
        frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key12"));
        LegendTabs tabs = new LegendTabs();
	tabs.setBackground(Color.lightGray);
	// No legend is set, so the tabs open with no object to edit.
	tabs.init();
        frame.getContentPane().add(tabs);
        frame.pack();
	Dimension dim = tabs.getPreferredSize();
	frame.setSize(dim.width + 200, dim.height + 100);
        frame.show();
    } 



    private JCLegend legend;

    public String[][] getPages() {
	return legendPages;
    }

    /**
     * Returns the legend rather than any inherited target.
     */
    public Object getObject() {
	return legend;
    }

    public void setObject(Object obj) {
	if (obj instanceof JCChart) {
	    legend = ((JCChart) obj).getLegend();
	} else if (obj instanceof JCLegend) {
	    legend = (JCLegend) obj;
	}
	// The refresh runs only once a legend is known, and any other object type leaves the previous
	// legend in place.
	if (legend != null) {
	    updateCurrentPage();
	}
	
    }

}
