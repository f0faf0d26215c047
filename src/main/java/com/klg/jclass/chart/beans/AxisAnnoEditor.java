/*
 * Edits the annotation settings of every axis through one shared set of controls. The axis radios
 * pick an index, and switchValues copies that axis's method, rotation and font from an
 * AxisAnnoWrapper into the controls. checkProperties copies a changed control back into the same
 * index and fires a property change. The wrapper is the editor's value, and its toString() text is
 * the editor's text form.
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
 * Provides a property editor for the annotation of each axis: annotation
 * method, rotation and font ("name-STYLE-size").
 */
public class AxisAnnoEditor extends RadioEditor
					implements ActionListener, FocusListener
{
	protected JComboBox method_ch;
	protected JComboBox rotation_ch;
	protected JTextField font_tf;

	/**
	 * Names and values are parallel arrays: combo item n shows method_names[n] and stands for
	 * method_vals[n].
	 */
	protected String[] method_names;
	protected int[] method_vals;
	protected String[] rotation_names;
	protected int[] rotation_vals;

	AxisAnnoWrapper wrap;

	public AxisAnnoEditor() {
		super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
	}

	protected void setEnumArrays() {
		method_names = JCChartEnumMappings.annotationMethod_i18n_strings;
		method_vals = JCChartEnumMappings.annotationMethod_values;
		rotation_names = JCChartEnumMappings.annRotation_i18n_strings;
		rotation_vals = JCChartEnumMappings.annRotation_values;
	}

	protected JPanel makePropertyPanel() {
		setEnumArrays();
		method_ch = new JComboBox(method_names);
		rotation_ch = new JComboBox(rotation_names);
		font_tf = new JTextField(20);
		return fieldPanel(this, "com.klg.jclass.chart.beans.Key193", new String[] {
			"com.klg.jclass.chart.beans.Key194", "com.klg.jclass.chart.beans.Key195",
			"com.klg.jclass.chart.beans.Key196" },
			new JComponent[] { method_ch, rotation_ch, font_tf });
	}

	/**
	 * A value that is not an AxisAnnoWrapper keeps the current wrapper. If there is none yet, a
	 * blank one with one slot per radio is made, so wrap is never null afterwards.
	 */
	public void setValue(Object v) {
		if (v instanceof AxisAnnoWrapper)
			wrap = (AxisAnnoWrapper)v;
		if (wrap == null)
			wrap = new AxisAnnoWrapper(numOfRadios);
		switchValues(radioSel);
	}

	/**
	 * A negative index means no axis radio is selected, and the controls are left as they are.
	 */
	protected void switchValues(int i) {
		if (i < 0 || wrap == null)
			return;
		select(method_ch, method_vals, wrap.method[i]);
		select(rotation_ch, rotation_vals, wrap.rotation[i]);
		font_tf.setText(wrap.font[i] == null ? "" : JCSwingTypeConverter.fromFont(wrap.font[i]));
	}

	/**
	 * Selects the item for value, without an event when it is already selected.
	 */
	static void select(JComboBox ch, int[] vals, int value) {
		// A value missing from vals leaves the combo box's selection unchanged.
		for (int n = 0; n < vals.length; n++) {
			if (vals[n] == value) {
				if (ch.getSelectedIndex() != n)
					ch.setSelectedIndex(n);
				break;
			}
		}
	}

	public Object getValue() {
		return wrap;
	}

	public void setAsText(String text) throws IllegalArgumentException {
		Vector v = BeanTextParser.parse(text);
		// The text must parse into exactly three groups (methods, rotations and fonts), in the
		// order of the wrapper's String constructor.
		if (v.size() != 3)
			throw new IllegalArgumentException();
		try {
			setValue(new AxisAnnoWrapper((String)v.elementAt(0), (String)v.elementAt(1),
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
		return "new com.klg.jclass.chart.beans.AxisAnnoWrapper(" + wrap + ")";
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// For example, a 300 by 200 size from the superclass becomes 400 by 450.
		d.width = Math.max(d.width, 400);
		d.height += 250;
		return d;
	}

	public void itemStateChanged(ItemEvent e) {
		super.itemStateChanged(e);
		// A changed selection also brings a DESELECTED event for the old item; skipping it stores
		// the new value only once.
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
			// The source picks which wrapper array to change, at the slot of the selected axis
			// radio. A source that is none of the three controls returns before the reload below.
			if (source == method_ch)
				wrap.method[radioSel] = method_vals[method_ch.getSelectedIndex()];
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
		// After a failure no change fires, and this reload puts the stored values back into the
		// controls. One example is a combo box with no selection, whose index -1 is out of range
		// for the values array.
		switchValues(radioSel);
	}
}
