package com.klg.jclass.cell.editors;

/**
 * Edits a java.sql.Date as text in its JDBC escape form (yyyy-mm-dd).
 */
public class JCSqlDateCellEditor extends JCDateCellEditor {

    protected String format(Object o) {
        // toString gives the same yyyy-mm-dd form that parseDate reads back.
        return (o == null ? "" : o.toString());
    }

    protected Object parseDate(String text) throws Exception {
        return java.sql.Date.valueOf(text);
    }
}
