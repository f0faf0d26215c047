/*
 * Edits the title of every axis through one shared set of controls. switchValues loads the
 * selected axis's text, rotation and font from an AxisTitleWrapper. checkProperties stores a
 * changed control back into that axis's slot and fires a property change. The wrapper's toString()
 * text is the editor's text form.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.swing.JCSwingTypeConverter;
import java.util.Vector;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Provides a property editor for the title of each axis: text, rotation and
 * font ("name-STYLE-size").
 */
public class AxisTitleEditor extends RadioEditor
					implements ActionListener, FocusListener
{
	protected JTextField text_tf;
	protected JComboBox rotation_ch;
	protected JTextField font_tf;

	/**
	 * Parallel arrays: combo item n shows rotation_names[n] and stands for rotation_vals[n].
	 */
	protected String[] rotation_names;
	protected int[] rotation_vals;

	AxisTitleWrapper wrap;

	public AxisTitleEditor() {
		super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
	}

	protected void setEnumArrays() {
		rotation_names = JCChartEnumMappings.annRotation_i18n_strings;
		rotation_vals = JCChartEnumMappings.annRotation_values;
	}

	protected JPanel makePropertyPanel() {
		setEnumArrays();
		text_tf = new JTextField(30);
		rotation_ch = new JComboBox(rotation_names);
		font_tf = new JTextField(20);
		return fieldPanel(this, "com.klg.jclass.chart.beans.Key249", new String[] {
			"com.klg.jclass.chart.beans.Key250", "com.klg.jclass.chart.beans.Key251",
			"com.klg.jclass.chart.beans.Key196" },
			new JComponent[] { text_tf, rotation_ch, font_tf });
	}

	/**
	 * A value of another type keeps the current wrapper. If there is none yet, a blank one with
	 * one slot per radio is made.
	 */
	public void setValue(Object v) {
		if (v instanceof AxisTitleWrapper)
			wrap = (AxisTitleWrapper)v;
		if (wrap == null)
			wrap = new AxisTitleWrapper(numOfRadios);
		switchValues(radioSel);
	}

	protected void switchValues(int i) {
		if (i < 0 || wrap == null)
			return;
		// Null text and a null font both show as empty fields.
		text_tf.setText(wrap.text[i] == null ? "" : wrap.text[i]);
		// Uses AxisAnnoEditor's lookup of the combo item that holds the value.
		AxisAnnoEditor.select(rotation_ch, rotation_vals, wrap.rotation[i]);
		font_tf.setText(wrap.font[i] == null ? "" : JCSwingTypeConverter.fromFont(wrap.font[i]));
	}

	public Object getValue() {
		return wrap;
	}

	public void setAsText(String text) throws IllegalArgumentException {
		Vector v = BeanTextParser.parse(text);
		// Exactly three groups are required (texts, rotations and fonts), in the wrapper
		// constructor's order.
		if (v.size() != 3)
			throw new IllegalArgumentException();
		try {
			setValue(new AxisTitleWrapper((String)v.elementAt(0), (String)v.elementAt(1),
						      (String)v.elementAt(2)));
			support.firePropertyChange("", null, null);
		}
		catch (Exception e) {
			throw new IllegalArgumentException();
		}
	}

	public String getAsText() {
		return (wrap != null) ? wrap.toString() : null;
	}

	public String getJavaInitializationString() {
		return "new com.klg.jclass.chart.beans.AxisTitleWrapper(" + wrap + ")";
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// For example, a 300 by 200 size from the superclass becomes 450 by 450.
		d.width = Math.max(d.width, 450);
		d.height += 250;
		return d;
	}

	public void itemStateChanged(ItemEvent e) {
		super.itemStateChanged(e);
		// Only the SELECTED half of a selection change is stored.
		if (e.getSource() instanceof JComboBox && e.getStateChange() != ItemEvent.DESELECTED)
			checkProperties(e.getSource());
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		checkProperties(e.getSource());
	}

	public void actionPerformed(ActionEvent e) {
		checkProperties(e.getSource());
	}

	public void checkProperties(Object source) {
		try {
			// Title text is stored as typed, empty text included. AxisTitleWrapper later sets a
			// title with empty text as not visible.
			if (source == text_tf)
				wrap.text[radioSel] = text_tf.getText();
			else if (source == rotation_ch)
				wrap.rotation[radioSel] = rotation_vals[rotation_ch.getSelectedIndex()];
			else if (source == font_tf)
				wrap.font[radioSel] = JCSwingTypeConverter.toFont(font_tf.getText());
			else
				return;
			support.firePropertyChange("", null, null);
		}
		catch (Exception e) {
		}
		// After a failure no change fires, and this reload restores the stored values. One example
		// is a rotation combo box with no selection giving index -1.
		switchValues(radioSel);
	}
}
