package com.klg.jclass.util.legend;

import java.text.ChoiceFormat;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
* The resource bundle API is used in order to provide easy localization
* for built-in text strings.
*/
public class JCLegendBundle {
 private static final String BUNDLE_PATH = "com.klg.jclass.util.legend.resources.LocaleInfo";
 /**
  * Loaded once when the class initializes, using the default locale. If the bundle cannot be
  * found, ResourceBundle throws MissingResourceException and class initialization fails.
  * setBundleLocale is the only way to replace it later.
  */
 private static ResourceBundle legend_bundle = ResourceBundle.getBundle(BUNDLE_PATH, Locale.getDefault());
 // resource bundle keys
 public static final String key1 = "com.klg.jclass.util.legend.Key1";
 public static final String key2 = "com.klg.jclass.util.legend.Key2";
 public static final String key3 = "com.klg.jclass.util.legend.Key3";
 public static final String key4 = "com.klg.jclass.util.legend.Key4";
 public static final String key5 = "com.klg.jclass.util.legend.Key5";
 public static final String key6 = "com.klg.jclass.util.legend.Key6";
 public static final String key7 = "com.klg.jclass.util.legend.Key7";
 public static final String key8 = "com.klg.jclass.util.legend.Key8";
 public static final String key9 = "com.klg.jclass.util.legend.Key9";
 public static final String key10 = "com.klg.jclass.util.legend.Key10";
 /**
  * This string function creates a new ResourceBundle object on the fly; good for
  * grabbing strings without having to re-load the default
  * bundle.
  * 
  * @param language
  *			language of the desired locale
  * @param country
  *			country of the desired locale
  * @param key
  *			key for the desired string
  */
 public static String string(String language, String country, String key)
 {
		// Looks up its own bundle for the given locale and never touches legend_bundle. A missing
		// key throws MissingResourceException.
		ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_PATH,new Locale(language, country));
		return bundle.getString(key);
 }

 /**
  * Convenience string function that uses the default resource bundle.
  * 
  * @param key
  *			key of the String value to get.
  */
 public static String string(String key)
 {
		return legend_bundle.getString(key);
 }

 /**
  * Returns a localized (formatted) String from the current resource bundle. Takes an
  * array of objects that are inserted into the formatting.
  * 
  * @param key
  *			key of the String value to get.
  * @param values
  *			an array of values that are all inserted in the formatted string
  */
 public static String string(String key, Object[] values)
 {
	// The bundle text is a MessageFormat pattern. {0}, {1}, ... index into values, and a single
	// quote starts a quoted section, so literal apostrophes must be doubled.
	return MessageFormat.format(legend_bundle.getString(key), values);
 }

 /**
  * Returns a localized (formatted) String from the current resource bundle. Takes a
  * message formatted Object and an array of objects that are inserted into the formatting.
  * 
  * @param key
  *			String key to retrieve from the bundle.
  * @param mf
  *			MessageFormat object, not used for the formatting
  * @param values
  *			an array of values that are all inserted in the formatted string
  */
 public static String string(String key, MessageFormat mf, Object[] values)
 {
	// The mf argument is ignored. The result is the same as string(key, values).
	return MessageFormat.format(legend_bundle.getString(key), values);
 }
 
 /**
  * Sets the locale used by strings in the bundle
  * @param l Any locale to substitute the default for the bundle
  */
 public static void setBundleLocale(Locale l) {
		// Replaces the shared bundle used by every single-key overload from now on.
		// string(language, country, key) is not affected.
		legend_bundle = ResourceBundle.getBundle(BUNDLE_PATH, l);
 }

 /**
  *  Returns a localized (formatted) String from the current resource bundle. Takes an
  *  array of objects that are inserted into the formatting.
  *  
  *  @param key
  *			key used to retrieve a base message
  *  @param args
  *			arguments used to evaluate both the message string (if appropriate) 
  *			and choice format strings
  *  @param limits
  *			array of limits for the choice format
  *  @param limitStrings
  *			array of strings for the different limits
  *  @param formatIndex
  *			index of the argument in the message to be for the choice format
  */
 public static String string(String key, Object[] args, double[] limits, String limitStrings[], int formatIndex) {
	 MessageFormat mf = new MessageFormat(legend_bundle.getString(key));
	 ChoiceFormat cf = new ChoiceFormat(limits, limitStrings);
	 // formatIndex counts format elements in the order they appear in the pattern, not argument
	 // numbers. limits must be ascending. With limits {0,1,2} and strings {"none","one","many"}, a
	 // value of 1 gives "one" and 5 gives "many".
	 mf.setFormat(formatIndex, cf);
	 return mf.format(args);
 }
}
