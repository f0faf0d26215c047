package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellEditorEvent;
import com.klg.jclass.cell.JCCellEditorListener;
import java.util.Vector;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Combines a JCCellEditor and the AbstractEditorToComponent and implements the TableCellEditor interface
 * to allow JC cell classes to work with JTables
 */
public class JCCellEditorToJTable extends AbstractEditorToComponent implements TableCellEditor {
    /**
     * This class allows the JCCellEditor to work with Swing table cell editor listeners
     */
    public class JCCellEditorToCellEditorListener implements JCCellEditorListener {
        /**
         * Forwards to the wrapped Swing listener; the ChangeEvent source is the JC event's source,
         * not this adapter.
         */
        protected CellEditorListener cellListener;

        public JCCellEditorToCellEditorListener(CellEditorListener l) {
            cellListener = l;
        }

        public void editingStopped(JCCellEditorEvent cee) {
            cellListener.editingStopped(new ChangeEvent(cee.getSource()));
        }

        public void editingCanceled(JCCellEditorEvent cee) {
            cellListener.editingCanceled(new ChangeEvent(cee.getSource()));
        }
    }

    /**
     * Parallel lists: entry i of jcCellListeners is the wrapper made for entry i of cellListeners,
     * so adds and removes must keep both aligned.
     */
    protected Vector cellListeners = new Vector();
    protected Vector jcCellListeners = new Vector();
    /**
     * Built lazily on first notification and reused afterwards; its source is always this object.
     */
    protected transient ChangeEvent changeEvent;
    /**
     * Set by isCellEditable and shouldSelectCell, then handed to the editor when editing starts;
     * it is cast to AWTEvent, so it must be one or null.
     */
    protected transient EventObject lastEvent;

    public JCCellEditorToJTable() {
    }


    public JCCellEditorToJTable(JCCellEditor editor) {
        super(editor);
    }

    // TableCellEditor implementation

    /**
     * Returns the editing component
     */
    public Component getTableCellEditorComponent(
        JTable table,
        Object value,
        boolean isSelected,
        int row,
        int column) {
        // The table must be stored before initialize, because the editor reads cell info from this
        // object and the selection and inset overrides below cast it to JTable.
        setComponent(table);
        this.editor.initialize((AWTEvent) lastEvent, this, value);
        return editor.getComponent();
    }

    /**
     * Returns the edited value
     */

    public Object getCellEditorValue() {
        return editor.getCellEditorValue();
    }

    /**
     * Returns true if editing can be started with the given event.
     * <P>
     * Returns true.
     */
    public boolean isCellEditable(EventObject event) {
        lastEvent = event;
        return true;
    }

    /**
     * Returns true if the editing cell should be selected.
     * <P>
     * Return true.
     */
    public boolean shouldSelectCell(EventObject event) {
        lastEvent = event;
        return true;
    }

    /**
     * Stops the cell editor.
     */
    public boolean stopCellEditing() {
        // Listeners hear editingStopped only when the editor agrees to stop; on false, editing
        // stays active and nobody is notified.
        if (editor.stopCellEditing()) {
            Enumeration cl = cellListeners.elements();
            while (cl.hasMoreElements()) {
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener) cl.nextElement()).editingStopped(changeEvent);
            }
            return true;
        }
        return false;
    }


    /**
     * Cancels the cell editor.
     */
    public void cancelCellEditing() {
        // Cancelling always notifies every listener, whatever the editor does.
        editor.cancelCellEditing();
        Enumeration cl = cellListeners.elements();
        while (cl.hasMoreElements()) {
            if (changeEvent == null)
                changeEvent = new ChangeEvent(this);
            ((CellEditorListener) cl.nextElement()).editingCanceled(changeEvent);
        }
    }

    /**
     * Adds a CellEditorListener to the editor.
     */
    public void addCellEditorListener(CellEditorListener cl) {
        JCCellEditorListener to = new JCCellEditorToCellEditorListener(cl);
        cellListeners.add(cl);
        jcCellListeners.add(to);
        editor.addCellEditorListener(to);
    }

    /**
     * Removes a CellEditorListener from the editor.
     */
    public void removeCellEditorListener(CellEditorListener cl) {
        // Matches by identity and removes every occurrence; i-- rechecks the slot the next entry
        // shifted into. An unknown listener leaves everything unchanged.
        for (int i = 0; i < cellListeners.size(); i++) {
            if (cl == cellListeners.elementAt(i)) {
                cellListeners.remove(i);
                JCCellEditorListener jccl = (JCCellEditorListener) jcCellListeners.remove(i);
                editor.removeCellEditorListener(jccl);
                i--;
            }
        }
    }

    /**
     * These expect getTableCellEditorComponent to have run, so the stored component is a JTable.
     */
    public Color getSelectedBackground() {
        return ((JTable) component).getSelectionBackground();
    }

    public Color getSelectedForeground() {
        return ((JTable) component).getSelectionForeground();
    }

    public Insets getMarginInsets() {
        return ((JTable) component).getInsets();
    }

    public Insets getBorderInsets() {
        return ((JTable) component).getInsets();
    }
}
