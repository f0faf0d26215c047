package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * Names one data point: its data view, its series (object and index in
 * the view) and its point index. A pick also fills in the distance in
 * pixels from the picked location to the point. The legend uses series
 * index -1 for a view's title item and -10 for the pie "other" slice.
 */
public class JCDataIndex implements Serializable
{
    /** The data view of the point. */
    public ChartDataView dataView;
    /** The series of the point. */
    public ChartDataViewSeries series;
    /** The index of the series in its view. */
    public int seriesIndex = -1;
    /** The index of the point in its series. */
    public int point = -1;
    /** The distance in pixels from the picked location. */
    public int distance = Integer.MAX_VALUE;

    /**
     * Constructs an index that names no point.
     */
    public JCDataIndex()
    {
    }

    /**
     * Constructs the index of a point of a series; the view and the series
     * index are taken from the series.
     */
    public JCDataIndex(int point, ChartDataViewSeries series)
    {
        this.point = point;
        // setSeries also fills seriesIndex, and dataView if it is unset. A series with no parent
        // leaves the index at -1.
        setSeries(series);
    }

    /**
     * Constructs an index from all its parts.
     */
    public JCDataIndex(ChartDataView dataView, ChartDataViewSeries series,
                       int seriesIndex, int point)
    {
        this.dataView = dataView;
        this.series = series;
        this.seriesIndex = seriesIndex;
        this.point = point;
    }

    /**
     * Returns the data view; when none was set, the view of the series.
     */
    public ChartDataView getDataView()
    {
        // Falls back to the series' parent only while no view has been set.
        if (dataView == null && series != null)
            return series.getParent();
        return dataView;
    }

    /** Sets the data view. */
    public void setDataView(ChartDataView dataView)
    {
        this.dataView = dataView;
    }

    /**
     * Returns the series; when none was set, series seriesIndex of the
     * data view (null if there is no such series).
     */
    public ChartDataViewSeries getSeries()
    {
        if (series != null)
            return series;
        ChartDataView v = getDataView();
        // The bounds check returns null, not an exception, for -1, the legend's -10, or an index
        // past the end.
        if (v != null && seriesIndex >= 0 && seriesIndex < v.getNumSeries())
            return v.getSeries(seriesIndex);
        return null;
    }

    /**
     * Sets the series, and the series index and view from it.
     */
    public void setSeries(ChartDataViewSeries series)
    {
        this.series = series;
        if (series != null && series.getParent() != null) {
            // A view that was set earlier is kept, even when it differs from the series' parent.
            if (dataView == null)
                dataView = series.getParent();
            // indexOf gives -1 when the parent's list doesn't hold this series.
            seriesIndex = series.getParent().getSeries().indexOf(series);
        }
    }

    /** Returns the index of the series in its view. */
    public int getSeriesIndex()
    {
        return seriesIndex;
    }

    /**
     * Sets the index of the series in the view; the series is then looked up
     * from the view.
     */
    public void setSeriesIndex(int seriesIndex)
    {
        this.seriesIndex = seriesIndex;
        // Clearing the series makes getSeries look it up from the view by this index, so the two
        // can't disagree.
        series = null;
    }

    /** Returns the point index. */
    public int getPoint()
    {
        return point;
    }

    /** Sets the point index. */
    public void setPoint(int point)
    {
        this.point = point;
    }

    /** Returns the distance in pixels from the picked location. */
    public int getDistance()
    {
        return distance;
    }

    /** Sets the distance in pixels from the picked location. */
    public void setDistance(int distance)
    {
        this.distance = distance;
    }

    /**
     * Two indices are equal when they name the same point of the same series
     * of the same view (the distance is not compared).
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof JCDataIndex))
            return false;
        JCDataIndex d = (JCDataIndex)o;
        // Compares views and series by identity, through the getters, so a view or series found by
        // fallback also counts.
        return d.getDataView() == getDataView() && d.getSeries() == getSeries()
            && d.seriesIndex == seriesIndex && d.point == point;
    }

    public int hashCode()
    {
        // Hashes only fields that equals also compares, so equal indices hash alike. For example,
        // series 2 and point 5 give 2 * 31 + 5 = 67.
        return seriesIndex * 31 + point;
    }
}
