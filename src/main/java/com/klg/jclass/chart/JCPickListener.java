package com.klg.jclass.chart;

import java.util.EventListener;

/**
 * Listens to the picks made on a chart.
 */
public interface JCPickListener extends EventListener
{
    /**
     * Called when the user has picked a point of the chart.
     * @param e the event, with the picked data index
     */
    public void pick(JCPickEvent e);
}
