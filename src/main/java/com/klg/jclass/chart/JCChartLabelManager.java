package com.klg.jclass.chart;

import java.util.List;

import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

/**
 * The JCChartLabelManager manages and draws chart labels.
 */

public interface JCChartLabelManager
{
   /**
    * Sets the parent chart of this chart label manager.
    *
    * @param parent the parent chart
    */
    public void setParentChart(JCChart parent);

    /**
     * Gets the parent chart of this chart label manager.
     *
     * @return the parent chart of this chart label manager
     */
    public JCChart getParentChart();

    /**
     * Paints the connectors between chart labels and data points.
     *
     * @param g the graphics context to use
     */
    public void paintConnectors(Graphics g);

    /**
     * Adds a chart label.
     *
     * @param chartlabel the chart label to add
     */
    public void addChartLabel(JCChartLabel chartlabel);

    /**
     * Adds to dwell labels.
     *
     * @param chartlabel the label to add
     */
    public void addToDwellLabels(JCChartLabel chartlabel);

    /**
     * Locates the chart label corresponding to a current dwell at a
     * particular (x,y) point.
     *
     * @param x  x coordinate position
     * @param y  y coordinate position
     *
     * @return whether a dwell label was located
     */
    public boolean locateCurrentDwellLabel(int x, int y);

    /**
     * Returns physical location of current dwell label attach point.
     *
     * @return the current dwell label attach point
     */
    public Point getCurrentDwellLabelAttachPoint();

    /**
     * Returns the current dwell label's component.
     *
     * @return the current dwell labels component
     */
    public JComponent getCurrentDwellLabelComponent();

    /**
     * Returns the current dwell label.
     *
     * @return the current dwell label
     */
    public JCChartLabel getCurrentDwellLabel();

    /**
     * Removes a chart label.
     *
     * @param chartlabel the chart label to remove
     *
     * @see #removeFromDwellLabels
     */
    public void removeChartLabel(JCChartLabel chartlabel);

    /**
     * Removes a chart label from the dwell labels.
     *
     * @param chartlabel the chart label component to remove
     */
    public void removeFromDwellLabels(JCChartLabel chartlabel);

    /**
     * Returns the number of chart labels.
     *
     * @return number of chart labels
     */
    public int getNumChartLabels();

    /**
     * Removes all the chart labels.
     *
     * @see #removeAutoLabels
     * @see #clearAutoLabels
     */
    public void removeAllChartLabels();

    /**
     * Returns the chart label at posn i.
     *
     * @param i the position of the requested chart label
     *
     * @return the chart label at posn i
     */
    public JCChartLabel getChartLabels(int i);

    /**
     * Sets the chart label at posn i.
     *
     * @param i the position of the set chart labels
     * @param chartlabel the chart label to set
     */
    public void setChartLabels(int i, JCChartLabel chartlabel);

    /**
     * Get list of chart labels.
     *
     * @return the list of chart labels
     */
    public List getChartLabels();

    /**
     * Sets the chart labels.
     *
     * @param chartlabels the chart labels to set
     */
    void setChartLabels(List chartlabels);

    /**
     * Marks all chart labels in the parent chart for
     * recalculation in a subsequent recalc method.
     */
    public void markAllChartLabelsForRecalc();

    /**
     * Recalcs all the chart labels that have been marked as changed.
     *
     * @see JCChartLabel#recalc
     */
    public void recalcChangedChartLabels();

    // AUTO LABEL MANAGING METHODS

    /**
     * Gets the autolabel list for a particular chart view.
     *
     * @param dataView the ChartDataView to use
     *
     * @return the autolabels of the data view
     */
    public JCChartLabel[][] getAutoLabelList(ChartDataView dataView);

    /**
     * Generates the autolabels for the chart data.
     *
     * @param dataView the ChartDataView to use
     *
     * @see #removeAutoLabels
     * @see #clearAutoLabels
     */
    public void generateAutoLabels(ChartDataView dataView);

    /**
     * Generates default label text based on series index and
     * data point.
     *
     * @param dataView the ChartDataView to use
     * @param ser series index
     * @param pnt point
     *
     * @return the label text
     */
    public String createAutoLabelText(ChartDataView dataView, int ser, int pnt);

    /**
     * Sets the autolabel text.
     *
     * @param dataView the ChartDataView to use
     * @param ser series index
     * @param pnt point
     */
    public void setAutoLabelText(ChartDataView dataView, int ser, int pnt);

    /**
     * Turns on the autolabels for a particular series index and point.
     *
     * @param dataView the ChartDataView to use
     * @param ser the series index
     * @param pnt the point
     */
    public void addAutoLabels(ChartDataView dataView, int ser, int pnt);

    /**
     * Turns off the autolabels for a particular series index and point.
     *
     * @param dataView the ChartDataView to use
     * @param ser series index
     * @param pnt point
     */
    public void removeAutoLabels(ChartDataView dataView, int ser, int pnt);

    /**
     * Turns off the autolabels for a particular ChartDataView.
     *
     * @param dataView the ChartDataView to use
     */
    public void removeAutoLabels(ChartDataView dataView);

    /**
     * Clears the auto labels for a particular ChartDataView.
     *
     * @param dataView the ChartDataView to use
     */
    public void clearAutoLabels(ChartDataView dataView);

    /**
     * Internal: updates the parent.
     *
     * @param which the kind of change
     */
    public void updateParent(int which);
}
