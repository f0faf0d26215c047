/*
 * Checks JCTypeConverter's text conversions: numbers and booleans fall back to a given default on
 * bad input, delimited strings split into arrays, and dates survive a round trip through text.
 */
package com.klg.jclass.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class JCTypeConverterTest {

    @Test
    void numbersAndBooleansFallBackOnBadText() {
        // Surrounding spaces are allowed, but a partly numeric string such as "4x" gets the
        // default.
        assertEquals(42, JCTypeConverter.toInt(" 42 ", 0));
        assertEquals(-1, JCTypeConverter.toInt("4x", -1));
        assertEquals(-1, JCTypeConverter.toInt(null, -1));
        assertEquals(2.5, JCTypeConverter.toDouble("2.5", 0));
        assertEquals(7.0, JCTypeConverter.toDouble("abc", 7.0));
        assertTrue(JCTypeConverter.toBoolean("TRUE", false));
        assertFalse(JCTypeConverter.toBoolean("false", true));
        // Text that is neither true nor false leaves the default unchanged.
        assertTrue(JCTypeConverter.toBoolean("maybe", true));
    }

    @Test
    void stringListsSplitOnUnescapedDelimiters() {
        assertArrayEquals(new String[] { "0", "Low", "10", "a;b", "" , "x" },
                          JCTypeConverter.toStringList("0;Low;10;a\\;b;;x", ';'));
    }

    @Test
    void datesRoundTrip() {
        // Date.toString has only second precision, so the time is cut to whole seconds to make the
        // round trips compare equal.
        Date d = new Date(1000L * (System.currentTimeMillis() / 1000L));
        assertEquals(d, JCTypeConverter.toDate(JCTypeConverter.fromDate(d, null), null));
        assertEquals(d, JCTypeConverter.toDate(String.valueOf(d), null));
        // Unparsable text returns the given default date.
        assertEquals(d, JCTypeConverter.toDate("not a date", d));
        assertEquals("none", JCTypeConverter.fromDate(null, "none"));
    }
}
