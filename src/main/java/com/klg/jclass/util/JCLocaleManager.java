package com.klg.jclass.util;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Looks up localized strings in the resource bundles added to it, in the
 * order they were added. The weekday and month names ("Weekday1" to
 * "Weekday7", Sunday first as in Calendar, and "Month0" to "Month11") come
 * from the JDK's DateFormatSymbols for the manager's locale. A key found
 * nowhere is returned as it is.
 */
public class JCLocaleManager {

    /**
     * Created by the first getDefault call and shared by every later one.
     */
    protected static JCLocaleManager defaultManager;

    protected Locale locale;
    protected Vector bundles = new Vector();
    protected DateFormatSymbols symbols;

    /**
     * A manager for the default locale.
     */
    public JCLocaleManager() {
        locale = Locale.getDefault();
        // The weekday and month names are fixed here for the locale chosen at construction.
        symbols = new DateFormatSymbols(locale);
    }

    /**
     * Returns the shared manager for the default locale.
     */
    public static synchronized JCLocaleManager getDefault() {
        if (defaultManager == null) {
            defaultManager = new JCLocaleManager();
        }
        return defaultManager;
    }

    /**
     * Adds the named resource bundle (for this manager's locale) to the ones
     * searched. A bundle already added, or one that cannot be found, is skipped.
     */
    public synchronized void add(String bundleName) {
        for (int i = 0; i < bundles.size(); i++) {
            // Bundles are matched by base name, so adding the same name again is ignored.
            if (((ResourceBundle)bundles.elementAt(i)).getBaseBundleName().equals(bundleName)) {
                return;
            }
        }
        try {
            bundles.addElement(ResourceBundle.getBundle(bundleName, locale));
        } catch (MissingResourceException e) {
            System.err.println("Resource bundle not found: " + bundleName);
        }
    }

    /**
     * Returns the string for key: from the first added bundle that has it,
     * else a weekday or month name, else the key itself.
     */
    public synchronized String getString(String key) {
        for (int i = 0; i < bundles.size(); i++) {
            try {
                // The first bundle that has the key wins, so the order of add calls sets
                // precedence.
                return ((ResourceBundle)bundles.elementAt(i)).getString(key);
            } catch (MissingResourceException e) {
                // next bundle
            }
        }
        // Weekdays start at 1 because DateFormatSymbols indexes them by Calendar.SUNDAY and up,
        // leaving element 0 empty.
        String s = dateName(key, "Weekday", symbols.getShortWeekdays(), 1);
        if (s == null) {
            s = dateName(key, "Month", symbols.getShortMonths(), 0);
        }
        return (s == null) ? key : s;
    }

    /**
     * names[n] for key prefix+n with n from first to the last name, else null.
     */
    private static String dateName(String key, String prefix, String[] names, int first) {
        if (key == null || !key.startsWith(prefix)) {
            return null;
        }
        try {
            // Text such as "Month" alone or "Weekday1x" throws NumberFormatException and is not a
            // date name.
            int n = Integer.parseInt(key.substring(prefix.length()));
            // The length test skips empty entries. "Month12" finds the empty thirteenth month of a
            // Gregorian year, so the key itself is returned.
            if (n >= first && n < names.length && names[n].length() > 0) {
                return names[n];
            }
        } catch (NumberFormatException e) {
            // not a date name
        }
        return null;
    }
}
