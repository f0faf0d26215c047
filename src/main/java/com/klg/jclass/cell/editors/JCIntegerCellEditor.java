package com.klg.jclass.cell.editors;

/**
 * Edits a java.lang.Integer value as text.
 */
public class JCIntegerCellEditor extends JCNumberCellEditor {

    public JCIntegerCellEditor() {
        super(java.lang.Integer.class);
    }
}
