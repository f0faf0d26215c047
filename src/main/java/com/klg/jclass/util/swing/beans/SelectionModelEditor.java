/*
 * Maps a ListSelectionModel selection mode between its int value, three display tags and a Java
 * source expression. The value held by PropertyEditorSupport is read as a Number;
 * SINGLE_INTERVAL_SELECTION and MULTIPLE_INTERVAL_SELECTION get their own label and constant, and
 * every other number, SINGLE_SELECTION included, falls to the single-selection ones. setAsText
 * accepts only the three exact tags and stores the matching mode as an Integer through setValue.
 */
package com.klg.jclass.util.swing.beans;

import java.beans.PropertyEditorSupport;

import javax.swing.ListSelectionModel;

/**
* A PropertyEditor for a javax.swing.ListSelectionModel.
* Provides a list of defined selection modes.
*/
public class SelectionModelEditor extends PropertyEditorSupport  {

    public static final String SINGLE_SELECTION_STR = "Single";
    public static final String SINGLE_INTERVAL_SELECTION_STR = "Single Interval";
    public static final String MULTIPLE_INTERVAL_SELECTION_STR = "Multiple Interval";

    public String[] getTags() {
        return new String[] { SINGLE_SELECTION_STR, SINGLE_INTERVAL_SELECTION_STR, MULTIPLE_INTERVAL_SELECTION_STR };
    }

    public String getAsText() {
        // The stored value must be a non-null Number; null or another type throws here.
        int mode = ((Number)getValue()).intValue();
        switch (mode) {
        case ListSelectionModel.SINGLE_INTERVAL_SELECTION:
            return SINGLE_INTERVAL_SELECTION_STR;
        case ListSelectionModel.MULTIPLE_INTERVAL_SELECTION:
            return MULTIPLE_INTERVAL_SELECTION_STR;
        // Unknown mode numbers show as Single rather than failing.
        default:
            return SINGLE_SELECTION_STR;
        }
    }

    public void setAsText(String text) {
        // Matching is exact and case-sensitive; any other text, such as "single", throws
        // IllegalArgumentException carrying the text.
        if (text.equals(SINGLE_SELECTION_STR))
            setValue(new Integer(ListSelectionModel.SINGLE_SELECTION));
        else if (text.equals(SINGLE_INTERVAL_SELECTION_STR))
            setValue(new Integer(ListSelectionModel.SINGLE_INTERVAL_SELECTION));
        else if (text.equals(MULTIPLE_INTERVAL_SELECTION_STR))
            setValue(new Integer(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION));
        else
            throw new IllegalArgumentException(text);
    }

    public String getJavaInitializationString() {
        // Fully qualified names let the expression compile without an import; unknown numbers
        // produce SINGLE_SELECTION, consistent with getAsText.
        int mode = ((Number)getValue()).intValue();
        switch (mode) {
        case ListSelectionModel.SINGLE_INTERVAL_SELECTION:
            return "javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION";
        case ListSelectionModel.MULTIPLE_INTERVAL_SELECTION:
            return "javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION";
        default:
            return "javax.swing.ListSelectionModel.SINGLE_SELECTION";
        }
    }

}
