package com.klg.jclass.chart.beans;

import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * Base of the wrappers a RadioEditor edits: each property is an array with
 * one value per radio option.
 * <p>The <code>set...Values</code> methods fill an array from a RadioSeries;
 * the <code>...ValuesToString</code> methods write an array as one quoted
 * Java string literal holding the values separated by commas, so that a
 * wrapper's toString() is both the argument list of its String constructor
 * and the text its editor's setAsText reads. A value that is the default
 * (its <code>_isdef</code> flag set) is written as nothing.
 */
public abstract class RadioWrapper implements Serializable {

    /**
     * Makes every array of the wrapper hold size values.
     */
    public abstract void setWrapperArraySize(int size);

    //------------------------------ text to values ----------------------------

    protected void setWrapperBooleanValues(boolean[] v, RadioSeries s) {
	// Only as many slots as the group has values are set; later slots keep their values. v[i] is
	// passed as the fallback.
	for (int i = 0; i < v.length && i < s.size(); i++) {
	    v[i] = JCTypeConverter.toBoolean(s.getValue(i), v[i]);
	}
    }

    protected void setWrapperIntValues(int[] v, RadioSeries s) {
	for (int i = 0; i < v.length && i < s.size(); i++) {
	    v[i] = JCTypeConverter.toInt(s.getValue(i), v[i]);
	}
    }

    protected void setWrapperDoubleValues(double[] v, RadioSeries s) {
	for (int i = 0; i < v.length && i < s.size(); i++) {
	    v[i] = JCTypeConverter.toDouble(s.getValue(i), v[i]);
	}
    }

    protected void setWrapperStringValues(String[] v, RadioSeries s) {
	for (int i = 0; i < v.length && i < s.size(); i++) {
	    v[i] = s.getValue(i);
	}
    }

    protected void setWrapperColorValues(Color[] v, RadioSeries s) {
	for (int i = 0; i < v.length && i < s.size(); i++) {
	    v[i] = JCSwingTypeConverter.toColor(s.getValue(i));
	}
    }

    /**
     * Fonts in the form "name-STYLE-size"; a missing value is null.
     */
    protected void setWrapperFontValues(Font[] v, RadioSeries s) {
	for (int i = 0; i < v.length && i < s.size(); i++) {
	    v[i] = JCSwingTypeConverter.toFont(s.getValue(i));
	}
    }

    /**
     * A missing value sets the default flag and stores Double.MAX_VALUE, which
     * the editors show as an empty field.
     */
    protected void setWrapperDoubleIsDefValues(double[] v, boolean[] isdef, RadioSeries s) {
	// This loop covers every slot. getValue gives null past the end of the group, so missing
	// trailing values become defaults.
	for (int i = 0; i < v.length; i++) {
	    String str = s.getValue(i);
	    isdef[i] = (str == null);
	    v[i] = JCTypeConverter.toDouble(str, Double.MAX_VALUE);
	}
    }

    protected void setWrapperIntIsDefValues(int[] v, boolean[] isdef, RadioSeries s) {
	for (int i = 0; i < v.length; i++) {
	    String str = s.getValue(i);
	    isdef[i] = (str == null);
	    v[i] = JCTypeConverter.toInt(str, v[i]);
	}
    }

    protected void setWrapperStringIsDefValues(String[] v, boolean[] isdef, RadioSeries s) {
	for (int i = 0; i < v.length; i++) {
	    v[i] = s.getValue(i);
	    isdef[i] = (v[i] == null);
	}
    }

    /**
     * Names are looked up in strings (case ignored) and give the value at the
     * same place in values; name and def are passed on to JCTypeConverter.toEnum.
     */
    protected void setWrapperEnumValues(int[] v, RadioSeries s, String[] strings, int[] values,
					String name, int def) {
	for (int i = 0; i < v.length && i < s.size(); i++) {
	    v[i] = JCTypeConverter.toEnum(s.getValue(i), name, strings, values, def);
	}
    }

    protected void setWrapperEnumIsDefValues(int[] v, boolean[] isdef, RadioSeries s,
					     String[] strings, int[] values, String name, int def) {
	for (int i = 0; i < v.length; i++) {
	    String str = s.getValue(i);
	    isdef[i] = (str == null);
	    // A missing value takes def without a lookup.
	    v[i] = isdef[i] ? def : JCTypeConverter.toEnum(str, name, strings, values, def);
	}
    }

    /**
     * Radio indexes, written as numbers; a missing value is -1 (no radio).
     */
    protected void setWrapperRadioIDValues(int[] v, RadioSeries s) {
	for (int i = 0; i < v.length; i++) {
	    v[i] = JCTypeConverter.toInt(s.getValue(i), -1);
	}
    }

