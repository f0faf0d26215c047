package com.klg.jclass.cell;

import java.util.Vector;

/**
 * Keeps the listeners of a JCCellEditor and tells them when the editor stops or cancels.
 */
public class JCCellEditorSupport {

    protected Object source;
    /**
     * The same listener can be added twice and is then told twice. removeElement drops only its
     * first occurrence.
     */
    protected Vector listeners = new Vector();

    /**
     * @param source the editor named as the source of the events
     */
    public JCCellEditorSupport(Object source) {
        this.source = source;
    }

    public void addCellEditorListener(JCCellEditorListener l) {
        listeners.addElement(l);
    }

    public void removeCellEditorListener(JCCellEditorListener l) {
        listeners.removeElement(l);
    }

    /**
     * Tells every listener that editing stopped. The list is copied first, as a listener usually
     * ends the editing session and may remove itself.
     */
    public void fireEditingStopped() {
        // Because of the copy, a listener added during firing is not told until the next event.
        Vector v = (Vector) listeners.clone();
        // All listeners get the same event object.
        JCCellEditorEvent e = new JCCellEditorEvent(source);
        for (int i = 0; i < v.size(); i++) {
            ((JCCellEditorListener) v.elementAt(i)).editingStopped(e);
        }
    }

    /**
     * Tells every listener that editing was cancelled.
     */
    public void fireEditingCanceled() {
        Vector v = (Vector) listeners.clone();
        JCCellEditorEvent e = new JCCellEditorEvent(source);
        for (int i = 0; i < v.size(); i++) {
            ((JCCellEditorListener) v.elementAt(i)).editingCanceled(e);
        }
    }
}
