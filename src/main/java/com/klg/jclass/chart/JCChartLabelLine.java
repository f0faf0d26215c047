package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

import javax.swing.JComponent;

/**
  * A JCChartLabelLine is a JComponent representation
  *  of a line from a chart label component to the
  *  thing to which the label is connected.
  */

public class JCChartLabelLine extends JComponent implements Serializable
{
    /**
      * Creates a JCChartLabelLine.
      * The only thing of interest is
      * it is opaque(false).
      *
      */

    public JCChartLabelLine()
    {
	super();
	setOpaque(false);
    }

    public void setStartPoint(Point pt) { startPoint = pt; }
    public void setEndPoint(Point pt) { endPoint = pt; }

    public void paintComponent(Graphics g)
    {
	super.paintComponent(g);

	// Nothing is drawn until both end points are set, which calcLineBounds does in coordinates
	// relative to this component.
	if (startPoint == null || endPoint == null)
	    return;

	g.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
    }

    Point startPoint, endPoint;
}
