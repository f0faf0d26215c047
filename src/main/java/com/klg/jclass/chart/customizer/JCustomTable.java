package com.klg.jclass.chart.customizer;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The table used by the customizer pages (triggers, value labels). Its model
 * is a DefaultTableModel, to which rows are added and from which they are
 * removed.
 */
public class JCustomTable extends JTable {

    /**
     * Appends a row holding the given cell values.
     */
    public void addRow(Object[] row) {
	((DefaultTableModel) getModel()).addRow(row);
    }

    /**
     * Removes the row at the given index.
     */
    public void removeRow(int row) {
	((DefaultTableModel) getModel()).removeRow(row);
    }

    /**
     * Replaces the rows by the given ones, each a Vector of cell values;
     * null leaves the rows as they are.
     */
    public void setItems(Vector items) {
	// null is ignored, while an empty Vector clears the table.
	if (items == null)
	    return;
	// The cast fails if the table's model has been replaced by one that is no DefaultTableModel.
	DefaultTableModel model = (DefaultTableModel) getModel();
	// The old rows are cleared first, so the table holds only the given rows.
	model.setRowCount(0);
	for (int i = 0; i < items.size(); i++) {
	    // Each element must be a Vector of cell values.
	    model.addRow((Vector) items.elementAt(i));
	}
    }

    /**
     * Returns the table with its column header in a scroll pane, ready to
     * be added to a page.
     */
    public JComponent createTablePanel() {
	// Inside a JScrollPane the table shows its column header.
	return new JScrollPane(this);
    }
}
