package com.klg.jclass.chart.beans;

import java.util.Vector;

/**
 * One group of per-radio values, as a wrapper's text holds them: the values
 * are separated by commas, in radio order. A value may be enclosed in double
 * quotes; a quoted value may hold commas, and in any value the escapes
 * <code>\n</code>, <code>\r</code>, <code>\\</code> and <code>\"</code>
 * stand for a line feed, a carriage return, a backslash and a quote.
 * An empty value that is not quoted stands for no value (null).
 * <p>For example <code>1.0,,"a,b\nc"</code> holds "1.0", null and
 * "a,b" followed by a new line and "c".
 */
public class RadioSeries {

    protected Vector values = new Vector();

    /**
     * Splits the group into its values.
     */
    public RadioSeries(String group) {
	if (group == null) {
	    return;
	}
	StringBuffer value = new StringBuffer();
	boolean quoted = false;
	boolean inQuotes = false;
	int n = group.length();
	// The loop runs one past the end with a comma there to close the last value. An empty group
	// holds one null, and a null group holds none.
	for (int i = 0; i <= n; i++) {
	    char c = (i < n) ? group.charAt(i) : ',';
	    // A backslash at the very end is kept as is. An unknown escape keeps both characters, and
	    // \, gives a comma that does not separate.
	    if (i < n && c == '\\' && i + 1 < n) {
		char e = group.charAt(++i);
		if (e == 'n') {
		    value.append('\n');
		}
		else if (e == 'r') {
		    value.append('\r');
		}
		else if (e == '\\' || e == '"' || e == ',') {
		    value.append(e);
		}
		else {
		    value.append(c).append(e);
		}
	    }
	    else if (i < n && c == '"') {
		// Any quote marks the whole value as quoted, so "" gives an empty string, not null. An
		// unclosed quote also swallows the closing comma, so the last value is not added.
		inQuotes = !inQuotes;
		quoted = true;
	    }
	    else if (c == ',' && !inQuotes) {
		// An unquoted value loses the blanks around it; a quoted one keeps them.
		String s = quoted ? value.toString() : value.toString().trim();
		values.addElement((!quoted && s.length() == 0) ? null : s);
		value.setLength(0);
		quoted = false;
	    }
	    else {
		value.append(c);
	    }
	}
    }

    /**
     * Returns the number of values in the group.
     */
    public int size() {
	return values.size();
    }

    /**
     * Returns value i, or null if it is empty or missing.
     */
    public String getValue(int i) {
	return (i < values.size()) ? (String)values.elementAt(i) : null;
    }

    /**
     * Writes a value in the form the constructor reads back: null as nothing,
     * any other string quoted and escaped.
     */
    public static String quote(String value) {
	if (value == null) {
	    return "";
	}
	StringBuffer sb = new StringBuffer("\"");
	for (int i = 0; i < value.length(); i++) {
	    char c = value.charAt(i);
	    switch (c) {
	    case '\\': sb.append("\\\\"); break;
	    case '"': sb.append("\\\""); break;
	    case '\n': sb.append("\\n"); break;
	    case '\r': sb.append("\\r"); break;
	    default: sb.append(c);
	    }
	}
	return sb.append('"').toString();
    }

    /**
     * Writes a group as one Java string literal, which compiles to the group
     * and which BeanTextParser reads back as the group. With big set, the
     * literal is split into one piece per line of the values, joined with
     * "+" (BeanTextParser drops the "+" and the line breaks between pieces).
     */
    public static String toLiteral(String group, boolean big) {
	StringBuffer sb = new StringBuffer("\"");
	int n = group.length();
	for (int i = 0; i < n; i++) {
	    char c = group.charAt(i);
	    if (c == '\\' || c == '"') {
		sb.append('\\');
	    }
	    sb.append(c);
	    // split after each escaped line feed, which quote() wrote as \n
	    if (big && c == '\\' && i + 1 < n) {
		char e = group.charAt(++i);
		if (e == '\\' || e == '"') {
		    sb.append('\\');
		}
		sb.append(e);
		if (e == 'n' && i + 1 < n) {
		    sb.append("\"+\n\"");
		}
	    }
	}
	return sb.append('"').toString();
    }
}
