/*
 * Checkbox that also serves as a java.beans PropertyEditor for boolean values. setValue accepts a
 * Boolean, an Integer or a String, and the text form is "true" or "false". Each change in the
 * box's state, whether from the user or from setValue, reaches the item listener. The item
 * listener then fires a property change to any listeners added.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JCheckBox;

/**
* Editor for boolean types.
*/
public class JBooleanEditor extends JCheckBox 
	implements ItemListener, PropertyEditor
{
    /**
     * Created on the first addPropertyChangeListener call; until then it is null and no change
     * events are fired.
     */
    protected PropertyChangeSupport listeners;

    public JBooleanEditor ()
    {
	this (new String (""));
    }

    public JBooleanEditor (String label)
    {
	super (label, null);
	// The box listens to its own item events to turn toggles into property changes.
	addItemListener (this);
    }

    public void setValue (Object value)
    {
	if (value instanceof Boolean)
	{
	    boolean selected = ((Boolean) value).booleanValue ();
	    // setSelected is called only when the value differs from the current state.
	    if (selected != isSelected ())
		setSelected (selected);
	}
	else if (value instanceof Integer)
	{
	    // Any nonzero integer selects the box, e.g. 2 gives true and 0 gives false.
	    boolean selected = (((Integer) value).intValue () != 0);
	    if (selected != isSelected ())
		setSelected (selected);
	}
	else if (value instanceof String)
	{
	    String val = (String) value;
	    // Matching is by substring, and "true" or "1" is checked first, so "10" selects the box. A
	    // string containing neither falls through to the test for "false" or "0", which clears it.
	    // Any other string, and any value of another type, leaves the state unchanged.
	    if (val.indexOf ("true") < 0 && val.indexOf ("1") < 0)
	    {
		if (val.indexOf ("false") >= 0 || val.indexOf ("0") >= 0)
		{
		    boolean selected = false;
		    if (selected != isSelected ())
			setSelected (selected);
		}
	    }
	    else
	    {
		boolean selected = true;
		if (selected != isSelected ())
		    setSelected (selected);
	    }
	}
    }

    public Object getValue ()
    {
	return new Boolean (isSelected ());
    }

    public boolean isPaintable ()
    {
	return false;
    }

    public void paintValue (Graphics g, Rectangle box)
    {
    }

    public String getJavaInitializationString ()
    {
	if (isSelected ())
	    return "true";
	return "false";
    }

    public String getAsText ()
    {
	return getJavaInitializationString ();
    }

    public void setAsText (String text) throws IllegalArgumentException
    {
	setValue (text);
    }

    public String[] getTags ()
    {
	return null;
    }

    public Component getCustomEditor ()
    {
	return null;
    }

    public boolean supportsCustomEditor ()
    {
	return false;
    }

    public void removePropertyChangeListener (PropertyChangeListener listener)
    {
        if (listeners == null) return;
        listeners.removePropertyChangeListener (listener);
    }

    public void addPropertyChangeListener (PropertyChangeListener listener)
    {
        if (listeners == null) 
	    listeners = new PropertyChangeSupport (this);
        listeners.addPropertyChangeListener (listener);
    }

    public void itemStateChanged (ItemEvent e)
    {
	// The old value is the negation of the new one, so the two always differ and
	// PropertyChangeSupport fires the event, with an empty property name.
	boolean selected = ((JCheckBox) e.getSource ()).isSelected ();
        if (listeners != null)
            listeners.firePropertyChange
		("", new Boolean (! selected), new Boolean (selected));
    }
}
