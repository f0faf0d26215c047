package com.klg.jclass.util.swing;

import java.util.EventListener;

/**
 * Listens to the font selected in a JCFontChooser.
 */
public interface JCFontListener extends EventListener {

	/** Called before the selected font changes. */
	public void fontChanging(JCFontEvent e);

	/** Called after the selected font has changed. */
	public void fontChanged(JCFontEvent e);
}
