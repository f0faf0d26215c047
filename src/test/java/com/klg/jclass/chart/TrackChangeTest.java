package com.klg.jclass.chart;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TrackChangeTest
{
    @Test
    void flagsAreBits()
    {
	TrackChange t = new TrackChange();
	assertFalse(t.getChanged());
	t.setChanged(true, 2);
	t.setChanged(true, 8);
	assertTrue(t.getChanged(2) && t.isChanged(8) && t.getChanged(10));
	assertFalse(t.getChanged(1));
	t.setChanged(false, 2);
	assertFalse(t.getChanged(2));
	assertTrue(t.getChanged());
	t.setChanged(false, 0);
	assertFalse(t.getChanged());
    }

    static class CountingChart extends JCChart
    {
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
	assertEquals(1, c.updates);
	y.getTitle().setFont(null);
	assertEquals(2, c.updates);
	y.getTitle().setChanged(true, 2, false);
	assertEquals(2, c.updates);

	c.setBatched(true);
	y.setMax(20);
	y.setReversed(true);
	c.getChartArea().getPlotArea().setLeft(30);
	assertEquals(2, c.updates);
	c.setBatched(false);
	assertEquals(3, c.updates);
	c.setBatched(false);
	assertEquals(3, c.updates);
    }
}
