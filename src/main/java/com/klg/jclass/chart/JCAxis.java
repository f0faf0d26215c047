package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * An axis of a chart area. An axis maps data values to pixels along the
 * plot rectangle (x for a horizontal axis, y for a vertical one) and draws
 * its line, tick marks, annotation, grid and title.
 * <p>
 * The range (min and max) is taken from the data of every visible data view
 * that uses the axis, rounded out to the numbering spacing, unless it is set
 * by the user; an axis with a formula follows the range of its originator.
 * Numbering spacing, tick spacing, grid spacing and precision are chosen
 * from the range and the room the axis has, unless they are set. Each of
 * these settings has an <code>IsDefault</code> flag telling whether the
 * value in force is computed.
 * <p>
 * The annotation shows values (VALUE), the axis value labels
 * (VALUE_LABELS), dates counted in time units from the time base
 * (TIME_LABELS) or the point labels of the data view whose x axis this is
 * (POINT_LABELS).
 * <p>
 * The placement tells where the axis line is drawn across the plot: at an
 * edge (AUTOMATIC: the first axis of each direction at the left/bottom
 * edge, the others at the right/top edge), or at the MIN, MAX, ORIGIN or a
 * value (VALUE_ANCHORED) of its placement axis. The origin is the value at
 * which the perpendicular axes placed at ORIGIN cross this axis; by default
 * (AUTOMATIC) it is 0 when 0 is in range, else the end nearest to 0.
 */
public class JCAxis extends ChartInteriorRegion implements Serializable
{
    /** Placement and origin placement: chosen by the chart. */
    public static final int AUTOMATIC = 0;
    /** Placement and origin placement: at the minimum. */
    public static final int MIN = 1;
    /** Placement and origin placement: at the maximum. */
    public static final int MAX = 2;
    /** Origin placement: at zero. */
    public static final int ZERO = 3;
    /** Placement: at the placement location on the placement axis. */
    public static final int VALUE_ANCHORED = 4;
    /** Placement: at the origin of the placement axis. */
    public static final int ORIGIN = 5;

    /** Annotation method: numbers. */
    public static final int VALUE = 0;
    /** Annotation method: the value labels of the axis. */
    public static final int VALUE_LABELS = 1;
    /** Annotation method: dates counted in time units from the time base. */
    public static final int TIME_LABELS = 2;
    /** Annotation method: the point labels of the data view. */
    public static final int POINT_LABELS = 3;

    /** Time units. */
    public static final int SECONDS = 0;
    public static final int MINUTES = 1;
    public static final int HOURS = 2;
    public static final int DAYS = 3;
    public static final int WEEKS = 4;
    public static final int MONTHS = 5;
    public static final int YEARS = 6;

    /**
     * One SimpleDateFormat pattern per time unit, indexed SECONDS through YEARS, so there must be
     * one entry for each unit.
     */
    static final String[] defaultTimeFormats = {
	"HH:mm:ss", "HH:mm", "HH:mm", "MMM d", "MMM d", "MMM yy", "yyyy"
    };
    /**
     * Milliseconds per unit for SECONDS through WEEKS only; months and years have no fixed length
     * and are added with Calendar in toDate. For example, HOURS is 3600000.
     */
    static final long[] unitMillis = {
	1000L, 60000L, 3600000L, 86400000L, 604800000L
    };

    /** Length of the tick marks at annotated values, and of the others. */
    static final int MAJOR_TICK = 5, MINOR_TICK = 3;
    /** Room between the tick marks and the annotation, and around the title. */
    static final int ANNO_GAP = 2, TITLE_GAP = 6;

    protected JCChartArea chartArea;
    /** Whether the axis runs up the plot rather than across it. */
    protected boolean vertical;
    protected boolean logarithmic = false;
    protected boolean reversed = false;
    protected boolean editable = true;
    protected boolean gridVisible = false;
    protected boolean decimalPadded = true;

    /**
     * calcRange overwrites only the entries flagged as default; numSpacing.value always ends up
     * holding the spacing in force, even when the user set one.
     */
    protected DerivedDouble min = new DerivedDouble(0, true);
    protected DerivedDouble max = new DerivedDouble(0, true);
    protected DerivedDouble numSpacing = new DerivedDouble(0, true);
    protected DerivedDouble tickSpacing = new DerivedDouble(0, true);
    protected DerivedDouble gridSpacing = new DerivedDouble(0, true);
    protected DerivedDouble origin = new DerivedDouble(0, true);
    protected DerivedInt precision = new DerivedInt(0, true);
    protected DerivedInt placement = new DerivedInt(AUTOMATIC, true);
    protected DerivedInt originPlacement = new DerivedInt(AUTOMATIC, true);
    protected DerivedString timeFormat = new DerivedString(null, true);

    protected JCAxis placementAxis;
    protected double placementLocation = 0;
    protected int annotationMethod = VALUE;
    protected int annotationRotation = ChartText.DEG_0;
    protected int gap = 0;
    protected int timeUnit = SECONDS;
    protected Date timeBase;
    protected Vector valueLabels = new Vector();
    protected JCAxisTitle title;
    protected JCAxisFormula formula;
    protected JCChartStyle gridStyle;
    protected JCLabelGenerator labelGenerator;

    // computed by the chart area's layout
    transient boolean rangeDone = false;
    /** Pixel of the axis line across the plot (x of a vertical axis, y of a horizontal one). */
    transient int position;
    /** MIN when the annotation goes left of (or below) the line, MAX when right of (or above) it. */
    transient int side = MIN;
    transient Extents extents = new Extents();
    transient double[] annoValues = new double[0];
    transient String[] annoText = new String[0];
    transient double[] tickValues = new double[0];
    transient double[] gridValues = new double[0];
    /**
     * Widest annotation size across the axis, found in calcExtents; drawTitle sizes the annotation
     * band from it.
     */
    transient int maxAcross;

    /**
     * Creates a horizontal axis that is not yet part of a chart area.
     */
    public JCAxis()
    {
	this(null, false, AUTOMATIC);
    }

