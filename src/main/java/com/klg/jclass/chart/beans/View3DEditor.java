/*
 * Edits a View3DWrapper's depth, elevation and rotation through three integer text fields, or as
 * text in the form depth,elevation,rotation. setValue stores the wrapper and switchValues copies
 * it into the fields, so makePropertyPanel must have built the fields first. Pressing Enter in a
 * field or leaving it runs checkProperties, which writes the parsed number straight into the
 * stored wrapper, the same object getValue returns.
 */
package com.klg.jclass.chart.beans;

import java.util.Vector;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Provides a property editor for the 3D view of the chart area: depth,
 * elevation and rotation.
 */
public class View3DEditor extends BaseEditor implements ActionListener, FocusListener
{
	protected JTextField depth_tf;
	protected JTextField elevation_tf;
	protected JTextField rotation_tf;

	View3DWrapper wrap;

	protected JPanel makePropertyPanel() {
		depth_tf = new JTextField(5);
		elevation_tf = new JTextField(5);
		rotation_tf = new JTextField(5);
		return RadioEditor.fieldPanel(this, "com.klg.jclass.chart.beans.Key281", new String[] {
			"com.klg.jclass.chart.beans.Key282", "com.klg.jclass.chart.beans.Key283",
			"com.klg.jclass.chart.beans.Key284" },
			new JComponent[] { depth_tf, elevation_tf, rotation_tf });
	}

	public void setValue(Object v) {
		if (v instanceof View3DWrapper)
			wrap = (View3DWrapper)v;
		// With no wrapper given and none stored, a wrapper with all three values at zero is used,
		// so getValue and getAsText still have a value.
		if (wrap == null)
			wrap = new View3DWrapper();
		switchValues();
	}

	protected void switchValues() {
		if (wrap == null)
			return;
		depth_tf.setText(String.valueOf(wrap.depth));
		elevation_tf.setText(String.valueOf(wrap.elevation));
		rotation_tf.setText(String.valueOf(wrap.rotation));
	}

	public Object getValue() {
		return wrap;
	}

	/**
	 * Reads "depth,elevation,rotation".
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		Vector v = BeanTextParser.parse(text);
		// Text such as 10,20,30 gives depth 10, elevation 20 and rotation 30; two or four tokens
		// are refused here.
		if (v.size() != 3)
			throw new IllegalArgumentException();
		try {
			setValue(new View3DWrapper(Integer.parseInt((String)v.elementAt(0)),
						   Integer.parseInt((String)v.elementAt(1)),
						   Integer.parseInt((String)v.elementAt(2))));
			support.firePropertyChange("", null, null);
		}
		catch (Exception e) {
			// A token that is no integer, such as the x in 10,x,30, is reported as the same
			// IllegalArgumentException.
			throw new IllegalArgumentException();
		}
	}

	public String getAsText() {
		return (wrap != null) ? wrap.toString() : null;
	}

	public String getJavaInitializationString() {
		// The wrapper's toString gives the three int constructor arguments, so this yields code
		// such as new com.klg.jclass.chart.beans.View3DWrapper(10,20,30).
		return "new com.klg.jclass.chart.beans.View3DWrapper(" + wrap + ")";
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// The width becomes at least 300 pixels and the height grows by 150 over the base size.
		d.width = Math.max(d.width, 300);
		d.height += 150;
		return d;
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		checkProperties(e.getSource());
	}

	public void actionPerformed(ActionEvent e) {
		checkProperties(e.getSource());
	}

	/**
	 * Text that is no integer is dropped and the field shows the stored value again.
	 */
	public void checkProperties(Object source) {
		try {
			if (source == depth_tf)
				wrap.depth = Integer.parseInt(depth_tf.getText().trim());
			else if (source == elevation_tf)
				wrap.elevation = Integer.parseInt(elevation_tf.getText().trim());
			else if (source == rotation_tf)
				wrap.rotation = Integer.parseInt(rotation_tf.getText().trim());
			else
				return;
			support.firePropertyChange("", null, null);
		}
		catch (Exception e) {
		}
		switchValues();
	}
}
