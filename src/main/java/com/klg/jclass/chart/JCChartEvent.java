package com.klg.jclass.chart;

import java.util.EventObject;

/**
 * An event sent by a chart to its JCChartListeners; its source is the chart.
 */
public class JCChartEvent extends EventObject
{
    /**
     * @param chart the chart
     */
    public JCChartEvent(JCChart chart)
    {
	// EventObject throws IllegalArgumentException when chart is null.
	super(chart);
    }
}
