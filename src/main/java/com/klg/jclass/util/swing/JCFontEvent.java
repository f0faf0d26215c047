package com.klg.jclass.util.swing;

import java.util.EventObject;

/**
 * Tells JCFontListeners of a change of the font selected in a JCFontChooser, its source.
 */
public class JCFontEvent extends EventObject {

	/**
	 * Carries no values; listeners read the new font from the source chooser.
	 */
	public JCFontEvent(Object source) {
		super(source);
	}
}
