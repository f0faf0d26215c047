package com.klg.jclass.chart.beans;

import java.util.Vector;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * AxisPointLabelEditor provides a property editor for the point labels of a JCAxis 
 **/

public class AxisPointLabelEditor extends RadioEditor implements DocumentListener {
    
    
    /**
     * JTextArea for editing the point labels of the selected axis.
     **/
    protected JTextArea pointlabels_ta;

    public static final String explanation = "# " + JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key227");


    protected String editString;

    AxisPointLabelWrapper wrap;


    /**
     * AxisPointLabelEditor provides a RadioEditor for editing AxisPointLabelWrapper values 
     **/
    public AxisPointLabelEditor() 
    {
	super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
    }

    protected void init() {
	super.init();
	// Radios 1 and 3 are disabled, so only the remaining axes can have point labels edited here.
	radioB[1].setEnabled(false);
	radioB[3].setEnabled(false);
    }

    /**
     * This method constructs the panel for editing the properties
     **/
    protected JPanel makePropertyPanel() {
	JPanel pp=new JPanel();
	pp.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key228")));
	pp.setLayout(new GridLayout(1,1));
    
	// The text area starts with the explanation text; later edits strip it again as lines
	// beginning with '#'.
	pointlabels_ta = new JTextArea(explanation);
	pp.add(pointlabels_ta);
	add("Center",pp);

	pointlabels_ta.getDocument().addDocumentListener(this);

	return pp;
    }

    
    /**
     * setValue sets the AxisPointLabelWrapper 
     **/
    public void setValue(Object value) {
	if(value!=null) {
	    try {
		wrap = (AxisPointLabelWrapper) value;
	    }
	    catch(ClassCastException ce) {
	    }
	}
	if(wrap == null) {
	    wrap = new AxisPointLabelWrapper(numOfRadios);
	}

	// Once the user has typed, editString is non-null and a new value no longer overwrites the
	// text area.
	if(editString==null) {
	    switchValues(radioSel);
	}
    }


    protected void switchValues(int radioSel) {
	if(radioSel < 0 || wrap == null) return;
	// The explanation is kept as a header above the labels, so what is shown always begins with
	// it.
	StringBuffer bt = new StringBuffer(explanation);
	bt.append('\n');
	if(wrap.pointlabels[radioSel]!=null)
	    bt.append(wrap.pointlabels[radioSel]);
	editString=bt.toString();
	pointlabels_ta.setText(editString);
    }

    public Object getValue() {
	return wrap;
    }

    /**
     * setAsText is the string representation of this property
     * @param text String to set this editor from
     **/
    public void setAsText(String text) throws IllegalArgumentException 
    {
	Vector v=BeanTextParser.parse(text);
	// Point labels travel as a single text series; any other token count is rejected.
	if(v.size()!=1)
	    throw new IllegalArgumentException();

	try {
	    setValue(new AxisPointLabelWrapper((String)v.elementAt(0)));
	    support.firePropertyChange("",null,null);
	}
	catch(Exception e) {
	    throw new IllegalArgumentException();
	}
    }


    /**
     * getAsText returns the string representation of the wrapped point labels
     * @return the wrapper's string form, or null if there is none
     **/
    public String getAsText() {
	if(wrap!=null)
	    return wrap.toString();
	return null;
    }

    public String getJavaInitializationString() {
	// Relies on the wrapper's toString producing text that the single-string constructor accepts.
	return "new com.klg.jclass.chart.beans.AxisPointLabelWrapper("+wrap+")";
    }

    public Dimension getPreferredSize() {
	Dimension preferred = super.getPreferredSize();
	preferred.width = Math.max(preferred.width, 400);
	preferred.height = preferred.height + 250;
	return preferred;
    }

    public void changedUpdate(DocumentEvent e) {
	checkProperties(e.getDocument());
    }

    public void insertUpdate(DocumentEvent e) {
	checkProperties(e.getDocument());
    }

    public void removeUpdate(DocumentEvent e) {
	checkProperties(e.getDocument());
    }

    public void checkProperties(Object e) {
	try {
	    if(e == pointlabels_ta.getDocument()) {
		editString = pointlabels_ta.getText();
		// Blank lines vanish because the tokenizer collapses consecutive line breaks.
		StringTokenizer lines = new StringTokenizer(editString,"\n\r");
		StringBuffer pointlabels = new StringBuffer();
		boolean first_token = true;
		// skip comment lines starting with '#'
		while(lines.hasMoreTokens()) {
		    String token = lines.nextToken();
		    // Lines starting with '#' are treated as comments and dropped, which removes the
		    // explanation header.
		    if(token.charAt(0) != '#') {
			if(first_token)
			    first_token = false;
			else
			    pointlabels.append('\n');
			pointlabels.append(token);
		    }
		}
		// Any failure here, including a null wrap, is swallowed by the catch below and leaves the
		// stored labels unchanged.
		wrap.pointlabels[radioSel] = pointlabels.toString();
		support.firePropertyChange("",null,null);
		return;
	    }
	}
	catch(Exception ee) {
	    // ignore exception
	    return;
	}
    }
}
