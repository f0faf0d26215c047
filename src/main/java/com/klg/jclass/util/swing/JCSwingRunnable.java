package com.klg.jclass.util.swing;

/**
 * A Runnable that carries an object to the code it runs (typically on the event thread).
 */
public abstract class JCSwingRunnable implements Runnable {

	/**
	 * The object given at construction, for the run method to work on.
	 */
	protected Object o;

	public JCSwingRunnable(Object o) {
		this.o = o;
	}
}
