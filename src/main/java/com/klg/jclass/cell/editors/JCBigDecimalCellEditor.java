package com.klg.jclass.cell.editors;

/**
 * Edits a java.math.BigDecimal value as text.
 */
public class JCBigDecimalCellEditor extends JCNumberCellEditor {

    public JCBigDecimalCellEditor() {
        super(java.math.BigDecimal.class);
    }
}
