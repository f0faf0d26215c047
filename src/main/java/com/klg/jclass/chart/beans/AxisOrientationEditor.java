/*
 * Edits the orientation of each axis picked in the inherited radio group and shows which other
 * axis is linked to it. setValue adopts an AxisOrientationWrapper and then calls switchValues,
 * which shows the chosen axis's orientation and partner. setProperty writes the new value back.
 * Text conversion uses the wrapper's one-field string form.
 */
package com.klg.jclass.chart.beans;

import java.util.Vector;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AxisOrientationEditor extends RadioEditor {

protected JLabel		otheraxis_lb;
protected String[]		paxis_names;
protected AxisOrientationAdapter	editor;

AxisOrientationWrapper	wrap;

public AxisOrientationEditor ()
{
	super (MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
}

/**
 * This must run before switchValues or setProperty is reached, because both use otheraxis_lb and
 * editor, and those are created here.
 */
protected JPanel makePropertyPanel() {

	JPanel	panel = new JPanel();
	panel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key213")));
	panel.setLayout(new BorderLayout (1,1));

	Container c;

	c = new JPanel();
	c.setLayout(new GridLayout(1, 2));

	c.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key214") + " : ", JLabel.RIGHT));
	otheraxis_lb = new JLabel("  ", JLabel.LEFT);
	c.add(otheraxis_lb);

	editor = new AxisOrientationAdapter (this);

	panel.add("North", c);
	panel.add("Center", editor);

	add("Center", panel);

	return panel;
}

	public void setValue(Object object) {

		// An argument of the wrong type is dropped by the caught cast, so the previous wrapper
		// stays in place. A new empty wrapper is built only when none exists yet.
		if (object != null) {
			try {
				wrap = (AxisOrientationWrapper) object;
			} catch (ClassCastException e) {}
		}
		if (wrap == null)
			wrap = new AxisOrientationWrapper(numOfRadios);

		paxis_names = MultiChart.AXIS_RADIO_NAMES;

		switchValues(radioSel);
	}

	protected void switchValues(int index) {
		if (index < 0 || wrap == null) return;

		editor.setSelectedValue(wrap.orientation[index], true, false);

		// A negative link index means the axis has no partner, so the label shows the bundle text
		// Key215 instead of indexing paxis_names.
		if (wrap.other_axis_index[index] >= 0)
			otheraxis_lb.setText(paxis_names[wrap.other_axis_index[index]]);
		else
			otheraxis_lb.setText( JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215") );

		validate();
	}

	public Object getValue() {
		return wrap;
	}

	public void setAsText(String string) throws IllegalArgumentException {
		Vector values = BeanTextParser.parse(string);

		// Orientation text must hold exactly one field. A wrong count, or any failure while
		// building or applying the wrapper, is reported as IllegalArgumentException.
		if (values.size() != 1) throw new IllegalArgumentException();

		Object wr = null;
		try {
			wr = new AxisOrientationWrapper((String) values.elementAt(0) );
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
		return "new com.klg.jclass.chart.beans.AxisOrientationWrapper(" + wrap + ")";
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		d.width = Math.max(d.width, 300);
		d.height += 300;
		return d;
	}

	/**
	 * When a partner exists, it is given the same value, so a linked pair always shares one
	 * orientation. trigger_index records which radio made the change.
	 */
	protected void setProperty(int value) {
		wrap.orientation[radioSel] = value;
		if (wrap.other_axis_index[radioSel] >= 0)
			wrap.orientation[wrap.other_axis_index[radioSel]] = value;
		wrap.trigger_index = radioSel;
	}

};	// end of class
