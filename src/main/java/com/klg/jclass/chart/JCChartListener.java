package com.klg.jclass.chart;

import java.util.EventListener;

/**
 * Listens to a chart: told when the user changes it and when it is painted.
 */
public interface JCChartListener extends EventListener
{
    /**
     * Called when the user has changed the chart (zoom, translate, edit, ...).
     * @param e the event
     */
    public void changeChart(JCChartEvent e);

    /**
     * Called after the chart has been painted.
     * @param e the event
     */
    public void paintChart(JCChartEvent e);
}
