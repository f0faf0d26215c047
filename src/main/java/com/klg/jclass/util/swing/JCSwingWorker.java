package com.klg.jclass.util.swing;

import javax.swing.SwingUtilities;

/**
 * Does a piece of work off the event thread. A worker starts itself once it is
 * constructed: start() runs on the event thread, then construct() on a thread of its own,
 * then finished() on the event thread again.
 */
public abstract class JCSwingWorker {

	public JCSwingWorker() {
		// Started later on the event thread, so that the subclass constructor has finished.
		SwingUtilities.invokeLater(new Starter());
	}

	/**
	 * Called on the event thread before the work starts. Does nothing by default.
	 */
	public void start() {
	}

	/**
	 * Does the work (off the event thread) and returns its result.
	 */
	public abstract Object construct();

	/**
	 * Called on the event thread once construct has returned. Does nothing by default.
	 */
	public void finished() {
	}

	class Starter implements Runnable {
		public void run() {
			// start runs before the worker thread starts, so whatever start sets up is visible to
			// construct.
			start();
			new Thread(new Worker()).start();
		}
	}

	class Worker implements Runnable {
		public void run() {
			construct();
			// finished is queued only after construct returns normally. If construct throws,
			// finished never runs.
			SwingUtilities.invokeLater(new Finisher());
		}
	}

	class Finisher implements Runnable {
		public void run() {
			finished();
		}
	}
}
