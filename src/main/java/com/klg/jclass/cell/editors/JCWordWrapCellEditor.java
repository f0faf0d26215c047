package com.klg.jclass.cell.editors;

/**
 * Edits a String over several lines, wrapping long lines at word boundaries.
 */
public class JCWordWrapCellEditor extends JCMultilineCellEditor {

    public JCWordWrapCellEditor() {
        setLineWrap(true);
        // Word wrapping has an effect only while line wrap is on.
        setWrapStyleWord(true);
    }
}
