/*
 * Edits a boolean cell with a check box. initialize sets the box from the cell value. The
 * constructor makes the box its own action listener, so each click tells the listeners kept by
 * support that editing stopped. getCellEditorValue then reads the box state back as a Boolean.
 */
package com.klg.jclass.cell.editors;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellEditorListener;
import com.klg.jclass.cell.JCCellEditorSupport;
import com.klg.jclass.cell.JCCellInfo;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Edits a Boolean with a check box; a click toggles it and stops editing.
 */
public class JCCheckBoxCellEditor extends JCheckBox implements JCCellEditor, ActionListener {

    protected JCCellEditorSupport support = new JCCellEditorSupport(this);

    public JCCheckBoxCellEditor() {
        setHorizontalAlignment(CENTER);
        addActionListener(this);
    }

    public void initialize(AWTEvent ev, JCCellInfo info, Object o) {
        // A Boolean is used as it is. Any other value selects the box only if its text is "true"
        // in any case: "TRUE" gives true, while "yes" or null give false.
        setSelected(o instanceof Boolean ? ((Boolean) o).booleanValue()
                    : o != null && Boolean.valueOf(o.toString()).booleanValue());
        if (info != null) {
            // Uses the cell's selected colours, not its plain ones.
            setBackground(info.getSelectedBackground());
            setForeground(info.getSelectedForeground());
        }
    }

    public Component getComponent() {
        return this;
    }

    public Object getCellEditorValue() {
        return Boolean.valueOf(isSelected());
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

    public void actionPerformed(ActionEvent e) {
        support.fireEditingStopped();
    }
}
