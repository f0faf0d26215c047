package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCIntComparator;
import com.klg.jclass.util.JCMappingSort;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * An implementation of JCRowSortTableModel. This model serves
 * as a wrapper for an existing TableModel, adding row sorting capability
 * by wrapping an existing Table Model.
 * <p>
 * To provide a custom sort implementation, you may set the RowComparator
 * using the method #setComparator. This Comparator must be able to compare
 * values from the row based upon a column index. In the DefaultRowComparator
 * implementation, you may not only set the column to compare, but also other
 * columns to compare if the first compares equally. For more information, see
 * DefaultRowComparator.
 *
 */

public class DefaultRowSortTableModel extends AbstractTableModel
										implements JCRowSortTableModel,
										TableModelListener {

	/**
	 * Constant value for sorting in forward order
	 */
	public static final int		FORWARD = 1;
	/**
	 * Constant value for sorting in reverse order
	 */
	public static final int		REVERSE = -1;
	protected TableModel		tableModel;
	protected boolean			needsResorting;
	protected boolean			needsReordering;
	protected int				sortColumn = -1;
	protected int				order = FORWARD;
	protected int[][]			keyColumnsArray;
	/**
	 * Maps each view row to a model row in ascending sort order. REVERSE is read from the end
	 * instead of resorting. null means the identity mapping.
	 */
	protected int[]				indices;
	protected boolean			autoSort = false;
	protected JCRowComparator	rowComparator;
	protected RowIntComparator	rowIntComparator;

	/**
	 * Create an unsorted row sort table model, with the specified comparator.
	 * @param tableModel A table model that will hold the data.
	 * @param rowComparator A JCRowComparator implementation used to adjust rows.
	 */
    public DefaultRowSortTableModel(TableModel tableModel, JCRowComparator rowComparator) {
		this(tableModel);
		// Set after this(tableModel). autoSort is still false, so no sort runs here.
		this.rowComparator = rowComparator;
    }

	/**
	 * Create an unsorted row sort table model, with the default.
	 * @param tableModel A table model that will hold the data.
	 */
    public DefaultRowSortTableModel(TableModel tableModel) {
		needsResorting = true;
		needsReordering = true;
		setModel(tableModel);
    }

	/**
	 * Returns the sorted table model.
	 * @return the current table model
	 */
	public TableModel getModel(){
	   return tableModel;
	}

	/**
	 * Set the table model that is to be row sorted. As after any change of the
	 * model, the rows are resorted when auto sort is on, and unsorted otherwise.
	 * @param tableModel A table model that will hold the data.
	 */
	public void setModel(TableModel tableModel) {
		if (tableModel == this.tableModel) {
			return;
		}
		if (this.tableModel != null) {
			this.tableModel.removeTableModelListener(this);
		}
		this.tableModel = tableModel;
		this.keyColumnsArray = null;
		// Registers for change events, which drive tableChanged. A null model throws
		// NullPointerException here.
		tableModel.addTableModelListener(this);
		tableChanged(new TableModelEvent(tableModel));
	}

    /**
     * Sets the keyColumns array. This method is used to instruct the sort
     * algorithm to compare more than one value in a row upon rows having
     * equivalent contents for the given column. The number of keyColumns
     * results in a stacking decision sequence, i.e. to set columns 0 and
     * 1 as keyColumns for column 0, instructs the algorithm to compare column
     * 0 row contents. In the event of a tie in a comparison, an automatic
     * comparison on the row contents at column 1 will be invoked.
     *
     * The values set here are passed to the comparator's setKeyColumns
     * when the data is sorted by the given column.
     *
     * @param key The key column that you are setting comparison sequence for.
     * @param keyColumns An array of columns that, in a compound comparison,
     * will be used as keys in the compare method of comparison of the row data.
     * @see DefaultRowComparator
     */
    public void setKeyColumns(int key, int[] keyColumns) {
        if (this.keyColumnsArray == null) {
            // Sized to the column count at the first call. key must be below that count, and
            // columns added later are not covered.
            this.keyColumnsArray = new int[tableModel.getColumnCount()][];
        }
        this.keyColumnsArray[key] = keyColumns;
	}

    /**
     * Returns the array of keyColumns for the given column.
	 * @param key The key column that you are setting comparison sequence for.
     */
    public int[] getKeyColumns(int key) {
        // Throws NullPointerException if no key columns were ever set and no sort has run.
        return keyColumnsArray[key];
    }

	/**
	 * Gets the data sorted state. In this model, the concept of ordering is
	 * obtained using only index mapping. The data is considered sorted when
	 * the mapping is in place and neither a resort nor a reorder is pending.
	 * @return A boolean indicating if the data is sorted. Can be modified with
	 * {@link #setDataSorted setDataSorted}
	 */
	public boolean isDataSorted() {
		if (this.indices != null && !needsReordering && !needsResorting) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the autosort state.
	 * @return A boolean indicating whether data gets automatically sorted.
	 */
	public boolean getAutoSort() {
		return autoSort;
	}

	/**
	 * Setting this to true will cause the sorted table model to auto-run the
	 * sort on the data when any table model events occur, as well as when
	 * the sort column, sort order or comparator are changed.
	 */
	public void setAutoSort(boolean b){
		if (this.autoSort == b) {
			return;
		}
		this.autoSort = b;
		if (b) {
			// Enabling autoSort sorts immediately, but only once a sort column is set.
			setDataSorted(true);
		}
	}

	/**
	 * Gets the current sort column index.
	 * @return The sort column index currently set.
	 */
	public int getSortColumn() {
		return this.sortColumn;
	}

	/**
	 * Sets the sort column index. Negative values are rejected.
	 * @param columnIndex The column index that the comparator should sort by.
	 */
	public void setSortColumn(int columnIndex) {
		// -1 is reserved for "no sort column" and is restored only by unsort.
		if (columnIndex < 0) {
			throw new IllegalArgumentException("Sorting column number is less than 0");
		}

		if (this.sortColumn == columnIndex) {
			return;
		}
		this.sortColumn = columnIndex;
		this.needsResorting = true;
		if (this.autoSort) {
			setDataSorted(true);
		}
	}

	/**
	 * Gets the current sort order, FORWARD or REVERSE.
	 * @return The sort order.
	 */
	public int getSortOrder() {
		return this.order;
	}

	/**
	 * Sets the table's sort order, either FORWARD or REVERSE. A change of
	 * order only reverses the view of the sorted rows; the data is not
	 * resorted.
	 * @param order The desired sort order. One of FORWARD or REVERSE.
	 */
	public void setSortOrder(int order) {
		if (order == this.order) {
			return;
		}

		this.order = order;
		// An order change keeps the existing mapping. Only the direction in which it is read
		// changes.
		this.needsReordering = true;
		if (this.autoSort) {
			setDataSorted(true);
		}
	}

	/**
	 * This method provides a short cut to toggling the order between
	 * FORWARD and REVERSE.
	 */
	public void toggleSortOrder() {
		this.order = (this.order == FORWARD) ? REVERSE : FORWARD;
		// Neither sorts nor fires an event. getValueAt reads order directly, so the view flips on
		// the next read.
		this.needsReordering = true;
	}

	/**
	 * Returns an unsorted row given a sorted row. For a particular model view
	 * row, getUnsortedRow( ) will return the unsorted model row. This is
	 * primarily used for mouse and keyboard selection and editing behaviors
	 * in the table view. As an example, if the table model view row selected
	 * is row 1, then this method will return the unsorted model view row which
	 * corresponds to modelViewRow.
	 * @param modelViewRow The model view's row index.
	 * @return an unsorted model view row which corresponds to the
	 * modelViewRow.
	 */
	public int getUnsortedRow(int modelViewRow) {
		if (indices == null) {
			return modelViewRow;
		}

	// REVERSE reads the mapping from the end. With 5 rows, view row 0 maps through indices[4].
	return ((order == FORWARD) ? indices[modelViewRow] :
				 indices[indices.length - modelViewRow - 1]);
	}

	/**
	 * Calling this will signal the table model to require a resort for the data.
	 * @param rowComparator The rowComparator to use for sorting data.
	 */
	public void setComparator(JCRowComparator rowComparator) {
		if (this.rowComparator == rowComparator) {
			return;
		}

		this.rowComparator = rowComparator;
		this.needsResorting = true;
		if (this.autoSort) {
			setDataSorted(true);
		}
	}

	/**
	 * Returns the comparator object used to sort the rows, null if none
	 * is set.
	 * @return The comparator object to sort by, null if none exists.
	 */
	public JCRowComparator getComparator() {
		return this.rowComparator;
	}

	/**
	 * Setting data sorted to <B>false</B> unsorts the data. Setting it to
	 * <B>true</B> sorts the data by the sort column, using a
	 * DefaultRowComparator if no comparator is set.
	 * @param sorted Whether the data should be sorted.
	 */
	public void setDataSorted(boolean sorted) {
		if (!sorted) {
			unsort();
			return;
		}

		// Nothing is sorted until a column is chosen.
		if (this.sortColumn == -1) {
			return;
		}

		// Returns without firing an event when neither a resort nor a reorder is pending.
		if (this.needsReordering || this.needsResorting) {
		} else {
			return;
		}

		// A reorder alone only needs the existing mapping.
		if (this.needsResorting) {
			if (rowComparator == null) {
				// A default forward comparator is created only when none was supplied.
				rowComparator = new DefaultRowComparator(FORWARD);
			}

			// Sort by the key columns of the sort column, or by the sort column alone.
			if (this.keyColumnsArray == null) {
				this.keyColumnsArray = new int[tableModel.getColumnCount()][];
			}
			int[] tmpkeyColumns ={sortColumn};
			// Overwrites the comparator's key columns on every resort, so keys set directly on the
			// comparator are lost. DefaultRowComparator rejects an empty array stored through
			// setKeyColumns.
			rowComparator.setKeyColumns(this.keyColumnsArray[this.sortColumn] != null ?
										this.keyColumnsArray[this.sortColumn]
										: tmpkeyColumns);
			// The comparator is unchanged, so setComparator returns early and does not recurse.
			this.setComparator(rowComparator);

			if (this.rowIntComparator == null) {
				this.rowIntComparator =  new RowIntComparator();;
			}
			// An existing mapping is reused as the starting order. tableChanged clears it so that
			// a new row count is picked up.
			if (this.indices == null) {
				this.indices = new int[this.tableModel.getRowCount()];
				for (int i = 0; i < this.indices.length; i++) {
					this.indices[i] = i;
				}
			}
			// Sort in forward order
			JCMappingSort.sort(this.rowIntComparator, this.indices);
			this.needsResorting = false;
		}
		this.needsReordering = false;
		fireTableDataChanged();
	}

	/**
	 * Set the data as unsorted.
	 * This has the effect of disabling the sort.
	 */
	public void unsort() {
        // sortColumn is reset only if a mapping existed, but the event fires either way.
        if (this.indices != null) {
            this.indices = null;
			this.sortColumn = -1;
        }
		fireTableDataChanged();
	}

	/**
	 * Returns the column count from the tableModel.
	 */
	public int getColumnCount() {
		return tableModel.getColumnCount();
	}

	/**
	 * Returns the row count of the model.
	 */
	public int getRowCount() {
		return tableModel.getRowCount();
	}

	/**
	 * Returns the name of the specified column.
	 */
	public String getColumnName(int column) {
		return tableModel.getColumnName(column);
	}

	/**
	 * Returns the class of the contents of the specified column.
	 */
	public Class getColumnClass(int column) {
		return tableModel.getColumnClass(column);
	}

	/**
	 * This is simply a call to the underlying model's isCellEditable method.
	 */
	public boolean isCellEditable(int row, int column) {
		return tableModel.isCellEditable(row, column);
	}

	/**
	 * Returns the value of the specified cell.
	 */
	public Object getValueAt(int row, int column) {
		// Translates view row to model row in the same way as getUnsortedRow.
		return this.tableModel.getValueAt((this.indices == null ?
										   row :
										   this.indices[this.order == FORWARD ? row : (this.indices.length - row - 1)]), column);
	}

	/**
	 * Sets the value of the specified cell.
	 */
	public void setValueAt(Object newValue, int row, int column) {
		this.tableModel.setValueAt(newValue,
								   (this.indices == null ?
									row :
									this.indices[this.order == FORWARD ? row : (this.indices.length - row - 1)]), column);
	}

	/**
	 * If auto sort is true, the data is resorted; otherwise this has the
	 * effect of unsorting the table data, returning it to default ordering
	 * of 0, 1, 2, n-2, n-1.
	 */
	public void tableChanged(TableModelEvent event) {
		if (this.autoSort && this.sortColumn != -1) {
			// Dropping the mapping forces it to be rebuilt at the current row count.
			this.indices = null;
			this.needsResorting = true;
			setDataSorted(true);
		} else {
			// Without autoSort, any change to the underlying model discards the sort and its
			// column; with no sort column, the change is only passed on.
			unsort();
		}
	}

	/**
	 * row is set by RowIntComparator before each comparison. Values are read from the underlying
	 * model, bypassing the mapping.
	 */
	class ComparableRow implements JCComparableRow {
		private int row = -1;
		public ComparableRow() {
		}

		public Object getValueAt(int column) {
			return tableModel.getValueAt(this.row, column);
		}

		public int getRowIndex() {
			return this.row;
		}
	}

	/**
	 * The same two row objects are reused for every comparison. A comparator that keeps a
	 * reference to one sees it change on the next call.
	 */
	class RowIntComparator implements JCIntComparator {
		private ComparableRow r1;
		private ComparableRow r2;

		public RowIntComparator() {
			r1 = new ComparableRow();
			r2 = new ComparableRow();
		}

		public int compare(int i, int j) {
			r1.row = i;
			r2.row = j;
			return rowComparator.compare(r1, r2);
		}
	}
}
