package com.klg.jclass.chart;

import java.util.EventObject;

/**
 * Tells a ChartDataListener what changed in a chart data model. The type
 * says which DataHandler operation brings the chart up to date; the series
 * and point indices say where, when the type needs them.
 */
public class ChartDataEvent extends EventObject {

    /** One point changed (series, point): DataHandler.reloadPoint. */
    public static final int RELOAD_POINT = 0;
    /** One series changed (series): DataHandler.reloadSeries. */
    public static final int RELOAD_SERIES = 1;
    /** A series was added at the end: DataHandler.addSeries. */
    public static final int ADD_SERIES = 2;
    /** A series was inserted before (series): DataHandler.insertSeries. */
    public static final int INSERT_SERIES = 3;
    /** A series was removed (series): DataHandler.removeSeries. */
    public static final int REMOVE_SERIES = 4;
    /** One point label changed (point): DataHandler.reloadPointLabel. */
    public static final int RELOAD_POINT_LABEL = 5;
    /** All point labels changed: DataHandler.reloadAllPointLabels. */
    public static final int RELOAD_ALL_POINT_LABELS = 6;
    /** One series label changed (series): DataHandler.reloadSeriesLabel. */
    public static final int RELOAD_SERIES_LABEL = 7;
    /** All series labels changed: DataHandler.reloadAllSeriesLabels. */
    public static final int RELOAD_ALL_SERIES_LABELS = 8;
    /** The data source name changed: DataHandler.reloadDataSourceName. */
    public static final int RELOAD_DATA_SOURCE_NAME = 9;
    /** The hole value changed: DataHandler.reloadHoleValue. */
    public static final int RELOAD_HOLE_VALUE = 10;
    /** Values changed, not the number of series: DataHandler.reload. */
    public static final int RELOAD = 11;
    /** Everything changed: DataHandler.reset. */
    public static final int RESET = 12;
    /** Data was appended to the series already shown: DataHandler.appendData. */
    public static final int APPEND_DATA = 13;

    protected int type;
    protected int series;
    protected int point;

    /**
     * @param source the data model that changed
     * @param type one of the type constants
     * @param series the series index, where the type needs one
     * @param point the point index, where the type needs one
     */
    public ChartDataEvent(Object source, int type, int series, int point) {
	// The source is the model that changed; fireChartDataEvent(int, int, int) in ChartDataSupport
	// passes itself.
	super(source);
	// The type is not checked; ChartDataView ignores types it does not know.
	this.type = type;
	this.series = series;
	this.point = point;
    }

    /** Returns the type of the change. */
    public int getType() {
	return type;
    }

    /** Returns the index of the series that changed. */
    public int getSeriesIndex() {
	// Read by ChartDataView for RELOAD_POINT, RELOAD_SERIES, INSERT_SERIES, REMOVE_SERIES and
	// RELOAD_SERIES_LABEL, and ignored otherwise.
	return series;
    }

    /** Returns the index of the point that changed. */
    public int getPointIndex() {
	// Read only for RELOAD_POINT and RELOAD_POINT_LABEL.
	return point;
    }
}
