package com.klg.jclass.util.legend;

import java.util.List;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

/**
 * A legend that lays its groups out as a grid: each group is a column of
 * the grid (a row when the legend is horizontal), and the n-th items of
 * all groups line up across them.
 */
public class JCGridLegend extends JCLegend
{
	/**
	 * Places the items in a grid and returns the size of the legend, insets
	 * included. Each column is as wide as its widest item and each row as
	 * high as its highest; empty rows and columns take no space.
	 *
	 * @param legendItems A List of groups, each of which is a List of JCLegendItems
	 * @param first True if each group is a column, false if each group is a row
	 * @param legendFont The font to use for all text
	 */
	public Dimension layoutLegend(List legendItems, boolean first, Font legendFont)
	{
		int groups = legendItems.size();
		int longest = 0;
		for (int i = 0; i < groups; i++)
			longest = Math.max(longest, ((List) legendItems.get(i)).size());

		// When first is true, groups are columns and item positions are rows; otherwise the two
		// are swapped.
		int[] width = new int[first ? groups : longest];
		int[] height = new int[first ? longest : groups];
		for (int i = 0; i < groups; i++) {
			List group = (List) legendItems.get(i);
			for (int j = 0; j < group.size(); j++) {
				JCLegendItem item = (JCLegendItem) group.get(j);
				// sizeItem must run first: it sets item.dim, which gives each column its width and
				// each row its height.
				sizeItem(item);
				int col = first ? i : j, row = first ? j : i;
				width[col] = Math.max(width[col], item.dim.width);
				height[row] = Math.max(height[row], item.dim.height);
			}
		}

		Insets in = getInsets();
		// starts returns one more entry than there are cells; the last entry is the far edge used
		// for the size.
		int[] x = starts(width, in.left);
		int[] y = starts(height, in.top);
		for (int i = 0; i < groups; i++) {
			List group = (List) legendItems.get(i);
			for (int j = 0; j < group.size(); j++) {
				int col = first ? i : j, row = first ? j : i;
				// Each item sits at the left of its cell, centred in the row height.
				placeItem((JCLegendItem) group.get(j), x[col], y[row], width[col], height[row]);
			}
		}
		// An empty legend is just its insets.
		return new Dimension(x[width.length] + in.right, y[height.length] + in.bottom);
	}

	/**
	 * Returns the start of each cell along one axis, with spacing between
	 * cells that have a size; the last entry is where the cells end.
	 */
	private int[] starts(int[] sizes, int origin)
	{
		int[] start = new int[sizes.length + 1];
		int pos = origin;
		boolean any = false;
		for (int i = 0; i < sizes.length; i++) {
			// Spacing goes only before a sized cell that follows another sized cell. With spacing
			// 4, sizes {5, 0, 7} from 0 give starts 0, 5 and 9, and the end 16.
			if (sizes[i] > 0 && any)
				pos += spacing;
			start[i] = pos;
			pos += sizes[i];
			any |= sizes[i] > 0;
		}
		start[sizes.length] = pos;
		return start;
	}
}
