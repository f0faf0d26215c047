/*
 * Pairs each enumerated chart property with the names it is saved under and the localized names
 * shown to the user, in arrays kept parallel by index, so position i of a property's strings, i18n
 * strings and values all describe one setting. The i18n helper runs while the class is being
 * initialized and uses each saved name as a key into JCChartBundle, so every key must be in the
 * bundle. A missing key makes ResourceBundle.getString throw, and that fails the loading of this
 * class. Some properties have only saved names, and some have only localized names.
 */
package com.klg.jclass.chart;

import java.awt.event.InputEvent;

import javax.swing.SwingConstants;

/**
 * Names for the enumerated properties of the chart. Each <code>_strings</code>
 * array (the names saved and read back) and <code>_i18n_strings</code> array
 * (the names shown to the user) is parallel to its <code>_values</code> array.
 * The trigger names are also the stems of the handler class names
 * (<code>&lt;name&gt;Handler</code>), looked up at index action + 1.
 */
public class JCChartEnumMappings
{
    /**
     * Builds a new array of the same length in which entry i is the bundle text for keys[i]; an
     * empty keys array gives an empty result. The static fields call it in the order they are
     * declared.
     */
    private static String[] i18n(String[] keys)
    {
	String[] s = new String[keys.length];
	for (int i = 0; i < keys.length; i++)
	    s[i] = JCChartBundle.string(keys[i]);
	return s;
    }

    // triggers: index is action + 1
    public static final String[] trigger_strings = {
	"None", "Rotate", "Zoom", "Translate", "Edit", "Pick", "Depth", "Customize"
    };
    /**
     * Uses the trigger_strings entries as its keys, so reordering trigger_strings also reorders
     * the shown names and needs the same change in trigger_values.
     */
    public static final String[] trigger_i18n_strings = i18n(trigger_strings);
    /**
     * In the same order as trigger_strings: the name at index i stands for trigger_values[i], and
     * per the rule above that index is the action plus one.
     */
    public static final int[] trigger_values = {
	EventTrigger.NONE, EventTrigger.ROTATE, EventTrigger.ZOOM, EventTrigger.TRANSLATE,
	EventTrigger.EDIT, EventTrigger.PICK, EventTrigger.DEPTH, EventTrigger.CUSTOMIZE
    };

    // trigger modifiers, one row each
    public static final String[] eventMod_strings = {
	"None", "Shift", "Ctrl", "Alt", "Meta"
    };
    public static final String[] eventMod_i18n_strings = i18n(eventMod_strings);
    /**
     * The "None" row maps to mask 0, no modifier key; the other rows are single InputEvent mask
     * bits.
     */
    public static final int[] eventMod_values = {
	0, InputEvent.SHIFT_MASK, InputEvent.CTRL_MASK, InputEvent.ALT_MASK, InputEvent.META_MASK
    };

    // chart types
    public static final String[] chartType_strings = {
	"Plot", "ScatterPlot", "Hilo", "HiloOpenClose", "Candle", "Area", "Bar",
	"StackingBar", "Pie", "StackingArea"
    };
    public static final String[] chartType_i18n_strings = i18n(chartType_strings);
    /**
     * The values are not consecutive (2, 3 and 4 are absent), so a chart type cannot be used as an
     * index into the name arrays. Search this array for the type and use the index found; for
     * example, type 5 is found at index 2, which is named "Hilo".
     */
    public static final int[] chartType_values = {
	0, 1, 5, 6, 7, 8, 9, 10, 11, 12
    };

    // JCChartLabel attach methods
    public static final String[] attachMethod_strings = {
	"None", "Coord", "DataCoord", "DataIndex"
    };
    /**
     * Attach methods have no localized array, so only attachMethod_strings exist for them.
     */
    public static final int[] attachMethod_values = {
	JCChartLabel.ATTACH_NONE, JCChartLabel.ATTACH_COORD,
	JCChartLabel.ATTACH_DATACOORD, JCChartLabel.ATTACH_DATAINDEX
    };

    // JCChartLabel anchors
    public static final String[] chartLabelAnchor_strings = {
	"NorthEast", "North", "NorthWest", "East", "West",
	"SouthEast", "South", "SouthWest", "Center", "Auto"
    };
    public static final String[] chartLabelAnchor_i18n_strings = i18n(chartLabelAnchor_strings);
    public static final int[] chartLabelAnchor_values = {
	JCChartLabel.NORTHEAST, JCChartLabel.NORTH, JCChartLabel.NORTHWEST,
	JCChartLabel.EAST, JCChartLabel.WEST, JCChartLabel.SOUTHEAST,
	JCChartLabel.SOUTH, JCChartLabel.SOUTHWEST, JCChartLabel.CENTER, JCChartLabel.AUTO
    };

    // ChartText adjust
    public static final String[] adjust_strings = {
	"Left", "Center", "Right"
    };
    /**
     * Text adjustments have saved names only, with no localized names.
     */
    public static final int[] adjust_values = {
	ChartText.LEFT, ChartText.CENTER, ChartText.RIGHT
    };

    // ChartText rotation
    public static final String[] rotation_strings = {
	"None", "Rotate90", "Rotate180", "Rotate270"
    };
    public static final int[] rotation_values = {
	ChartText.DEG_0, ChartText.DEG_90, ChartText.DEG_180, ChartText.DEG_270
    };

