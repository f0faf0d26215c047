package com.klg.jclass.cell.editors;

/**
 * Edits a java.lang.Double value as text.
 */
public class JCDoubleCellEditor extends JCNumberCellEditor {

    public JCDoubleCellEditor() {
        super(java.lang.Double.class);
    }
}
