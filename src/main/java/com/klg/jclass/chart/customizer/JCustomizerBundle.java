package com.klg.jclass.chart.customizer;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The resource bundle API is used in order to provide easy localization
 * for built-in text strings of the chart customizer.
 */
public class JCustomizerBundle {
    private static final String BUNDLE_PATH = "com.klg.jclass.chart.customizer.resources.LocaleInfo";
    /**
     * The bundle is loaded once, with the default locale at class load time. A later change of the
     * default locale is not seen.
     */
    private static ResourceBundle customizer_bundle = ResourceBundle.getBundle(BUNDLE_PATH, Locale.getDefault());

    /**
     * Returns the string of the given key from the default bundle.
     * @param key key of the String value to get
     */
    public static String string(String key) {
	// With the bundle in resources.LocaleInfo, the key itself comes back.
	return customizer_bundle.getString(key);
    }
}
