package com.klg.jclass.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class JCLocaleManagerTest {

    @Test
    void namesWeekdaysAndMonthsForItsLocale() {
        Locale saved = Locale.getDefault();
        JCLocaleManager fr, us;
        try {
            Locale.setDefault(Locale.FRENCH);
            fr = new JCLocaleManager();
            Locale.setDefault(Locale.US);
            us = new JCLocaleManager();
        } finally {
            Locale.setDefault(saved);
        }
        assertEquals("Sun", us.getString("Weekday1"));
        assertEquals("Sat", us.getString("Weekday7"));
        assertEquals("Dec", us.getString("Month11"));
        assertEquals("janv.", fr.getString("Month0"));
        assertEquals("Weekday8", us.getString("Weekday8"));
        assertEquals("no.such.key", us.getString("no.such.key"));
    }
}
