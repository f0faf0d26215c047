package com.klg.jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Holds the settings of pie charts (type 11): where the first slice starts,
 * the order of the slices, and which small slices are gathered into the
 * "other" slice, with its label and style.
 */
public class JCPieChartFormat extends ChartFormatBase
{
    /** Threshold method: slices under the threshold percentage go to "other". */
    public static final int SLICE_CUTOFF = 0;
    /** Threshold method: the smallest slices go to "other" while it stays under the threshold percentage. */
    public static final int PIE_PERCENTILE = 1;

    /** Sort order: slices in the order of the series. */
    public static final int DATA_ORDER = 0;
    /** Sort order: smallest slice first. */
    public static final int ASCENDING_ORDER = 1;
    /** Sort order: largest slice first. */
    public static final int DESCENDING_ORDER = 2;

    protected String otherLabel = "Other";
    protected JCChartStyle otherStyle;
    /**
     * With the default 5, a pie of 7 slices can lose at most its 2 smallest to "other"; a pie of 5
     * or fewer loses none.
     */
    protected int minSlices = 5;
    protected double startAngle = 0;
    protected double thresholdValue = 0;
    protected int thresholdMethod = SLICE_CUTOFF;
    protected int sortOrder = DATA_ORDER;

    public JCPieChartFormat(ChartDataView parent)
    {
        super(parent);
    }

    /** Returns the label of the "other" slice. */
    public String getOtherLabel()
    {
        return otherLabel;
    }

    /** Sets the label of the "other" slice. */
    public void setOtherLabel(String label)
    {
        otherLabel = label;
        changed();
    }

    /**
     * Returns the style of the "other" slice (light gray unless changed).
     */
    public JCChartStyle getOtherStyle()
    {
        // Built on first use with a light gray line, fill and box symbol. Its owner is set to this
        // format's parent.
        if (otherStyle == null) {
            Color c = Color.lightGray;
            otherStyle = new JCChartStyle(
                new JCLineStyle(1, c, JCLineStyle.SOLID, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER),
                new JCFillStyle(c, JCFillStyle.SOLID),
                new JCSymbolStyle(JCSymbolStyle.BOX, c, 6));
            otherStyle.setParent(parent);
        }
        return otherStyle;
    }

    /**
     * Returns the number of slices that a pie keeps before small slices are
     * gathered into the "other" slice. The default is 5.
     */
    public int getMinSlices()
    {
        return minSlices;
    }

    /** Sets the number of slices kept before gathering into "other"; at least 0. */
    public void setMinSlices(int n)
    {
        // 0 is allowed: then every slice of a pie may be gathered into "other" if the threshold
        // allows it.
        if (n < 0)
            throw new IllegalArgumentException("MinSlices must not be negative");
        minSlices = n;
        changed();
    }

    /**
     * Returns the angle in degrees (0 to 360, counter-clockwise from three
     * o'clock) where the first slice starts.
     */
    public double getStartAngle()
    {
        return startAngle;
    }

    /** Sets the angle in degrees (0 to 360) where the first slice starts. */
    public void setStartAngle(double angle)
    {
        // Both ends are allowed; 0 and 360 start the first slice at the same place.
        if (angle < 0 || angle > 360)
            throw new IllegalArgumentException("StartAngle must be between 0 and 360");
        startAngle = angle;
        changed();
    }

    /**
     * Returns the threshold percentage used by the threshold method. The
     * default 0 gathers no slice.
     */
    public double getThresholdValue()
    {
        return thresholdValue;
    }

    /** Sets the threshold percentage (0 to 100). */
    public void setThresholdValue(double value)
    {
        // With 0, neither method gathers any slice, since every slice has a percentage above 0.
        if (value < 0 || value > 100)
            throw new IllegalArgumentException("ThresholdValue must be between 0 and 100");
        thresholdValue = value;
        changed();
    }

    /** Returns the threshold method, SLICE_CUTOFF or PIE_PERCENTILE. */
    public int getThresholdMethod()
    {
        return thresholdMethod;
    }

    /** Sets the threshold method, SLICE_CUTOFF or PIE_PERCENTILE. */
    public void setThresholdMethod(int method)
    {
        if (method != SLICE_CUTOFF && method != PIE_PERCENTILE)
            throw new IllegalArgumentException("Invalid ThresholdMethod " + method);
        thresholdMethod = method;
        changed();
    }

    /** Returns the sort order, DATA_ORDER, ASCENDING_ORDER or DESCENDING_ORDER. */
    public int getSortOrder()
    {
        return sortOrder;
    }

    /** Sets the sort order, DATA_ORDER, ASCENDING_ORDER or DESCENDING_ORDER. */
    public void setSortOrder(int order)
    {
        // This range check relies on the three order constants being 0, 1 and 2 with no gap.
        if (order < DATA_ORDER || order > DESCENDING_ORDER)
            throw new IllegalArgumentException("Invalid SortOrder " + order);
        sortOrder = order;
        changed();
    }
}
