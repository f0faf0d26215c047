package com.klg.jclass.util.legend;

/**
 * Names for the enumerated properties of a JCLegend. Each <code>_strings</code>
 * array (the names saved and read back) and <code>_i18n_strings</code> array
 * (the names shown to the user) is parallel to its <code>_values</code> array.
 */
public class JCLegendEnumMappings
{
	/**
	 * Order matters: index k in anchor_strings, anchor_i18n_strings and anchor_values names the
	 * same anchor, so reordering one array means reordering all three.
	 */
	public static final String[] anchor_strings = {
		"North", "NorthEast", "East", "SouthEast",
		"South", "SouthWest", "West", "NorthWest"
	};
	public static final String[] anchor_i18n_strings = {
		JCLegendBundle.string(JCLegendBundle.key1),
		JCLegendBundle.string(JCLegendBundle.key2),
		JCLegendBundle.string(JCLegendBundle.key3),
		JCLegendBundle.string(JCLegendBundle.key4),
		JCLegendBundle.string(JCLegendBundle.key5),
		JCLegendBundle.string(JCLegendBundle.key6),
		JCLegendBundle.string(JCLegendBundle.key7),
		JCLegendBundle.string(JCLegendBundle.key8)
	};
	public static final int[] anchor_values = {
		JCLegend.NORTH, JCLegend.NORTHEAST, JCLegend.EAST, JCLegend.SOUTHEAST,
		JCLegend.SOUTH, JCLegend.SOUTHWEST, JCLegend.WEST, JCLegend.NORTHWEST
	};

	/**
	 * Same parallel rule: index 0 is horizontal and index 1 vertical in all three orientation
	 * arrays.
	 */
	public static final String[] orientation_strings = {
		"Horizontal", "Vertical"
	};
	public static final String[] orientation_i18n_strings = {
		JCLegendBundle.string(JCLegendBundle.key9),
		JCLegendBundle.string(JCLegendBundle.key10)
	};
	public static final int[] orientation_values = {
		JCLegend.HORIZONTAL, JCLegend.VERTICAL
	};
}
