/*
 * Shows a chart's data views as children of an outline tree root and adds or removes views through
 * an add/remove dialog. setObject with a JCChart rebuilds the node list and a count title. Given a
 * ChartDataView, it opens that view's editor if a node holds it, or appends a new node.
 * propertyChanged applies the dialog's add or remove result to the chart and then rebuilds the
 * list.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCCustomizerPage;
import java.util.Iterator;
import java.util.List;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Enumeration;

import javax.swing.JFrame;

/**
* List of available ChartDataView objects in the JCChart.
* The user can add ChartDataView objects to, or remove ChartDataView objects 
* from the chart via this page.
*/
public class DataViewList extends com.klg.jclass.chart.customizer.OutlinedPropertyPage
{
  /**
   * Null until a JCChart is set; dialog results are ignored while it is null.
   */
  private JCChart chart;

  //@override
  public String[] getOutlineDesc()
  {
    return OutlinedPropertyPage.viewsOutline;
  } // getOutlineDesc
  
  //@override
  public Object getObject() 
  {
    return chart;
  } // getObject
  
  /**
    * Sets the list of ChartDataViews by getting data from the JCChart.
    */
  //@override
  public void setObject(Object o)
  {
    int index =0;
    JCustomNode root = (JCustomNode)tree.getRoot();
    if (o instanceof JCChart)
    {
      chart = (JCChart)o;
      if (chart != null)
      {
        // add children for existing DataViews
        List views = chart.getDataView();
        if (views != null)
        {
          // For two views the title reads "2 " plus the plural bundle text and a colon; the Key83
          // text is used only for exactly one view.
          String v = String.valueOf(views.size());
          v +=" ";
          v +=views.size()==1 ? JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83") : JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key141");
          v +=":";
          title.setText(v);
          index=0;
          // index advances for every element, even ones that are not ChartDataView, so node
          // positions match list indices. After the loop, index equals the list size.
          for (Iterator iter = views.iterator(); iter.hasNext(); index++)
          {          
            Object obj = iter.next();
            if( obj instanceof ChartDataView)
            {
              ChartDataView view = (ChartDataView)obj;
              // Node text is the index and view name, for example "0: Sales" for the first view.
              setNode(root, index+": "+view.getName(), index, view);
            }
          }
        }
        else
          title.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key140"));
        // clear the node after the last data view
        setNode(root, null, index, null);
      }
      // Called after every JCChart load, including when getDataView returns null.
      initSelection(false);
    }
    // ChartDataView
    else if (o instanceof ChartDataView)
    {
      ChartDataView sel = (ChartDataView)o;
      boolean found = false;
      for (Enumeration e = root.children(); e.hasMoreElements(); )
      {
        JCustomNode child = (JCustomNode)e.nextElement();
        Object obj = child.getUserData();
        if (obj != null)
        {        
          ChartDataView view = (ChartDataView)obj;
          // Nodes are matched by object identity, not equality. Every non-null user data is cast
          // to ChartDataView.
          if (sel == view)
          {
            editor.setObject(sel);
            found = true;
            break;
          }
        }
      }
      if (!found)
      {
		  // String.valueOf turns a null name into the text null, and the node goes after the last
		  // existing child.
		  JCustomNode myTreeNode = new JCustomNode(String.valueOf(sel.getName()));
		  myTreeNode.setUserData(sel);
		  tree.addNode(myTreeNode, root, root.getChildCount()+1 ); 
      }

    }
  } // setObject
  
  //@override
  public void propertyChanged(Object src, Object val)
  {
    if (chart==null || val==null)
      return;
    // Only results from the inherited dialog are handled.
    if (src==dialog)
    {      
      ChartDataView view = (ChartDataView)val;
      // A view to add is appended at index equal to the current size, or 0 when the list is null,
      // and the dialog's frame is closed.
      if (dialog.getMode() == JAddRemoveDialog.MODE_ADD)
      {
        List views = chart.getDataView();
        int index = views == null ? 0 : views.size();
        chart.setDataView(index, view);
        setObject();
	JCCustomizerPage.getFrame(dialog).dispose();
      }
      else if (dialog.getMode() == JAddRemoveDialog.MODE_REMOVE)
      {
        List views = chart.getDataView();
        int index=0;
        if (views != null)
        {
          // The first list entry identical to the chosen view is removed, and index tracks its
          // position for removeDataView.
          for (Iterator iter = views.iterator(); iter.hasNext(); index++)
          {
            Object obj = iter.next();            
            if(view==(ChartDataView)obj)
            {
              chart.removeDataView( index);
              JCCustomizerPage.getFrame(dialog).dispose();
              break;
            }
          }
        } // if ...
      }
      // The list is rebuilt in both modes, so an add reloads it twice.
      setObject();
    }
  } // propertyChanged

  /**
   * Falls back to a plain JFrame if the custom frame class can't be created, and shows the list
   * for a new, empty JCChart.
   */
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
    DataViewList p = new DataViewList();
    p.setBackground(Color.lightGray);
    p.init();
    p.setObject(new JCChart());

    f.getContentPane().add(p);
    f.pack();
    Dimension size = p.getPreferredSize();
    f.setSize(size.width+200, size.height+100);
    f.show();
  }   
  
  /**
   * The title comes from the customizer resource bundle.
   */
  public static String getPageTitle() { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key139"); };
  public static String getPageName() { return "DataViewList"; };

} // DataViewList
