package com.klg.jclass.util.progress;

import java.util.EventListener;

/**
 * Hears the progress of a process.
 */
public interface JCProgressListener extends EventListener {

	/** The process begins. */
	public void processingBegin(JCProgressEvent evt);

	/** The process works on a unit. */
	public void processingUnit(JCProgressEvent evt);

	/** The process has ended. */
	public void processingEnd(JCProgressEvent evt);

	/** The process has met an error. */
	public void processingError(JCProgressEvent evt);
}
