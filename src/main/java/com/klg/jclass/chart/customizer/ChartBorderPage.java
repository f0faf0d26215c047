/*
 * Edits the Swing border of a chart component or chart label through a BorderEditorPanel and
 * applies each change straight to the component. setObject loads the current component into the
 * editor. propertyChanged writes the chosen border back, then marks the chart element changed or
 * revalidates it so the new border is drawn.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.beans.BorderEditorPanel;
import com.klg.jclass.chart.ChartRegion;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.border.Border;

public class ChartBorderPage extends JPropertyPage {

    private BorderEditorPanel		borderEditor;

    //JComponent forms the generic component of the property page
    private JComponent				comp;

    //ChartLabel is used to set changed flag for JCChart repaint optimization
    private JCChartLabel		chartLabel;

    public void init() {
	super.init();
	setToolTipText(getPageTitle());
    	GridBagConstraints	constraints = new GridBagConstraints();
    	GridBagLayout		gridbag = new GridBagLayout();
    	setLayout(gridbag);
    	setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
    	constraints.anchor = GridBagConstraints.WEST;
    	constraints.gridwidth = GridBagConstraints.REMAINDER; 
    	constraints.insets = new Insets(10,10,5,10);
    	constraints.weightx = 1.0;

    	borderEditor = new BorderEditorPanel();
    	borderEditor.addPropertyChangeListener(this);
    	gridbag.setConstraints(borderEditor, constraints);
	add(borderEditor);
    }

    /**
     * A chart label is edited through its component. Any other object type leaves both fields as
     * they were, and the editor is reloaded with the previous component if there is one.
     */
    public void setObject(Object object) {

	if (object instanceof JComponent ) {
	    comp = (JComponent) object;
	    chartLabel = null;
	} else if (object instanceof JCChartLabel) {
	    chartLabel  = (JCChartLabel) object;
	    comp = chartLabel.getComponent();
	}
	//if a component is known, set value in border editor
	if (comp != null) borderEditor.setValue(comp);
    }

    public Object getObject() { return comp; }

    /**
     * Null values and events from other sources are ignored. After the border is set, exactly one
     * refresh path runs, checked in this order: the label's changed flag, a chart region's changed
     * flag, revalidation of a chart, or invalidation of a direct child of a chart followed by
     * revalidation of that chart.
     */
    public void propertyChanged(Object src, Object val) {
	if (val == null) return;
	if ((comp != null) && (src == borderEditor)) {
	    comp.setBorder((Border) val);
	    Container parent = comp.getParent();

	     /* Set changed flag to 2 so the new border gets repainted
	      */
	    if 		(chartLabel != null)
		chartLabel.setChanged(true,2);
	    else if	(comp instanceof ChartRegion)
		((ChartRegion)comp).setChanged(true,2);
	    //If JCChart Selected, repaint
	    else if	(comp instanceof JCChart){
		comp.invalidate();
		comp.validate();
	    }     
	    else if (parent != null) {
		if (parent instanceof JCChart) {
		    comp.invalidate();
		    parent.invalidate();
		    parent.validate();
		}
	    }
	}
    }

    /**
     * Demo entry point that shows the page alone in a frame. It prints the exception and uses a
     * plain JFrame when the custom frame class cannot be loaded.
     */
    public static void main(String args[]) {
	JFrame f;
	try {
	    f = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch(Exception e) {System.out.println(e);f = new JFrame();} 
	f.setTitle(ChartBorderPage.getPageTitle());
	ChartBorderPage la = new ChartBorderPage();
	la.setBackground(Color.lightGray);
	la.init();
	f.getContentPane().add(la);
	f.pack();
	Dimension d = la.getPreferredSize();
	f.setSize(d.width+200, d.height+100);
	f.show();
    }

    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key165");
    }

    public static String getPageName() { return "ChartBorderPage"; }
}
