package com.klg.jclass.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * Small numeric, colour and text helpers shared by the layout and chart code.
 */
public class JCNumberUtil {

    /**
     * Two colours whose red, green and blue each differ by less than this are near.
     */
    protected static final int NEAR_DISTANCE = 32;

    /**
     * Returns value limited to the range min..max.
     */
    public static int clamp(int value, int min, int max) {
        // When min is greater than max, the result is min.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Returns a darker shade of c; c itself (the same object) when it cannot get
     * darker, e.g. for black, or for null.
     */
    public static Color darker(Color c) {
        if (c == null) {
            return null;
        }
        Color d = c.darker();
        // Color.darker of black returns an equal colour; in that case the caller's own object
        // comes back.
        return d.equals(c) ? c : d;
    }

    /**
     * Returns a brighter shade of c; c itself (the same object) when it cannot
     * get brighter, e.g. for white, or for null.
     */
    public static Color brighter(Color c) {
        if (c == null) {
            return null;
        }
        Color b = c.brighter();
        // Color.brighter of white returns an equal colour; in that case the caller's own object
        // comes back.
        return b.equals(c) ? c : b;
    }

    /**
     * Whether two colours are hard to tell apart: each of red, green and blue
     * differs by less than NEAR_DISTANCE. False when either is null.
     */
    public static boolean colorsNear(Color c1, Color c2) {
        if (c1 == null || c2 == null) {
            return false;
        }
        // Alpha is not compared. (100,100,100) and (131,100,69) are near; (100,100,132) is not,
        // since 32 is not below NEAR_DISTANCE.
        return Math.abs(c1.getRed() - c2.getRed()) < NEAR_DISTANCE
            && Math.abs(c1.getGreen() - c2.getGreen()) < NEAR_DISTANCE
            && Math.abs(c1.getBlue() - c2.getBlue()) < NEAR_DISTANCE;
    }

    /**
     * Counts the occurrences of sub in text (case matters; occurrences do not overlap).
     */
    public static int countInString(String sub, String text) {
        // The empty-sub check is needed: with an empty sub, indexOf would find it at the same
        // index forever and the loop would not advance.
        if (sub == null || text == null || sub.length() == 0) {
            return 0;
        }
        int count = 0;
        // The search resumes after the whole match, so "aa" in "aaaa" counts 2, not 3.
        for (int i = text.indexOf(sub); i != -1; i = text.indexOf(sub, i + sub.length())) {
            count++;
        }
        return count;
    }

    /**
     * Whether the text is HTML, i.e. starts with &lt;html&gt; (any case).
     */
    public static boolean isHTML(String text) {
        // trim lets leading whitespace through, and the case-insensitive match accepts " <HTML>x".
        return text != null && text.trim().regionMatches(true, 0, "<html>", 0, 6);
    }

    /**
     * Widens d, the measured size of a label in font f, when f is italic: the
     * slant makes the last glyph reach past the measured advance.
     */
    public static void fudgeItalicLabel(Font f, Dimension d) {
        if (f == null || d == null || !f.isItalic()) {
            return;
        }
        // d is changed in place by a quarter of the point size, rounded up: 12-point adds 3
        // pixels, 13-point adds 4.
        d.width += (f.getSize() + 3) / 4;
    }
}
