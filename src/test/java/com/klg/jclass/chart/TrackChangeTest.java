/*
 * Counts how often a change to the axis, its title or the plot area reaches the chart's update
 * method. The count is checked both for immediate updates and while the chart is batched.
 * CountingChart bumps its counter on every update and then carries on with the normal update.
 */
package com.klg.jclass.chart;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TrackChangeTest
{
    static class CountingChart extends JCChart
    {
	/**
	 * The number of update calls since the chart was made.
	 */
	int updates;

	public void update()
	{
	    updates++;
	    super.update();
	}
    }

    @Test
    void changesReachTheChartUnlessBatched()
    {
	CountingChart c = new CountingChart();
	JCAxis y = c.getChartArea().getYAxis(0);
	y.setMin(2);
	// One axis setting gives one update.
	assertEquals(1, c.updates);
	// A change to the axis title also reaches the chart.
	y.getTitle().setFont(null);
	assertEquals(2, c.updates);
	// This setChanged call, with its last argument false, does not reach update.
	y.getTitle().setChanged(true, 2, false);
	assertEquals(2, c.updates);

	// While batched, the three changes to axis and plot area cause no update.
	c.setBatched(true);
	y.setMax(20);
	y.setReversed(true);
	c.getChartArea().getPlotArea().setLeft(30);
	assertEquals(2, c.updates);
	c.setBatched(false);
	// Leaving batch mode gives exactly one update for all of them, and a second unbatch adds none.
	assertEquals(3, c.updates);
	c.setBatched(false);
	assertEquals(3, c.updates);
    }
}
