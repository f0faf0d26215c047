/*
 * Shows the type-specific pages as tabs. Whenever an object is set, it also selects the tab that
 * matches the current view's chart type. Tabs are found by the title in the first entry of each
 * getPages row, so the row order of that array decides which tab each chart type reaches.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class ChartTypeTabs extends DataViewTabs
                implements ChangeListener
{
    /**
     * The page list comes from the inherited typeSpecificPages table, and the first entry of each
     * row is used as a tab title.
     */
    public String[][] getPages()
    {
	return typeSpecificPages;
    }

    public void setObject(Object o)
    {
	super.setObject(o);
	// view is filled by the inherited setObject. With no view, the current tab stays selected.
	if ( view != null ) {
	    // select the tab matching the chart type
	    int ctype = view.getChartType();
	    // Chart types not listed in this chain leave the selected tab as it is.
	    if ( ctype == 9 || ctype == 10 )
		tabManager.setSelectedIndex( tabManager.
					     indexOfTab( getPages()[0][0] ) );	
	    else if ( ctype == 11 )
		tabManager.setSelectedIndex( tabManager.
					     indexOfTab( getPages()[1][0] ) );	
	    else if (ctype == 7)
		tabManager.setSelectedIndex( tabManager.
					     indexOfTab( getPages()[2][0] ) );	
	    else if (ctype == 6)
		tabManager.setSelectedIndex( tabManager.
					     indexOfTab( getPages()[3][0] ) );	
	    else if (ctype == 8 ||
		     ctype == 12)
		tabManager.setSelectedIndex( tabManager.
					     indexOfTab( getPages()[4][0] ) );	
	}
    }

    /**
     * Shows the tabs in a window with no object set. A plain JFrame is used when the custom frame
     * cannot be created.
     */
    public static void main( String[] arg )
    {
	JFrame frame;
	try {
	    frame = (JFrame)Class.forName(
	   "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" ).
		newInstance( );

	} catch ( Exception e ) {
	    System.out.println( e );
	    frame = new JFrame(); 
	}

	frame.setTitle(getPageTitle());

	ChartTypeTabs t = new ChartTypeTabs();
	t.setBackground( Color.lightGray );
	t.init();

	frame.getContentPane().add( t );
	frame.pack();
        Dimension size = t.getPreferredSize();
        frame.setSize(size.width+200,size.height+100);
	frame.show();
    }

    public static String getPageTitle() {
	return JCustomizerBundle.string(
                               "com.klg.jclass.chart.customizer.Key41");
    }
    public static String getPageName() { return "ChartTypeTabs"; } //NOTRANS

}
