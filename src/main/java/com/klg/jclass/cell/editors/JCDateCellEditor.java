package com.klg.jclass.cell.editors;

import java.text.DateFormat;
import java.util.Date;

/**
 * Edits a java.util.Date as text in the default locale's medium date and time format. Empty text
 * gives null.
 */
public class JCDateCellEditor extends JCStringCellEditor {

    /**
     * DateFormat is not thread-safe, so each editor keeps its own. The default locale is read when
     * the editor is created.
     */
    protected DateFormat dateFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);

    protected String format(Object o) {
        // Values that are not Dates are formatted by the string editor.
        return (o instanceof Date ? dateFormat.format((Date) o) : super.format(o));
    }

    protected Object parse(String text) throws Exception {
        // Trimmed, so text of blanks alone also gives null.
        text = text.trim();
        if (text.length() == 0) {
            return null;
        }
        return parseDate(text);
    }

    protected Object parseDate(String text) throws Exception {
        // A ParseException for unreadable text passes to the caller.
        return dateFormat.parse(text);
    }
}
