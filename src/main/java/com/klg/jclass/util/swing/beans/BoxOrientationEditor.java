/*
 * Converts an integer box orientation between its stored number, two display tags and a Java
 * source expression. getAsText and getJavaInitializationString read the value held by the
 * PropertyEditorSupport base, map VERTICAL to its label or constant and map every other number to
 * the horizontal one. setAsText accepts only the two exact tags and stores the matching constant
 * as an Integer through setValue.
 */
package com.klg.jclass.util.swing.beans;

import com.klg.jclass.util.swing.JCBox;

import java.beans.PropertyEditorSupport;

/**
* A PropertyEditor for the JCBox.HORIZONTAL, JCBox.VERTICAL values.
* @see com.klg.jclass.util.swing.JCBox
*/
public class BoxOrientationEditor extends PropertyEditorSupport  {

    public static final String HORIZONTAL_STR = "Horizontal";
    public static final String VERTICAL_STR = "Vertical";

    public String[] getTags() {
        return new String[] { HORIZONTAL_STR, VERTICAL_STR };
    }

    public String getAsText() {
        // The stored value must be a non-null Number; null or another type throws here.
        int orientation = ((Number)getValue()).intValue();
        switch (orientation) {
        case JCBox.VERTICAL:
            return VERTICAL_STR;
        // Any number other than VERTICAL, including an out-of-range one, shows as Horizontal.
        default:
            return HORIZONTAL_STR;
        }
    }

    public void setAsText(String text) {
        // Matching is exact and case-sensitive, so "horizontal" throws IllegalArgumentException
        // carrying the text, and a null text throws NullPointerException.
        if (text.equals(HORIZONTAL_STR))
       setValue(new Integer(JCBox.HORIZONTAL));
        else if (text.equals(VERTICAL_STR))
            setValue(new Integer(JCBox.VERTICAL));
        else
            throw new IllegalArgumentException(text);
    }

    public String getJavaInitializationString() {
        int orientation = ((Number)getValue()).intValue();
        // Fully qualified names let the generated expression compile without an import; unknown
        // numbers fall back to HORIZONTAL, as in getAsText.
        switch (orientation) {
        case JCBox.VERTICAL:
            return "com.klg.jclass.util.swing.JCBox.VERTICAL";
        default:
            return "com.klg.jclass.util.swing.JCBox.HORIZONTAL";
        }
    }

}
