package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * A set of series from one data source, drawn as one chart type on a pair
 * of axes. The view listens to its data source and keeps its series up to
 * date through its DataHandler; it draws through its ChartDraw.
 * <p>
 * Chart types: 0 plot, 1 scatter plot, 5 hi-lo, 6 hi-lo-open-close,
 * 7 candle, 8 area, 9 bar, 10 stacking bar, 11 pie, 12 stacking area.
 */
public class ChartDataView extends TrackChange
    implements ChartDataListener, Serializable
{
    protected JCChart parentChart;
    protected ChartDataModel dataSource;
    /**
     * Transient, so it is null after deserialization; getDataHandler makes it again on first use.
     */
    protected transient DataHandler dataHandler;
    protected List series = new Vector();
    protected double[] x;
    protected Vector pointLabels = new Vector();
    protected String name;
    /**
     * Any value equal to this marks a hole; NaN always does too, see isHole.
     */
    protected double holeValue = Double.MAX_VALUE;
    protected int chartType = 0;
    protected JCAxis xaxis;
    protected JCAxis yaxis;
    protected boolean inverted = false;
    protected boolean visible = true;
    protected boolean visibleInLegend = true;
    protected boolean autoLabel = false;
    protected boolean drawFrontPlane = false;
    protected boolean batched = false;
    protected Color outlineColor;

    protected JCBarChartFormat barFormat;
    protected JCAreaChartFormat areaFormat;
    protected JCPieChartFormat pieFormat;
    protected JCCandleChartFormat candleFormat;
    protected JCHiloChartFormat hiloFormat;
    protected JCHLOCChartFormat hlocFormat;

    /**
     * Both are rebuilt on demand: getDrawable makes a drawer and calcTransientData refills the
     * data.
     */
    protected transient ChartDraw drawable;
    protected transient Object transientData;

    /**
     * Constructs an empty plot view; JCChart.addDataView gives it its chart
     * and axes.
     */
    public ChartDataView()
    {
    }

    // ---------------------------------------------------------------------
    // parent chart

    /**
     * Sets the chart this view belongs to; series without a style are
     * given the chart's next default styles.
     */
    public void setParent(JCChart chart)
    {
        parentChart = chart;
        // Runs after the chart is set, since makeStyles does nothing without one.
        makeStyles();
        // The same flags as setChanged(true).
        setChanged(true, 3);
    }

    /** Returns the chart this view belongs to. */
    public JCChart getParentChart()
    {
        return parentChart;
    }

    void makeStyles()
    {
        // With no chart, no styles are given; they come when the view joins a chart.
        if (parentChart == null || series == null)
            return;
        for (int i = 0; i < series.size(); i++)
            ((ChartDataViewSeries)series.get(i)).getStyle();
    }

    // ---------------------------------------------------------------------
    // data source

    /** Returns the data source. */
    public ChartDataModel getDataSource()
    {
        return dataSource;
    }

    /**
     * Sets the data source: the view stops listening to the old one, listens
     * to the new one and loads its series, labels, name and hole value.
     */
    public void setDataSource(ChartDataModel model)
    {
        // The old model is left before the field changes, so it no longer calls this view; setting
        // the same model again cannot list the view twice.
        if (dataSource instanceof ChartDataManageable)
            ((ChartDataManageable)dataSource).getChartDataManager().removeChartDataListener(this);
        dataSource = model;
        // A model that is not ChartDataManageable is not listened to, so its changes are not
        // reported to the view.
        if (model instanceof ChartDataManageable)
            ((ChartDataManageable)model).getChartDataManager().addChartDataListener(this);
        // Reloads everything from the new model before auto labels are made from it.
        getDataHandler().reset();
        updateAutoLabels();
    }

    /** Returns the data handler that loads the data source into the view. */
    public DataHandler getDataHandler()
    {
        if (dataHandler == null)
            dataHandler = new DataHandler(this);
        return dataHandler;
    }

    /**
     * Brings the view up to date with a change of its data source.
     */
    public void chartDataChange(ChartDataEvent e)
    {
        // Read for every type; each handler call takes only the indices its type needs.
        int s = e.getSeriesIndex(), p = e.getPointIndex();
        DataHandler dataHandler = getDataHandler();
        switch (e.getType()) {
        case ChartDataEvent.RELOAD_POINT:
            dataHandler.reloadPoint(s, p);
            break;
        case ChartDataEvent.RELOAD_SERIES:
            dataHandler.reloadSeries(s);
            break;
        case ChartDataEvent.ADD_SERIES:
            dataHandler.addSeries();
            break;
        case ChartDataEvent.INSERT_SERIES:
            dataHandler.insertSeries(s);
            break;
        case ChartDataEvent.REMOVE_SERIES:
            dataHandler.removeSeries(s);
            break;
        case ChartDataEvent.RELOAD_POINT_LABEL:
            dataHandler.reloadPointLabel(p);
            break;
        case ChartDataEvent.RELOAD_ALL_POINT_LABELS:
            dataHandler.reloadAllPointLabels();
            break;
        case ChartDataEvent.RELOAD_SERIES_LABEL:
            dataHandler.reloadSeriesLabel(s);
            break;
        case ChartDataEvent.RELOAD_ALL_SERIES_LABELS:
            dataHandler.reloadAllSeriesLabels();
            break;
        case ChartDataEvent.RELOAD_DATA_SOURCE_NAME:
            dataHandler.reloadDataSourceName();
            break;
        case ChartDataEvent.RELOAD_HOLE_VALUE:
            dataHandler.reloadHoleValue();
            break;
        case ChartDataEvent.RELOAD:
            dataHandler.reload();
            break;
        case ChartDataEvent.RESET:
            dataHandler.reset();
            break;
        case ChartDataEvent.APPEND_DATA:
            dataHandler.appendData();
            break;
        default:
            // An unknown type is ignored: nothing is marked changed and no labels are remade.
            return;
        }
        // The same flags as setChanged(true), passed to the chart unless the view is batched.
        setChanged(true);
        // Runs after the handler, so the labels show the new data.
        updateAutoLabels();
    }

    void updateAutoLabels()
    {
        // Needs the flag, a chart and its label manager; otherwise nothing happens.
        if (autoLabel && parentChart != null && parentChart.getChartLabelManager() != null)
            parentChart.getChartLabelManager().generateAutoLabels(this);
    }

    // ---------------------------------------------------------------------
    // series

    /** Returns the x values shared by all series, null if they differ. */
    public double[] getX()
    {
        return x;
    }

    /** Sets the x values shared by all series. */
    public void setX(double[] x)
    {
        this.x = x;
        setChanged(true);
    }

    /**
     * Returns a copy of the shared x values, or of the first series' x
     * values when they are not shared; null without data.
     */
    public double[] getXArrayCopy()
    {
        double[] a = x;
        if (a == null && getNumSeries() > 0)
            a = getSeries(0).getX();
        // A clone, so the caller cannot change the view's data through it.
        return (a == null) ? null : (double[])a.clone();
    }

    /** Returns the list of ChartDataViewSeries. */
    public List getSeries()
    {
        return series;
    }

    /** Returns series i. */
    public ChartDataViewSeries getSeries(int i)
    {
        return (ChartDataViewSeries)series.get(i);
    }

    /** Replaces the list of series. */
    public void setSeries(List list)
    {
        // The given list itself is kept, not copied, so changing it later does not mark the view
        // changed; null gives an empty Vector.
        series = (list == null) ? new Vector() : list;
        for (int i = 0; i < series.size(); i++)
            ((ChartDataViewSeries)series.get(i)).setParent(this);
        makeStyles();
        setChanged(true);
    }

    /** Adds a series at the end. */
    public void addSeries(ChartDataViewSeries s)
    {
        s.setParent(this);
        series.add(s);
        // Runs after the add, so the new series is among those given a style.
        makeStyles();
        setChanged(true);
    }

    /**
     * Inserts an empty series before series i and returns it.
     */
    public ChartDataViewSeries addSeries(int i)
    {
        // An empty series with null x and y; i may run from 0 to getNumSeries(), otherwise
        // List.add throws.
        ChartDataViewSeries s = new ChartDataViewSeries(null, null, this);
        series.add(i, s);
        makeStyles();
        setChanged(true);
        return s;
    }

    /** Removes series i. */
    public void removeSeries(int i)
    {
        // An out-of-range i throws here.
        series.remove(i);
        setChanged(true);
    }

    /** Returns the number of series. */
    public int getNumSeries()
    {
        return (series == null) ? 0 : series.size();
    }

    /**
     * Returns the number of series that make up one data item of the chart
     * type: 2 for hi-lo, 4 for hi-lo-open-close and candle, 1 for the others.
     */
    public int getNumSeriesPerData()
    {
        switch (chartType) {
        case 5:
            return 2;
        case 6:
        case 7:
            return 4;
        default:
            return 1;
        }
    }

    /**
     * Returns the style of series i, null if there is no such series.
     */
    public JCChartStyle getChartStyle(int i)
    {
        // An out-of-range i gives null here, where getSeries(int) would throw.
        if (i < 0 || i >= getNumSeries())
            return null;
        return getSeries(i).getStyle();
    }

    /** Sets the style of series i. */
    public void setChartStyle(int i, JCChartStyle style)
    {
        if (i >= 0 && i < getNumSeries())
            getSeries(i).setStyle(style);
    }

    // ---------------------------------------------------------------------
    // labels, name, holes

    /** Returns the point labels (a Vector of Strings). */
    public List getPointLabels()
    {
        // This is the live Vector: editing it does not mark the view changed.
        return pointLabels;
    }

    /** Sets the point labels. */
    public void setPointLabels(List labels)
    {
        // Copied, unlike in setSeries; null gives an empty list.
        pointLabels = (labels == null) ? new Vector() : new Vector(labels);
        setChanged(true);
    }

    /** Sets the label of point i, extending the list if needed. */
    public void setPointLabel(int i, String label)
    {
        if (i < 0)
            return;
        // Growing pads with nulls: size 2 and i = 5 give size 6, with entries 2 to 4 null.
        if (i >= pointLabels.size())
            pointLabels.setSize(i + 1);
        pointLabels.setElementAt(label, i);
        setChanged(true);
    }

    /** Returns the name of the view, the title of its legend entries. */
    public String getName()
    {
        return name;
    }

    /** Sets the name of the view. */
    public void setName(String name)
    {
        this.name = name;
        // The same flags as setChanged(true), since legend entries take their title from the name.
        setChanged(true, 3);
    }

    /** Sets the value that marks points not drawn. */
    public void setHoleValue(double v)
    {
        holeValue = v;
        setChanged(true);
    }

    /** Returns true if v marks a point that is not drawn. */
    public boolean isHole(double v)
    {
        // NaN never equals anything, so it is tested on its own; with the default hole value,
        // exactly Double.MAX_VALUE is a hole.
        return v == holeValue || Double.isNaN(v);
    }

    // ---------------------------------------------------------------------
    // chart type and format

    /** Returns the chart type. */
    public int getChartType()
    {
        return chartType;
    }

    /**
     * Sets the chart type: 0 plot, 1 scatter plot, 5 hi-lo,
     * 6 hi-lo-open-close, 7 candle, 8 area, 9 bar, 10 stacking bar, 11 pie,
     * 12 stacking area.
     */
    public void setChartType(int type)
    {
        // The valid types are 0, 1 and 5 to 12.
        if (type < 0 || type > 12 || (type >= 2 && type <= 4))
            throw new IllegalArgumentException("Invalid chart type " + type);
        // Setting the current type changes nothing and flags nothing.
        if (type == chartType)
            return;
        chartType = type;
        // The drawer and its data belong to the old type. The format objects are kept, so
        // switching back finds the earlier settings.
        drawable = null;
        transientData = null;
        setChanged(true, 11);
    }

    /**
     * Returns the object holding the settings of the current chart type
     * (JCBarChartFormat, JCAreaChartFormat, JCPieChartFormat,
     * JCCandleChartFormat, JCHiloChartFormat, JCHLOCChartFormat), null for
     * plot and scatter charts.
     */
    public JCChartTypeFormat getChartFormat()
    {
        switch (chartType) {
        case 5:
            if (hiloFormat == null)
                hiloFormat = new JCHiloChartFormat(this);
            return hiloFormat;
        case 6:
            if (hlocFormat == null)
                hlocFormat = new JCHLOCChartFormat(this);
            return hlocFormat;
        case 7:
            if (candleFormat == null)
                candleFormat = new JCCandleChartFormat(this);
            return candleFormat;
        case 8:
        // Area and stacking area share one format object, so settings carry over between them; bar
        // and stacking bar do the same.
        case 12:
            if (areaFormat == null)
                areaFormat = new JCAreaChartFormat(this);
            return areaFormat;
        case 9:
        case 10:
            if (barFormat == null)
                barFormat = new JCBarChartFormat(this);
            return barFormat;
        case 11:
            if (pieFormat == null)
                pieFormat = new JCPieChartFormat(this);
            return pieFormat;
        default:
            return null;
        }
    }

    // ---------------------------------------------------------------------
    // axes and display

    /** Returns the x axis. */
    public JCAxis getXAxis()
    {
        return xaxis;
    }

    /** Sets the x axis. */
    public void setXAxis(JCAxis axis)
    {
        xaxis = axis;
        setChanged(true, 11);
    }

    /** Returns the y axis. */
    public JCAxis getYAxis()
    {
        return yaxis;
    }

    /** Sets the y axis. */
    public void setYAxis(JCAxis axis)
    {
        yaxis = axis;
        setChanged(true, 11);
    }

    /** Returns whether the x values run along the vertical direction. */
    public boolean isInverted()
    {
        return inverted;
    }

    /**
     * Sets whether the x values run along the vertical direction: the x
     * axis becomes the vertical axis and the y axis the horizontal one.
     */
    public void setInverted(boolean b)
    {
        inverted = b;
        // Only axes already set are turned; setXAxis and setYAxis do not apply the inversion.
        if (xaxis != null)
            xaxis.setVertical(b);
        if (yaxis != null)
            yaxis.setVertical(!b);
        setChanged(true, 11);
    }

    /** Returns whether the view is drawn. */
    public boolean isVisible()
    {
        return visible;
    }

    /** Sets whether the view is drawn. */
    public void setVisible(boolean b)
    {
        visible = b;
        setChanged(true, 11);
    }

    /** Returns whether the view is listed in the legend. */
    public boolean isVisibleInLegend()
    {
        return visibleInLegend;
    }

    /** Sets whether the view is listed in the legend. */
    public void setVisibleInLegend(boolean b)
    {
        visibleInLegend = b;
        setChanged(true, 3);
    }

    /**
     * Returns the color of the outlines of bars, areas and slices; null
     * (the default) outlines with the chart area's foreground.
     */
    public Color getOutlineColor()
    {
        return outlineColor;
    }

    /** Sets the color of the outlines of bars, areas and slices. */
    public void setOutlineColor(Color c)
    {
        outlineColor = c;
        setChanged(true, 1);
    }

    /**
     * Returns whether the front plane of a chart drawn with depth is
     * outlined.
     */
    public boolean getDrawFrontPlane()
    {
        return drawFrontPlane;
    }

    /** Sets whether the front plane of a chart drawn with depth is outlined. */
    public void setDrawFrontPlane(boolean b)
    {
        drawFrontPlane = b;
        setChanged(true, 1);
    }

    /** Returns whether every point gets a dwell label with its values. */
    public boolean getAutoLabel()
    {
        return autoLabel;
    }

    /**
     * Sets whether every point gets a dwell label with its values (made by
     * the chart's label manager).
     */
    public void setAutoLabel(boolean b)
    {
        // An unchanged flag returns early, so labels are not made or removed twice.
        if (b == autoLabel)
            return;
        autoLabel = b;
        // Without a chart or label manager only the flag changes; labels come at a later data
        // change that finds both.
        if (parentChart != null && parentChart.getChartLabelManager() != null) {
            if (b)
                parentChart.getChartLabelManager().generateAutoLabels(this);
            else
                parentChart.getChartLabelManager().removeAutoLabels(this);
        }
    }

    // ---------------------------------------------------------------------
    // changes

    /** Returns whether changes are held back from the chart. */
    public boolean isBatched()
    {
        return batched;
    }

    /**
     * Holds back (true) the changes from the chart, or passes on those held
     * back (false).
     */
    public void setBatched(boolean b)
    {
        // Batching does not stop flags from being set on the view, only from being passed on.
        batched = b;
        if (!b && getChanged() && parentChart != null)
            parentChart.setChanged(true, changed | 3);
    }

    /**
     * Marks the data of the view changed: the axes' ranges and the drawing
     * must be worked out again.
     */
    public void setChanged(boolean value)
    {
        setChanged(value, 3);
    }

    /**
     * Sets or clears change flags; a set flag is passed on to the chart
     * unless the view is batched.
     */
    public void setChanged(boolean value, int n, boolean notify)
    {
        super.setChanged(value, n, notify);
        // Any set flag drops the transient data (for a pie chart, its slices), so
        // calcTransientData must run again.
        if (value)
            transientData = null;
        // The chart gets only n, not flags held before; unbatching sends those.
        if (value && notify && !batched && parentChart != null)
            parentChart.setChanged(true, n);
    }

    // ---------------------------------------------------------------------
    // drawing

    /**
     * Works out the data that drawing needs and that is not kept with the
     * series: the pies and their slices of a pie chart (a PieChartInfo).
     */
    public void calcTransientData()
    {
        transientData = getDrawable().calcTransientData();
    }

    /** Returns the data made by calcTransientData, null if there is none. */
    public Object getTransientData()
    {
        return transientData;
    }

    /** Returns the object that draws the view's chart type. */
    public ChartDraw getDrawable()
    {
        // Also rebuilds when the type differs from the drawer's, or when deserialization has left
        // the field null.
        if (drawable == null || drawable.chartType != chartType)
            drawable = ChartDraw.makeDrawable(this);
        return drawable;
    }

    /**
     * Draws the view; g is in the chart area's coordinates, clipped to the
     * plot rectangle.
     */
    public void draw(Graphics g)
    {
        // When the view is hidden or lacks either axis, nothing is drawn and the change flags stay
        // set.
        if (!visible || xaxis == null || yaxis == null)
            return;
        getDrawable().draw(g);
        // Calls the base class directly, so clearing the flags neither drops the transient data
        // nor tells the chart.
        super.setChanged(false, 0, false);
    }

    /**
     * Returns {min, max} of the x values the view draws, null if it has no
     * data.
     */
    public double[] getXRange()
    {
        return getDrawable().getXRange();
    }

    /**
     * Returns {min, max} of the y values the view draws (stacked totals for
     * stacking types, 0 included where the type draws from 0), null if it
     * has no data.
     */
    public double[] getYRange()
    {
        return getDrawable().getYRange();
    }

    /**
     * Finds the data point nearest to p (in the chart area's coordinates).
     * @return the index of the point with its distance in pixels, null if
     * the view shows no point
     */
    public JCDataIndex pick(Point p)
    {
        // The same test as in draw, so a view that is not drawn cannot be picked.
        if (!visible || xaxis == null || yaxis == null)
            return null;
        return getDrawable().pick(p);
    }

    /**
     * Returns the location of a data coordinate in the chart's coordinates.
     */
    public Point dataCoordToCoord(double x, double y)
    {
        return toChart(getDrawable().toPixel(x, y));
    }

    /**
     * Returns the location of a data point in the chart's coordinates.
     */
    public Point dataIndexToCoord(JCDataIndex di)
    {
        return toChart(getDrawable().dataIndexToPixel(di));
    }

    /** Moves a point in the chart area's coordinates to the chart's. */
    Point toChart(Point p)
    {
        // p is moved in place; without a chart or chart area it stays in chart area coordinates.
        if (p != null && parentChart != null && parentChart.getChartArea() != null) {
            p.x += parentChart.getChartArea().getX();
            p.y += parentChart.getChartArea().getY();
        }
        return p;
    }
}
