package com.klg.jclass.chart.applet;

/**
 * Loads the properties of one object from a PropertyAccessModel. Implementations are found by
 * PropertyLoadFactory by name and need a public no-argument constructor.
 */
public interface PropertyLoadModel {
	/**
	 * Sets the object whose properties are loaded.
	 */
	public void setSource(Object source);

	/**
	 * Loads the source's properties, each named prefix plus the property name.
	 */
	public void loadProperties(PropertyAccessModel model, String prefix);
}
