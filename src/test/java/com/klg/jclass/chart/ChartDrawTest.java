/*
 * Checks how the bar, stacked, area, pie, hi-lo, open-close and candle chart types are drawn. Most
 * tests paint a chart into an image through ChartImage.paint and read pixel colours at data
 * coordinates mapped by dataCoordToCoord. The colours they expect are taken from the series styles
 * or from the white plot background that chart sets. Other tests inspect the view's Y range, its
 * drawable or its pie transient data instead. Tests that change a chart format call
 * calcTransientData or paint again before reading, so the new setting is in effect.
 */
package com.klg.jclass.chart;

import static com.klg.jclass.chart.ChartImage.*;
import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.util.JCNumberUtil;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/** The drawing of the chart types other than plot and scatter. */
class ChartDrawTest
{
    /** A chart of type t showing the series ys over x = 1, 2, ... */
    static JCChart chart(int t, double[][] ys)
    {
	// The x values run 1..n, where n is the length of series 0, so data point i sits at x = i + 1
	// and every series shares this one x array. ys must hold at least one series.
	double[] x = new double[ys[0].length];
	for (int i = 0; i < x.length; i++)
	    x[i] = i + 1;
	JCChart c = new JCChart(t);
	c.setWarningDialog(false);
	// A white plot background lets the tests assert Color.white wherever nothing is drawn.
	c.getChartArea().getPlotArea().setBackground(Color.white);
	// The data source is given no point labels and no series labels.
	c.getDataView(0).setDataSource(new JCDefaultDataSource(new double[][] {x}, ys, null, null, "d"));
	return c;
    }

    /** The colour of the image at data coordinate (x, y) of view 0. */
    static Color at(BufferedImage img, JCChart c, double x, double y)
    {
	// The point is in chart coordinates. paint draws the chart into an image of the chart's own
	// size from its origin, so the same point indexes the image directly.
	Point p = c.getDataView(0).dataCoordToCoord(x, y);
	return new Color(img.getRGB(p.x, p.y));
    }

    /**
     * The tests compare pixels against this style's fill or line colour.
     */
    static JCChartStyle style(JCChart c, int s)
    {
	return c.getDataView(0).getSeries(s).getStyle();
    }

    @Test
    void barsStandSideBySideAndSidewaysWhenInverted() throws Exception
    {
	// At x = 2 series 0 is 4 and series 1 is 1, the values the pixel checks below rely on.
	JCChart c = chart(9, new double[][] {{2, 4, 3}, {3, 1, 2}});
	// The same data-coordinate checks run once upright and once inverted. at maps through the
	// view, so they hold either way.
	for (int inv = 0; inv < 2; inv++) {
	    c.getDataView(0).setInverted(inv == 1);
	    BufferedImage img = paint(c);
	    // cluster of 80%: series 0 on [1.6, 2], series 1 on [2, 2.4] at x = 2
	    assertEquals(style(c, 0).getFillColor(), at(img, c, 1.8, 3.5));
	    // Series 1 is 1 at x = 2, so y = 0.5 lies inside its bar and y = 1.5 lies above it.
	    assertEquals(style(c, 1).getFillColor(), at(img, c, 2.2, 0.5));
	    assertNotEquals(style(c, 1).getFillColor(), at(img, c, 2.2, 1.5));
	    // Two points with the same x but different values fall on the same pixel row only when the
	    // value axis runs horizontally.
	    Point a = c.getDataView(0).dataCoordToCoord(1.8, 0), b = c.getDataView(0).dataCoordToCoord(1.8, 3);
	    assertEquals(inv == 1, a.y == b.y, "bars grow sideways only when inverted");
	}
    }

    @Test
    void stackedBarsAndAreasLieOnEachOther() throws Exception
    {
	// For both stacked types, series 1 sits on series 0. At x = 2 series 0 spans 0..4 and series 1
	// spans 4..5 (4 + 1), so y = 2, 4.5 and 5.5 hit series 0, series 1 and the background.
	for (int t : new int[] {10, 12}) {
	    JCChart c = chart(t, new double[][] {{2, 4, 3}, {3, 1, 4}});
	    BufferedImage img = paint(c);
	    assertEquals(style(c, 0).getFillColor(), at(img, c, 2, 2));
	    assertEquals(style(c, 1).getFillColor(), at(img, c, 2, 4.5));
	    assertEquals(Color.white, at(img, c, 2, 5.5));
	}
    }

