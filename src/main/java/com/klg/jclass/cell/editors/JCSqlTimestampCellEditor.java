package com.klg.jclass.cell.editors;

/**
 * Edits a java.sql.Timestamp as text in its JDBC escape form (yyyy-mm-dd hh:mm:ss[.f...]).
 */
public class JCSqlTimestampCellEditor extends JCDateCellEditor {

    protected String format(Object o) {
        // toString gives the same escape form that parseDate reads back.
        return (o == null ? "" : o.toString());
    }

    protected Object parseDate(String text) throws Exception {
        return java.sql.Timestamp.valueOf(text);
    }
}
