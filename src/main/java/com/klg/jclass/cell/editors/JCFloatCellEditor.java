package com.klg.jclass.cell.editors;

/**
 * Edits a java.lang.Float value as text.
 */
public class JCFloatCellEditor extends JCNumberCellEditor {

    public JCFloatCellEditor() {
        super(java.lang.Float.class);
    }
}
