package com.klg.jclass.util.swing;

import java.awt.Component;

/**
 * What a message dialog shows: its parent, message and title, and whether to beep.
 */
public class MessageWrapper {

	/**
	 * Public fields read and written directly; none is checked for null here.
	 */
	public Component parentComponent;
	public Object message;
	public String title;
	public boolean beep;

	public MessageWrapper(Component parentComponent, Object message, String title, boolean beep) {
		this.parentComponent = parentComponent;
		this.message = message;
		this.title = title;
		this.beep = beep;
	}
}
