package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JPanel;

/**
 * Customizer class for JChart properties.  This is the base class which traps: 
 * which panel to use for editing, transactions.
 */
public abstract class BaseEditor extends JPanel implements PropertyEditor {
	/**
	 * Listeners added through this editor are kept here.
	 */
	protected PropertyChangeSupport support = new PropertyChangeSupport(this);
	Object valueObj;

	/**
	 * Creates a new Base Editor.
	 */
	public BaseEditor() {
		// init runs inside this constructor, so a subclass's makePropertyPanel executes before
		// that subclass's own field initializers have run.
		init();
	}

	protected void init() {
		setLayout(new BorderLayout());
		JPanel panel = makePropertyPanel();
		// A null panel leaves the editor as an empty BorderLayout panel.
		if (panel != null) {
			add("Center", panel);
		}
	}

	/**
	 * Get the property panel to use in this editor.
	 */
	protected abstract JPanel makePropertyPanel();

	/**
	 * Set (or change) the object that is to be edited.
	 */
	public void setValue(Object o) {
		valueObj = o;
	}

	/**
	 * Return the value of the encapsulated object in the editor.
	 */
	public Object getValue() {
		return valueObj;
	}

	/**
	 * Set the property value as text.
	 */
	public void setAsText(String text) throws IllegalArgumentException {
	}

	/**
	 * Return the property value as text.
	 */
	public String getAsText() {
		// The same prompt is shown whatever value is held.
		String txt = "Click to edit...";
		return txt;
	}

	/**
	 * Returns the tags.
	 */
	public String[] getTags() {
		return null;
	}

	/**
	 * Return a fragment of Java code that can be used to initialize 
	 * a variable to the current property value.
	 */
	public String getJavaInitializationString() {
		// Wraps the value's string form in quotes. For example, a value whose text is abc gives
		// "abc", and null gives "null".
		StringBuffer sb = new StringBuffer();
		sb.append("\"");
		sb.append(valueObj);
		sb.append("\"");
		return sb.toString();
	}

	/**
	 * Return true to inform the builder tool that 
	 * this property editor supports custom painting.
	 */
	public boolean isPaintable() {
		return true;
	}

	/**
	 * Return a preferred size for the value display area.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(200, 0);
	}

	/**
	 * Paints the value label into the given rectangle.
	 */
	public void paintValue(Graphics g, Rectangle r) {
		String txt = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key163");
		if (txt == null) {
			txt = new String("");
		}
		FontMetrics fm = g.getFontMetrics();
		// Centers the text by its ascent. For example, with a height of 20 and an ascent of 12, h
		// is 4 and the baseline sits at r.y + 16.
		int h = (r.height - fm.getAscent()) / 2;
		g.drawString(txt, r.x, r.y + r.height - h);
	}

	/**
	 * Return true to inform the builder tool that
	 * this property editor supports its own customizer.
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

	/**
	 * Return the custom editing component.
	 */
	public Component getCustomEditor() {
		// The editor panel itself serves as the custom editor.
		return this;
	}

	/**
	 * Adds a property change listener to this bean.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	/**
	 * Removed a property change listener from this bean.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}
