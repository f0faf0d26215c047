package com.klg.jclass.util.progress;

import java.util.EventObject;

/**
 * Reports the progress of a process made of units of work: its name, how many units it
 * has, which one is being worked on and its name. A listener can ask the process to abort.
 */
public class JCProgressEvent extends EventObject {

	protected String processName;
	protected int unitCount;
	protected int currentUnit;
	protected String unitName;
	/**
	 * Starts false; only setAbort changes it.
	 */
	protected boolean abort = false;

	/**
	 * unitCount and currentUnit are stored as given; the event puts no range on them.
	 */
	public JCProgressEvent(Object source, String processName, int unitCount,
						   int currentUnit, String unitName) {
		super(source);
		this.processName = processName;
		this.unitCount = unitCount;
		this.currentUnit = currentUnit;
		this.unitName = unitName;
	}

	/** Returns the name of the process. */
	public String getProcessName() {
		return processName;
	}

	/** Returns the number of units of work. */
	public int getUnitCount() {
		return unitCount;
	}

	/** Returns the unit being worked on. */
	public int getCurrentUnit() {
		return currentUnit;
	}

	/** Returns the name of the unit being worked on. */
	public String getUnitName() {
		return unitName;
	}

	/** Asks the process to stop (true). */
	public void setAbort(boolean abort) {
		this.abort = abort;
	}

	/** Returns true if a listener has asked the process to stop. */
	public boolean isAbort() {
		return abort;
	}
}
