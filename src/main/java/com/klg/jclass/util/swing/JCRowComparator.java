package com.klg.jclass.util.swing;

/**
 * Compares two table rows by a sequence of key columns; used by a JCRowSortTableModel
 * to sort its rows.
 * @see DefaultRowComparator
 */
public interface JCRowComparator {

	/**
	 * Sets the columns compared, the first one first; later ones decide only on a tie.
	 */
	public void setKeyColumns(int[] keyColumns);

	/**
	 * Returns a negative integer, zero, or a positive integer as r1 is less than, equal
	 * to, or greater than r2.
	 */
	public int compare(JCComparableRow r1, JCComparableRow r2);
}