    /**
     * Creates an axis of a chart area.
     * @param area the chart area (it still has to be given the axis with setXAxis or setYAxis)
     * @param vertical whether the axis runs up the plot
     * @param placement the placement; AUTOMATIC leaves it to the chart
     */
    public JCAxis(JCChartArea area, boolean vertical, int placement)
    {
	this.vertical = vertical;
	title = new JCAxisTitle(this);
	formula = new JCAxisFormula(this);
	gridStyle = new JCChartStyle();
	gridStyle.getLineStyle().setColor(Color.lightGray);
	gridStyle.setParent(this);
	// By default the time base is today at midnight in the default time zone.
	Calendar c = Calendar.getInstance();
	c.set(Calendar.HOUR_OF_DAY, 0);
	c.set(Calendar.MINUTE, 0);
	c.set(Calendar.SECOND, 0);
	c.set(Calendar.MILLISECOND, 0);
	timeBase = c.getTime();
	// A placement given here counts as set by the user; AUTOMATIC leaves it as a default.
	if (placement != AUTOMATIC) {
	    this.placement.value = placement;
	    this.placement.isDefault = false;
	}
	// Must come after the title is made, because setChartArea passes the area and chart on to the
	// title.
	setChartArea(area);
    }

    /** Puts the axis in a chart area (the chart area does it when it is given the axis). */
    void setChartArea(JCChartArea area)
    {
	chartArea = area;
	parentRegion = area;
	// The chart is read from the area now; getParentChart looks again later if it was null.
	parentChart = area == null ? null : area.getParentChart();
	title.setParentRegion(area);
	// When the area has no chart yet, the title keeps the chart it had.
	if (parentChart != null)
	    title.setParentChart(parentChart);
    }

    /** Returns the chart area the axis is in. */
    public JCChartArea getChartArea()
    {
	return chartArea;
    }

    /** Returns the chart the axis is in, or null. */
    public JCChart getParentChart()
    {
	if (parentChart == null && chartArea != null)
	    parentChart = chartArea.getParentChart();
	return parentChart;
    }

    /** Passes a set flag on to the chart area (and so to the chart). */
    public void setChanged(boolean value, int n, boolean notify)
    {
	// Passing false stops ChartInteriorRegion from telling the chart directly; the chart area
	// passes the flag on instead. Any set flag also makes the range be worked out again.
	super.setChanged(value, n, false);
	if (value) {
	    rangeDone = false;
	    if (notify && chartArea != null)
		chartArea.setChanged(true, n);
	}
    }

    // ------------------------------------------------------------------
    // orientation, scale

    public boolean isVertical() { return vertical; }
    public void setVertical(boolean b)
    {
	if (b == vertical)
	    return;
	vertical = b;
	setChanged(true, 8);
    }

    public boolean isLogarithmic() { return logarithmic; }
    public void setLogarithmic(boolean b)
    {
	if (b == logarithmic)
	    return;
	// Only a min set by the user blocks the switch to logarithmic; calcRange makes a default min
	// positive.
	if (b && !min.isDefault && min.value <= 0) {
	    ErrorDialog.raise(this, "JCAxis: a logarithmic axis needs a Min greater than 0, not " + min.value);
	    return;
	}
	logarithmic = b;
	setChanged(true, 8);
    }

    public boolean isReversed() { return reversed; }
    public void setReversed(boolean b)
    {
	if (b == reversed)
	    return;
	reversed = b;
	setChanged(true, 8);
    }

    /** Whether the user may edit the data shown along this axis. */
    public boolean isEditable() { return editable; }
    public void setEditable(boolean b) { editable = b; }

    /** Whether numbers are written with all the digits of the precision (1.50 rather than 1.5). */
    public boolean isDecimalPadded() { return decimalPadded; }

    // ------------------------------------------------------------------
    // range

    /** The lowest value shown: set by the user, or computed from the data. */
    public double getMin()
    {
	checkRange();
	return min.value;
    }
    public void setMin(double v)
    {
	// Checked only against a max set by the user; against a computed max any value is accepted,
	// and calcRange widens the range.
	if (!max.isDefault && v >= max.value) {
	    ErrorDialog.raise(this, "JCAxis: Min (" + v + ") must be less than Max (" + max.value + ")");
	    return;
	}
	// This check applies only when the axis is already logarithmic; setLogarithmic checks the
	// other order.
	if (logarithmic && v <= 0) {
	    ErrorDialog.raise(this, "JCAxis: Min (" + v + ") of a logarithmic axis must be greater than 0");
	    return;
	}
	min.value = v;
	min.isDefault = false;
	setChanged(true, 8);
    }
    public boolean getMinIsDefault() { return min.isDefault; }
    public void setMinIsDefault(boolean b)
    {
	min.isDefault = b;
	setChanged(true, 8);
    }

    /** The highest value shown: set by the user, or computed from the data. */
    public double getMax()
    {
	checkRange();
	return max.value;
    }
    public void setMax(double v)
    {
	if (!min.isDefault && v <= min.value) {
	    ErrorDialog.raise(this, "JCAxis: Max (" + v + ") must be greater than Min (" + min.value + ")");
	    return;
	}
	max.value = v;
	max.isDefault = false;
	setChanged(true, 8);
    }
    public boolean getMaxIsDefault() { return max.isDefault; }
    public void setMaxIsDefault(boolean b)
    {
	max.isDefault = b;
	setChanged(true, 8);
    }

    /** The spacing between numbers (for TIME_LABELS, in time units). */
    public double getNumSpacing()
    {
	checkRange();
	return numSpacing.value;
    }
    public void setNumSpacing(double v)
    {
	if (v <= 0)
	    throw new IllegalArgumentException("Invalid NumSpacing in JCAxis.  Must be greater than 0");
	numSpacing.value = v;
	numSpacing.isDefault = false;
	setChanged(true, 8);
    }
    public boolean getNumSpacingIsDefault() { return numSpacing.isDefault; }
    public void setNumSpacingIsDefault(boolean b)
    {
	numSpacing.isDefault = b;
	setChanged(true, 8);
    }

    /** The spacing between tick marks; by default the numbering spacing. */
    public double getTickSpacing()
    {
	checkRange();
	return tickSpacing.isDefault ? numSpacing.value : tickSpacing.value;
    }
    public void setTickSpacing(double v)
    {
	if (v <= 0)
	    throw new IllegalArgumentException("Invalid TickSpacing in JCAxis.  Must be greater than 0");
	tickSpacing.value = v;
	tickSpacing.isDefault = false;
	// Bit 1: tick marks have a fixed length, so new spacing needs a repaint but no new layout.
	setChanged(true, 1);
    }
    public boolean getTickSpacingIsDefault() { return tickSpacing.isDefault; }
    public void setTickSpacingIsDefault(boolean b)
    {
	tickSpacing.isDefault = b;
	setChanged(true, 1);
    }

    /** The spacing between grid lines; by default the numbering spacing. */
    public double getGridSpacing()
    {
	checkRange();
	return gridSpacing.isDefault ? numSpacing.value : gridSpacing.value;
    }
    public void setGridSpacing(double v)
    {
	if (v <= 0)
	    throw new IllegalArgumentException("Invalid GridSpacing in JCAxis.  Must be greater than 0");
	gridSpacing.value = v;
	gridSpacing.isDefault = false;
	setChanged(true, 1);
    }
    public boolean getGridSpacingIsDefault() { return gridSpacing.isDefault; }
    public void setGridSpacingIsDefault(boolean b)
    {
	gridSpacing.isDefault = b;
	setChanged(true, 1);
    }

