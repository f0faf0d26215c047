package com.klg.jclass.util.swing;

import java.awt.Toolkit;

import javax.swing.JOptionPane;

final class JCMessageHelper$1 extends JCSwingRunnable {
	private final int messageType;
  public void run() {
	// o is cast to the MessageWrapper, which supplies the parent, message, title and beep flag.
	MessageWrapper w = (MessageWrapper)o;
	if (w.beep) {
		Toolkit t = (new JOptionPane()).getToolkit();
		t.beep();
	}
	JOptionPane.showMessageDialog(w.parentComponent, w.message, w.title, messageType);
  }

	JCMessageHelper$1(int messageType, MessageWrapper wrapper)
	{
		super(wrapper);
		this.messageType = messageType;
	}
}
