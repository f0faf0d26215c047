package com.klg.jclass.util.swing;

import java.awt.Toolkit;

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
		// No parent component is given, and the beep flag is on.
		MessageWrapper wrapper = new MessageWrapper(null, message, title, true);
		// invokeLater lets this be called from any thread; the dialog runs on the event thread
		// after the queued events.
		SwingUtilities.invokeLater(new MessageRunnable(JOptionPane.ERROR_MESSAGE, wrapper));
	}

	static final class MessageRunnable extends JCSwingRunnable {
		private final int messageType;
		public void run() {
			// o is cast to the MessageWrapper, which supplies the parent, message, title and beep flag.
			MessageWrapper w = (MessageWrapper)o;
			if (w.beep) {
				// A JOptionPane is made only to reach a Toolkit for the beep.
				Toolkit t = (new JOptionPane()).getToolkit();
				t.beep();
			}
			JOptionPane.showMessageDialog(w.parentComponent, w.message, w.title, messageType);
		}

		MessageRunnable(int messageType, MessageWrapper wrapper)
		{
			super(wrapper);
			this.messageType = messageType;
		}
	}
}
