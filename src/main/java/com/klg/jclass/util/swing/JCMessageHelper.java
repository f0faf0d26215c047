package com.klg.jclass.util.swing;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Shows message dialogs on the event thread, from any thread.
 */
public class JCMessageHelper {

	/**
	 * Beeps and shows an error message with the given title, once the events already queued
	 * have been handled.
	 */
	public static void showError(String title, Object message) {
		MessageWrapper wrapper = new MessageWrapper(null, message, title, true);
		SwingUtilities.invokeLater(new JCMessageHelper$1(JOptionPane.ERROR_MESSAGE, wrapper));
	}
}
