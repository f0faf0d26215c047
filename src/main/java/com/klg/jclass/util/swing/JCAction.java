package com.klg.jclass.util.swing;

import javax.swing.AbstractAction;

/**
 * An AbstractAction with a name; subclasses supply actionPerformed.
 */
public abstract class JCAction extends AbstractAction {

	/**
	 * The name becomes the Action.NAME value, the text of buttons built from this action.
	 */
	public JCAction(String name) {
		super(name);
	}
}