    /**
     * The number of digits after the decimal point in the numbers; by
     * default that of the numbering spacing. A negative precision rounds
     * to tens, hundreds, ...
     */
    public int getPrecision()
    {
	checkRange();
	return precision.value;
    }
    public void setPrecision(int p)
    {
	// A negative precision rounds to the left of the point. For example, precision -2 writes 1234
	// as 1200.
	precision.value = p;
	precision.isDefault = false;
	setChanged(true, 8);
    }
    public boolean getPrecisionIsDefault() { return precision.isDefault; }
    public void setPrecisionIsDefault(boolean b)
    {
	precision.isDefault = b;
	setChanged(true, 8);
    }

    /** Returns the formula tying this axis to another one. */
    public JCAxisFormula getFormula()
    {
	return formula;
    }

    // ------------------------------------------------------------------
    // origin and placement

    /** The value perpendicular axes placed at ORIGIN cross this axis at. */
    public double getOrigin()
    {
	// A user-set origin is returned as is, even when it is out of range, and without working out
	// the range.
	if (!origin.isDefault)
	    return origin.value;
	checkRange();
	double lo = Math.min(min.value, max.value), hi = Math.max(min.value, max.value);
	// On a log axis 1 takes the place of zero, since log 1 = 0.
	double zero = logarithmic ? 1 : 0;
	switch (originPlacement.value) {
	case MIN:
	    return min.value;
	case MAX:
	    return max.value;
	case ZERO:
	    return zero;
	// AUTOMATIC: zero when it is in range, else the nearer end. For example, 5..20 gives 5 and
	// -20..-5 gives -5.
	default:
	    if (zero < lo)
		return lo;
	    if (zero > hi)
		return hi;
	    return zero;
	}
    }
    public void setOrigin(double v)
    {
	origin.value = v;
	origin.isDefault = false;
	setChanged(true, 8);
    }
    public boolean getOriginIsDefault() { return origin.isDefault; }
    public void setOriginIsDefault(boolean b)
    {
	origin.isDefault = b;
	setChanged(true, 8);
    }

    /** How the origin is chosen when it is not set: AUTOMATIC, ZERO, MIN or MAX. */
    public int getOriginPlacement() { return originPlacement.value; }
    public void setOriginPlacement(int p)
    {
	switch (p) {
	case AUTOMATIC: case ZERO: case MIN: case MAX:
	    break;
	default:
	    throw new IllegalArgumentException("Invalid OriginPlacement in JCAxis.  Must be one of AUTOMATIC, ZERO, MIN or MAX");
	}
	originPlacement.value = p;
	originPlacement.isDefault = false;
	setChanged(true, 8);
    }
    public boolean getOriginPlacementIsDefault() { return originPlacement.isDefault; }
    public void setOriginPlacementIsDefault(boolean b)
    {
	originPlacement.isDefault = b;
	// Going back to default also resets the value to AUTOMATIC, because the chart reads this value
	// directly and nothing else computes it.
	if (b)
	    originPlacement.value = AUTOMATIC;
	setChanged(true, 8);
    }

    /** Where the axis is drawn: AUTOMATIC, MIN, MAX, ORIGIN or VALUE_ANCHORED. */
    public int getPlacement() { return placement.value; }
    public void setPlacement(int p)
    {
	switch (p) {
	case AUTOMATIC: case MIN: case MAX: case ORIGIN: case VALUE_ANCHORED:
	    break;
	default:
	    throw new IllegalArgumentException("Invalid Placement in JCAxis.  Must be one of AUTOMATIC, MIN, MAX, ORIGIN or VALUE_ANCHORED");
	}
	placement.value = p;
	placement.isDefault = false;
	setChanged(true, 8);
    }

    /** Places the axis on another axis (at its MIN unless a placement is set). */
    public void setPlacement(JCAxis a)
    {
	setPlacementAxis(a);
    }

    /** Places the axis at a value of another axis. */
    public void setPlacement(JCAxis a, double location)
    {
	// Both fields are set before setPlacement, so the one change it flags covers all three
	// settings.
	placementAxis = a;
	placementLocation = location;
	setPlacement(VALUE_ANCHORED);
    }
    public boolean getPlacementIsDefault() { return placement.isDefault; }
    public void setPlacementIsDefault(boolean b)
    {
	placement.isDefault = b;
	if (b)
	    placement.value = AUTOMATIC;
	setChanged(true, 8);
    }

    /** The axis the placement refers to; null means the chart's first perpendicular axis. */
    public JCAxis getPlacementAxis() { return placementAxis; }
    public void setPlacementAxis(JCAxis a)
    {
	if (a == this)
	    throw new IllegalArgumentException("Invalid PlacementAxis in JCAxis: an axis cannot be placed on itself");
	placementAxis = a;
	setChanged(true, 8);
    }

    /** The value of the placement axis the axis is drawn at when VALUE_ANCHORED. */
    public double getPlacementLocation() { return placementLocation; }
    public void setPlacementLocation(double v)
    {
	placementLocation = v;
	setChanged(true, 8);
    }

    /** Room, in pixels, between the axis and the plot (or the axis beside it). */
    public int getGap() { return gap; }
    public void setGap(int g)
    {
	gap = g;
	setChanged(true, 8);
    }

    // ------------------------------------------------------------------
    // annotation

    /** VALUE, VALUE_LABELS, TIME_LABELS or POINT_LABELS. */
    public int getAnnotationMethod() { return annotationMethod; }
    public void setAnnotationMethod(int m)
    {
	switch (m) {
	case VALUE: case VALUE_LABELS: case TIME_LABELS: case POINT_LABELS:
	    break;
	default:
	    throw new IllegalArgumentException("Invalid AnnotationMethod in JCAxis.  Must be one of VALUE, VALUE_LABELS, TIME_LABELS or POINT_LABELS");
	}
	annotationMethod = m;
	setChanged(true, 8);
    }

    /** The rotation of the annotation: ChartText.DEG_0, DEG_90, DEG_180 or DEG_270. */
    public int getAnnotationRotation() { return annotationRotation; }
    public void setAnnotationRotation(int r)
    {
	if (r < ChartText.DEG_0 || r > ChartText.DEG_270)
	    throw new IllegalArgumentException("Invalid AnnotationRotation in JCAxis");
	annotationRotation = r;
	setChanged(true, 8);
    }

