/*
 * Edits an AxisRelationshipWrapper one radio slot at a time. A combo box holds the related axis,
 * and two text fields hold the constant and the multiplier. switchValues copies the selected slot
 * into the controls. Edits flow back through checkProperties, triggered by a combo selection,
 * Enter in a field, or a field losing focus. setValue keeps the previous wrapper if handed the
 * wrong type, and creates an empty one sized to numOfRadios when none exists. setAsText expects
 * exactly three parsed parts, in the same order the wrapper's string constructor takes them.
 */
package com.klg.jclass.chart.beans;

import java.util.Vector;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * AxisRelationshipEditor provides a property editor for an JCAxis 
 **/

public class AxisRelationshipEditor extends RadioEditor implements ItemListener, ActionListener, FocusListener {
    
    
    protected JLabel raxis_lb;
    protected JComboBox raxis_ch;
    protected JTextField constant_tf;
    protected JTextField multiplier_tf;

    /**
     * Combo box index i corresponds to radio id i, because both follow AXIS_RADIO_NAMES order. The
     * box also has one extra last entry.
     */
    protected String raxis_names[];

    AxisRelationshipWrapper wrap;


    /**
     * AxisRelationshipEditor provides a RadioEditor for editing AxisRelationshipWrapper values 
     **/
    public AxisRelationshipEditor() 
    {
	super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
    }


    protected void setEnumArrays() {
	raxis_names = new String[MultiChart.AXIS_RADIO_NAMES.length];
	System.arraycopy(MultiChart.AXIS_RADIO_NAMES,
			 0,
			 raxis_names,
			 0,
			 MultiChart.AXIS_RADIO_NAMES.length);
    }


