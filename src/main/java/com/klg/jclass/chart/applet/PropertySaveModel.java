package com.klg.jclass.chart.applet;

/**
 * Saves the properties of one object that differ from a default object. Implementations are found
 * by PropertySaveFactory by name and need a public no-argument constructor.
 */
public interface PropertySaveModel {
	/**
	 * Sets the object whose properties are saved.
	 */
	public void setSource(Object source);

	/**
	 * Sets the object holding the default values; properties equal to its values are not saved.
	 */
	public void setDefault(Object defaultSource);

	/**
	 * Writes the source's properties, each named prefix plus the property name.
	 */
	public void saveProperties(PropertyPersistorModel persistor, String prefix);
}