    // axis annotation rotation (ChartText rotations)
    public static final String[] annRotation_strings = {
	"None", "Rotate90", "Rotate270"
    };
    /**
     * Annotation rotations are a subset of the ChartText rotations without Rotate180.
     */
    public static final String[] annRotation_i18n_strings = i18n(annRotation_strings);
    /**
     * Because Rotate180 is left out, the indices here differ from rotation_values: DEG_270 is at
     * index 2 here but at index 3 there.
     */
    public static final int[] annRotation_values = {
	ChartText.DEG_0, ChartText.DEG_90, ChartText.DEG_270
    };

    // axis annotation methods
    public static final String[] annotationMethod_strings = {
	"Value", "ValueLabels", "TimeLabels", "PointLabels"
    };
    public static final String[] annotationMethod_i18n_strings = i18n(annotationMethod_strings);
    public static final int[] annotationMethod_values = {
	JCAxis.VALUE, JCAxis.VALUE_LABELS, JCAxis.TIME_LABELS, JCAxis.POINT_LABELS
    };

    // axis placement
    public static final String[] placement_strings = {
	"Automatic", "Origin", "Min", "Max", "ValueAnchored"
    };
    public static final String[] placement_i18n_strings = i18n(placement_strings);
    public static final int[] placement_values = {
	JCAxis.AUTOMATIC, JCAxis.ORIGIN, JCAxis.MIN, JCAxis.MAX, JCAxis.VALUE_ANCHORED
    };

    // axis origin placement
    public static final String[] originPlacement_strings = {
	"Automatic", "Zero", "Min", "Max"
    };
    public static final String[] originPlacement_i18n_strings = i18n(originPlacement_strings);
    public static final int[] originPlacement_values = {
	JCAxis.AUTOMATIC, JCAxis.ZERO, JCAxis.MIN, JCAxis.MAX
    };

    // axis time units
    public static final String[] timeUnit_strings = {
	"Seconds", "Minutes", "Hours", "Days", "Weeks", "Months", "Years"
    };
    public static final String[] timeUnit_i18n_strings = i18n(timeUnit_strings);
    public static final int[] timeUnit_values = {
	JCAxis.SECONDS, JCAxis.MINUTES, JCAxis.HOURS, JCAxis.DAYS,
	JCAxis.WEEKS, JCAxis.MONTHS, JCAxis.YEARS
    };

    // chart area angle units
    public static final String[] angleUnit_strings = {
	"Degrees", "Radians", "Grads"
    };
    /**
     * Angle units have saved names only, with no localized names.
     */
    public static final int[] angleUnit_values = {
	JCChartArea.DEGREES, JCChartArea.RADIANS, JCChartArea.GRADS
    };

    // JCFillStyle patterns
    public static final String[] fillPattern_strings = {
	"None", "Solid", "25Percent", "50Percent", "75Percent", "HorizStripe",
	"VertStripe", "Stripe45", "Stripe135", "DiagHatched", "CrossHatched",
	"CustomFill", "CustomStack", "CustomPaint"
    };
    public static final String[] fillPattern_i18n_strings = i18n(fillPattern_strings);
    /**
     * Fourteen entries, one for each of the fourteen fillPattern_strings names, in the same order.
     */
    public static final int[] fillPattern_values = {
	JCFillStyle.NONE, JCFillStyle.SOLID, JCFillStyle.PER_25, JCFillStyle.PER_50,
	JCFillStyle.PER_75, JCFillStyle.HORIZ_STRIPE, JCFillStyle.VERT_STRIPE,
	JCFillStyle.STRIPE_45, JCFillStyle.STRIPE_135, JCFillStyle.DIAG_HATCHED,
	JCFillStyle.CROSS_HATCHED, JCFillStyle.CUSTOM_FILL, JCFillStyle.CUSTOM_STACK,
	JCFillStyle.CUSTOM_PAINT
    };

    // JCLineStyle patterns
    public static final String[] linePattern_strings = {
	"None", "Solid", "LongDash", "ShortDash", "LSLDash", "DashDot"
    };
    public static final String[] linePattern_i18n_strings = i18n(linePattern_strings);
    /**
     * The order follows the JCLineStyle constants NONE through DASH_DOT, which are 0 to 5, so here
     * the index equals the pattern value.
     */
    public static final int[] linePattern_values = {
	JCLineStyle.NONE, JCLineStyle.SOLID, JCLineStyle.LONG_DASH,
	JCLineStyle.SHORT_DASH, JCLineStyle.LSL_DASH, JCLineStyle.DASH_DOT
    };

    // JLabel alignments of header and footer
    public static final String[] halign_i18n_strings = i18n(new String[] {
	"Left", "Center", "Right"
    });
    /**
     * The header and footer alignment keys are written inline, so these properties have localized
     * names but no array of saved names.
     */
    public static final int[] halign_values = {
	SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT
    };
    public static final String[] valign_i18n_strings = i18n(new String[] {
	"Top", "Center", "Bottom"
    });
    public static final int[] valign_values = {
	SwingConstants.TOP, SwingConstants.CENTER, SwingConstants.BOTTOM
    };

    // JCPieChartFormat sort order and threshold method
    public static final String[] sortOrder_i18n_strings = i18n(new String[] {
	"DataOrder", "Ascending", "Descending"
    });
    /**
     * The sort orders are plain 0 to 2, so each value equals its own position in the array.
     */
    public static final int[] sortOrder_values = {
	0, 1, 2
    };
    public static final String[] thresholdMethod_i18n_strings = i18n(new String[] {
	"SliceCutoff", "PiePercentile"
    });
    /**
     * The threshold methods are plain 0 and 1 in the order of the inline keys: slice cutoff, then
     * pie percentile.
     */
    public static final int[] thresholdMethod_values = {
	0, 1
    };
}
