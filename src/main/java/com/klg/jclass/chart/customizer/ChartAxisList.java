/*
 * Builds the axis outline tree shown by the customizer page. It also adds or removes axes on the
 * chart when the add/remove dialog reports a change. For a whole chart, setObject creates one
 * subtree per data view holding that view's x and y axes. It then places the chart area's other
 * axes either under the view of the axis they derive from or at the top level. For a chart area or
 * a data view it lists the axes flat, and for one axis it adds a node or hands the axis to the
 * editor. propertyChanged edits the chart stored by setObject, so dialog events are ignored until
 * setObject has been given a chart.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCCustomizerPage;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;

public class ChartAxisList extends OutlinedPropertyPage {

    private JCChart     target;
    

    public String[] getOutlineDesc() { return axesOutline; }

    public void init() {
        super.init();
	setToolTipText(getPageTitle());
        title.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key70")+":");
    }

    public Object getObject() { return target; }

    public void setObject(Object target) {
	JCustomNode		myroot; 
	// xaxis and yaxis number the X and Y labels in the order axes are met. stackNode is the
	// position of the next top-level node under the root: one per data view and one per top-level
	// axis.
	int			xaxis=0,yaxis=0;
	int			stackNode=0;
	int                     axesCount=0;
	String	                index;
  		
	myroot = tree.getRoot();
	if (target instanceof JCChart) {
	    this.target = (JCChart)target;
	    List views = this.target.getDataView();
	    JCustomNode viewNode = null;
	    for (Iterator it=views.iterator(); it.hasNext(); ) {
		/* subtree of axes set for datastacks
		*/
		ChartDataView dv = (ChartDataView)it.next();
		// A data view not yet in the tree gets a new node appended to the root, with the view as
		// its user data; a view already present is updated through setNode at position stackNode.
		if(( viewNode=(JCustomNode)tree.findNode(myroot,dv))==null){
		    viewNode = new JCustomNode(dv.getName()); 
		    tree.addNode(viewNode,myroot);
		    viewNode.setUserData(dv);
		}
		else{ /*set the stack name and icon */
		    setNode(myroot,dv.getName(),stackNode,dv);
		}
		ChartInteriorRegion xaxisRegion = dv.getXAxis();
		ChartInteriorRegion yaxisRegion = dv.getYAxis();
		DefaultMutableTreeNode existingAxisNode = null;
		/* Look for an x axis in the tree with the same ChartInteriorRegion
		   associated with the data stack.  If one exists, set its name
		   and icon.  Otherwise, create a new node, set its name and icon
		*/ 
		if((existingAxisNode=(DefaultMutableTreeNode) tree.findNode(myroot,xaxisRegion))==null) {
		    // Labels take the form X<n>(<region name>), so for the second view with an x region
		    // named "bottom" the label is X1(bottom). The x axis goes at child position 0 of the
		    // view node and the y axis at position 1.
		    setNode(viewNode,new StringBuffer("X").append(xaxis).append("(").
			    append(xaxisRegion.getName()).append(")").toString(),
			    0,xaxisRegion);
		}
		else{
		    setNode(viewNode,existingAxisNode.toString(),0,xaxisRegion);
		}
		// The counters advance once per view even when the axis node already existed, so each data
		// view uses up one X and one Y number.
		xaxis++;

		/* The same check for a y axis */
		if((existingAxisNode=(DefaultMutableTreeNode) tree.findNode(myroot,yaxisRegion))==null) {
		    setNode(viewNode,new StringBuffer("Y").append(yaxis).append("(").
			    append(yaxisRegion.getName()).append(")").
			    toString(), 1,yaxisRegion);
		}
		else{
		    setNode(viewNode,existingAxisNode.toString(),1,yaxisRegion);
		}
		    yaxis++;

		/* set the stack to be a tabID node */
		setNode(viewNode,null,2,null);
		stackNode++;
	    }

	    /* Add the axes in the chartArea 
	    */
	    JCChartArea ca = this.target.getChartArea();
	    List xlist = ca.getXAxes();
	    List ylist = ca.getYAxes();
	    
	    // Axes already placed under a data view are found by findNode and get no new node; only
	    // axes missing from the tree are added here.
	    if(xlist != null) {
		for(int j=0; j < xlist.size(); j++) {
		    Object src = xlist.get(j);
		    if(src != null && src instanceof JCAxis) {
			JCAxis axis = (JCAxis)src;
			DefaultMutableTreeNode n1 = tree.findNode(myroot,axis);
			if (n1 == null) { /* Axis not in tree, add one */
			    // An axis defined by a formula on another axis goes into the same data view
			    // subtree as that originator, labelled with its scale. With xaxis 2, name "top",
			    // multiplier 2.0 and constant 5.0 the label is " X2 (top 2.0x+5.0)".
			    JCAxis originator = axis.getFormula().getOriginator();
			    if (originator != null) {
				DefaultMutableTreeNode orig = tree.findNode(myroot,originator);
				if(orig != null) {
				    index = new StringBuffer(" X").append(xaxis).append(" (").append(axis.getName()).append(" ").
				      append(axis.getFormula().getMultiplier()).append("x+").
					append(axis.getFormula().getConstant()).append(")").toString();
				    JCustomNode jcn = new JCustomNode(index);
				    xaxis++;
				    tree.addNode(jcn,(JCustomNode)(orig.getParent()));
				    jcn.setUserData(axis);
				}
				else xaxis++;
			    }
			    else {
				// An axis with no originator becomes a top-level node at position stackNode, after
				// the data view nodes.
				setNode(myroot,
				  new StringBuffer("X").append(xaxis).append("(").append(axis.getName()).append(")").toString(),
				  stackNode, axis);
				xaxis++;
				stackNode++;
			    }
			}
			else if (n1.getParent() == myroot)	{
			    xaxis++;
			    stackNode++;
			}
		    }
		}
	    }
	    // Y axes follow the same rules with their own label counter, but share stackNode with the
	    // x axes, so new top-level y nodes come after the x ones.
	    if(ylist != null) {
		for(int j=0; j < ylist.size(); j++) {
		    Object src = ylist.get(j);
		    if(src != null && src instanceof JCAxis) {
			JCAxis axis = (JCAxis)src;
			DefaultMutableTreeNode n1 = tree.findNode(myroot,axis);
			if (n1 == null) { /* Axis not in tree, add one */
			    JCAxis originator = axis.getFormula().getOriginator();
			    if (originator != null) {
				DefaultMutableTreeNode orig = tree.findNode(myroot,originator);
				if(orig != null) {
				    index = new StringBuffer(" Y").append(yaxis).append(" (").append(axis.getName()).append(" ").
				      append(axis.getFormula().getMultiplier()).append("y+").
					append(axis.getFormula().getConstant()).append(")").toString();
				    JCustomNode jcn = new JCustomNode(index);
				    yaxis++;
				    tree.addNode(jcn,(JCustomNode)(orig.getParent()));
				    jcn.setUserData(axis);
				}
				else yaxis++;
			    }
			    else {
				setNode(myroot,
				  new StringBuffer("Y").append(yaxis).append("(").append(axis.getName()).append(")").toString(), 
				  stackNode, axis);
				yaxis++;
				stackNode++;
			    }
			}
			else if (n1.getParent() == myroot) {
			    yaxis++;
			    stackNode++;
			}
		    }
		}
	    }
	    // The first x axis is selected, or the first y axis when the x list is missing or empty;
	    // nothing is selected when neither list has an axis.
	    setObject(xlist == null || xlist.isEmpty() ? ylist == null || ylist.isEmpty() ? null : ylist.get(0) : xlist.get(0));
	    initSelection(false);
	}
	else if (target instanceof JCChartArea) {
	    JCChartArea ca = (JCChartArea)target;
	    List xlist = ca.getXAxes();
	    List ylist = ca.getYAxes();
	    if(xlist != null) {
		for(axesCount=0; axesCount < xlist.size(); axesCount++) {
		    // X axes fill positions 0 to n-1 and y axes continue from n. With two x axes and one y
		    // axis the nodes are X0, X1 and Y0 at positions 0, 1 and 2, and the tab node is at 3.
		    // If xlist is null, axesCount stays 0 and the y axes start at position 0.
		    setNode(myroot,new StringBuffer("X").append(axesCount).toString(),axesCount,xlist.get(axesCount));
		}
	    }
	    if(ylist != null) {
		for(int j=0; j < ylist.size(); j++) {
		    setNode(myroot,new StringBuffer("Y").append(j).toString(),axesCount++,ylist.get(j));
		}
	    }

	    /* Add tabId node for axes */
	    setNode(myroot,null,axesCount,null);
	    setObject(xlist == null || xlist.isEmpty() ? ylist == null || ylist.isEmpty() ? null : ylist.get(0) : xlist.get(0));
	}
	/* datasstack is selected
	 */
	else if (target instanceof ChartDataView) {
	    ChartDataView dv = (ChartDataView)target;
	    JCAxis xAxis = dv.getXAxis();
	    JCAxis yAxis = dv.getYAxis();
	    if (xAxis != null) {
		// Each axis that is present takes the next position, so a view with only a y axis gets Y
		// at 0 and the tab node at 1.
		setNode(myroot,"X",axesCount,xAxis);
		axesCount++;
	    }
	    if (yAxis != null) {
		setNode(myroot,"Y",axesCount,yAxis);
		axesCount++;
	    }
	    setNode(myroot,null,axesCount,null); 
	    setObject(xAxis == null ? yAxis : xAxis);
	    // Axes cannot be added or removed while a single data view is the target.
	    addButton.setEnabled(false);
	    removeButton.setEnabled(false);
	}
	/* axis is selected
	 */
	else if(target instanceof JCAxis) {
	    /* add the axis to the tree if it is not there yet, otherwise edit it
	     */	
	    JCAxis axis = (JCAxis)target;	    
	    // An axis not yet in the tree gets a root node labelled with its title text; an axis
	    // already listed is loaded into the editor instead.
	    DefaultMutableTreeNode n = tree.findNode(myroot,axis);
	    if(n==null) {
		JCustomNode child = new JCustomNode(String.valueOf(axis.getTitle().getText()));
		child.setUserData(axis);
		tree.addNode(child,myroot);
	    }
	    else {
		editor.setObject(axis);
	    }
	}
    }
    
    public void propertyChanged(Object src, Object val) {
	if(target == null) 
	    return;
	// Only events from the add/remove dialog are handled.
	if(src == dialog) {

	    JCAxis dialogAxis = (JCAxis)val;
	    if(dialog.getMode() == JAddRemoveDialog.MODE_REMOVE) {
		int		id = 0;
		boolean		done = false;
		// The x list is searched first (k 0), then the y list (k 1), for the very same axis
		// object. The outer loop stops at the first list that holds it.
		for(int k=0; k < 2; k++) {
		    Vector alist;
		    if(k==0) 
			alist = new Vector(target.getChartArea().getXAxes());
		    else
			alist = new Vector(target.getChartArea().getYAxes());
		    if(alist != null) {
			for(id=0; id < alist.size(); id++) {
			    if(alist.get(id) == dialogAxis) {
				done = true;
				break;
			    }
			}
		    }
		    if(done) {
			// The axis is dropped from a copy of the list and the copy is set back on the chart
			// area; then its tree node is removed.
			alist.remove(id);
			Vector nlist = new Vector(alist);
			if(k==0)
			    target.getChartArea().setXAxes(nlist);
			else
			    target.getChartArea().setYAxes(nlist);
			JCustomNode       top,node;
			top = tree.getRoot();
			node = (JCustomNode)tree.findNode(top,dialogAxis);
			tree.removeNode(node);
			/* close the dialog */
			JCCustomizerPage.getFrame(dialog).dispose();
			break;
		    }
		}
		
	    }
	    else if(dialog.getMode() == JAddRemoveDialog.MODE_ADD) {
		List xlist = target.getChartArea().getXAxes();
		JCAxis axis;
		// A new axis is appended to the x list when it has the same orientation as the first x
		// axis. Otherwise, or when there are no x axes, it is appended to the y list, with a null
		// y list counted as size 0.
		if(xlist != null  && xlist.size() >= 1) {
		    axis = (JCAxis)xlist.get(0);
		    if(axis.isVertical() == dialogAxis.isVertical()) 
			target.getChartArea().setXAxis(xlist.size(),dialogAxis);
		    else {
			List ylist = target.getChartArea().getYAxes();
			int size = ylist == null ? 0 : ylist.size();
			target.getChartArea().setYAxis(size,dialogAxis);
		    }
		}
		else {
		    List ylist = target.getChartArea().getYAxes();
		    int size = ylist == null ? 0 : ylist.size();
		    target.getChartArea().setYAxis(size,dialogAxis);
		}
		/* close the dialog */
		JCCustomizerPage.getFrame(dialog).dispose();
	    }
	    // Runs after every dialog event, including a remove whose search found no match.
	    setObject();
	}
    }

    public static void main(String args[]) {

	JFrame f;
	try {
	    // Demo entry point. It loads a custom frame class by name, falls back to a plain JFrame,
	    // and sizes the window to the page's preferred size plus 200 by 100 pixels.
	    f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch(Exception e) {f = new JFrame();} 
	f.setTitle(ChartAxisList.getPageTitle());

	ChartAxisList la = new ChartAxisList();
	la.setBackground(Color.lightGray);
	la.init();
	la.setObject(new JCChart());

	f.getContentPane().add(la);
	f.pack();
	Dimension d = la.getPreferredSize();
	f.setSize(d.width+200, d.height+100);
	f.show();
    }

    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key192");
    }

    public static String getPageName() { return "ChartAxisList"; }
}
