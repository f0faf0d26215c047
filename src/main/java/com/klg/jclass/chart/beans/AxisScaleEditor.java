/*
 * Edits axis scale settings (minimum, maximum, number spacing, tick spacing, precision) for one
 * radio-selected axis at a time. The values live in an AxisScaleWrapper that holds one slot per
 * axis. makePropertyPanel builds the text fields and registers the editor as their listener, and
 * setValue installs a wrapper that switchValues copies into the fields. Pressing Enter in a field
 * or leaving it runs checkProperties, which writes that field into the wrapper slot for radioSel
 * and then redisplays the slot. setAsText and getAsText convert the wrapper to and from its
 * five-group text form.
 */
package com.klg.jclass.chart.beans;

import java.util.Vector;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Provides a property editor for axis scaling.
 */
public class AxisScaleEditor extends RadioEditor
							implements ActionListener,
							FocusListener
{
	protected JTextField min_tf;
	protected JTextField max_tf;
	protected JTextField numsp_tf;
	protected JTextField ticksp_tf;
	protected JTextField prec_tf;

	/**
	 * Shared model for all axes; it is null until setValue or setAsText runs, and the slot shown
	 * and edited is the one indexed by radioSel.
	 */
	AxisScaleWrapper wrap;

	public AxisScaleEditor() {
		super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
	}

	/**
	 * Puts minimum and maximum in the left sub-panel and the spacing and precision fields in the
	 * right one, side by side through a 1x2 grid, and adds the result to this editor's center as
	 * well as returning it.
	 */
	protected JPanel makePropertyPanel() {
		JPanel temp = new JPanel();
		temp.setBorder(BorderFactory.createTitledBorder(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key235")));
		temp.setLayout(new GridLayout(1, 2));

		JPanel temp1 = new JPanel();
		temp1.setBorder(BorderFactory.createTitledBorder(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key236")));
		temp1.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c1.gridwidth = 1;
		c1.gridx = GridBagConstraints.RELATIVE;
		c1.gridy = 0;
		c1.anchor = GridBagConstraints.WEST;
		c1.insets = new Insets(4, 4, 4, 4);

		JPanel temp2 = new JPanel();
		temp2.setBorder(BorderFactory.createTitledBorder(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key237")));
		temp2.setLayout(new GridBagLayout());
		GridBagConstraints c2 = new GridBagConstraints();
		c2.gridwidth = 1;
		c2.gridx = GridBagConstraints.RELATIVE;
		c2.gridy = 1;
		c2.anchor = GridBagConstraints.WEST;
		c2.insets = new Insets(4, 4, 4, 4);

		JLabel min_l = new JLabel(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key238"));
		JLabel max_l = new JLabel(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key239"));
		JLabel numsp_l = new JLabel(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key240"));
		JLabel ticksp_l = new JLabel(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key241"));
		JLabel prec_l = new JLabel(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key242"));

		min_tf = new JTextField(5);
		max_tf = new JTextField(5);
		numsp_tf = new JTextField(5);
		ticksp_tf = new JTextField(5);
		prec_tf = new JTextField(5);

		temp1.add(min_l, c1);
		temp1.add(min_tf, c1);
		// Each label and field pair shares a row: a RELATIVE gridx places them left to right, and
		// raising gridy starts the next row.
		c1.gridy ++;
		temp1.add(max_l, c1);
		temp1.add(max_tf, c1);

		temp2.add(numsp_l, c2);
		temp2.add(numsp_tf, c2);
		c2.gridy ++;
		temp2.add(ticksp_l, c2);
		temp2.add(ticksp_tf, c2);
		c2.gridy ++;
		temp2.add(prec_l, c2);
		temp2.add(prec_tf, c2);

		temp.add(temp1);
		temp.add(temp2);
		this.add("Center", temp);

		// Both listeners lead to checkProperties, so a value is committed on Enter or when focus
		// leaves the field.
		min_tf.addActionListener(this);
		min_tf.addFocusListener(this);

		max_tf.addActionListener(this);
		max_tf.addFocusListener(this);

		numsp_tf.addActionListener(this);
		numsp_tf.addFocusListener(this);

		ticksp_tf.addActionListener(this);
		ticksp_tf.addFocusListener(this);

		prec_tf.addActionListener(this);
		prec_tf.addFocusListener(this);

		return temp;
	}

	/**
	 * Sets the value of the property.
	 */
	public void setValue(Object v) {
		// A non-wrapper argument is dropped by swallowing the cast failure, and a null argument is
		// skipped, so either leaves any earlier wrapper in place.
		if (v != null) {
			try {
				wrap = (AxisScaleWrapper)v;
			}
			catch (java.lang.ClassCastException e) {
			}
		}

		// Makes sure a wrapper sized to the number of radio choices exists before the fields are
		// filled.
		if (wrap == null) {
			wrap = new AxisScaleWrapper(this.numOfRadios);
		}
		switchValues(radioSel);
	}

	protected void switchValues(int i) {
		if ((i >= 0) && (wrap != null)) {
			// Double.MAX_VALUE marks an unset value and is shown as an empty field instead of a
			// huge number.
			if (wrap.min[i] != Double.MAX_VALUE)
				min_tf.setText(String.valueOf(wrap.min[i]));
			else
				min_tf.setText("");
			if (wrap.max[i] != Double.MAX_VALUE)
				max_tf.setText(String.valueOf(wrap.max[i]));
			else
				max_tf.setText("");
			if (wrap.numspacing[i] != Double.MAX_VALUE)
				numsp_tf.setText(String.valueOf(wrap.numspacing[i]));
			else
				numsp_tf.setText("");
			if (wrap.tickspacing[i] != Double.MAX_VALUE)
				ticksp_tf.setText(String.valueOf(wrap.tickspacing[i]));
			else
				ticksp_tf.setText("");
			if (wrap.precision[i] != Double.MAX_VALUE)
				prec_tf.setText(String.valueOf(wrap.precision[i]));
			else
				prec_tf.setText("");
		}
	}

	/**
	 * Used to get wrapped property for serialization.
	 */
	public Object getValue() {
		return wrap;
	}

	/**
	 * Sets the value of the property while being initialized.
	 *
	 * @throws IllegalArgumentException Thrown as per the interface
	 *	definition.
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		Vector v = com.klg.jclass.chart.beans.BeanTextParser.parse(text);
		// Exactly five groups are required, in the order min, max, numspacing, tickspacing,
		// precision that AxisScaleWrapper.toString writes and its five-string constructor reads.
		if (v.size() != 5) {
			throw new IllegalArgumentException();
		}

		Object obj = null;
		// Any exception from building or installing the wrapper becomes a plain
		// IllegalArgumentException without the original cause.
		try {
			obj = new AxisScaleWrapper((String)v.elementAt(0),
					       (String)v.elementAt(1),
					       (String)v.elementAt(2),
					       (String)v.elementAt(3),
					       (String)v.elementAt(4));
			setValue(obj);
			support.firePropertyChange("", null, null);
		}
		catch (Exception e) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Called while being initialized.
	 */
	public String getAsText() {
		if (wrap != null) {
			return wrap.toString();
		}
		else
			return null;
	}

	/**
	 * Provide a Java initialization string for the specified property.
	 * Used for generating the source.
	 */
	public String getJavaInitializationString() {
		// Embeds the wrapper's toString output as the constructor arguments; StringBuffer appends
		// a null wrapper as the text null.
		return new StringBuffer("new com.klg.jclass.chart.beans.AxisScaleWrapper(").append
			(wrap).append(")").toString();
	}

	public Dimension getPreferredSize() {
		Dimension temp = super.getPreferredSize();
		// Width is at least 400 and height gets 250 extra, e.g. a 300x100 base size becomes
		// 400x350.
		temp.width = Math.max(temp.width, 400);
		temp.height += 250;
		return temp;
	}

	/**
	 * Invoked when a component gains the keyboard focus.
	 */
	public void focusGained(FocusEvent fEvt) {
	}

	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(FocusEvent fEvt) {
		Object source;
		if (((source = fEvt.getSource()) instanceof JTextField))
			checkProperties(source);
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent evt) {
		Object source;
		if (((source = evt.getSource()) instanceof JTextField))
			checkProperties(source);		
	}

	public void checkProperties(Object source) {
		try {
		// Fields are matched by identity, and precision goes through the int setter while the
		// other four use the double one.
		if (source == min_tf)
			setDoubleIsDefProperty(min_tf.getText(), wrap.min, wrap.min_isdef, radioSel);
		else if (source == max_tf)
			setDoubleIsDefProperty(max_tf.getText(), wrap.max, wrap.max_isdef, radioSel);
		else if (source == numsp_tf)
			setDoubleIsDefProperty(numsp_tf.getText(), wrap.numspacing, wrap.numspacing_isdef, radioSel);
		else if (source == ticksp_tf)
			setDoubleIsDefProperty(ticksp_tf.getText(), wrap.tickspacing, wrap.tickspacing_isdef, radioSel);
		else if (source == prec_tf)
			setIntIsDefProperty(prec_tf.getText(), wrap.precision, wrap.precision_isdef, radioSel);
		}
		catch (Exception e) {
		}

		// Runs even after a failed write, so every field is refilled from the wrapper slot and
		// text that was not stored is replaced by the stored value.
		switchValues(radioSel);
	}

}