    /**
     * Radio indexes written as ids: id ids[r] gives radio r; an unknown or
     * missing id is -1 (no radio).
     */
    protected void setWrapperRadioIDValues(int[] v, RadioSeries s, int[] ids) {
	for (int i = 0; i < v.length; i++) {
	    // Integer.MIN_VALUE is the fallback id, so it matches no radio unless ids holds it. With
	    // duplicate ids the lowest radio wins.
	    int id = JCTypeConverter.toInt(s.getValue(i), Integer.MIN_VALUE);
	    v[i] = -1;
	    for (int r = 0; r < ids.length; r++) {
		if (ids[r] == id) {
		    v[i] = r;
		    break;
		}
	    }
	}
    }

    //------------------------------ values to text ----------------------------

    /**
     * Joins the values (already in RadioSeries form) with commas and makes the
     * group one Java string literal.
     */
    protected static String groupToString(String[] items, boolean big) {
	StringBuffer sb = new StringBuffer();
	// A null items array and an empty one both give an empty group, which RadioSeries reads back
	// as one null value, not none.
	for (int i = 0; items != null && i < items.length; i++) {
	    if (i > 0) {
		sb.append(',');
	    }
	    // A null item is written as nothing, which reads back as null. Strings that may hold
	    // commas must come in through RadioSeries.quote. For example {"1.0", null, quote("x")}
	    // gives 1.0,,"x", written as the literal "1.0,,\"x\"".
	    if (items[i] != null) {
		sb.append(items[i]);
	    }
	}
	return RadioSeries.toLiteral(sb.toString(), big);
    }

    protected String booleanValuesToString(boolean[] v) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    s[i] = String.valueOf(v[i]);
	}
	return groupToString(s, false);
    }

    protected String intValuesToString(int[] v) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    s[i] = String.valueOf(v[i]);
	}
	return groupToString(s, false);
    }

    protected String doubleValuesToString(double[] v) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    s[i] = String.valueOf(v[i]);
	}
	return groupToString(s, false);
    }

    protected String stringValuesToString(String[] v) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    s[i] = RadioSeries.quote(v[i]);
	}
	return groupToString(s, false);
    }

    /**
     * As stringValuesToString, for long texts: the literal is split into one
     * piece per line.
     */
    protected String stringValuesToBigString(String[] v) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    s[i] = RadioSeries.quote(v[i]);
	}
	return groupToString(s, true);
    }

    protected String colorValuesToString(Color[] v) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    s[i] = RadioSeries.quote(JCSwingTypeConverter.fromColor(v[i]));
	}
	return groupToString(s, false);
    }

    protected String fontValuesToString(Font[] v) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    s[i] = RadioSeries.quote(JCSwingTypeConverter.fromFont(v[i]));
	}
	return groupToString(s, false);
    }

    protected String doubleIsDefValuesToString(double[] v, boolean[] isdef) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    // A default slot is written as nothing, so its stored Double.MAX_VALUE is never written.
	    s[i] = isdef[i] ? null : String.valueOf(v[i]);
	}
	return groupToString(s, false);
    }

    protected String intIsDefValuesToString(int[] v, boolean[] isdef) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    s[i] = isdef[i] ? null : String.valueOf(v[i]);
	}
	return groupToString(s, false);
    }

    protected String stringIsDefValuesToString(String[] v, boolean[] isdef) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    // A non-default null is written as a quoted empty string and reads back as "" with the
	    // flag clear.
	    s[i] = isdef[i] ? null : RadioSeries.quote(v[i] == null ? "" : v[i]);
	}
	return groupToString(s, false);
    }

    protected String enumValuesToString(int[] v, String[] strings, int[] values) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    // Enum names are not quoted. They read back as written only if they hold no comma, quote
	    // or backslash and no surrounding blanks.
	    s[i] = JCTypeConverter.fromEnum(v[i], strings, values);
	}
	return groupToString(s, false);
    }

    protected String enumIsDefValuesToString(int[] v, boolean[] isdef, String[] strings,
					     int[] values) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    s[i] = isdef[i] ? null : JCTypeConverter.fromEnum(v[i], strings, values);
	}
	return groupToString(s, false);
    }

    protected String radioIDValuesToString(int[] v) {
	return intValuesToString(v);
    }

    protected String radioIDValuesToString(int[] v, int[] ids) {
	String[] s = new String[v.length];
	for (int i = 0; i < v.length; i++) {
	    // An index outside ids, such as -1, is written as nothing. For example ids {10, 20} and v
	    // {1, -1} give 20, which reads back as 1 and -1.
	    s[i] = (v[i] >= 0 && v[i] < ids.length) ? String.valueOf(ids[v[i]]) : null;
	}
	return groupToString(s, false);
    }
}