    @Test
    void areasFillDownToZero() throws Exception
    {
	JCChart c = chart(8, new double[][] {{2, 4, 5}});
	BufferedImage img = paint(c);
	// The data never goes below 2, yet the axis starts at 0 because the area is filled down to
	// zero.
	assertEquals(0, c.getChartArea().getYAxis(0).getMin());
	assertEquals(style(c, 0).getFillColor(), at(img, c, 2, 0.2));
	// At x = 1.5 the edge between 2 and 4 is at 3, so y = 2.8 is just inside the fill. At x = 2
	// the top is 4, so y = 4.5 is background.
	assertEquals(style(c, 0).getFillColor(), at(img, c, 1.5, 2.8));
	assertEquals(Color.white, at(img, c, 2, 4.5));
    }

    @Test
    void stackingSumsAndHundredPercent()
    {
	JCChart c = chart(10, new double[][] {{2, 4, 3}, {3, 1, -2}});
	ChartDataView v = c.getDataView(0);
	// Negative values stack apart from positive ones. The positive totals are 2 + 3 = 5 at points
	// 1 and 2, and the -2 of point 3 stacks down from zero, giving the range -2..5.
	assertArrayEquals(new double[] {-2, 5}, v.getYRange());
	((JCBarChartFormat)v.getChartFormat()).set100Percent(true);
	// In 100% mode each value is a share of ytotal, the sum of magnitudes at its point. That sum
	// is 5 everywhere (3 + |-2| = 5 at point 3), so -2 becomes -40%.
	assertArrayEquals(new double[] {-40, 100}, v.getYRange());
	assertArrayEquals(new double[] {5, 5, 5}, ((SBarChartDraw)v.getDrawable()).ytotal);
	// stacked areas sum with their signs
	v.setChartType(12);
	// Stacked areas add the -2 to the 3 of point 3, giving 1, so no point goes below 0 and the
	// range is 0..5.
	assertArrayEquals(new double[] {0, 5}, v.getYRange());
	((JCAreaChartFormat)v.getChartFormat()).set100Percent(true);
	assertArrayEquals(new double[] {0, 100}, v.getYRange());
    }

    @Test
    void editingAHundredPercentStackSetsAShareOfTheTotal() throws Exception
    {
	JCChart c = new JCChart(10);
	// One row holding 1 and 3, so the stack at point 0 totals 4.
	DefaultTableModel tm = new DefaultTableModel(new Object[][] {{1.0, 3.0}}, new Object[] {"a", "b"});
	ChartDataView v = c.getDataView(0);
	v.setDataSource(new com.klg.jclass.chart.data.JCChartSwingDataSource(tm));
	((JCBarChartFormat)v.getChartFormat()).set100Percent(true);
	// Painting first gives the drawable its layout, so toPixel can map percents to pixels.
	paint(c);
	ChartDraw d = v.getDrawable();
	EditHandler h = new EditHandler();
	h.setParent(c.getChartArea());
	// Starting at 20% presses inside the first segment, which reaches 1/4 = 25% of the stack.
	Point top = d.toPixel(0, 20), half = d.toPixel(0, 50);
	h.start(top.x, top.y);
	h.animate(half.x, half.y);
	// While dragging, the drawn value is already updated: 50% of the total 4 is 2.
	assertEquals(2, d.getY(0, 0), 0.1);
	h.end(half.x, half.y);
	// Ending the edit writes the new value back into the table model.
	assertEquals(2, ((Number)tm.getValueAt(0, 0)).doubleValue(), 0.1);
    }