    /** The value labels shown with VALUE_LABELS, or null when there are none. */
    public JCValueLabel[] getValueLabels()
    {
	// Returns null rather than an empty array; the array returned is a new one, so changing it
	// does not change the axis.
	if (valueLabels.size() == 0)
	    return null;
	JCValueLabel[] v = new JCValueLabel[valueLabels.size()];
	valueLabels.copyInto(v);
	return v;
    }
    public void setValueLabels(JCValueLabel[] v)
    {
	// The old list is replaced, not cleared; null entries are dropped and a null array leaves no
	// labels.
	valueLabels = new Vector();
	if (v != null)
	    for (int i = 0; i < v.length; i++)
		if (v[i] != null)
		    valueLabels.addElement(v[i]);
	setChanged(true, 8);
    }

    /** Adds a value label. */
    public void addValueLabel(JCValueLabel v)
    {
	if (v == null)
	    return;
	valueLabels.addElement(v);
	setChanged(true, 8);
    }

    /** The object that writes the numbers, or null for the axis's own. */
    public JCLabelGenerator getLabelGenerator() { return labelGenerator; }
    public void setLabelGenerator(JCLabelGenerator g)
    {
	labelGenerator = g;
	setChanged(true, 8);
    }

    /** The numbers of the annotation as written by the label generator, as value labels. */
    public JCValueLabel[] getGeneratedValueLabels()
    {
	if (labelGenerator == null)
	    return null;
	// The labels use the precision in force, so the range is worked out first.
	checkRange();
	double[] v = valueAnnotation();
	JCValueLabel[] l = new JCValueLabel[v.length];
	for (int i = 0; i < v.length; i++)
	    l[i] = new JCValueLabel(v[i], String.valueOf(labelGenerator.makeLabel(v[i], precision.value)));
	return l;
    }

    /** The date value 0 stands for with TIME_LABELS. */
    public Date getTimeBase() { return timeBase; }
    public void setTimeBase(Date d)
    {
	// A null time base is ignored.
	if (d == null)
	    return;
	timeBase = d;
	setChanged(true, 8);
    }

    /** The unit of the values with TIME_LABELS: SECONDS to YEARS. */
    public int getTimeUnit() { return timeUnit; }
    public void setTimeUnit(int u)
    {
	if (u < SECONDS || u > YEARS)
	    throw new IllegalArgumentException("Invalid TimeUnit in JCAxis.  Must be one of SECONDS, MINUTES, HOURS, DAYS, WEEKS, MONTHS or YEARS");
	timeUnit = u;
	setChanged(true, 8);
    }

    /** The java.text.SimpleDateFormat pattern of TIME_LABELS; by default one for the time unit. */
    public String getTimeFormat()
    {
	// A null pattern falls back to the unit's default even when it is flagged as set.
	if (timeFormat.isDefault || timeFormat.value == null)
	    return defaultTimeFormats[timeUnit];
	return timeFormat.value;
    }
    public void setTimeFormat(String s)
    {
	timeFormat.value = s;
	// Setting null makes the format a default again.
	timeFormat.isDefault = (s == null);
	setChanged(true, 8);
    }
    public boolean getTimeFormatIsDefault() { return timeFormat.isDefault; }
    public void setTimeFormatIsDefault(boolean b)
    {
	timeFormat.isDefault = b;
	setChanged(true, 8);
    }

    /** Returns the title. */
    public JCAxisTitle getTitle()
    {
	return title;
    }

    // ------------------------------------------------------------------
    // grid

    public boolean isGridVisible() { return gridVisible; }
    public void setGridVisible(boolean b)
    {
	gridVisible = b;
	setChanged(true, 1);
    }

    /** The style of the grid lines (its line style). */
    public JCChartStyle getGridStyle()
    {
	return gridStyle;
    }

    // ------------------------------------------------------------------
    // mapping

    /** The plot rectangle, or a default one before layout. */
    Rectangle plot()
    {
	Rectangle r = chartArea == null ? null : chartArea.getPlotRect();
	// Before the chart area has a plot rectangle, mapping uses a 100 by 100 one at 0,0.
	return r == null ? new Rectangle(0, 0, 100, 100) : r;
    }

    /** Where v lies from min (0) to max (1), before reversal. */
    double fraction(double v)
    {
	double lo = min.value, hi = max.value;
	double t;
	if (logarithmic) {
	    // On a log axis a value of 0 or less maps far below the start, and a range with an end of
	    // 0 or less maps everything to the start.
	    if (v <= 0 || lo <= 0 || hi <= 0)
		return v <= 0 ? -1e6 : 0;
	    t = (Math.log(v) - Math.log(lo)) / (Math.log(hi) - Math.log(lo));
	}
	else
	    t = (v - lo) / (hi - lo);
	// 0/0 (a value equal to both ends of a zero-width range) maps to the start.
	if (Double.isNaN(t))
	    return 0;
	// Clamped to ±1e6 so that values far off the axis, or a zero-width range (which gives
	// infinity), still give finite pixels.
	return Math.max(-1e6, Math.min(1e6, t));
    }

    /** The value at fraction t of the range. */
    double fromFraction(double t)
    {
	double lo = min.value, hi = max.value;
	// A log range with an end of 0 or less is mapped linearly.
	if (logarithmic && lo > 0 && hi > 0)
	    return Math.exp(Math.log(lo) + t * (Math.log(hi) - Math.log(lo)));
	return lo + t * (hi - lo);
    }

    /**
     * Maps a data value to a pixel in the chart area: an x for a horizontal
     * axis, a y for a vertical one.
     * @param value the data value
     */
    public int toPixel(double value)
    {
	checkRange();
	double t = fraction(value);
	// Reversal flips the fraction, so min lands at the right or top end.
	if (reversed)
	    t = 1 - t;
	Rectangle p = plot();
	// Pixel y grows downward, so fraction 0 is at the bottom of the plot. For example, plot y 10,
	// height 200 and t 0.25 give pixel 160.
	double px = vertical ? p.y + p.height - t * p.height : p.x + t * p.width;
	return (int)Math.round(px);
    }

    /**
     * Maps a pixel of the chart area (an x for a horizontal axis, a y for a
     * vertical one) to a data value.
     * @param pixel the pixel
     */
    public double toData(int pixel)
    {
	checkRange();
	Rectangle p = plot();
	double t;
	// A plot of zero size maps every pixel to min.
	if (vertical)
	    t = p.height == 0 ? 0 : (double)(p.y + p.height - pixel) / p.height;
	else
	    t = p.width == 0 ? 0 : (double)(pixel - p.x) / p.width;
	if (reversed)
	    t = 1 - t;
	return fromFraction(t);
    }

