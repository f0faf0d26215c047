package com.klg.jclass.util.swing;

import java.awt.Component;

/**
 * The editor of a spin box: a component in which the value is typed.
 */
public interface JCSpinBoxEditor {

	/**
	 * Returns the component that edits the value.
	 */
	public Component getEditorComponent();

	/**
	 * Shows the given value in the editor.
	 */
	public void setItem(Object o);

	/**
	 * Returns the value as the user has entered it.
	 */
	public Object getItem();
}
