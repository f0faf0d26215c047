/*
 * Checks axis behaviour in two ways: charts painted through ChartImage with pixels counted around
 * axis positions, and axes only laid out by yAxisOf. Axis toPixel values are relative to the chart
 * area, so the pixel tests add the area's x and y before indexing the image. The covered topics
 * are scale settings, annotation methods, grids and titles, a second axis derived by a formula,
 * nice-spacing range rules, logarithmic and reversed axes, and origin placement.
 */
package com.klg.jclass.chart;

import static com.klg.jclass.chart.ChartImage.*;
import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class JCAxisTest
{
    /** Whether series s of chart c is drawn at data point (x, y). */
    static boolean drawnAt(BufferedImage img, JCChart c, int s, double x, double y)
    {
	// toPixel is relative to the chart area, so the area's position is added to reach image
	// pixels.
	JCChartArea a = c.getChartArea();
	Color col = c.getDataView(0).getSeries(s).getStyle().getSymbolStyle().getColor();
	// A 5x5 box around the point allows for the symbol's size.
	return count(img, around(a.getX() + a.getXAxis(0).toPixel(x), a.getY() + a.getYAxis(0).toPixel(y), 2), col) > 0;
    }

    @Test
    void scaleSettingsMoveTheData() throws Exception
    {
	JCChart c = chart(0);
	JCAxis x = c.getChartArea().getXAxis(0), y = c.getChartArea().getYAxis(0);
	y.setMin(0);
	y.setMax(20);
	BufferedImage img = paint(c);
	Rectangle p = c.getChartArea().getPlotRect();
	// With the y axis 0..20, the value 9 is below the middle 10, so its symbol lies in the lower
	// half of the plot.
	assertTrue(drawnAt(img, c, 0, 4, 9));
	assertTrue(y.toPixel(9) > p.y + p.height / 2);
	assertTrue(drawnAt(img, c, 0, 1, 3));
    }

    @Test
    void annotationSettingsChangeTheNumbers() throws Exception
    {
	// A default chart serves as the baseline for the column counts.
	BufferedImage plain = paint(chart(0));
	JCChart c = chart(0);
	JCChartArea a = c.getChartArea();
	JCAxis x = a.getXAxis(0), y = a.getYAxis(0);
	// Precision 2 turns the label "5" into "5.00".
	y.setPrecision(2);
	// With value labels only 2 and 4 are annotated, so nothing is written under x = 3.
	x.setAnnotationMethod(JCAxis.VALUE_LABELS);
	x.addValueLabel(new JCValueLabel(2, "Two"));
	x.addValueLabel(new JCValueLabel(4, "Four"));
	BufferedImage img = paint(c);
	// "5.00" is wider than "5"
	Rectangle left = new Rectangle(0, a.getY() + y.toPixel(5) - 5, a.getX() + a.getPlotRect().x - 6, 11);
	assertTrue(columns(img, left) > columns(plain, left) + 8);
	// Labels are looked for 12 pixels below the plot.
	int below = a.getY() + a.getPlotRect().y + a.getPlotRect().height + 12;
	assertTrue(columns(img, new Rectangle(a.getX() + x.toPixel(4) - 20, below - 6, 40, 12)) > 15);
	assertEquals(0, dark(img, around(a.getX() + x.toPixel(3), below, 4)));

	c = chart(0);
	a = c.getChartArea();
	x = a.getXAxis(0);
	x.setAnnotationMethod(JCAxis.TIME_LABELS);
	// x values count days from the time base, so x = 3 is three days after it.
	x.setTimeUnit(JCAxis.DAYS);
	x.setTimeBase(new GregorianCalendar(2020, 0, 1).getTime());
	x.setTimeFormat("MMM d");
	img = paint(c);
	// The spacing of one day is counted in the time unit.
	assertEquals(1, x.getNumSpacing());
	// "Jan 4" rather than "3"
	Rectangle r = new Rectangle(a.getX() + x.toPixel(3) - 20, below - 6, 40, 12);
	assertTrue(columns(img, r) > columns(plain, r) + 8);
    }

    @Test
    void gridTitleAndSecondAxis() throws Exception
    {
	JCChart c = chart(0);
	JCChartArea a = c.getChartArea();
	JCAxis y = a.getYAxis(0);
	y.setGridVisible(true);
	// A green grid line can be told apart from the black axis and text by colour.
	y.getGridStyle().getLineStyle().setColor(Color.green);
	y.getTitle().setText("Volts");
	// The second y axis follows the first through a formula, y2 = 10 * y + 100. The 1..9 range
	// thus maps to 110..190, and y = 5 shares a pixel with 150.
	JCAxis y2 = new JCAxis(a, true, JCAxis.AUTOMATIC);
	a.setYAxis(1, y2);
	y2.getFormula().setOriginator(y);
	y2.getFormula().setMultiplier(10);
	y2.getFormula().setConstant(100);
	BufferedImage img = paint(c);
	Rectangle p = a.getPlotRect();
	int ox = a.getX(), oy = a.getY();
	assertTrue(count(img, new Rectangle(ox + p.x, oy + y.toPixel(5), p.width, 1), Color.green) > p.width / 2);
	// The title "Volts" shows as dark pixels left of the y labels, around the plot's mid height.
	assertTrue(dark(img, new Rectangle(0, oy + p.y + p.height / 2 - 8, ox + p.x - 20, 16)) > 20);
	assertEquals(110, y2.getMin());
	assertEquals(190, y2.getMax());
	assertEquals(y.toPixel(5), y2.toPixel(150));
	// The second axis line runs down the right edge of the plot, and its number 150 sits about 20
	// pixels to the right of it.
	assertTrue(dark(img, new Rectangle(ox + p.x + p.width, oy + p.y, 1, p.height)) > p.height - 2);
	assertTrue(dark(img, around(ox + p.x + p.width + 20, oy + y2.toPixel(150), 6)) > 5);
    }

    // ------------------------------------------------------------------
    // rules

    static JCAxis yAxisOf(double[] ys)
    {
	// The chart is sized and laid out without a window, which is enough for the axis to have a
	// range and a pixel mapping. The x values are 0..n-1.
	JCChart c = new JCChart();
	c.setWarningDialog(false);
	double[] xs = new double[ys.length];
	for (int i = 0; i < xs.length; i++)
	    xs[i] = i;
	c.getDataView(0).setDataSource(new JCDefaultDataSource(new double[][] {xs}, new double[][] {ys}, null, null, null));
	c.setSize(500, 400);
	c.doLayout();
	return c.getChartArea().getYAxis(0);
    }

    @Test
    void rangeRoundsOutToANiceSpacing()
    {
	// 0.013..0.087 gets a spacing of 0.01, so the range rounds out to 0.01..0.09 and two decimals
	// show the hundredths.
	JCAxis y = yAxisOf(new double[] {0.013, 0.05, 0.087});
	assertEquals(0.01, y.getNumSpacing(), 1e-12);
	assertEquals(0.01, y.getMin(), 1e-12);
	assertEquals(0.09, y.getMax(), 1e-12);
	assertEquals(2, y.getPrecision());

	// 120..870 gets a spacing of 100, so the range rounds out to 100..900.
	y = yAxisOf(new double[] {120, 870});
	assertEquals(100, y.getNumSpacing());
	assertEquals(100, y.getMin());
	assertEquals(900, y.getMax());
	assertEquals(0, y.getPrecision());

	// a set min is kept, a set spacing is used
	y.setMin(0);
	// With min 0 and spacing 200, the default max rounds 870 up to the next multiple of 200, 1000.
	y.setNumSpacing(200);
	assertEquals(0, y.getMin());
	assertEquals(1000, y.getMax());
	assertTrue(y.getMinIsDefault() == false && y.getMaxIsDefault());
	// a set min must stay below a set max
	y.setMax(800);
	// 900 is above the set max of 800, so it is refused and min stays 0.
	y.setMin(900);
	assertEquals(0, y.getMin());
	// With min held at 0, the request for a log scale is not taken.
	y.setLogarithmic(true);
	assertFalse(y.isLogarithmic());

	// equal values get a range around them
	y = yAxisOf(new double[] {5, 5});
	assertTrue(y.getMin() < 5 && y.getMax() > 5);
    }

    @Test
    void logarithmicAxisSpansDecades()
    {
	// 0.5..300 rounds out to whole decades, 0.1..1000.
	JCAxis y = yAxisOf(new double[] {0.5, 40, 300});
	y.setLogarithmic(true);
	assertEquals(0.1, y.getMin(), 1e-12);
	assertEquals(1000, y.getMax(), 1e-9);
	// Each decade takes the same number of pixels, within one pixel.
	int d = y.toPixel(1) - y.toPixel(10);
	assertTrue(d > 0);
	assertEquals(d, y.toPixel(10) - y.toPixel(100), 1);
	// toData inverts toPixel to within a unit.
	assertEquals(40, y.toData(y.toPixel(40)), 1);
    }

    @Test
    void reversedAxisRunsTheOtherWay()
    {
	// Larger values lie higher on screen and so get smaller pixel y.
	JCAxis y = yAxisOf(new double[] {1, 9});
	int bottom = y.toPixel(1), top = y.toPixel(9);
	assertTrue(bottom > top);
	y.setReversed(true);
	assertEquals(top, y.toPixel(1));
	assertEquals(bottom, y.toPixel(9));
	// toData also follows the reversed mapping.
	assertEquals(3, y.toData(y.toPixel(3)), 0.1);
    }

    @Test
    void originAndPlacement() throws Exception
    {
	JCAxis y = yAxisOf(new double[] {1, 9});
	// With an all-positive range the origin defaults to the minimum. Once -5 brings zero into
	// range, the origin is 0.
	assertEquals(1, y.getOrigin());
	y.setMin(-5);
	assertEquals(0, y.getOrigin());
	y.setOriginPlacement(JCAxis.MAX);
	assertEquals(y.getMax(), y.getOrigin());
	// 3 is not an accepted placement value.
	assertThrows(IllegalArgumentException.class, () -> y.setPlacement(3));

	JCChart c = chart(0);
	JCChartArea a = c.getChartArea();
	a.getYAxis(0).setMin(-5);
	// The x axis is placed at the y origin 0, which is well above the plot's bottom once the y
	// range starts at -5.
	a.getXAxis(0).setPlacement(JCAxis.ORIGIN);
	BufferedImage img = paint(c);
	Rectangle p = a.getPlotRect();
	int zero = a.getY() + a.getYAxis(0).toPixel(0);
	assertTrue(zero < a.getY() + p.y + p.height - 10);
	// The x axis line is drawn across the whole plot at y = 0.
	assertTrue(dark(img, new Rectangle(a.getX() + p.x, zero, p.width, 1)) > p.width - 2);
    }
}
