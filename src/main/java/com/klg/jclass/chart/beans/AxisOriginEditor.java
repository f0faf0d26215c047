/*
 * Edits the origin value and origin placement of each axis picked in the inherited radio group.
 * setValue adopts an AxisOriginWrapper, and switchValues copies the selected axis's entries into
 * the text field and combo box. Edits come back through the item, action and focus listeners,
 * which all call checkProperties. checkProperties updates the wrapper, fires a change and redraws
 * the controls. The combo lists every placement name plus one trailing entry, so an index equal to
 * placement_vals.length means the placement is left at default.
 */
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

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AxisOriginEditor extends RadioEditor
		implements ItemListener, ActionListener, FocusListener {

protected JTextField	origin_tf;
protected JComboBox	placement_ch;
protected String[]	placement_names;
protected int[]		placement_vals;

AxisOriginWrapper	wrap;

public AxisOriginEditor ()
{
	super (MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
}

/**
 * The names are copied into a new array, while the values array is used as is. The two are
 * parallel, so combo row i stands for placement_vals[i].
 */
protected void setEnumArrays ()
{
	placement_names	= new String[JCChartEnumMappings.originPlacement_i18n_strings.length];
	System.arraycopy(JCChartEnumMappings.originPlacement_i18n_strings, 0, placement_names, 0, JCChartEnumMappings.originPlacement_i18n_strings.length);
	placement_vals	= JCChartEnumMappings.originPlacement_values;
}

protected JPanel makePropertyPanel() {

	JPanel	panel = new JPanel();
	panel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key216")));
	panel.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();

	c.gridwidth = 2;
	c.gridx = GridBagConstraints.RELATIVE;
	c.gridy = 0;
	c.anchor = GridBagConstraints.WEST;

	c.insets = new Insets(4, 4, 4, 4);

	placement_ch	= new JComboBox();

	JLabel label_lb1	= new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key217"));
	JLabel label_lb2	= new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key218"));

	origin_tf	= new JTextField (5);

	setEnumArrays();

	for (int i = 0; i < placement_names.length; i++)
		placement_ch.addItem(placement_names[i]);
	// Adding this after the enum entries puts it at index placement_vals.length, which
	// switchValues and checkProperties both treat as default.
	placement_ch.addItem(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key219"));

	panel.add(label_lb1, c);
	panel.add(origin_tf, c);
	c.gridy++;
	panel.add(label_lb2, c);
	panel.add(placement_ch, c);

	add("Center", panel);

	origin_tf.addActionListener(this);
	origin_tf.addFocusListener(this);
	placement_ch.addItemListener(this);

	return panel;
}

	public void setValue(Object object) {

		if (object != null) {
			try {
				wrap = (AxisOriginWrapper) object;
			} catch (ClassCastException e) {}
		}
		if (wrap == null)
			wrap = new AxisOriginWrapper(numOfRadios);

		switchValues(radioSel);
	}

	protected void switchValues(int index) {
		if (index < 0 || wrap == null) return;

		// Double.MAX_VALUE marks an origin with no set value, and it is shown as an empty field.
		if (wrap.origin[index] != Double.MAX_VALUE)
			origin_tf.setText(String.valueOf(wrap.origin[index]));
		else
			origin_tf.setText("");

		int val, i;
		val = -1;
		// A default placement selects the trailing default entry.
		if (wrap.placement_isdef[index]) {
			if (placement_ch.getSelectedIndex() != placement_vals.length)
				placement_ch.setSelectedIndex(placement_vals.length);
		} else {
			val = wrap.placement[index];
			// If the stored placement matches none of the values, the combo keeps its current
			// selection.
			for (i = 0; i < placement_vals.length; i++) {
				if (val == placement_vals[i]) {
					if (placement_ch.getSelectedIndex() != i)
						placement_ch.setSelectedIndex(i);
					break;
				}
			}
		}

		// The placement choice is enabled only while the origin is default, so typing an explicit
		// origin locks it.
		placement_ch.setEnabled(wrap.origin_isdef[index]);
	}

	public Object getValue() {
		return wrap;
	}

	public void setAsText(String string) throws IllegalArgumentException {
		Vector values = BeanTextParser.parse(string);

		if (values.size() != 2) throw new IllegalArgumentException();

		Object wr = null;
		try {
			wr = new AxisOriginWrapper((String) values.elementAt(0), (String) values.elementAt(1));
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
		return "new com.klg.jclass.chart.beans.AxisOriginWrapper(" + wrap + ")";
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		d.width = Math.max(d.width, 400);
		d.height += 200;
		return d;
	}

public void itemStateChanged( ItemEvent e )
{
	super.itemStateChanged(e);
	Object src;
	// Deselect events are skipped, so one change of combo selection, which fires both a deselect
	// and a select, updates the wrapper only once.
	if ( (src = e.getSource()) instanceof JComboBox) {
	    if (e.getStateChange() != ItemEvent.DESELECTED)
		checkProperties(src);
	}
}

public void focusGained(FocusEvent e) {}

/**
 * Leaving the field commits the typed text, just as pressing Enter does through actionPerformed.
 */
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
	if (obj == origin_tf) {
		setDoubleIsDefProperty(origin_tf.getText(), wrap.origin, wrap.origin_isdef, radioSel);
		switchValues(radioSel);
	} else if (obj == placement_ch) {
		int index = placement_ch.getSelectedIndex();

		// Example: with three placement values, the trailing entry is index 3. Choosing it only
		// sets the default flag and leaves the stored placement untouched.
		if (index >= placement_vals.length) {
			if (!wrap.placement_isdef[radioSel]) {
				wrap.placement_isdef[radioSel] = true;
				support.firePropertyChange("", null, null);
			}
		} else {
			// The comparison makes reselecting the current value fire no change event.
			if (wrap.placement[radioSel] != placement_vals[index]) {
				wrap.placement[radioSel] = placement_vals[index];
				wrap.placement_isdef[radioSel] = false;
				support.firePropertyChange("", null, null);
			}
		}

	}
	} catch (Exception e1) {}

	// Any exception above is swallowed, and the controls are then redrawn from the wrapper, so a
	// rejected edit shows the stored value again.
	switchValues(radioSel);

}

};	// end of class
