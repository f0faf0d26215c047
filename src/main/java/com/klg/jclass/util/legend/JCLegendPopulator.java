package com.klg.jclass.util.legend;

import java.util.List;

import java.awt.FontMetrics;

/**
 *
 * This interface allows you to supply legend items, or customize the legend.
 *
 */
public interface JCLegendPopulator
{
	/**
	 * Returns the list of legend items to be drawn.
	 *
	 * @param metrics The font metrics that the items may use when
	 * attempting to position themselves
	 */

	public List getLegendItems(FontMetrics metrics);

	/**
	 * Returns whether the given item is a group title item.
	 */
	public boolean isTitleItem(JCLegendItem item);
}
