package com.klg.jclass.chart.applet;

/**
 * A destination for named property values.
 */
public interface PropertyPersistorModel {
	/**
	 * Writes one property; the value is stored as its toString() text.
	 * @param key the property name
	 * @param object the property value
	 */
	public void writeProperty(String key, Object object);
}
