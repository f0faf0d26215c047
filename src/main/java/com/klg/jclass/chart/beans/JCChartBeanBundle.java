package com.klg.jclass.chart.beans;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The resource bundle API is used in order to provide easy localization
 * for built-in text strings of the chart beans.
 */
public class JCChartBeanBundle {
    private static final String BUNDLE_PATH = "com.klg.jclass.chart.beans.resources.LocaleInfo";
    /**
     * Loaded once, when the class is first used, for the default locale at that moment; a later
     * change of locale is not picked up. A missing bundle makes that first use fail.
     */
    private static ResourceBundle beans_bundle = ResourceBundle.getBundle(BUNDLE_PATH, Locale.getDefault());

    /**
     * Returns the string of the given key from the default bundle.
     * @param key key of the String value to get
     */
    public static String string(String key) {
	// A key that is not in the bundle throws MissingResourceException.
	return beans_bundle.getString(key);
    }
}
