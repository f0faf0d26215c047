package com.klg.jclass.chart.applet;

/**
 * A source of named property values, such as the PARAM tags of an HTML page.
 */
public interface PropertyAccessModel {
	/**
	 * Returns the value of the named property, or null when it is not given.
	 * @param name the property name
	 */
	public String getProperty(String name);
}