    @Test
    void piesShowSlicesInProportion() throws Exception
    {
	// Two points give two pies. Pie 0 holds 3 and 1, so series 0 should cover about three times
	// the pixels of series 1.
	JCChart c = chart(11, new double[][] {{3, 1}, {1, 1}});
	BufferedImage img = paint(c);
	ChartDataView v = c.getDataView(0);
	PieChartInfo info = (PieChartInfo)v.getTransientData();
	assertEquals(2, info.num_pies);
	// pieBounds is relative to the chart area, so it is moved by the area's position before
	// counting image pixels.
	Rectangle r = ((PieChartDraw)v.getDrawable()).pieBounds(0, 2);
	r.translate(c.getChartArea().getX(), c.getChartArea().getY());
	double ratio = (double)count(img, r, style(c, 0).getFillColor()) / count(img, r, style(c, 1).getFillColor());
	assertEquals(3, ratio, 0.3);
	// from the start angle clockwise
	assertEquals(0, info.data[0].slices[0].startAngle);
	// Series 0 is 3/4 of pie 0, that is 270 degrees, and slices run clockwise, so the arc is
	// negative.
	assertEquals(-270, info.data[0].slices[0].arcAngle, 1e-9);
	((JCPieChartFormat)v.getChartFormat()).setStartAngle(90);
	v.calcTransientData();
	// With the start at 90, slice 1 begins after slice 0's -270: 90 - 270 = -180.
	assertEquals(-180, ((PieChartInfo)v.getTransientData()).data[0].slices[1].startAngle, 1e-9);
    }

    @Test
    void smallSlicesGoToTheOtherSlice() throws Exception
    {
	// The five values total 100, so each value is also its percent.
	JCChart c = chart(11, new double[][] {{10}, {50}, {4}, {30}, {6}});
	ChartDataView v = c.getDataView(0);
	JCPieChartFormat f = (JCPieChartFormat)v.getChartFormat();
	// 4 and 6 fall below the threshold of 8 and are merged into the other slice, which gets 4 + 6
	// = 10%. Series 0, 1 and 3 remain, so the other slice lands at position 3.
	f.setThresholdValue(8);
	f.setMinSlices(2);
	BufferedImage img = paint(c);
	PieData pie = ((PieChartInfo)v.getTransientData()).data[0];
	assertEquals(3, pie.other_slice);
	assertEquals(-10, pie.slices[3].index);
	assertEquals(10, pie.slices[3].percent, 1e-9);
	// A point index of -10 addresses the other slice, the same index the pie data gives it.
	Point p = v.dataIndexToCoord(new JCDataIndex(v, null, -10, 0));
	assertEquals(f.getOtherStyle().getFillColor(), new Color(img.getRGB(p.x, p.y)));
    }

    /** The series of pie 0 in slice order, the other slice as -10. */
    static String slices(ChartDataView v)
    {
	// Recomputing here makes format changes take effect without painting.
	v.calcTransientData();
	PieData pie = ((PieChartInfo)v.getTransientData()).data[0];
	String s = "";
	for (int i = 0; i < pie.num_slices_pie; i++)
	    s += pie.slices[i].index + " ";
	return s.trim();
    }

    @Test
    void thresholdMethodsMinimumSlicesAndSortOrder()
    {
	// Values 10, 50, 4, 30 and 6 total 100, so each is its own percent.
	ChartDataView v = chart(11, new double[][] {{10}, {50}, {4}, {30}, {6}}).getDataView(0);
	JCPieChartFormat f = (JCPieChartFormat)v.getChartFormat();
	f.setThresholdValue(12);
	f.setMinSlices(1);
	f.setThresholdMethod(JCPieChartFormat.PIE_PERCENTILE);
	assertEquals("0 1 3 -10", slices(v));          // 4 + 6 <= 12%, + 10 is not
	f.setMinSlices(4);
	assertEquals("0 1 3 4 -10", slices(v));        // four slices are kept
	// Ascending order puts the kept slices as 6, 10, 30, 50. The other slice stays last in both
	// orders.
	f.setSortOrder(JCPieChartFormat.ASCENDING_ORDER);
	assertEquals("4 0 3 1 -10", slices(v));
	f.setSortOrder(JCPieChartFormat.DESCENDING_ORDER);
	assertEquals("1 3 0 4 -10", slices(v));
    }

