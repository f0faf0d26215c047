/*
 * Checks a painted chart for its default axis ranges, header, footer, axis lines and numbers, and
 * legend entries. It also checks a second view drawn against its own x and y axes. Each test
 * builds the chart from ChartImage.chart, paints it with ChartImage.paint and counts dark or
 * coloured pixels in regions found from component bounds and axis toPixel.
 */
package com.klg.jclass.chart;

import static com.klg.jclass.chart.ChartImage.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class JCChartTest
{
    @Test
    void showsAxesHeaderFooterAndLegend() throws Exception
    {
	JCChart chart = chart(0);
	((JLabel)chart.getHeader()).setText("Header");
	chart.getHeader().setVisible(true);
	((JLabel)chart.getFooter()).setText("Footer");
	chart.getFooter().setVisible(true);
	chart.getLegend().setVisible(true);
	BufferedImage img = paint(chart);

	JCChartArea area = chart.getChartArea();
	JCAxis x = area.getXAxis(0), y = area.getYAxis(0);
	// The axes span exactly the data: x 1..5 and y 1..9, the least and greatest of both series.
	assertEquals(1, x.getMin());
	assertEquals(5, x.getMax());
	assertEquals(1, y.getMin());
	assertEquals(9, y.getMax());

	// header above the chart area, footer below it, both written
	Rectangle h = chart.getHeader().getBounds(), f = chart.getFooter().getBounds();
	assertTrue(h.y + h.height <= area.getY() && f.y >= area.getY() + area.getHeight());
	assertTrue(dark(img, h) > 10 && dark(img, f) > 10);

	// y axis line on the left edge of the plot, x axis numbered 1 to 5 below it
	Rectangle p = area.getPlotRect();
	int ox = area.getX(), oy = area.getY();
	// The y axis line is sought in a 2-pixel strip on the plot's left edge. More dark pixels than
	// the plot is tall means the line runs its whole height.
	assertTrue(dark(img, new Rectangle(ox + p.x - 1, oy + p.y, 2, p.height)) > p.height);
	// Axis numbers are looked for 12 pixels below the plot.
	int below = oy + p.y + p.height + 12;
	for (int v = 1; v <= 5; v++)
	    assertTrue(dark(img, around(ox + x.toPixel(v), below, 3)) > 0, "number " + v);
	// Nothing is written halfway between numbers 1 and 2.
	assertEquals(0, dark(img, around(ox + x.toPixel(1.5), below, 3)));

	// legend: one entry per series, with the series' symbol
	Rectangle l = chart.getLegend().getBounds();
	// The legend sits right of the chart area.
	assertTrue(l.width > 0 && l.x >= area.getX() + area.getWidth());
	for (int s = 0; s < 2; s++) {
	    Color c = chart.getDataView(0).getSeries(s).getStyle().getSymbolStyle().getColor();
	    assertTrue(count(img, l, c) > 4, "symbol of series " + s);
	}
	assertTrue(dark(img, l) > 20);
    }

    @Test
    void viewsOnTheirOwnAxes() throws Exception
    {
	JCChart chart = chart(0);
	JCChartArea area = chart.getChartArea();
	// New axes are made for the second view so it can be scaled apart from view 0.
	JCAxis x2 = new JCAxis(area, false, JCAxis.AUTOMATIC), y2 = new JCAxis(area, true, JCAxis.AUTOMATIC);
	area.setXAxis(1, x2);
	area.setYAxis(1, y2);
	ChartDataView v2 = chart.addDataView(1);
	v2.setDataSource(new com.klg.jclass.chart.data.JCDefaultDataSource(new double[][] {{0, 10, 20}},
	    new double[][] {{150, 250, 300}}, null, null, null));
	v2.setXAxis(x2);
	v2.setYAxis(y2);
	v2.setChartType(1);
	BufferedImage img = paint(chart);

	// Adding view 2 leaves view 0's axes at the ranges of its own data.
	assertEquals(1, area.getXAxis(0).getMin());
	assertEquals(9, area.getYAxis(0).getMax());
	assertEquals(0, x2.getMin());
	assertEquals(20, x2.getMax());
	// y2 rounds its minimum down from 150 but stays above 100, and its maximum stays at the data's
	// 300.
	assertTrue(y2.getMin() <= 150 && y2.getMin() > 100);
	assertEquals(300, y2.getMax());
	// the second axes on the top and right edges
	Rectangle p = area.getPlotRect();
	int ox = area.getX(), oy = area.getY();
	// The second x axis runs along the plot's top edge and the second y axis along its right edge.
	assertTrue(dark(img, new Rectangle(ox + p.x, oy + p.y, p.width, 1)) > p.width - 2);
	assertTrue(dark(img, new Rectangle(ox + p.x + p.width, oy + p.y, 1, p.height)) > p.height - 2);
	// the point (10, 250) of view 2 on its axes
	Color c = v2.getSeries(0).getStyle().getSymbolStyle().getColor();
	assertTrue(count(img, around(ox + x2.toPixel(10), oy + y2.toPixel(250), 2), c) > 0);
    }
}
