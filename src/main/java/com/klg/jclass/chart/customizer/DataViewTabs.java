package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
* The DataViewTabs property page is a tabbed container for other
* property pages that edit a ChartDataView.
*/
public class DataViewTabs extends TabbedPropertyPage implements ChangeListener
{
  protected ChartDataView view;

  /**
 * Set the view edited by the pages based on the specified object
 * (a ChartDataView, or the first data view of a JCChart)
 * and update the current page.
 */
  public void setObject(Object o)
  {
	  // A JCChart contributes its data view 0. Any other argument keeps the view set earlier.
	  if (o instanceof JCChart)
	  	view = ((JCChart)o).getDataView((int) 0);
	  else if (o instanceof ChartDataView)
		view = (ChartDataView) o;

	  // The current page is updated only once a view exists, so a null argument before any view
	  // leaves the pages untouched.
	  if(view != null)
	    updateCurrentPage();
  }

  public Object getObject() 
  {
    return view;
  }
  
  public static void main(String args[])
  {
	JFrame f = null;
    try
    {
		f = (JFrame)Class.forName(
		"com.klg.jclass.chart.customizer.JCustomizerCustomFrame"
		).newInstance();
    }
    catch (Exception e)
    {
	System.out.println(e);
	f = new JFrame();
    }
    f.setTitle(getPageTitle());
    DataViewTabs p = new DataViewTabs();
    p.setBackground(Color.lightGray);
    // No object is set, so the pages start with no view.
    p.init();

    f.getContentPane().add(p);
    f.pack();
    Dimension size = p.getPreferredSize();
    f.setSize(size.width+200, size.height+100);
    f.show();
  }   

  public static String getPageTitle() { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key42"); };
  public static String getPageName() { return "DataViewTabs"; };

} // DataViewTabs
