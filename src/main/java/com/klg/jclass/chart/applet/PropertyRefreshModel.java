package com.klg.jclass.chart.applet;

/**
 * Implemented by savers that keep state across the objects of one save; PropertySaveFactory.refresh
 * calls it to reset that state before a save.
 */
public interface PropertyRefreshModel {
	/**
	 * Resets the saver's state for a new save.
	 */
	public void refreshProperties(PropertyPersistorModel persistor, String prefix);
}
