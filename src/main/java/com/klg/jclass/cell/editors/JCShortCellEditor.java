package com.klg.jclass.cell.editors;

/**
 * Edits a java.lang.Short value as text.
 */
public class JCShortCellEditor extends JCNumberCellEditor {

    public JCShortCellEditor() {
        // Text outside -32768 to 32767 fails to parse and is refused.
        super(java.lang.Short.class);
    }
}