    // ------------------------------------------------------------------
    // range computation

    private void checkRange()
    {
	// The range is worked out lazily, at the current length, on first use after any change.
	if (!rangeDone)
	    calcRange(-1);
    }

    /** The pixel length of the axis. */
    int length()
    {
	Rectangle p = plot();
	return vertical ? p.height : p.width;
    }

    /**
     * Returns {min, max} of the data of the visible views that use this axis,
     * or null when there is none.
     */
    double[] dataRange()
    {
	JCChart chart = getParentChart();
	if (chart == null)
	    return null;
	double lo = Double.POSITIVE_INFINITY, hi = Double.NEGATIVE_INFINITY;
	List views = chart.getDataView();
	for (Iterator i = views.iterator(); i.hasNext(); ) {
	    ChartDataView v = (ChartDataView)i.next();
	    if (v == null || !v.isVisible())
		continue;
	    double[] r = null;
	    if (v.getXAxis() == this)
		r = v.getXRange();
	    else if (v.getYAxis() == this)
		r = v.getYRange();
	    if (r == null)
		continue;
	    // On a log axis, data reaching 0 or below is cut to three decades under its max. For
	    // example, 0..500 becomes 0.5..500.
	    if (logarithmic && r[0] <= 0 && r[1] > 0)
		r = new double[] { r[1] / 1000, r[1] };
	    lo = Math.min(lo, r[0]);
	    hi = Math.max(hi, r[1]);
	}
	// No visible view uses this axis, so there is no data range.
	if (lo > hi)
	    return null;
	return new double[] { lo, hi };
    }

    /**
     * Works out min, max, the spacings and the precision in force.
     * @param len the pixel length of the axis, or -1 for the current one
     */
    void calcRange(int len)
    {
	// Set before the work, so a checkRange reached during it does not start calcRange again.
	rangeDone = true;
	if (len < 0)
	    len = length();
	JCAxis orig = formula.getOriginator();
	double lo, hi;
	if (orig != null) {
	    // With a formula, the range is the originator's range mapped through it; a decreasing
	    // formula swaps the ends.
	    double a = formula.apply(orig.getMin()), b = formula.apply(orig.getMax());
	    lo = Math.min(a, b);
	    hi = Math.max(a, b);
	    if (min.isDefault) min.value = lo;
	    if (max.isDefault) max.value = hi;
	}
	else {
	    double[] r = dataRange();
	    // No data gives 0..10, or 1..10 on a log axis.
	    if (r == null)
		r = logarithmic ? new double[] { 1, 10 } : new double[] { 0, 10 };
	    lo = min.isDefault ? r[0] : min.value;
	    hi = max.isDefault ? r[1] : max.value;
	    // Only min is set and it is not below the data max: max goes 10 percent of |min| above it,
	    // at least 1. For example, min 50 gives max 55; the next line does the same below a set
	    // max.
	    if (!min.isDefault && max.isDefault && hi <= lo)
		hi = lo + Math.max(1, Math.abs(lo) * 0.1);
	    if (min.isDefault && !max.isDefault && hi <= lo)
		lo = hi - Math.max(1, Math.abs(hi) * 0.1);
	    // A range that is still empty (all values equal) is widened by 10 percent each side, or by
	    // 1 around zero. For example, all values at 20 give 18..22.
	    if (hi <= lo) {
		double d = (lo == 0) ? 1 : Math.abs(lo) * 0.1;
		lo -= d;
		hi += d;
	    }
	}
	if (logarithmic) {
	    // A log range needs positive ends: lo becomes 1 (a tenth of hi when hi is 1 or less), and
	    // hi goes a decade above lo if it is still not larger.
	    if (lo <= 0) lo = hi > 1 ? 1 : hi / 10;
	    if (hi <= lo) hi = lo * 10;
	    // Default ends round out to whole decades. For example, 3..450 gives 1..1000. The 1e-9
	    // keeps an exact power such as 100 from moving a decade through rounding error in log10.
	    if (min.isDefault)
		min.value = Math.pow(10, Math.floor(Math.log10(lo) + 1e-9));
	    else
		min.value = lo;
	    if (max.isDefault)
		max.value = Math.pow(10, Math.ceil(Math.log10(hi) - 1e-9));
	    else
		max.value = hi;
	    if (max.value <= min.value)
		max.value = min.value * 10;
	    // A log axis is annotated by decades (see valueAnnotation), so the spacing is just 1.
	    if (numSpacing.isDefault)
		numSpacing.value = 1;
	    // Enough decimals for the lowest decade. For example, min 0.01 gives 2.
	    if (precision.isDefault)
		precision.value = Math.max(0, -(int)Math.floor(Math.log10(min.value) + 1e-9));
	    return;
	}
	double step = chooseStep(lo, hi, len);
	// Default ends are rounded out to the step; a formula axis keeps its originator's ends.
	if (orig == null) {
	    if (min.isDefault)
		min.value = Math.floor(lo / step + 1e-9) * step;
	    if (max.isDefault)
		max.value = Math.ceil(hi / step - 1e-9) * step;
	    else if (!min.isDefault)
		max.value = hi;
	    if (!min.isDefault)
		min.value = lo;
	    // Rounding out widens the range, so the step is chosen again for the new ends.
	    if (min.isDefault || max.isDefault)
		step = chooseStep(min.value, max.value, len);
	}
	numSpacing.value = step;
	// The default precision is the number of decimals in the step. For example, step 0.25 gives 2
	// and step 50 gives 0.
	if (precision.isDefault)
	    precision.value = Math.max(0, BigDecimal.valueOf(step).stripTrailingZeros().scale());
    }

    /** The numbering spacing in force for the range lo..hi and a pixel length. */
    double chooseStep(double lo, double hi, int len)
    {
	double range = hi - lo;
	// A user spacing is kept unless it would give more than 1000 intervals.
	if (!numSpacing.isDefault && numSpacing.value > 0 && range / numSpacing.value <= 1000)
	    return numSpacing.value;
	if (range <= 0)
	    return 1;
	FontMetrics fm = getFontMetrics();
	int room = 40;
	if (len <= 0)
	    len = 300;
	// Starts at a 1-2-5 step near a fiftieth of the range and grows one notch at a time until the
	// labels fit, for at most 60 tries.
	double step = niceStep(range / 50, 0);
	for (int i = 0; i < 60; i++) {
	    if (fm != null) {
		int p = Math.max(0, BigDecimal.valueOf(step).stripTrailingZeros().scale());
		if (!precision.isDefault)
		    p = precision.value;
		// When the label width lies along the axis, each label needs twice the widest end label
		// plus a line height; otherwise it needs two line heights.
		boolean alongIsWidth = (vertical == (annotationRotation == ChartText.DEG_90 || annotationRotation == ChartText.DEG_270));
		if (alongIsWidth) {
		    int w = Math.max(fm.stringWidth(format(lo, p)), fm.stringWidth(format(hi, p)));
		    if (annotationMethod == TIME_LABELS)
			w = Math.max(fm.stringWidth(timeLabel(lo)), fm.stringWidth(timeLabel(hi)));
		    room = 2 * w + fm.getHeight();
		}
		else
		    room = fm.getHeight() * 2;
	    }
	    // The labels fit when the number of intervals times the room per label is at most the
	    // length. For example, range 100, step 10 and room 40 need 400 pixels.
	    if (range / step * room <= len)
		return step;
	    step = niceStep(step, 1);
	}
	return step;
    }

