package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;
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
import java.text.DateFormat;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Provides a property editor for axis time label.
 *
 */


public class AxisTimeLabelEditor extends RadioEditor
					implements ActionListener,
					FocusListener,
					ItemListener {
	/**
	 * Editor for the time base, time format and time unit of each axis, one radio per axis.
	 */
	protected JTextField timebase_tf;
	protected JTextField timeformat_tf;
	protected JComboBox timeunit_ch;

	// For enum mappings
	protected String[] timeunit_names;
	protected int[] timeunit_vals;

	AxisTimeLabelWrapper wrap;

	public AxisTimeLabelEditor() {
		super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
	}

	/**
	 * timeunit_names and timeunit_vals are parallel: the combo index n stands for the unit value
	 * timeunit_vals[n].
	 */
	protected void setEnumArrays() {
		timeunit_names = JCChartEnumMappings.timeUnit_i18n_strings;
		timeunit_vals = JCChartEnumMappings.timeUnit_values;
	}
	
	protected JPanel makePropertyPanel() {
		JPanel temp = new JPanel();
		temp.setBorder(BorderFactory.createTitledBorder(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key245")));
		temp.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = 1;
		c.gridx = GridBagConstraints.RELATIVE;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(4, 4, 4, 4);

		// The combo items are added before the item listener is registered, so filling the box
		// fires no property updates.
		timeunit_ch = new JComboBox();
		// Fill the combo box with the time unit names
		setEnumArrays();
		for (int i=0; i<timeunit_names.length; i++) {
			timeunit_ch.addItem(timeunit_names[i]);
		}

		JLabel timebase_l = new JLabel(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key246"));
		JLabel timeformat_l = new JLabel(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key247"));
		JLabel timeunit_l = new JLabel(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key248"));

		// Both fields are 30 columns wide to fit a full date string and format pattern.
		timebase_tf = new JTextField(30);
		timeformat_tf = new JTextField(30);

		temp.add(timebase_l, c);
		temp.add(timebase_tf, c);
		c.gridy++;
		temp.add(timeformat_l, c);
		temp.add(timeformat_tf, c);
		c.gridy++;
		temp.add(timeunit_l, c);
		temp.add(timeunit_ch, c);

		this.add("Center", temp);

		// Add listeners
		timebase_tf.addActionListener(this);
		timebase_tf.addFocusListener(this);

		timeformat_tf.addActionListener(this);
		timeformat_tf.addFocusListener(this);

		timeunit_ch.addItemListener(this);

		return temp;
	}

	/**
	 * Sets the value of the property.
	 */
	public void setValue(Object v) {
		// A value of the wrong type is ignored and the current wrapper is kept; a new wrapper is
		// made only when none exists.
		if (v != null) {
			try {
				wrap = (AxisTimeLabelWrapper)v;
			}
			catch (java.lang.ClassCastException e) {
			}
		}

		if (wrap == null) {
			wrap = new AxisTimeLabelWrapper(numOfRadios);
		}
		switchValues(radioSel);
	}

	protected void switchValues(int i) {
		if ((i >= 0) && (wrap != null)) {
			String value;
			// The time base is shown and later parsed with the same default DateFormat, so the
			// text can be read back as it was shown.
			value = DateFormat.getInstance().format(wrap.timebase[i]);
			timebase_tf.setText(value);
			switchIsDefValues(i);
			// If the stored unit matches no known value, the combo keeps its current selection.
			for (int n=0; n<timeunit_vals.length; n++) {
				if (wrap.timeunit[i] == timeunit_vals[n]) {
					// setSelectedIndex is skipped when the index is already right, which avoids an
					// item event that would feed back into checkProperties.
					if (timeunit_ch.getSelectedIndex() != n) {
						timeunit_ch.setSelectedIndex(n);
					}
					break;
				}
			}
		}
	}

	/**
	 * Only the format field is refreshed here; checkProperties calls this even after a failed
	 * edit, so an invalid format entry is replaced by the stored value.
	 */
	protected void switchIsDefValues(int i) {
		if ((i >= 0) && (wrap != null)) {
			timeformat_tf.setText(String.valueOf(wrap.timeformat[i]));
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
		// The text holds three groups: time base, time format and time unit.
		if (v.size() != 3) {
			throw new IllegalArgumentException();
		}

		Object obj = null;
		try {
			obj = new AxisTimeLabelWrapper((String)v.elementAt(0),
					       (String)v.elementAt(1),
					       (String)v.elementAt(2));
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
		return new StringBuffer("new com.klg.jclass.chart.beans.AxisTimeLabelWrapper(").append
			(wrap).append(")").toString();
	}

	public Dimension getPreferredSize() {
		Dimension temp = super.getPreferredSize();
		// The editor is at least 500 pixels wide so the 30-column fields fit.
		temp.width = Math.max(temp.width, 500);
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
		checkProperties(fEvt.getSource());
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent evt) {
		checkProperties(evt.getSource());
	}

	/**
	 * Invoked when an item has been selected or deselected.
	 * The code written for this method performs the operations
	 * that need to occur when an item is selected (or deselected).
	 */
	public void itemStateChanged(ItemEvent e) {
		// The superclass call comes first because radio-button selection events also arrive here.
		super.itemStateChanged(e);

		Object source;
		if (((source = e.getSource()) instanceof JComboBox) &&
		    (e.getStateChange() != ItemEvent.DESELECTED)) {
			checkProperties(source);
		}
	}

	public void checkProperties(Object source) {
		try {
		// A time base that DateFormat cannot parse throws, so the stored value stays as it was and
		// no event fires.
		if (source == timebase_tf) {
			if (!timebase_tf.getText().equals(DateFormat.getInstance().format(wrap.timebase[radioSel]))) {
				wrap.timebase[radioSel] = DateFormat.getInstance().parse(timebase_tf.getText());
				support.firePropertyChange("", null, null);
			}
		}
		else if (source == timeformat_tf) {
			setStringIsDefProperty(timeformat_tf.getText(), wrap.timeformat, wrap.timeformat_isdef, radioSel);
			switchValues(radioSel);
		}
		else if (source == timeunit_ch) {
			// The combo index maps straight into timeunit_vals, which relies on the combo having
			// been filled from timeunit_names in the same order.
			wrap.timeunit[radioSel] = timeunit_vals[timeunit_ch.getSelectedIndex()];
			support.firePropertyChange("", null, null);
			switchValues(radioSel);
		}
		}
		catch (Exception e) {
		}
		switchIsDefValues(radioSel);
	}

}
