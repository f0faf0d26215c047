package com.klg.jclass.cell;

import java.awt.AWTEvent;
import java.awt.Component;

/**
 * A cell editor: it is initialized with a cell's value, shows a component for editing it and
 * hands back the edited value.
 */
public interface JCCellEditor {

    /**
     * Prepares the editor for a cell.
     * @param ev the event that started editing (may be null)
     * @param info information about the cell
     * @param o the cell's value
     */
    public void initialize(AWTEvent ev, JCCellInfo info, Object o);

    /** Returns the component that does the editing. */
    public Component getComponent();

    /** Returns the edited value. */
    public Object getCellEditorValue();

    /**
     * Asks the editor to stop editing; returns false if the edited value is not acceptable, in
     * which case editing goes on.
     */
    public boolean stopCellEditing();

    /** Tells the editor that editing was abandoned. */
    public void cancelCellEditing();

    /** Adds a listener told when the editor itself stops or cancels editing. */
    public void addCellEditorListener(JCCellEditorListener l);

    /** Removes a listener. */
    public void removeCellEditorListener(JCCellEditorListener l);
}
