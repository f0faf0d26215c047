package com.klg.jclass.util.swing;

/**
 * A row of a table as a JCRowComparator sees it.
 */
public interface JCComparableRow {

	/**
	 * Returns the value of this row in the given column.
	 */
	public Object getValueAt(int column);
}