    /**
     * This method constructs the panel for editing the properties
     **/
    protected JPanel makePropertyPanel() {
	JPanel pp=new JPanel();
	pp.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key229")));
	pp.setLayout(new GridBagLayout());
	GridBagConstraints gbc=new GridBagConstraints();
	// Each component spans two cells and is placed after the previous one in its row; gridy++
	// starts the next row, giving label and control side by side.
	gbc.gridwidth=2;
	gbc.gridx=GridBagConstraints.RELATIVE;
	gbc.gridy=0;
	gbc.anchor=GridBagConstraints.WEST;
	gbc.insets=new Insets(4,4,4,4);


	raxis_ch = new JComboBox();
	// Must run before the loop below, which reads the array this call fills.
	setEnumArrays();
	for(int i=0; i < raxis_names.length; i++) {
	    raxis_ch.addItem(raxis_names[i]);
	}
	// This extra entry sits at index raxis_names.length, and checkProperties stores it as -1.
	raxis_ch.addItem(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215"));
	raxis_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key230"));
	JLabel constant_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key231"));
	JLabel multiplier_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key232"));

	multiplier_tf = new JTextField(5);
	constant_tf = new JTextField(5);

	    

	pp.add(raxis_lb,gbc);
	pp.add(raxis_ch,gbc);
	gbc.gridy++;
	pp.add(constant_lb,gbc);
	pp.add(constant_tf,gbc);
	gbc.gridy++;
	pp.add(multiplier_lb,gbc);
	pp.add(multiplier_tf,gbc);
	add("Center",pp);
    
	// add objects to listen to this one
	raxis_ch.addItemListener(this);
	multiplier_tf.addActionListener(this);
	multiplier_tf.addFocusListener(this);
	constant_tf.addActionListener(this);
	constant_tf.addFocusListener(this);
	return pp;
    }

    
    /**
     * setValue sets the AxisRelationshipWrapper 
     **/
    public void setValue(Object value) {
	if(value!=null) {
	    try {
		// A value of the wrong type is ignored, leaving the current wrapper in place.
		wrap = (AxisRelationshipWrapper) value;
	    }
	    catch(ClassCastException ce) {
	    }
	}
	if(wrap == null) {
	    wrap = new AxisRelationshipWrapper(numOfRadios);
	}
	switchValues(radioSel);
    }


    protected void switchValues(int radioSel) {
	// A negative selection means no radio is chosen, so the controls are left as they are.
	if(radioSel < 0 || wrap == null) return;
	setRAxis(wrap.raxis, radioSel, raxis_names, raxis_ch);
	// Doubles are shown through String.valueOf, so a multiplier of 1 appears as "1.0".
	multiplier_tf.setText(String.valueOf(wrap.multiplier[radioSel]));
	constant_tf.setText(String.valueOf(wrap.constant[radioSel]));
	validate();
    }

    /**
     * Maps a stored radio id to a combo entry by matching names. For example, raxis[index] == 2
     * selects the entry equal to AXIS_RADIO_NAMES[2]. Selection changes only when the index
     * differs, which avoids an extra item event that would run checkProperties again.
     */
    public void setRAxis(int[] raxis, int index, String[] axis_names, JComboBox axis_ch) {
	// -1 marks an unset related axis, shown as the last combo box entry
	if(wrap.raxis[index]!=-1) {
	    for(int i = 0; i < axis_names.length; i++) {
		if(MultiChart.AXIS_RADIO_NAMES[raxis[index]].equals(axis_names[i])) {
		    if(axis_ch.getSelectedIndex() != i)
			axis_ch.setSelectedIndex(i);
		}
	    }
	}
	else {
	    // A stored -1 selects the last, extra entry.
	    if(axis_ch.getSelectedIndex() != (axis_ch.getItemCount()-1))
		axis_ch.setSelectedIndex((axis_ch.getItemCount()-1));
	}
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
	// The three parts are the related axis, constant and multiplier series. Any other count, or
	// any failure while building the wrapper, is reported as IllegalArgumentException.
	if(v.size()!=3)
	    throw new IllegalArgumentException();

	try {
	    setValue(new AxisRelationshipWrapper((String)v.elementAt(0),
						 (String)v.elementAt(1),
						 (String)v.elementAt(2)));
	    support.firePropertyChange("",null,null);
	}
	catch(Exception e) {
	    throw new IllegalArgumentException();
	}
    }


    /**
     * getAsText returns the string representation of the wrapped axis relationships
     * @return the wrapper's string form, or null if there is none
     **/
    public String getAsText() {
	if(wrap!=null)
	    return wrap.toString();
	return null;
    }

    public String getJavaInitializationString() {
	return "new com.klg.jclass.chart.beans.AxisRelationshipWrapper("+wrap+")";
    }

    public Dimension getPreferredSize() {
	Dimension preferred = super.getPreferredSize();
	// Width is at least 400 pixels, and the height grows by 250 over the superclass's preferred
	// height.
	preferred.width = Math.max(preferred.width, 400);
	preferred.height = preferred.height + 250;
	return preferred;
    }

    public void itemStateChanged(ItemEvent evt) {
	// Superclass handling runs first. Deselection events are skipped, so one combo change is
	// handled once rather than for both its deselect and select events.
	super.itemStateChanged(evt);
	Object obj;
	if((obj = evt.getSource()) instanceof JComboBox &&
	   evt.getStateChange() != ItemEvent.DESELECTED)
	    checkProperties(obj);
    }

    public void focusGained(FocusEvent evt) {
    }

    /**
     * Losing focus commits a text field edit the same way pressing Enter does.
     */
    public void focusLost(FocusEvent evt) {
	Object obj;
	obj = evt.getSource();
	checkProperties(obj);
    }

    public void actionPerformed(ActionEvent evt) {
	Object obj;
	obj = evt.getSource();
	checkProperties(obj);
    }

    public void checkProperties(Object obj) {
	try {
	    if(obj == constant_tf) {
		// The default passed here is constant_def. switchValues then reloads the fields from the
		// wrapper, so they show what was actually stored.
		setDoubleProperty(constant_tf.getText(),wrap.constant,radioSel,wrap.constant_def);
		switchValues(radioSel);
		return;
	    }
	
	    if(obj == multiplier_tf) {
		setDoubleProperty(multiplier_tf.getText(),wrap.multiplier,radioSel,wrap.multiplier_def);
		switchValues(radioSel);
		return;
	    }
	    if(obj == raxis_ch) {
		int new_raxis = raxis_ch.getSelectedIndex();
		// Selecting the extra last entry stores -1. For example, with four axis names, index 4
		// becomes -1 and indexes 0 to 3 are stored as is.
		if(new_raxis == raxis_names.length) {
		    wrap.raxis[radioSel]=-1;
		}
		else {
		    wrap.raxis[radioSel]=new_raxis;
		}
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
