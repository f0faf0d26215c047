/*
 * Edits a cell's text in a text area. initialize loads the value's text and the cell's font and
 * colours, and getCellEditorValue hands back the area's current text as a String.
 */
package com.klg.jclass.cell.editors;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellEditorListener;
import com.klg.jclass.cell.JCCellEditorSupport;
import com.klg.jclass.cell.JCCellInfo;

import java.awt.AWTEvent;
import java.awt.Component;

import javax.swing.JTextArea;

/**
 * Edits a String over several lines; Enter starts a new line.
 */
public class JCMultilineCellEditor extends JTextArea implements JCCellEditor {

    protected JCCellEditorSupport support = new JCCellEditorSupport(this);

    public void initialize(AWTEvent ev, JCCellInfo info, Object o) {
        // Null shows as empty text, so an unchanged null cell comes back as an empty String, not
        // null.
        setText(o == null ? "" : o.toString());
        if (info != null) {
            // The font is replaced only when the cell gives one, while the colours are taken as
            // given.
            if (info.getFont() != null) {
                setFont(info.getFont());
            }
            setForeground(info.getForeground());
            setBackground(info.getBackground());
        }
    }

    public Component getComponent() {
        return this;
    }

    public Object getCellEditorValue() {
        return getText();
    }

    public boolean stopCellEditing() {
        return true;
    }

    public void cancelCellEditing() {
    }

    public void addCellEditorListener(JCCellEditorListener l) {
        support.addCellEditorListener(l);
    }

    public void removeCellEditorListener(JCCellEditorListener l) {
        support.removeCellEditorListener(l);
    }
}
