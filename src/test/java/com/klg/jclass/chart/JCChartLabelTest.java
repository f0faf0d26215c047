/*
 * Checks chart labels attached to a pixel coordinate, a data coordinate and a data point. The
 * anchor and offset place each label's component relative to its attachment point, and a connected
 * label draws a line back to that point. Positions are read from the label components after
 * painting, and dark pixels are counted through ChartImage. Automatic labels are checked through
 * tooltip text and through the label count after the data shrinks.
 */
package com.klg.jclass.chart;

import static com.klg.jclass.chart.ChartImage.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class JCChartLabelTest
{
    /**
     * Sets all placement properties on a new label, so each test can state a whole label in one
     * call.
     */
    static JCChartLabel label(String text, int attach, int anchor, Point offset, boolean connected)
    {
	JCChartLabel l = new JCChartLabel(text);
	l.setAttachMethod(attach);
	l.setAnchor(anchor);
	l.setOffset(offset);
	l.setConnected(connected);
	return l;
    }

    @Test
    void labelsAttachToCoordDataCoordAndPoint() throws Exception
    {
	JCChart c = chart(0);
	JCChartLabel coord = label("Coord", JCChartLabel.ATTACH_COORD, JCChartLabel.NORTHEAST, new Point(0, 0), false);
	coord.setCoord(new Point(100, 60));
	JCChartLabel data = label("Data", JCChartLabel.ATTACH_DATACOORD, JCChartLabel.NORTH, new Point(0, -20), true);
	data.setDataCoord(new JCDataCoord(3, 8));
	JCChartLabel point = label("Point", JCChartLabel.ATTACH_DATAINDEX, JCChartLabel.SOUTHEAST, new Point(20, 20), true);
	point.setDataIndex(new JCDataIndex(3, c.getDataView(0).getSeries(0)));
	c.getChartLabelManager().addChartLabel(coord);
	c.getChartLabelManager().addChartLabel(data);
	c.getChartLabelManager().addChartLabel(point);
	BufferedImage img = paint(c);
	JCChartArea a = c.getChartArea();

	// north-east of the coordinate: lower left corner on it
	Rectangle b = coord.getComponent().getBounds();
	// NORTHEAST puts the label's lower left corner on the coordinate.
	assertEquals(100, b.x);
	assertEquals(60, b.y + b.height, 1);
	assertTrue(dark(img, b) > 10);

	// above data coordinate (3, 8), 20 pixels up, joined to it by a line
	Point p = new Point(a.getX() + a.getXAxis(0).toPixel(3), a.getY() + a.getYAxis(0).toPixel(8));
	b = data.getComponent().getBounds();
	// NORTH with offset (0, -20) puts the label's bottom centre 20 pixels straight above the
	// point.
	assertEquals(p.x, b.x + b.width / 2, 1);
	assertEquals(p.y - 20, b.y + b.height, 1);
	assertTrue(dark(img, b) > 10);
	// The connecting line fills a 3-pixel-wide strip from 3 to 17 pixels above the point, at least
	// one dark pixel per row.
	assertTrue(dark(img, new Rectangle(p.x - 1, p.y - 17, 3, 14)) >= 14);

	// south-east of data point 3 of series 0, (4, 9), joined by a line
	Point q = new Point(a.getX() + a.getXAxis(0).toPixel(4), a.getY() + a.getYAxis(0).toPixel(9));
	b = point.getComponent().getBounds();
	// SOUTHEAST with offset (20, 20) puts the label's top left corner 20 pixels right of and below
	// the point.
	assertEquals(new Point(q.x + 20, q.y + 20), b.getLocation());
	assertTrue(dark(img, b) > 10);
	// The midpoint between the point and the label's top centre must lie on the connecting line.
	assertTrue(dark(img, around((q.x + b.x + b.width / 2) / 2, (q.y + b.y) / 2, 1)) > 0);
    }

    @Test
    void autoLabelsShowOverTheirPoint() throws Exception
    {
	JCChart c = chart(0);
	ChartDataView v = c.getDataView(0);
	// Auto labels are made per series and point: two series of five points give two rows of five.
	v.setAutoLabel(true);
	JCChartLabel[][] l = c.getChartLabelManager().getAutoLabelList(v);
	assertEquals(2, l.length);
	assertEquals(5, l[1].length);
	paint(c);
	JCChartArea a = c.getChartArea();
	MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0,
				      a.getX() + a.getXAxis(0).toPixel(4), a.getY() + a.getYAxis(0).toPixel(9), 0, false);
	// Moving the mouse over point (4, 9) shows its auto label as the tooltip.
	assertEquals(" (4.0,9.0) ", c.getToolTipText(e));

	// fewer points: the old labels go with them
	v.setDataSource(new com.klg.jclass.chart.data.JCDefaultDataSource(null, new double[][] {{1, 2, 3}}, null, null, null));
	// The new source has one series of three points, so only three labels remain.
	assertEquals(3, c.getChartLabelManager().getNumChartLabels());
    }
}
