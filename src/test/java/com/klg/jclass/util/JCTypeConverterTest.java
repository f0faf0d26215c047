package com.klg.jclass.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class JCTypeConverterTest {

    static final String[] NAMES = { "North", "South", "East" };
    static final int[] VALUES = { 16, 32, 1 };

    @Test
    void enumsMapBothWaysAndFallBackToDefault() {
        assertEquals(32, JCTypeConverter.toEnum("South", "anchor", NAMES, VALUES, 1));
        assertEquals(1, JCTypeConverter.toEnum(" east ", NAMES, VALUES, 16));   // case, spaces
        assertEquals(16, JCTypeConverter.toEnum("Up", "anchor", NAMES, VALUES, 16));
        assertEquals(16, JCTypeConverter.toEnum(null, NAMES, VALUES, 16));
        assertEquals("South", JCTypeConverter.fromEnum(32, NAMES, VALUES));
        assertNull(JCTypeConverter.fromEnum(99, NAMES, VALUES));
    }

    @Test
    void numbersAndBooleansFallBackOnBadText() {
        assertEquals(42, JCTypeConverter.toInt(" 42 ", 0));
        assertEquals(-1, JCTypeConverter.toInt("4x", -1));
        assertEquals(-1, JCTypeConverter.toInt(null, -1));
        assertEquals(2.5, JCTypeConverter.toDouble("2.5", 0));
        assertEquals(7.0, JCTypeConverter.toDouble("abc", 7.0));
        assertTrue(JCTypeConverter.toBoolean("TRUE", false));
        assertFalse(JCTypeConverter.toBoolean("false", true));
        assertTrue(JCTypeConverter.toBoolean("maybe", true));
    }

    @Test
    void stringListsSplitOnUnescapedDelimiters() {
        assertArrayEquals(new String[] { "0", "Low", "10", "a;b", "" , "x" },
                          JCTypeConverter.toStringList("0;Low;10;a\\;b;;x", ';'));
        JCStringTokenizer st = new JCStringTokenizer("1\\,5,9");
        st.strip_esc = false;
        assertEquals("1\\,5", st.nextToken(','));
        assertEquals(5, st.getPosition());
        assertEquals("9", st.nextToken(','));
        assertNull(st.nextToken(','));
    }

    @Test
    void datesRoundTrip() {
        Date d = new Date(1000L * (System.currentTimeMillis() / 1000L));
        assertEquals(d, JCTypeConverter.toDate(JCTypeConverter.fromDate(d, null), null));
        assertEquals(d, JCTypeConverter.toDate(String.valueOf(d), null));
        assertEquals(d, JCTypeConverter.toDate("not a date", d));
        assertEquals("none", JCTypeConverter.fromDate(null, "none"));
    }
}
