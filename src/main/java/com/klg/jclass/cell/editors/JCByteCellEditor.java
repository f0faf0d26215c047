package com.klg.jclass.cell.editors;

/**
 * Edits a java.lang.Byte value as text.
 */
public class JCByteCellEditor extends JCNumberCellEditor {

    public JCByteCellEditor() {
        super(java.lang.Byte.class);
    }
}
