package com.klg.jclass.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JPanel;

/**
 * A property editor that is its own custom editor: a panel holding the component that
 * getEditorComponent builds (in this constructor, so setValue can use its widgets at once).
 * Subclasses fire value changes through support.
 */
public abstract class AbstractBeanEditor extends JPanel implements PropertyEditor {

    /**
     * Field initializers run only after JPanel's constructor returns, so support is still null
     * while the panel itself is built. That is why the listener methods check for null.
     */
    protected PropertyChangeSupport support = new PropertyChangeSupport(this);

    /**
     * @param bundle the resource bundle the editor's strings come from
     * @param helpId the editor's help id (not kept: nothing reads it)
     * @param title the locale key of the editor's title (not kept: nothing reads it)
     */
    public AbstractBeanEditor(String bundle, String helpId, String title) {
        if (bundle != null) {
            JCBeanInfo.getLocaleManager().add(bundle);
        }
        setLayout(new BorderLayout());
        // This runs inside the super constructor, before any subclass field initializers. A
        // subclass field that getEditorComponent sets must have no initializer, or the initializer
        // would reset it afterwards.
        add(getEditorComponent(), BorderLayout.CENTER);
    }

    /**
     * Builds the component that edits the value.
     */
    public abstract Component getEditorComponent();

    /**
     * The value as text, or null if it has none.
     */
    protected abstract String getValueAsText();

    public String getAsText() {
        return getValueAsText();
    }

    /**
     * These editors take no text form.
     */
    public void setAsText(String text) throws IllegalArgumentException {
        // Always throws, with the rejected text as the message.
        throw new IllegalArgumentException(text);
    }

    public String[] getTags() {
        // Null means there is no fixed set of values to choose from.
        return null;
    }

    public boolean isPaintable() {
        return false;
    }

    public void paintValue(Graphics g, Rectangle r) {
    }

    public boolean supportsCustomEditor() {
        return true;
    }

    /**
     * This panel is the custom editor.
     */
    public Component getCustomEditor() {
        return this;
    }

    /**
     * Listeners added while the panel itself is being built (before support exists) are not kept.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (support != null) {
            support.addPropertyChangeListener(l);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (support != null) {
            support.removePropertyChangeListener(l);
        }
    }
}
