package com.klg.jclass.cell;

import java.util.EventListener;

/**
 * Listens to a JCCellEditor ending its editing.
 */
public interface JCCellEditorListener extends EventListener {

    /** Editing ended and the value should be taken. */
    public void editingStopped(JCCellEditorEvent e);

    /** Editing ended and the value should be dropped. */
    public void editingCanceled(JCCellEditorEvent e);
}
