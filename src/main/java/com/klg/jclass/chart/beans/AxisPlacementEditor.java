/*
 * Edits each axis picked in the inherited radio group: its placement, the axis it is placed
 * against (paxis), and a location number. setValue adopts an AxisPlacementWrapper, and
 * switchValues pushes the selected axis's entries into two combo boxes and a text field. Each
 * control is enabled only where it applies. Edits come back through the listeners into
 * checkProperties. Both combos end with one extra entry. In the placement combo, that entry sets
 * placement_isdef; in the axis combo, it stores paxis -1.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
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

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AxisPlacementEditor extends RadioEditor
		implements ItemListener, ActionListener, FocusListener {

protected JComboBox	placement_ch;
protected JTextField	location_tf;
protected JLabel	paxis_lb;
protected JComboBox	paxis_ch;
protected String[]	placement_names;
protected int[]		placement_vals;
protected String[]	paxis_names;

AxisPlacementWrapper	wrap;

public AxisPlacementEditor ()
{
	super (MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
}

/**
 * Both name arrays are copied, and the placement values are shared. Because paxis_names mirrors
 * AXIS_RADIO_NAMES, combo row i is axis index i.
 */
protected void setEnumArrays ()
{
	placement_names	= new String[JCChartEnumMappings.placement_i18n_strings.length];
	System.arraycopy(JCChartEnumMappings.placement_i18n_strings, 0, placement_names, 0, JCChartEnumMappings.placement_i18n_strings.length);
	placement_vals	= JCChartEnumMappings.placement_values;

	paxis_names		= new String[MultiChart.AXIS_RADIO_NAMES.length];
	System.arraycopy(MultiChart.AXIS_RADIO_NAMES, 0, paxis_names, 0, MultiChart.AXIS_RADIO_NAMES.length);
}