    /**
     * Returns a step of the 1, 2, 5 series: the smallest one not below raw
     * (up == 0), or the next one above raw (up == 1).
     */
    static double niceStep(double raw, int up)
    {
	// mag is the power of ten at or below raw; the 20 lets up == 1 step past 10 times mag. For
	// example, raw 3 with up 0 gives 5, and raw 5 with up 1 gives 10. The result is rounded to
	// three significant digits to drop binary noise from m times mag.
	double mag = Math.pow(10, Math.floor(Math.log10(raw)));
	double[] m = { 1, 2, 5, 10, 20 };
	for (int i = 0; i < m.length; i++) {
	    double s = m[i] * mag;
	    if (up == 0 ? s >= raw * (1 - 1e-9) : s > raw * (1 + 1e-9))
		return BigDecimal.valueOf(s).round(new java.math.MathContext(3)).doubleValue();
	}
	return raw * 10;
    }

    // ------------------------------------------------------------------
    // annotation computation

    FontMetrics getFontMetrics()
    {
	Font f = getFont();
	if (f == null)
	    return null;
	// Metrics come from the chart area, else the chart; there are none before the axis is in one.
	java.awt.Component c = chartArea != null ? (java.awt.Component)chartArea : getParentChart();
	return c == null ? null : c.getFontMetrics(f);
    }

    /** Multiples of step from min to max. */
    double[] multiples(double step)
    {
	double lo = Math.min(min.value, max.value), hi = Math.max(min.value, max.value);
	// A step of zero or less, or one giving more than 2000 values, yields no values, so a tiny
	// spacing cannot flood the annotation.
	if (step <= 0 || (hi - lo) / step > 2000)
	    return new double[0];
	Vector v = new Vector();
	// First multiple at or above lo, with a tolerance of 1e-9 of a step, so that an end nudged by
	// rounding is kept. For example, step 0.1 on 0.3..1 starts at 0.3.
	double first = Math.ceil(lo / step - 1e-9) * step;
	for (int i = 0; ; i++) {
	    double x = first + i * step;
	    if (x > hi + step * 1e-9)
		break;
	    // Sums that should be zero, such as -0.3 + 3 * 0.1, are set to exactly 0 so they are not
	    // written as a tiny number.
	    if (Math.abs(x) < step * 1e-9)
		x = 0;
	    v.addElement(new Double(x));
	}
	return toArray(v);
    }

    /** The powers of ten (times each m) from min to max. */
    double[] decades(boolean all)
    {
	Vector v = new Vector();
	double lo = min.value, hi = max.value;
	if (lo <= 0 || hi <= 0)
	    return new double[0];
	// k0..k1 are the decades covering the range. With all set, every 1 to 9 times 10^k is given
	// (for ticks); otherwise only the powers of ten. BigDecimal keeps values such as 0.03 exact.
	int k0 = (int)Math.floor(Math.log10(lo) + 1e-9), k1 = (int)Math.ceil(Math.log10(hi) - 1e-9);
	for (int k = k0; k <= k1 && v.size() < 2000; k++) {
	    for (int m = 1; m < (all ? 10 : 2); m++) {
		double x = BigDecimal.valueOf(m).scaleByPowerOfTen(k).doubleValue();
		if (x >= lo * (1 - 1e-9) && x <= hi * (1 + 1e-9))
		    v.addElement(new Double(x));
	    }
	}
	return toArray(v);
    }

    static double[] toArray(Vector v)
    {
	double[] d = new double[v.size()];
	for (int i = 0; i < d.length; i++)
	    d[i] = ((Double)v.elementAt(i)).doubleValue();
	return d;
    }

    /** The values numbered with VALUE annotation. */
    double[] valueAnnotation()
    {
	if (logarithmic)
	    return decades(false);
	return multiples(numSpacing.value);
    }

    /** Writes a number with a precision. */
    static String format(double v, int prec)
    {
	// BigDecimal cannot hold NaN or infinity, so these are written as Java writes them.
	if (Double.isNaN(v) || Double.isInfinite(v))
	    return String.valueOf(v);
	BigDecimal b = BigDecimal.valueOf(v).setScale(prec, BigDecimal.ROUND_HALF_UP);
	if (b.signum() == 0)
	    b = b.abs();
	// With a negative scale BigDecimal would print 1.2E+3, so the integer form is written instead:
	// 1200.
	if (prec < 0)
	    return b.toBigInteger().toString();
	return b.toPlainString();
    }

    /** Writes a number of the annotation. */
    String label(double v, int prec)
    {
	String s;
	if (labelGenerator != null)
	    s = String.valueOf(labelGenerator.makeLabel(v, prec));
	else {
	    s = format(v, prec);
	    // Without padding, trailing zeros after the point are dropped, then a bare point. For
	    // example, 1.50 becomes 1.5 and 2.00 becomes 2; 100 is left alone.
	    if (!decimalPadded && s.indexOf('.') >= 0)
		s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
	    // Only the axis's own numbers are localized; text from a label generator is used as it is.
	    if (getNumberLocalization())
		s = new JCChartNumberFormat(this).localize(s);
	}
	return s;
    }

    /** The date that a value stands for with TIME_LABELS. */
    Date toDate(double v)
    {
	Calendar c = Calendar.getInstance();
	c.setTime(timeBase);
	// Units up to WEEKS have a fixed length, so fractions convert directly to milliseconds. For
	// example, 1.5 HOURS is 5400000 ms after the base.
	if (timeUnit <= WEEKS) {
	    c.setTimeInMillis(timeBase.getTime() + Math.round(v * unitMillis[timeUnit]));
	}
	else {
	    // Months and years add whole units through Calendar, then the fraction as average days.
	    // For example, 2.5 MONTHS is two months on plus about 15.2 days.
	    int whole = (int)Math.floor(v);
	    c.add(timeUnit == MONTHS ? Calendar.MONTH : Calendar.YEAR, whole);
	    double days = (v - whole) * (timeUnit == MONTHS ? 30.4375 : 365.25);
	    c.setTimeInMillis(c.getTimeInMillis() + Math.round(days * 86400000L));
	}
	return c.getTime();
    }

