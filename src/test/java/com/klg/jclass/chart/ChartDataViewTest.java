/*
 * Paints charts into images and checks for pixels of a series' colour near the screen points that
 * dataCoordToCoord gives for data values. The tests cover plot against scatter drawing, a hole
 * value breaking a plot line, a Swing table model whose edits and new rows reach the chart, and a
 * hand-made ChartDataModel whose series list is changed before each kind of ChartDataEvent is
 * fired.
 */
package com.klg.jclass.chart;

import static com.klg.jclass.chart.ChartImage.*;
import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class ChartDataViewTest {

    /** True if a pixel of color c lies within 1 pixel of p. */
    static boolean near(BufferedImage img, Point p, Color c) {
        return count(img, around(p.x, p.y, 1), c) > 0;
    }

    /**
     * The midpoint of a segment, probed to test a line away from the symbols at its ends.
     */
    static Point mid(Point a, Point b) {
        return new Point((a.x + b.x) / 2, (a.y + b.y) / 2);
    }

    @Test
    void plotAndScatterDrawEachSeries() throws Exception {
        // Series s is expected to hold y[s][i] at x = i + 1, as the symbol loop checks.
        double[][] y = {{3, 7, 2, 9, 5}, {1, 4, 6, 3, 8}};
        JCChart chart = chart(0);
        ChartDataView v = chart.getDataView(0);
        BufferedImage img = paint(chart);
        Color[] colors = {v.getSeries(0).getStyle().getLineColor(), v.getSeries(1).getStyle().getLineColor()};
        assertNotEquals(colors[0], colors[1]);
        for (int s = 0; s < 2; s++)
            for (int i = 0; i < 5; i++)
                assertTrue(near(img, v.dataCoordToCoord(i + 1, y[s][i]), colors[s]), "symbol " + s + "," + i);
        // The midpoint of series 0 from (1, 3) to (2, 7), where the plot line must pass.
        Point line = mid(v.dataCoordToCoord(1, 3), v.dataCoordToCoord(2, 7));
        assertTrue(near(img, line, colors[0]), "plot line");

        v.setChartType(1);
        img = paint(chart);
        assertTrue(near(img, v.dataCoordToCoord(2, 7), colors[0]), "scatter symbol");
        // After the type change the symbol stays, but no pixel of its colour may lie within 2
        // pixels of the segment midpoint.
        assertEquals(0, count(img, around(line.x, line.y, 2), colors[0]), "scatter draws no line");
    }

    @Test
    void holeBreaksThePlotLine() throws Exception {
        JCChart chart = new JCChart();
        ChartDataView v = chart.getDataView(0);
        double hole = Double.MAX_VALUE;
        // Double.MAX_VALUE at x = 3 is a hole: the line must not cross from x = 2 to x = 4, and
        // the y range 1 to 5 leaves it out.
        v.setDataSource(new JCDefaultDataSource(new double[][] {{1, 2, 3, 4, 5}},
                                                new double[][] {{1, 2, hole, 4, 5}}, null, null, null));
        BufferedImage img = paint(chart);
        Color c = v.getSeries(0).getStyle().getLineColor();
        assertTrue(near(img, mid(v.dataCoordToCoord(1, 1), v.dataCoordToCoord(2, 2)), c));
        Point gap = mid(v.dataCoordToCoord(2, 2), v.dataCoordToCoord(4, 4));
        assertEquals(0, count(img, around(gap.x, gap.y, 2), c));
        assertArrayEquals(new double[] {1, 5}, v.getYRange());
    }

    @Test
    void tableChangeRedrawsTheChart() throws Exception {
        // Each column is a series and each row a point at x equal to its row index, so series 0 is
        // (0, 1), (1, 3), (2, 2).
        DefaultTableModel tm = new DefaultTableModel(
            new Object[][] {{1.0, 2.0}, {3.0, 1.0}, {2.0, 3.0}}, new Object[] {"East", "West"});
        JCChart chart = new JCChart(1);
        ChartDataView v = chart.getDataView(0);
        v.setDataSource(new JCChartSwingDataSource(tm));
        assertEquals("West", v.getSeries(1).getLabel());
        BufferedImage img = paint(chart);
        Color c = v.getSeries(0).getStyle().getSymbolStyle().getColor();
        assertTrue(near(img, v.dataCoordToCoord(1, 3), c));

        // Row 1 of series 0 moves from 3 to 2.5, and no symbol pixel may remain at the old spot.
        tm.setValueAt(2.5, 1, 0);
        img = paint(chart);
        assertTrue(near(img, v.dataCoordToCoord(1, 2.5), c));
        assertFalse(near(img, v.dataCoordToCoord(1, 3), c));

        tm.addRow(new Object[] {4.0, 0.5});           // a reset brings in the new point
        img = paint(chart);
        assertTrue(near(img, v.dataCoordToCoord(3, 4), c));
    }

    /** A model whose series are a list the test changes before firing events. */
    static class ListModel extends ChartDataSupport implements ChartDataModel, ChartDataManageable {
        /**
         * One y array per series; every series shares the x values 0 and 1.
         */
        java.util.List<double[]> ys = new java.util.ArrayList<>();
        public double[] getXSeries(int i) { return new double[] {0, 1}; }
        public double[] getYSeries(int i) { return ys.get(i); }
        public int getNumSeries() { return ys.size(); }
        public ChartDataManager getChartDataManager() { return this; }
    }

    @Test
    void sourceEventsUpdateTheSeries() {
        ListModel m = new ListModel();
        m.ys.add(new double[] {1, 2});
        ChartDataView v = new JCChart().getDataView(0);
        v.setDataSource(m);
        m.ys.add(new double[] {3, 4});
        m.fireChartDataEvent(ChartDataEvent.ADD_SERIES, 0, 0);
        m.ys.add(0, new double[] {5, 6});
        m.fireChartDataEvent(ChartDataEvent.INSERT_SERIES, 0, 0);
        // After the add and the insert the list is [5,6], [1,2], [3,4], so the inserted series
        // comes first and the added one third.
        assertArrayEquals(new double[] {5, 6}, v.getSeries(0).getY());
        assertArrayEquals(new double[] {3, 4}, v.getSeries(2).getY());
        m.ys.remove(1);
        m.fireChartDataEvent(ChartDataEvent.REMOVE_SERIES, 1, 0);
        m.ys.set(1, new double[] {7, 8});
        m.fireChartDataEvent(ChartDataEvent.RELOAD_SERIES, 1, 0);
        assertEquals(2, v.getNumSeries());
        // Removing index 1 and reloading the new index 1 leaves [5,6] and [7,8], so the y range is
        // 5 to 8.
        assertArrayEquals(new double[] {5, 8}, v.getYRange());
        assertThrows(IllegalArgumentException.class, () -> v.setChartType(3));
    }
}
