package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Combines a JCCellRenderer and the AbstractRendererToComponent and implements the
 * TableCellRenderer interface to allow JC cell renderers to work with JTables.
 */
public class JCCellRendererToJTable extends AbstractRendererToComponent implements TableCellRenderer {

    public JCCellRendererToJTable(JCCellRenderer renderer) {
        super(renderer);
    }

    /**
     * Returns the renderer's component for the cell; the table is the parent the cell info is
     * read from.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        // Set first, because the renderer reads colours and font back from this info, so it must
        // already answer for this table.
        setParentComponent(table);
        setValue(value);
        Component c = renderer.getRendererComponent(this, value, isSelected);
        if (c instanceof JComponent) {
            // A component that is not a JComponent is returned without being recorded.
            setRendererComponent((JComponent) c);
        }
        return c;
    }

    /**
     * Selected cells use the table's selection colours.
     */
    public Color getSelectedBackground() {
        // Falls back when the parent is not a JTable.
        return (parentComponent instanceof JTable
                ? ((JTable) parentComponent).getSelectionBackground()
                : super.getSelectedBackground());
    }

    public Color getSelectedForeground() {
        return (parentComponent instanceof JTable
                ? ((JTable) parentComponent).getSelectionForeground()
                : super.getSelectedForeground());
    }
}