    String timeLabel(double v)
    {
	try {
	    return new SimpleDateFormat(getTimeFormat()).format(toDate(v));
	}
	catch (IllegalArgumentException e) {
	    // A pattern SimpleDateFormat rejects falls back to the unit's default pattern.
	    return new SimpleDateFormat(defaultTimeFormats[timeUnit]).format(toDate(v));
	}
    }

    /** The data view whose x axis this is, or null. */
    ChartDataView xView()
    {
	JCChart chart = getParentChart();
	if (chart == null)
	    return null;
	for (Iterator i = chart.getDataView().iterator(); i.hasNext(); ) {
	    ChartDataView v = (ChartDataView)i.next();
	    // The first view with this as its x axis is used.
	    if (v != null && v.getXAxis() == this)
		return v;
	}
	return null;
    }

    /** Works out the annotated values and their text, the ticks and the grid lines. */
    void calcAnnotation()
    {
	checkRange();
	Vector vals = new Vector(), texts = new Vector();
	double lo = Math.min(min.value, max.value), hi = Math.max(min.value, max.value);
	int method = annotationMethod;
	if (method == POINT_LABELS) {
	    ChartDataView v = xView();
	    List labels = v == null ? null : v.getPointLabels();
	    double[] x = v == null ? null : v.getXArrayCopy();
	    // Point labels need a view with labels and x values; otherwise numbers are shown instead.
	    if (labels != null && x != null && labels.size() > 0) {
		// Labels pair with x values by index; only in-range points that have a label are
		// annotated.
		for (int i = 0; i < labels.size() && i < x.length; i++) {
		    if (x[i] >= lo && x[i] <= hi && labels.get(i) != null) {
			vals.addElement(new Double(x[i]));
			texts.addElement(labels.get(i).toString());
		    }
		}
	    }
	    else
		method = VALUE;
	}
	if (method == VALUE_LABELS) {
	    for (int i = 0; i < valueLabels.size(); i++) {
		JCValueLabel l = (JCValueLabel)valueLabels.elementAt(i);
		if (l.getValue() >= lo && l.getValue() <= hi) {
		    vals.addElement(new Double(l.getValue()));
		    // A label with no text keeps its tick and grid line but shows empty text.
		    texts.addElement(l.getText() == null ? "" : l.getText());
		}
	    }
	}
	else if (method == TIME_LABELS) {
	    // Time labels sit at multiples of the spacing, in time units counted from the base.
	    double[] v = multiples(numSpacing.value);
	    for (int i = 0; i < v.length; i++) {
		vals.addElement(new Double(v[i]));
		texts.addElement(timeLabel(v[i]));
	    }
	}
	else if (method == VALUE) {
	    double[] v = valueAnnotation();
	    for (int i = 0; i < v.length; i++) {
		int p = precision.value;
		// On a log axis each decade gets its own default precision. For example, 0.01 gets 2 and
		// 10 gets 0.
		if (logarithmic && precision.isDefault)
		    p = Math.max(0, -(int)Math.floor(Math.log10(v[i]) + 1e-9));
		vals.addElement(new Double(v[i]));
		texts.addElement(label(v[i], p));
	    }
	}
	annoValues = toArray(vals);
	annoText = new String[texts.size()];
	texts.copyInto(annoText);
	if (logarithmic) {
	    // Log ticks go at every 1 to 9 times a power of ten; the grid goes at powers of ten unless
	    // its spacing is set.
	    tickValues = decades(true);
	    gridValues = gridSpacing.isDefault ? decades(false) : multiples(gridSpacing.value);
	}
	else {
	    // With labels from the data or the user, ticks and grid default to the labelled values
	    // rather than to multiples of the numbering spacing.
	    if (method == VALUE_LABELS || method == POINT_LABELS)
		tickValues = tickSpacing.isDefault ? annoValues : multiples(tickSpacing.value);
	    else
		tickValues = multiples(getTickSpacing());
	    gridValues = (gridSpacing.isDefault && (method == VALUE_LABELS || method == POINT_LABELS))
		? annoValues : multiples(getGridSpacing());
	}
    }

    /** Whether the annotation text runs across the axis direction. */
    private boolean turned()
    {
	return annotationRotation == ChartText.DEG_90 || annotationRotation == ChartText.DEG_270;
    }

    /**
     * Works out the room the axis needs: ortho across the axis, minor and
     * major beyond its low (left/bottom) and high (right/top) ends.
     */
    void calcExtents()
    {
	calcAnnotation();
	// extents is replaced whole at the end; an invisible axis, or one without font metrics, needs
	// no room.
	Extents e = new Extents();
	FontMetrics fm = getFontMetrics();
	maxAcross = 0;
	if (fm != null && visible) {
	    Rectangle p = plot();
	    int start = vertical ? p.y + p.height : p.x;
	    int end = vertical ? p.y : p.x + p.width;
	    for (int i = 0; i < annoText.length; i++) {
		int w = fm.stringWidth(annoText[i]), h = fm.getHeight();
		// Text width runs across a vertical axis unless the text is turned, and across a
		// horizontal axis only when it is turned.
		boolean widthAcross = vertical != turned();
		int across = widthAcross ? w : h;
		int along = widthAcross ? h : w;
		maxAcross = Math.max(maxAcross, across);
		int px = toPixel(annoValues[i]);
		// How far a centred label sticks out past the low end of the plot; the next line does the
		// same for the high end. For example, a label 40 wide at x = p.x + 5 sticks out 15 at the
		// left.
		int lowEnd = vertical ? (px + along / 2) - start : start - (px - along / 2);
		int highEnd = vertical ? end - (px - along / 2) : (px + along / 2) - end;
		e.minor = Math.max(e.minor, lowEnd);
		e.major = Math.max(e.major, highEnd);
	    }
	    // Room across the axis: the major tick, the gap and the widest label.
	    e.ortho = MAJOR_TICK + ANNO_GAP + maxAcross;
	    if (title.isVisible() && title.getText() != null) {
		// Works out the title size if it is not yet known.
		title.recalc(title.getWidth() == 0 || title.getHeight() == 0);
		int place = title.getPlacement();
		int tw = title.getWidth() + TITLE_GAP, th = title.getHeight() + TITLE_GAP;
		// The low four bits give the side: 1 is right, 2 is left. The next four give 16 for above
		// and 32 for below, as drawTitle places them.
		int horiz = place & 0xf, vert = place & 0xf0;
		if (vertical) {
		    // Only a title on the outer side, away from the plot, adds room across a vertical
		    // axis; one above or below adds room beyond the ends.
		    int outer = (side == MIN) ? 2 : 1;
		    if (horiz == outer)
			e.ortho += tw;
		    if (vert == 16)
			e.major = Math.max(e.major, th);
		    else if (vert == 32)
			e.minor = Math.max(e.minor, th);
		}
		else {
		    // The outer side of a horizontal axis is below (32) when annotated below, else above
		    // (16).
		    int outer = (side == MIN) ? 32 : 16;
		    if (vert == outer)
			e.ortho += th;
		    if (horiz == 1)
			e.major = Math.max(e.major, tw);
		    else if (horiz == 2)
			e.minor = Math.max(e.minor, tw);
		}
	    }
	}
	extents = e;
    }

