package com.klg.jclass.util.swing;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

/**
 * A basic implementation of the JCRowComparator interface. This comparator
 * may be used in the configuration of a DefaultRowSortTableModel. Comparison is
 * by a sequence of increasingly lower-order keys, direction of comparison
 * is controlled by order.
 */
public class DefaultRowComparator implements JCRowComparator, Serializable {
	/**
	 * Constant value for sorting in forward order
	 */
	public static final int		FORWARD = 1;
	/**
	 * Constant value for sorting in reverse order
	 */
	public static final int		REVERSE = -1;
	protected int				order = FORWARD;
	/**
	 * The default key is the single column 0.
	 */
	protected int[]				keyColumns = new int[1];

	/**
	 * Creates a DefaultRowComparator with the specified sort order.
	 * @param order The sort order. One of FORWARD or REVERSE.
	 */
    public DefaultRowComparator(int order) {
		setSortOrder(order);
    }

	/**
	 * Creates a DefaultRowComparator that sorts by the specified columns using
	 * the specified sort order.
	 * @param order The sort order. One of FORWARD or REVERSE.
	 * @param keyColumns An array of columns to sort by.
	 */
	public DefaultRowComparator(int order, int[] keyColumns) {
		setSortOrder(order);
		setKeyColumns(keyColumns);
	}

	/**
	 * Sets the keyColumns array. This determines the columns that are sorted
	 * when calling compare. Sorting a single column will result in a sorted
	 * column.  However, the more keys you add to this array, the further
	 * sorting will be applied when any of the previous column's contents equal.
	 * @param keyColumns An array of columns to sort by.
	 */
    public void setKeyColumns(int[] keyColumns) {
		if (keyColumns == null || keyColumns.length == 0) {
			throw new IllegalArgumentException("KeyColumns must by non-null and non-empty");
		}
		// The array is stored, not copied. Later changes by the caller alter the comparison.
		this.keyColumns = keyColumns;
    }

    /**
     * Returns the array of column indices used to sort the rows.
     */
    public int[] getKeyColumns() {
        return this.keyColumns;
    }

	/**
	 * Sets the sort order. Sort order is either FORWARD (i.e. ascending values
	 * are sorted in ascending order) or REVERSE (i.e. ascending values are
	 * sorted in descending order).
	 * @param order The desired sort order. One of FORWARD or REVERSE.
	 */
    public void setSortOrder(int order) {
		if ((order != FORWARD) && (order != REVERSE)) {
			throw new IllegalArgumentException("SortOrder must be one of FORWARD or REVERSE");
		}
		this.order = order;
    }

	/**
	 * Returns the sort order. Sort order is either FORWARD (i.e. ascending
	 * values are sorted in ascending order) or REVERSE (i.e. ascending values
	 * are sorted in descending order).
	 */
    public int getSortOrder() {
		return this.order;
    }

	/**
	 * Performs the comparison on the specified rows.
	 * The single return value of the comparison is determined by iterating
	 * over the keyColumns array until a non-zero result is provided by comparing
	 * column contents.
	 * @param r1 The first row to compare. A comparable row provides a row index
	 * as well as column content get.
	 * @param r2 The second row to compare.
	 * @return the return value of this method is a negative integer, zero, or a positive
	 * integer as the first argument is less than, equal to, or greater
	 * than the second.
	 */
    public int compare(JCComparableRow r1, JCComparableRow r2) {
		int v = 0;
		// Later keys are consulted only while every earlier key compares equal.
		for (int i = 0; (i < this.keyColumns.length) && (v == 0); i++) {
			Object lObj = r1.getValueAt(this.keyColumns[i]);
			Object rObj = r2.getValueAt(this.keyColumns[i]);

			// The same reference, including two nulls, counts as equal for this key.
			if (lObj == rObj) {
				continue;
			}

			// null sorts before any non-null value. REVERSE moves nulls to the end, because the
			// whole result is negated.
			if (lObj == null) {
				v = -1;
				continue;
			} else if (rObj == null) {
				v = 1;
				continue;
			}

			// Objects are not null, so compare them.
			if ((lObj instanceof String) && (rObj instanceof String)) {
				// Compare strings using String's compareTo method.
				v = ((String)lObj).compareTo((String)rObj);
			} else if ((lObj instanceof Boolean) && (rObj instanceof Boolean)) {
				boolean lBool = ((Boolean)lObj).booleanValue();
				boolean rBool = ((Boolean)rObj).booleanValue();
				// false sorts before true.
				v = (lBool == rBool ? 0 : (rBool == true ? -1 : 1));
			} else if ((lObj instanceof Date) && (rObj instanceof Date)) {
				long lDate = ((Date)lObj).getTime();
				long rDate = ((Date)rObj).getTime();

				v = (lDate < rDate ? -1 : (lDate == rDate ? 0 : 1));
			} else if ((lObj instanceof Float) && (rObj instanceof Float)) {
				float lFloat = ((Float)lObj).floatValue();
				float rFloat = ((Float)rObj).floatValue();
				// Every comparison with NaN is false, so a NaN on either side yields 1.
				v = (lFloat < rFloat ? -1 : (lFloat == rFloat ? 0 : 1));
			} else if ((lObj instanceof Double) && (rObj instanceof Double)) {
				double lDouble = ((Double)lObj).doubleValue();
				double rDouble = ((Double)rObj).doubleValue();
				v = (lDouble < rDouble ? -1 : (lDouble == rDouble ? 0 : 1));
			} else if ((lObj instanceof Integer) && (rObj instanceof Integer)) {
				int lInt = ((Integer)lObj).intValue();
				int rInt = ((Integer)rObj).intValue();
				v = (lInt < rInt ? -1 : (lInt == rInt ? 0 : 1));
			} else if ((lObj instanceof Long) && (rObj instanceof Long)) {
				long lLong = ((Long)lObj).longValue();
				long rLong = ((Long)rObj).longValue();
				v = (lLong < rLong ? -1 : (lLong == rLong ? 0 : 1));
			} else if ((lObj instanceof BigInteger) && (rObj instanceof BigInteger)) {
				v = ((BigInteger)lObj).compareTo( (BigInteger)rObj );
			} else if ((lObj instanceof Number) && (rObj instanceof Number)) {
				double lDouble = ((Number)lObj).doubleValue();
				double rDouble = ((Number)rObj).doubleValue();
				v = (lDouble < rDouble ? -1 : (lDouble == rDouble ? 0 : 1));
			} else if ((lObj instanceof java.lang.Comparable) && (rObj instanceof java.lang.Comparable)) {
				try {
					v = ((java.lang.Comparable)lObj).compareTo( (java.lang.Comparable)rObj );
				} catch (ClassCastException e) {
					// Values of mutually incomparable types are treated as equal for this key.
					v = 0;
				}
			}
		}
		// REVERSE negates every result, including the placement of nulls.
		return order*v;
    }
}