protected JPanel makePropertyPanel() {

	JPanel	panel = new JPanel();
	panel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key221")));
	panel.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();

	c.gridwidth = 2;
	c.gridx = GridBagConstraints.RELATIVE;
	c.gridy = 0;
	c.anchor = GridBagConstraints.WEST;

	c.insets = new Insets(4, 4, 4, 4);

	placement_ch	= new JComboBox();
	paxis_ch	= new JComboBox();

	setEnumArrays();

	for (int i = 0; i < placement_names.length; i++)
		placement_ch.addItem(placement_names[i]);
	placement_ch.addItem(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key219"));

	for (int i = 0; i < paxis_names.length; i++)
		paxis_ch.addItem(paxis_names[i]);
	// This trailing entry sits at index paxis_names.length, and checkProperties maps that index to
	// paxis -1.
	paxis_ch.addItem(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215"));

	JLabel label_lb1	= new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key222"));
	paxis_lb	= new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key223"));
	JLabel label_lb2	= new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key224"));

	location_tf	= new JTextField (5);

	panel.add(label_lb1, c);
	panel.add(placement_ch, c);
	c.gridy++;
	panel.add(paxis_lb, c);
	panel.add(paxis_ch, c);
	c.gridy++;
	panel.add(label_lb2, c);
	panel.add(location_tf, c);

	add("Center", panel);

	placement_ch.addItemListener(this);
	paxis_ch.addItemListener(this);
	location_tf.addActionListener(this);
	location_tf.addFocusListener(this);

	return panel;
}

	public void setValue(Object object) {

		if (object != null) {
			try {
				wrap = (AxisPlacementWrapper) object;
			} catch (ClassCastException e) {}
		}
		if (wrap == null)
			wrap = new AxisPlacementWrapper(numOfRadios);

		switchValues(radioSel);
	}

	protected void switchValues(int index) {
		if (index < 0 || wrap == null) return;

		switchIsDefValues(index);

		setPAxis(wrap.paxis, index, paxis_names, paxis_ch);

		// The axis choice is disabled while the placement is default.
		paxis_ch.setEnabled(!wrap.placement_isdef[index]);

		location_tf.setText(String.valueOf(wrap.location[index]));

		// the location field only applies to a value-anchored placement
		location_tf.setEnabled(!wrap.placement_isdef[index] && wrap.placement[index] == JCAxis.VALUE_ANCHORED);

		validate();
	}

	/**
	 * Syncs only the placement combo. A default flag selects the trailing row and returns early.
	 * An unmatched value leaves the selection unchanged.
	 */
	protected void switchIsDefValues(int index) {
		if (index < 0 || wrap == null) return;

		int val, i;
		val = -1;
		if (wrap.placement_isdef[index]) {
			if (placement_ch.getSelectedIndex() != placement_vals.length)
				placement_ch.setSelectedIndex(placement_vals.length);
			return;
		}
		else
			val = wrap.placement[index];
		for (i = 0; i < placement_vals.length; i++) {
			if (val == placement_vals[i]) {
				if (placement_ch.getSelectedIndex() != i)
					placement_ch.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * A linked axis is found by matching the text AXIS_RADIO_NAMES[paxis[index]] against names.
	 * Example: paxis[index] = 1 selects the row whose text equals AXIS_RADIO_NAMES[1]. The value
	 * -1 selects the last row.
	 */
	public void setPAxis(int[] paxis, int index, String []names, JComboBox combo)
	{
		int i;
		if (wrap.paxis[index] != -1) {
			for (i = 0; i < names.length; i++) {
				if (MultiChart.AXIS_RADIO_NAMES[paxis[index]].equals(names[i]))
					if (combo.getSelectedIndex() != i)
						combo.setSelectedIndex(i);

			}
		} else {
			if (combo.getSelectedIndex() != combo.getItemCount()-1)
				combo.setSelectedIndex(combo.getItemCount()-1);
		}
	}

	public Object getValue() {
		return wrap;
	}

	public void setAsText(String string) throws IllegalArgumentException {
		Vector values = BeanTextParser.parse(string);

		// Placement text must hold exactly three fields, which are passed in order to the
		// wrapper's three-string constructor. Any failure becomes IllegalArgumentException.
		if (values.size() != 3) throw new IllegalArgumentException();

		Object wr = null;
		try {
			wr = new AxisPlacementWrapper((String) values.elementAt(0), 
				(String) values.elementAt(1), (String) values.elementAt(2) );
			setValue(wr);

			support.firePropertyChange("", null, null);
		} catch (Exception e) {
			throw new IllegalArgumentException();
		}
	}

	public String getAsText() {
		if (wrap != null)
			return wrap.toString();
		else
			return null;
	}

	public String getJavaInitializationString() {
		return "new com.klg.jclass.chart.beans.AxisPlacementWrapper(" + wrap + ")";
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		d.width = Math.max(d.width, 400);
		d.height += 200;
		return d;
	}

public void itemStateChanged( ItemEvent e )
{
	// Each event goes to RadioEditor's handler first; only combo events then reach
	// checkProperties.
	super.itemStateChanged(e);
	Object src;
	if ( (src = e.getSource()) instanceof JComboBox) {
	    if (e.getStateChange() != ItemEvent.DESELECTED)
		checkProperties(src);
	}
}

public void focusGained(FocusEvent e) {}

public void focusLost(FocusEvent e)
{
	checkProperties(e.getSource());
}

public void actionPerformed(ActionEvent e)
{
	checkProperties(e.getSource());
}

public void checkProperties( Object obj ) {

	try {
	// Like the origin editor, an index past the values marks the placement default, and a changed
	// real value clears the flag. switchValues runs afterwards so the axis and location controls
	// follow the new placement.
	if (obj == placement_ch) {
		int i, index = placement_ch.getSelectedIndex();

		if (index >= placement_vals.length) {
			if (!wrap.placement_isdef[radioSel]) {
				wrap.placement_isdef[radioSel] = true;
				support.firePropertyChange("", null, null);
			}
		} else {
			if (wrap.placement[radioSel] != placement_vals[index]) {
				wrap.placement[radioSel] = placement_vals[index];
				wrap.placement_isdef[radioSel] = false;
				support.firePropertyChange("", null, null);
			}
		}
		switchValues(radioSel);

	} else if (obj == paxis_ch) {

		int index = paxis_ch.getSelectedIndex();
		// Example: with four axis names, row 4 is the trailing entry and stores -1, while rows 0
		// to 3 store that axis index. This branch fires a change even when the value is unchanged.
		if (index == paxis_names.length)
			wrap.paxis[radioSel] = -1;
		else
			wrap.paxis[radioSel] = index;
		support.firePropertyChange("", null, null);

	} else if (obj == location_tf) {

		setDoubleProperty(location_tf.getText(), wrap.location, radioSel, wrap.location_def);
		switchValues(radioSel);

	}

	} catch (Exception e1) {}

	// This runs after every branch, even after a swallowed exception, so the placement combo
	// always matches the wrapper again.
	switchIsDefValues(radioSel);
}

};	// end of class