    /** The title placement used when none is set: the outer side of the axis. */
    int getDefaultTitlePlacement()
    {
	// The outer side is right of a vertical axis annotated on the right, else left; above a
	// horizontal axis annotated above, else below.
	if (vertical)
	    return side == MAX ? 1 : 2;
	return side == MAX ? 16 : 32;
    }

    // ------------------------------------------------------------------
    // drawing

    /** Draws the grid lines across the plot. */
    void drawGrid(Graphics g)
    {
	if (!gridVisible || !visible)
	    return;
	JCLineStyle ls = gridStyle.getLineStyle();
	Rectangle p = plot();
	// No grid is drawn when the line style cannot set up the graphics.
	if (!ls.updateGraphics(g))
	    return;
	for (int i = 0; i < gridValues.length; i++) {
	    int px = toPixel(gridValues[i]);
	    if (vertical)
		ls.drawLine(g, p.x, px, p.x + p.width, px);
	    else
		ls.drawLine(g, px, p.y, px, p.y + p.height);
	}
	ls.resetGraphics(g);
    }

    /** Draws the line, ticks, annotation and title of the axis. */
    public void draw(Graphics g)
    {
	if (!visible || g == null)
	    return;
	Rectangle p = plot();
	Color fg = getForeground();
	g.setColor(fg == null ? Color.black : fg);
	Font f = getFont();
	if (f != null)
	    g.setFont(f);
	FontMetrics fm = g.getFontMetrics();
	// dir is the pixel sign toward the annotation side. A vertical MAX axis has its labels on the
	// right (+1); a horizontal MAX axis has them above (-1).
	int dir = vertical ? (side == MAX ? 1 : -1) : (side == MAX ? -1 : 1);
	if (vertical)
	    g.drawLine(position, p.y, position, p.y + p.height);
	else
	    g.drawLine(p.x, position, p.x + p.width, position);
	// Minor ticks go at every tick value; major ticks are drawn over them at the annotated values.
	for (int i = 0; i < tickValues.length; i++) {
	    int px = toPixel(tickValues[i]);
	    if (vertical)
		g.drawLine(position, px, position + dir * MINOR_TICK, px);
	    else
		g.drawLine(px, position, px, position + dir * MINOR_TICK);
	}
	for (int i = 0; i < annoValues.length; i++) {
	    int px = toPixel(annoValues[i]);
	    if (vertical)
		g.drawLine(position, px, position + dir * MAJOR_TICK, px);
	    else
		g.drawLine(px, position, px, position + dir * MAJOR_TICK);
	    drawLabel(g, fm, annoText[i], px, dir);
	}
	drawTitle(g);
	// Clearing with false leaves rangeDone alone and tells no one, so drawing does not count as a
	// change.
	setChanged(false, 0, false);
    }

    /** Draws one piece of annotation beside the tick at pixel px. */
    void drawLabel(Graphics g, FontMetrics fm, String s, int px, int dir)
    {
	int w = fm.stringWidth(s), h = fm.getHeight();
	boolean turn = turned();
	int bw = turn ? h : w, bh = turn ? w : h;
	int off = MAJOR_TICK + ANNO_GAP;
	int x, y;
	if (vertical) {
	    y = px - bh / 2;
	    // A label starts past the major tick and the gap, on the dir side of the line.
	    x = dir > 0 ? position + off : position - off - bw;
	}
	else {
	    x = px - bw / 2;
	    y = dir > 0 ? position + off : position - off - bh;
	}
	// Text that is not rotated is drawn straight at its baseline.
	if (!turn && annotationRotation != ChartText.DEG_180) {
	    g.drawString(s, x, y + fm.getAscent());
	    return;
	}
	// Rotated text is drawn on a copy of the graphics turned about the label box centre, so the
	// caller's transform is unchanged; DEG_90 reads upward.
	Graphics2D g2 = (Graphics2D)g.create();
	g2.translate(x + bw / 2.0, y + bh / 2.0);
	double angle = annotationRotation == ChartText.DEG_90 ? -Math.PI / 2
	    : annotationRotation == ChartText.DEG_270 ? Math.PI / 2 : Math.PI;
	g2.rotate(angle);
	// Centres the text on the turned origin, then drops to the baseline.
	g2.drawString(s, -w / 2, -h / 2 + fm.getAscent());
	g2.dispose();
    }

    /** Places the title around the axis band and draws it. */
    void drawTitle(Graphics g)
    {
	if (!title.isVisible() || title.getText() == null)
	    return;
	title.recalc(title.getWidth() == 0 || title.getHeight() == 0);
	Rectangle p = plot();
	int thick = MAJOR_TICK + ANNO_GAP + maxAcross;
	Rectangle band;
	// The band is the tick and label strip on the annotation side of the line.
	if (vertical)
	    band = new Rectangle(side == MAX ? position : position - thick, p.y, thick, p.height);
	else
	    band = new Rectangle(p.x, side == MAX ? position - thick : position, p.width, thick);
	int w = title.getWidth(), h = title.getHeight();
	int place = title.getPlacement();
	int horiz = place & 0xf, vert = place & 0xf0;
	// With no side bit set, the title is centred on the band in that direction.
	int x = band.x + (band.width - w) / 2, y = band.y + (band.height - h) / 2;
	if (horiz == 1) x = band.x + band.width + TITLE_GAP;
	else if (horiz == 2) x = band.x - w - TITLE_GAP;
	if (vert == 16) y = band.y - h - TITLE_GAP;
	else if (vert == 32) y = band.y + band.height + TITLE_GAP;
	title.setLocation(x, y);
	title.draw(g);
    }
}
