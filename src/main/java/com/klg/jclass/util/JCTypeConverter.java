package com.klg.jclass.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Converts between property text (as read from and written to HTML PARAM
 * tags, property files and editors) and typed values. Every <code>toX</code>
 * method takes a default that is returned when the text is null or cannot be
 * converted.
 */
public class JCTypeConverter {

    /**
     * The form {@link #fromDate} writes; it is also the form of Date.toString().
     */
    protected static final String DATE_PATTERN = "EEE MMM dd HH:mm:ss zzz yyyy";

    /**
     * Returns a java.util.Vector holding the elements of v, in order; an empty
     * one for null.
     */
    public static java.util.Vector toJavaUtilVector(Vector v) {
        // The result is a new Vector with the same elements, so the caller's vector is not shared.
        return (v == null) ? new java.util.Vector() : new java.util.Vector(v);
    }

    /**
     * Trims leading and trailing whitespace; null stays null.
     */
    public static String trim(String s) {
        return (s == null) ? null : s.trim();
    }

    /**
     * "true" or "false" (case ignored, surrounding spaces allowed) as a boolean.
     * @param def Returned for null or any other text.
     */
    public static boolean toBoolean(String s, boolean def) {
        // Trimming first lets " TRUE " match. A null stays null, matches neither word and gives
        // def.
        s = trim(s);
        if ("true".equalsIgnoreCase(s)) {
            return true;
        }
        if ("false".equalsIgnoreCase(s)) {
            return false;
        }
        return def;
    }

    /**
     * Decimal integer text (surrounding spaces allowed) as an int.
     * @param def Returned for null or text that is no integer.
     */
    public static int toInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            // parseInt allows a sign but no decimal point or overflow, so "3.0" and "2147483648"
            // both give def.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Number text (surrounding spaces allowed) as a double.
     * @param def Returned for null or text that is no number.
     */
    public static double toDouble(String s, double def) {
        if (s == null) {
            return def;
        }
        try {
            // parseDouble also accepts forms such as "1e3", "NaN" and "Infinity".
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Reads a date written by {@link #fromDate} (the form of Date.toString(),
     * in English).
     * @param def Returned for null or text in another form.
     */
    public static Date toDate(String s, Date def) {
        s = trim(s);
        // Blank text counts as missing and gives def without any attempt to parse.
        if (s == null || s.length() == 0) {
            return def;
        }
        try {
            // Locale.US keeps day and month names English whatever the default locale, matching
            // fromDate. A fresh SimpleDateFormat is made per call because instances are not
            // thread-safe.
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(s);
        } catch (ParseException e) {
            return def;
        }
    }

    /**
     * Writes a date in the form {@link #toDate} reads.
     * @param def Returned for a null date.
     */
    public static String fromDate(Date d, String def) {
        if (d == null) {
            return def;
        }
        // The zone is written as a short name (zzz) in the default time zone.
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(d);
    }

    /**
     * Maps a name to its enum value: strings[i] (case ignored, surrounding
     * spaces allowed) gives values[i].
     * @param s The name to look up.
     * @param name What the value is, for the message printed on an unknown name.
     * @param strings The names.
     * @param values The values, parallel to strings.
     * @param def Returned for null or an unknown name.
     */
    public static int toEnum(String s, String name, String[] strings, int[] values, int def) {
        if (s == null || strings == null || values == null) {
            return def;
        }
        String t = s.trim();
        // The loop stops at the shorter array, so extra names or values are ignored.
        for (int i = 0; i < strings.length && i < values.length; i++) {
            // If a name appears twice, the first one wins.
            if (t.equalsIgnoreCase(strings[i])) {
                return values[i];
            }
        }
        if (name != null) {
            // The message shows the text as given, before trimming.
            System.err.println("Unknown " + name + " value: " + s);
        }
        return def;
    }

    /**
     * Same as {@link #toEnum(String,String,String[],int[],int)} with no message
     * for an unknown name.
     */
    public static int toEnum(String s, String[] strings, int[] values, int def) {
        return toEnum(s, null, strings, values, def);
    }

    /**
     * Maps an enum value to its name: values[i] gives strings[i].
     * @return the name, or null when value is not among values.
     */
    public static String fromEnum(int value, String[] strings, int[] values) {
        if (strings == null || values == null) {
            return null;
        }
        // If two names share a value, the first name is returned.
        for (int i = 0; i < values.length && i < strings.length; i++) {
            if (values[i] == value) {
                return strings[i];
            }
        }
        return null;
    }

    /**
     * Splits text at each delimiter into a list of strings; a backslash escapes
     * the character after it (so "a\;b;c" with ';' gives "a;b" and "c").
     * Empty entries between two delimiters are kept; a trailing delimiter adds none.
     * @return the list, or null for null text.
     */
    public static String[] toStringList(String s, char delim) {
        // Null text gives null, while empty text gives an empty array.
        if (s == null) {
            return null;
        }
        Vector list = new Vector();
        JCStringTokenizer st = new JCStringTokenizer(s);
        String token;
        // Tokens are split by JCStringTokenizer, which strips the backslashes by default.
        while ((token = st.nextToken(delim)) != null) {
            list.addElement(token);
        }
        String[] result = new String[list.size()];
        list.copyInto(result);
        return result;
    }
}
