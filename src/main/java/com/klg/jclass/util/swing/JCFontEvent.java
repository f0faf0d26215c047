package com.klg.jclass.util.swing;

import java.awt.Font;
import java.util.EventObject;

/**
 * Tells JCFontListeners of a change of the font selected in a JCFontChooser: the font
 * and underline state before and after the change.
 */
public class JCFontEvent extends EventObject {

	protected Font oldFont, newFont;
	protected boolean oldUnderline, newUnderline;

	public JCFontEvent(Object source, Font oldFont, Font newFont,
					   boolean oldUnderline, boolean newUnderline) {
		super(source);
		this.oldFont = oldFont;
		this.newFont = newFont;
		this.oldUnderline = oldUnderline;
		this.newUnderline = newUnderline;
	}

	/** Returns the font selected before the change. */
	public Font getOldFont() {
		return oldFont;
	}

	/** Returns the font selected after the change. */
	public Font getNewFont() {
		return newFont;
	}

	/** Returns the underline state before the change. */
	public boolean getOldUnderline() {
		return oldUnderline;
	}

	/** Returns the underline state after the change. */
	public boolean getNewUnderline() {
		return newUnderline;
	}
}
