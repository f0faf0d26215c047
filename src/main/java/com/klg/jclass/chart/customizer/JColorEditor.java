package com.klg.jclass.chart.customizer;

import com.klg.jclass.beans.ColorEditorPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

/**
 * This is a basic color editor (wrapper) that uses a ColorEditorPanel
 * to provide a custom editor.
 */
public class JColorEditor extends JPropertyPage implements PropertyEditor,
							   PropertyChangeListener
{
    private ColorEditorPanel colorEditor;
    protected PropertyChangeSupport listeners;

    // Creates a color editor that starts with the background color
    public JColorEditor() {
	this(null);
    }

    public JColorEditor(Color value) {
	if (value == null) {
	    // With no color given, the panel is built with the background color.
	    value = getBackground();
	}
	setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	colorEditor = new ColorEditorPanel(value);
	colorEditor.addPropertyChangeListener(this);
	add(colorEditor);
    }

    /**
     * Sets the value shown by the color editor panel.
     * @param value  The new value. <br>
     */
    public void setValue(Object value) {
	colorEditor.setValue(value);
    }

    public Object getValue() {
	return colorEditor.getValue();
    }

    public boolean isPaintable() {
	return true; 
    }

    public void paintValue(Graphics gfx, Rectangle box) {
	// Assumes the panel's value is a Color; a null value would reach fillRect with no color set.
	gfx.setColor((Color) getValue());
	gfx.fillRect(box.x, box.y, box.width, box.height);
    }

    public String getJavaInitializationString() {
	// The result depends only on red, green and blue, so alpha is lost; for example (255, 0, 0,
	// 128) gives "new Color(255, 0, 0)".
	Color v = (Color) getValue();
	StringBuffer sb = new StringBuffer("new Color(");
	sb.append(v.getRed());
	sb.append(", ");
	sb.append(v.getGreen());
	sb.append(", ");
	sb.append(v.getBlue());
	sb.append(")");
	return sb.toString();
    }

    public String getAsText() {
	return getJavaInitializationString();
    }

    public void setAsText(String text) throws IllegalArgumentException {
	// The text is handed to the panel unparsed; what it accepts is up to ColorEditorPanel.
	setValue(text);
    }

    public String[] getTags() {
	return null;
    }

    // The custom editor is supplied by the color editor panel.
    public Component getCustomEditor() {
	return colorEditor.getCustomEditor();
    }

    public boolean supportsCustomEditor() {
	return true;
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
	if (listeners==null) return;
	listeners.removePropertyChangeListener(l);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
	// Support is created on the first add, so removing a listener before any was added does
	// nothing.
	if (listeners==null) listeners = new PropertyChangeSupport(this);
	listeners.addPropertyChangeListener(l);
    }

    /**
     * Any change in the panel is re-fired with an empty property name and a null old value.
     */
    public void propertyChange(PropertyChangeEvent e) {
	if (listeners != null) {
	    listeners.firePropertyChange("", null, getValue());
	}
    }
}
