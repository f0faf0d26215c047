package com.klg.jclass.cell.editors;

/**
 * Edits a java.sql.Time as text in its JDBC escape form (hh:mm:ss).
 */
public class JCSqlTimeCellEditor extends JCDateCellEditor {

    protected String format(Object o) {
        // toString gives the same hh:mm:ss form that parseDate reads back.
        return (o == null ? "" : o.toString());
    }

    protected Object parseDate(String text) throws Exception {
        return java.sql.Time.valueOf(text);
    }
}
