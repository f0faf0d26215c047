/*
 * Edits the value labels of every axis in one text area. switchValues loads the selected axis's
 * text from an AxisValueLabelWrapper. Each edit of the document stores the whole text back into
 * that axis's slot and fires a property change. The text is kept as typed; its lines become labels
 * only when the wrapper is applied to an axis.
 */
package com.klg.jclass.chart.beans;

import java.util.Vector;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Provides a property editor for the value labels of each axis: one label a
 * line, written "value , label".
 */
public class AxisValueLabelEditor extends RadioEditor implements DocumentListener
{
	protected JTextArea valuelabels_ta;

	/** Set while the text area is loaded from the wrapper. */
	protected boolean switching;

	AxisValueLabelWrapper wrap;

	public AxisValueLabelEditor() {
		super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
	}

	protected JPanel makePropertyPanel() {
		JPanel pp = new JPanel();
		pp.setBorder(BorderFactory.createTitledBorder(
			JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key252")));
		pp.setLayout(new GridLayout(1, 1));
		valuelabels_ta = new JTextArea();
		pp.add(valuelabels_ta);
		add("Center", pp);
		valuelabels_ta.getDocument().addDocumentListener(this);
		return pp;
	}

	/**
	 * A value of another type keeps the current wrapper; otherwise a blank one is made.
	 */
	public void setValue(Object v) {
		if (v instanceof AxisValueLabelWrapper)
			wrap = (AxisValueLabelWrapper)v;
		if (wrap == null)
			wrap = new AxisValueLabelWrapper(numOfRadios);
		switchValues(radioSel);
	}

	protected void switchValues(int i) {
		if (i < 0 || wrap == null)
			return;
		// setText sends remove and insert document events. The flag makes checkProperties ignore
		// them, so loading an axis neither writes back nor fires a change.
		switching = true;
		valuelabels_ta.setText(wrap.valuelabels[i] == null ? "" : wrap.valuelabels[i]);
		switching = false;
	}

	public Object getValue() {
		return wrap;
	}

	public void setAsText(String text) throws IllegalArgumentException {
		Vector v = BeanTextParser.parse(text);
		// The text must parse into exactly one group, the per-axis label texts.
		if (v.size() != 1)
			throw new IllegalArgumentException();
		try {
			setValue(new AxisValueLabelWrapper((String)v.elementAt(0)));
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
		return "new com.klg.jclass.chart.beans.AxisValueLabelWrapper(" + wrap + ")";
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		d.width = Math.max(d.width, 400);
		d.height += 250;
		return d;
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

	public void checkProperties(Object source) {
		// Events are ignored while loading, before any wrapper exists, and when they come from
		// another document.
		if (switching || wrap == null || source != valuelabels_ta.getDocument())
			return;
		// Every keystroke stores the full text at the selected axis radio.
		wrap.valuelabels[radioSel] = valuelabels_ta.getText();
		support.firePropertyChange("", null, null);
	}
}
