package com.klg.jclass.util.legend;

import java.awt.Dimension;
import java.awt.Font;

/**
 *
 * The JCMultiColLegend class provides more control of the number and
 * contents of a JCLegend's columns.
 */

public class JCMultiColLegend extends JCGridLegend {

    /**
     * -1 and any value below 1 mean no limit.
     */
    protected int numRows = -1;
    protected int numColumns = -1;

    /**
     * Establishes a maximum number of rows to be displayed per column.
     * Values less than one (1) leave the number of rows unrestricted.
     */
    public void setNumRows(int num) {
	numRows = num;
	setChanged(true, 2);
    }

    /**
     * Get the maximum number of rows to be displayed per column
     */
    public int getNumRows() {
	return numRows;
    }

    /**
     * Establishes a maximum number of columns to be displayed
     * Values less than one (1) will insure that all columns are shown
     */
    public void setNumColumns(int num) {
	numColumns = num;
	setChanged(true, 2);
    }

    /**
     * Get the maximum number of columns to be displayed
     */
    public int getNumColumns() {
	return numColumns;
    }

    /**
     *
     * Prepares internal components for rendering the legend on a graphic
     * device.
     *
     * @param legendItems A List of groups, each of which is a
     * List of JCLegendItems
     * @param first True if the column and row limits apply as set,
     * false if they are swapped.
     * @param legendFont The font to use for all text
     */
    public Dimension layoutLegend(java.util.List legendItems,
				  boolean first,
				  Font legendFont) {
	if (legendItems.size() == 0) {
	    return super.layoutLegend(legendItems, first, legendFont);
	}
	int major = -1;
	int minor = -1;

	// When first is true, numColumns caps the number of lists (columns) and numRows caps the
	// entries per list. When false, the two roles are swapped.
	if (first == true) {
	    major = numColumns;
	    minor = numRows;
	} else {
	    major = numRows;
	    minor = numColumns;
	}

	boolean groupLabels = false;
	boolean hasItems = false;

	// Group labels count as present only if some group's first item is a title item with non-zero
	// text width and height.
	for (int i = 0; i < legendItems.size(); i++) {
	    java.util.List list = (java.util.List) legendItems.get(i);
	    JCLegendItem firstItem = null;
	    if (list.size() > 0) {
		firstItem = (JCLegendItem) list.get(0);
		hasItems = true;
	    }
	    if ((firstItem != null) && (isTitleItem(firstItem) == true) && (firstItem.textDim.height != 0) && (firstItem.textDim.width != 0)) {
		groupLabels = true;
		break;
	    }
	}
	// if there are no items, just pass through to the parent, which
	// will lay it out horizontally or vertically as set.
	if (!hasItems) {
	    return super.layoutLegend(legendItems, first, legendFont);
	}
	// without visible group labels, drop the first item of each group
	if (!groupLabels) {
	    // This mutates the caller's lists. Every group loses its first entry, so the counts below
	    // cover items only.
	    for (int i = 0; i < legendItems.size(); i++) {
		java.util.List list = (java.util.List) legendItems.get(i);
		if (list.size() > 0) {
			list.remove(0);
		}
	    }
	}
	
	// A single-entry column leaves no room for a label. The title items stay in the lists as
	// ordinary entries, and no blank placeholders are inserted.
	if (groupLabels && minor == 1) {
	    groupLabels = false;
	}

	// had numColumns restrict the number of columns
	if (major > 0) {
	    // too many columns for the number of groups
	    if (major > legendItems.size()) {
		// More columns than groups, so columns are shared out in proportion to group size. Sizes 6
		// and 2 with major 4 give 6*4/8 = 3, then 2*4/2 = 4, which is clamped to the one remaining
		// column.
		int [] cols = new int[legendItems.size()];
		int remaining_cols = major;
		int i;

		// figure out how many columns each group gets
		int remaining_items = 0;
		for (i = 0; i < cols.length; i++) {
		    remaining_items +=
			((java.util.List) legendItems.get(i)).size() -
			(groupLabels ? 1 : 0);
		}
		for (i = 0; i < cols.length; i++) {
		    int group_size =
			((java.util.List)
			 legendItems.get(i)).size();
		    if (groupLabels) {
			group_size--;
		    }
		    int needed_per_col = group_size;
		    cols[i] = (remaining_items == 0) ? 0 : Math.round(needed_per_col * major /
					 remaining_items);
		    if (cols[i] + (major - remaining_cols) >
			       major) {
			cols[i] = major - (major - remaining_cols);
		    }
		    if (cols[i] <= 0) {
			cols[i] = 1;
		    }
		    remaining_cols -= cols[i];
		    remaining_items -= group_size;
		}
		
		// now fill 'em up.
		int col = 0;
		for (i = 0; i < legendItems.size(); i++) {
		    java.util.List list =
			(java.util.List) legendItems.get(i);
		    int group_size = list.size();
		    if (groupLabels) {
			group_size--;
		    }
		    int needed_per_col =
			(int) Math.ceil((float) group_size / cols[col]) + (groupLabels ? 1 : 0);
		    int hstart = needed_per_col;
		    while (hstart < list.size()) {
			// group items need to end
			// up in separate vertical sections.
			java.util.List newList =
			    new java.util.Vector();
			if (groupLabels) {
			    // The blank placeholder with zero size keeps continuation columns aligned with the
			    // label row.
			    JCLegendItem item = new JCLegendItem();
			    item.contents = new String("");
			    item.textDim = new Dimension(0, 0);
			    newList.add(item);
			}
			int k = (groupLabels ? 1 : 0);
			for (; k < needed_per_col && hstart < list.size(); k++) { 
			    JCLegendItem temp =
				(JCLegendItem) list.get(hstart);
			    list.remove(hstart);
			    newList.add(temp);
			}
			legendItems.add(i + 1, newList);
			// Steps past the inserted list so it is not split again.
			i++;
		    }
		    col++;
		}
	    } else if (major < legendItems.size()) {
		// try to even out the sizes of the groups
		int contract = legendItems.size() - major;
		// A single column merges all groups into the first one, keeping their order.
		if (major == 1) {
		    while (legendItems.size() > 1) {
			contractItemList(
					 (java.util.List)
					 legendItems.get(0),
					 (java.util.List)
					 legendItems.get(1), legendItems, 1);
		    }
		} else {
		    // Each pass merges the two smallest lists, so after contract passes exactly major
		    // lists remain. Ties go to the lowest index.
		    for (int i = 0; i < contract; i++) {
			int min0 = Integer.MAX_VALUE;
			int ind0 = -1;
			for (int j = 0; j < legendItems.size(); j++) {
			    java.util.List list =
				(java.util.List)
				legendItems.get(j);
			    if (list.size() < min0) {
				ind0 = j;
				min0 = list.size();
			    }
			}
			int min1 = Integer.MAX_VALUE;
			int ind1 = -1;
			for (int j = 0; j < legendItems.size(); j++) {
			    java.util.List list =
				(java.util.List)
				legendItems.get(j);
				if (list.size() < min1 && j != ind0) {
				    min1 = list.size();
				    ind1 = j;
				}
			}
			// Always appends the later list to the earlier one, which keeps item order and removes
			// the higher index.
			if (ind0 < ind1) {
			    contractItemList(
					     (java.util.List)
					     legendItems.get(ind0),
					     (java.util.List)
					     legendItems.get(ind1), legendItems, ind1);
			} else {
			    contractItemList(
					     (java.util.List)
					     legendItems.get(ind1),
					     (java.util.List)
					     legendItems.get(ind0), legendItems, ind0);

			}
		    }
		}
	    }
	}
	if (minor > 0) {
	    if (major <= 0) {
		// With only the per-list limit set, each list is cut into chunks of minor entries. The
		// label slot counts toward minor.
		for (int i = 0; i < legendItems.size(); i++) {
		    java.util.List list = (java.util.List) legendItems.get(i);
		    int hstart = minor;

		    while (hstart < list.size()) {
			// split at minor
			java.util.List newList =
			    new java.util.Vector();
			if (groupLabels) {
			    JCLegendItem item = new JCLegendItem();
			    item.contents = new String("");
			    item.textDim = new Dimension(0, 0);
			    newList.add(item);
			}
			int k = (groupLabels ? 1 : 0);
			for (; k < minor && hstart < list.size(); k++) {
			    JCLegendItem temp =
				(JCLegendItem) list.get(hstart);
			    list.remove(hstart);
			    newList.add(temp);
			}
			// insert it at the i + 1 position
			legendItems.add(i + 1, newList);
			i++;
		    }
		}
	    } else {
		// both limits set: drop the items beyond minor
		for (int i = 0; i < legendItems.size(); i++) {
		    java.util.List list = (java.util.List) legendItems.get(i);
		    int hstart = minor;

		    while (hstart < list.size()) {
			list.remove(hstart);
		    }
		}
	    }
	}

	return (super.layoutLegend(legendItems, first, legendFont));
    }

    /**
     * Appends all of list1, including any title item, to list0, then removes index ind1 from base.
     * ind1 must be list1's position in base.
     */
    public void contractItemList(java.util.List list0,
	    java.util.List list1,
	    java.util.List base, int ind1) {

	for (int m = 0; m < list1.size(); m++) {
		list0.add(list1.get(m));
	}
	base.remove(ind1);
    }
}
