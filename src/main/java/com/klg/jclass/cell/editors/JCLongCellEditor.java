package com.klg.jclass.cell.editors;

/**
 * Edits a java.lang.Long value as text.
 */
public class JCLongCellEditor extends JCNumberCellEditor {

    public JCLongCellEditor() {
        super(java.lang.Long.class);
    }
}
