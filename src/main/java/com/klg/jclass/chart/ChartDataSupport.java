package com.klg.jclass.chart;

import java.io.Serializable;
import java.util.Vector;

/**
 * Keeps the listeners of a chart data model and sends them its events.
 * Data sources extend it; the listeners are not serialized.
 */
public class ChartDataSupport implements ChartDataManager, Serializable {

    /**
     * Transient, so it is null after deserialization; every use checks for null, and adding a
     * listener makes it again.
     */
    protected transient Vector listeners;

    public ChartDataSupport() {
    }

    /** Adds a listener; a listener already added is not added again. */
    public synchronized void addChartDataListener(ChartDataListener l) {
	if (listeners == null)
	    listeners = new Vector();
	// A null listener is ignored as well.
	if (l != null && !listeners.contains(l))
	    listeners.addElement(l);
    }

    /** Removes a listener. */
    public synchronized void removeChartDataListener(ChartDataListener l) {
	if (listeners != null)
	    listeners.removeElement(l);
    }

    /** Sends the event to every listener, in the order they were added. */
    public void fireChartDataEvent(ChartDataEvent e) {
	Vector v;
	synchronized (this) {
	    if (listeners == null)
		return;
	    // Copied under the lock and called outside it, so a listener may add or remove listeners
	    // without changing this round and without the lock held.
	    v = (Vector)listeners.clone();
	}
	// An exception from one listener stops the rest from being told.
	for (int i = 0; i < v.size(); i++)
	    ((ChartDataListener)v.elementAt(i)).chartDataChange(e);
    }

    /**
     * Sends an event of this source to every listener.
     * @param type one of the ChartDataEvent type constants
     * @param series the series index
     * @param point the point index
     */
    public void fireChartDataEvent(int type, int series, int point) {
	fireChartDataEvent(new ChartDataEvent(this, type, series, point));
    }
}
