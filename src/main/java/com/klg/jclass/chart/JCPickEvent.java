package com.klg.jclass.chart;

import java.util.EventObject;

/**
 * An event sent by a chart to its JCPickListeners when a point is picked.
 */
public class JCPickEvent extends EventObject
{
    /**
     * Null when no point was near enough to pick.
     */
    protected JCDataIndex pickResult;

    /**
     * @param chart the chart
     * @param pickResult the point picked, or null
     */
    public JCPickEvent(JCChart chart, JCDataIndex pickResult)
    {
	// The chart is the event source, so getSource() returns it.
	super(chart);
	this.pickResult = pickResult;
    }

    /** Returns the point picked, or null when none is near. */
    public JCDataIndex getPickResult()
    {
	return pickResult;
    }
}
