/*
 * Tab set for the data binding pages, working on one ChartDataView. Given a chart, it takes the
 * chart's first data view; given a data view, it uses it directly. getObject returns that view
 * rather than the chart.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class DataBindingTabs extends JCChartTabs
                implements ChangeListener
{
    protected ChartDataView dataView;

    public String[][] getPages()
    {
	return dataBindingPages;
    }

    public void setObject(Object o)
    {
        // Any other object leaves dataView as it was. The current page is refreshed only while a
        // view is held.
        if ( o instanceof JCChart )
            dataView = ((JCChart)o).getDataView(0);
        else if ( o instanceof ChartDataView )
            dataView = (ChartDataView)o;
        if ( dataView != null ) {
            updateCurrentPage();
        }
    }
    public Object getObject() { return dataView; }

    /**
     * Shows the tabs alone in a window. A failure to create the custom frame falls back silently
     * to a plain JFrame, and the window is 10 pixels wider and 30 taller than the tabs.
     */
    public static void main( String[] arg )
    {
	JFrame frame;
	try {
	    frame = (JFrame)Class.forName(
	   "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" ).
		newInstance( );

	} catch ( Exception e ) {
	    frame = new JFrame(); 
	}

	frame.setTitle(JCustomizerBundle.string(
                                   "com.klg.jclass.chart.customizer.Key13"));

	DataBindingTabs t = new DataBindingTabs();
	t.setBackground(Color.lightGray);
	t.init();
	frame.getContentPane().add(t);
	frame.pack();
        Dimension size = t.getPreferredSize();
        frame.setSize(size.width+10,size.height+30);
	frame.show();
    }

}