    @Test
    void hiLoBarsAndOpenCloseTicks() throws Exception
    {
	// high, low, open, close
	JCChart c = chart(6, new double[][] {{8, 8, 8}, {2, 2, 2}, {3, 3, 3}, {6, 6, 6}});
	// High 8, low 2, open 3 and close 6 are the same at every point.
	ChartDataView v = c.getDataView(0);
	Color line = style(c, 0).getLineColor();
	BufferedImage img = paint(c);
	// y = 2.5 lies on the bar between low 2 and high 8.
	Point lo = v.dataCoordToCoord(2, 2.5), open = v.dataCoordToCoord(2, 3), close = v.dataCoordToCoord(2, 6);
	assertEquals(line, new Color(img.getRGB(lo.x, lo.y)));
	// 8.5 is above the high, so the bar must not reach there.
	assertEquals(0, count(img, around(v.dataCoordToCoord(2, 8.5).x, v.dataCoordToCoord(2, 8.5).y, 1), line));
	// Ticks are checked as 3-pixel runs: open from 4 to 2 pixels left of the bar, close from 2 to
	// 4 pixels right of it.
	assertTrue(count(img, new Rectangle(open.x - 4, open.y, 3, 1), line) == 3, "open tick on the left");
	assertTrue(count(img, new Rectangle(close.x + 2, close.y, 3, 1), line) == 3, "close tick on the right");
	assertEquals(0, count(img, new Rectangle(close.x - 4, close.y, 3, 1), line));
	((JCHLOCChartFormat)v.getChartFormat()).setOpenCloseFullWidth(true);
	// In full-width mode the close tick also reaches left of the bar.
	assertEquals(3, count(paint(c), new Rectangle(close.x - 4, close.y, 3, 1), line));
	// hi-lo: the bar without ticks
	v.setChartType(5);
	// Type 5 draws only the bar, so the left run at the open value is empty.
	assertEquals(0, count(paint(c), new Rectangle(open.x - 4, open.y, 3, 1), line));
    }

    @Test
    void candlesRisingAndFalling() throws Exception
    {
	// point 1 rises from 3 to 7, point 2 falls from 7 to 3
	JCChart c = chart(7, new double[][] {{9, 9}, {1, 1}, {3, 7}, {7, 3}});
	// The first series sets each candle's top and bottom, and the other two set where its body
	// starts and ends.
	JCCandleChartFormat f = (JCCandleChartFormat)c.getDataView(0).getChartFormat();
	BufferedImage img = paint(c);
	// In the simple candle the rising body at point 1 is left white and the falling body at point
	// 2 is filled with the line colour.
	assertEquals(Color.white, at(img, c, 1, 5));
	assertEquals(style(c, 0).getLineColor(), at(img, c, 2, 5));
	// Complex candles take their fills from the rising and falling styles instead.
	f.setComplex(true);
	img = paint(c);
	assertEquals(f.getRisingCandleStyle(0).getFillColor(), at(img, c, 1, 5));
	assertEquals(f.getFallingCandleStyle(0).getFillColor(), at(img, c, 2, 5));
    }

    @Test
    void barsWithDepthShowTheirTopAndSide() throws Exception
    {
	JCChart c = chart(9, new double[][] {{2, 4, 3}});
	Color fill = new Color(0, 0, 160);
	// A pure blue fill makes the brighter and darker shades easy to tell apart from other colours.
	style(c, 0).setFillColor(fill);
	JCChartArea a = c.getChartArea();
	// A fixed axis maximum keeps the scale steady when depth and rotation are added.
	a.getYAxis(0).setMax(6);
	a.setDepth(20);
	a.setElevation(30);
	a.setRotation(30);
	BufferedImage img = paint(c);
	// the top of the bar at x = 2 (value 4, on [1.6, 2.4]) and its right side
	Point top = c.getDataView(0).dataCoordToCoord(2, 4), side = c.getDataView(0).dataCoordToCoord(2.4, 2);
	// The bar's top face is drawn in a brighter shade just above and right of its top edge, and
	// its right side in a darker shade just past its right edge.
	assertEquals(JCNumberUtil.brighter(fill), new Color(img.getRGB(top.x + 4, top.y - 3)));
	assertEquals(JCNumberUtil.darker(fill), new Color(img.getRGB(side.x + 4, side.y)));
	a.setDepth(0);
	img = paint(c);
	// Without depth the same pixel above the bar is background.
	assertEquals(Color.white, new Color(img.getRGB(top.x + 4, top.y - 3)));
    }
}
