package com.klg.jclass.util.swing;

import javax.swing.table.TableModel;

/**
 * A TableModel that wraps another one and shows its rows sorted by a column.
 * @see DefaultRowSortTableModel
 */
public interface JCRowSortTableModel extends TableModel {

	/** Sets the columns compared when sorting by column key. */
	public void setKeyColumns(int key, int[] keyColumns);

	/** Returns the columns compared when sorting by column key. */
	public int[] getKeyColumns(int key);

	/** Returns true if the rows are shown sorted. */
	public boolean isDataSorted();

	/** Sorts (true) or unsorts (false) the rows. */
	public void setDataSorted(boolean sorted);

	/** Returns true if the rows are sorted again whenever the data or the sort changes. */
	public boolean getAutoSort();

	/** Sets whether the rows are sorted again whenever the data or the sort changes. */
	public void setAutoSort(boolean b);

	/** Returns the column sorted by, -1 for none. */
	public int getSortColumn();

	/** Sets the column sorted by. */
	public void setSortColumn(int columnIndex);

	/** Returns the sort order: 1 forward, -1 reverse. */
	public int getSortOrder();

	/** Switches between forward and reverse order. */
	public void toggleSortOrder();

	/** Returns the row of the wrapped model shown at the given row. */
	public int getUnsortedRow(int modelViewRow);
}
