package com.klg.jclass.chart;

import java.awt.Container;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;

/**
 * A part of the chart that is a component of its own (the chart area).
 * It keeps a CellRendererPane for drawing HTML text, and passes its change
 * flags on to the chart that holds it.
 */
public class ChartRegion extends JComponent
{
    /** Pane through which HTML text is rendered. */
    protected transient CellRendererPane cellRendererPane;

    /**
     * Returns the pane used to render HTML text in this region.
     */
    public CellRendererPane getCellRendererPane()
    {
	// Created on first use and added as a child once, so later calls return the same pane.
	if (cellRendererPane == null) {
	    cellRendererPane = new CellRendererPane();
	    add(cellRendererPane);
	}
	return cellRendererPane;
    }

    /**
     * Returns the chart this region is part of, or null.
     */
    public JCChart getParentChart()
    {
	Container p = getParent();
	// Walks up through the containers, because the region may sit inside other components below
	// the chart.
	while (p != null && !(p instanceof JCChart))
	    p = p.getParent();
	return (JCChart)p;
    }

    /**
     * Flags a change in this region: the chart is told, and repaints
     * (bit 1) or lays out again (bits 2 and 8).
     * @param value true to flag a change
     * @param n change flags
     */
    public void setChanged(boolean value, int n)
    {
	if (!value)
	    return;
	// Without a chart, layout bits 2 and 8 revalidate this component and any other bit repaints
	// it.
	JCChart c = getParentChart();
	if (c != null)
	    c.setChanged(true, n);
	else if ((n & (2 | 8)) != 0)
	    revalidate();
	else
	    repaint();
    }
}
