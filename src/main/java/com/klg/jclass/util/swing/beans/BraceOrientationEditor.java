/*
 * Converts an integer brace orientation between its stored number, two display tags and a Java
 * source expression. getAsText and getJavaInitializationString read the value held by the
 * PropertyEditorSupport base, map VERTICAL to its label or constant and map every other number to
 * the horizontal one. setAsText accepts only the two exact tags and stores the matching JCBrace
 * constant as an Integer through setValue.
 */
package com.klg.jclass.util.swing.beans;

import com.klg.jclass.util.swing.JCBrace;

import java.beans.PropertyEditorSupport;

/**
* A PropertyEditor for the JCBrace.HORIZONTAL, JCBrace.VERTICAL values.
* @see com.klg.jclass.util.swing.JCBrace
*/
public class BraceOrientationEditor extends PropertyEditorSupport  {

    public static final String HORIZONTAL_STR = "Horizontal";
    public static final String VERTICAL_STR = "Vertical";

    public String[] getTags() {
        return new String[] { HORIZONTAL_STR, VERTICAL_STR };
    }

    public String getAsText() {
        // The stored value must be a non-null Number; null or another type throws here.
        int orientation = ((Number)getValue()).intValue();
        switch (orientation) {
        case JCBrace.VERTICAL:
            return VERTICAL_STR;
        // Any number other than VERTICAL, including an out-of-range one, shows as Horizontal.
        default:
            return HORIZONTAL_STR;
        }
    }

    public void setAsText(String text) {
        // Matching is exact and case-sensitive, so "vertical" throws IllegalArgumentException
        // carrying the text, and a null text throws NullPointerException.
        if (text.equals(HORIZONTAL_STR))
       setValue(new Integer(JCBrace.HORIZONTAL));
        else if (text.equals(VERTICAL_STR))
            setValue(new Integer(JCBrace.VERTICAL));
        else
            throw new IllegalArgumentException(text);
    }

    public String getJavaInitializationString() {
        int orientation = ((Number)getValue()).intValue();
        // Fully qualified names let the generated expression compile without an import; unknown
        // numbers fall back to HORIZONTAL, as in getAsText.
        switch (orientation) {
        case JCBrace.VERTICAL:
            return "com.klg.jclass.util.swing.JCBrace.VERTICAL";
        default:
            return "com.klg.jclass.util.swing.JCBrace.HORIZONTAL";
        }
    }

}
