package com.klg.jclass.chart;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class ChartDataViewTest {

    static BufferedImage paint(JCChart chart) {
        chart.setSize(400, 300);
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        chart.paint(g);
        g.dispose();
        return img;
    }

    /** True if a pixel of color c lies within r pixels of p. */
    static boolean near(BufferedImage img, Point p, Color c, int r) {
        for (int x = p.x - r; x <= p.x + r; x++)
            for (int y = p.y - r; y <= p.y + r; y++)
                if (x >= 0 && y >= 0 && x < img.getWidth() && y < img.getHeight()
                    && img.getRGB(x, y) == c.getRGB())
                    return true;
        return false;
    }

    static Point mid(Point a, Point b) {
        return new Point((a.x + b.x) / 2, (a.y + b.y) / 2);
    }

    @Test
    void plotAndScatterDrawEachSeries() {
        double[][] y = {{1, 4, 2, 3}, {3, 1, 4, 2}};
        JCChart chart = new JCChart();
        ChartDataView v = chart.getDataView(0);
        v.setDataSource(new JCDefaultDataSource(new double[][] {{1, 2, 3, 4}}, y, null, null, null));
        BufferedImage img = paint(chart);

        Color[] colors = {v.getSeries(0).getStyle().getLineColor(), v.getSeries(1).getStyle().getLineColor()};
        assertNotEquals(colors[0], colors[1]);
        for (int s = 0; s < 2; s++)
            for (int i = 0; i < 4; i++)
                assertTrue(near(img, v.dataCoordToCoord(i + 1, y[s][i]), colors[s], 1), "symbol " + s + "," + i);
        Point line = mid(v.dataCoordToCoord(1, 1), v.dataCoordToCoord(2, 4));
        assertTrue(near(img, line, colors[0], 1), "plot line");

        v.setChartType(1);
        img = paint(chart);
        assertTrue(near(img, v.dataCoordToCoord(2, 4), colors[0], 1), "scatter symbol");
        assertFalse(near(img, line, colors[0], 2), "scatter draws no line");
    }

    @Test
    void holeBreaksThePlotLine() {
        JCChart chart = new JCChart();
        ChartDataView v = chart.getDataView(0);
        double hole = v.getHoleValue();
        v.setDataSource(new JCDefaultDataSource(new double[][] {{1, 2, 3, 4, 5}},
                                                new double[][] {{1, 2, hole, 4, 5}}, null, null, null));
        BufferedImage img = paint(chart);
        Color c = v.getSeries(0).getStyle().getLineColor();
        assertTrue(near(img, mid(v.dataCoordToCoord(1, 1), v.dataCoordToCoord(2, 2)), c, 1));
        assertFalse(near(img, mid(v.dataCoordToCoord(2, 2), v.dataCoordToCoord(4, 4)), c, 2));
        assertEquals(4, v.getYRange()[0] + 3, 1e-9);
        assertArrayEquals(new double[] {1, 5}, v.getYRange());
    }

    @Test
    void tableChangeRedrawsTheChart() {
        DefaultTableModel tm = new DefaultTableModel(
            new Object[][] {{1.0, 2.0}, {3.0, 1.0}, {2.0, 3.0}}, new Object[] {"East", "West"});
        JCChart chart = new JCChart(1);
        ChartDataView v = chart.getDataView(0);
        v.setDataSource(new JCChartSwingDataSource(tm));
        assertEquals("West", v.getSeries(1).getLabel());
        BufferedImage img = paint(chart);
        Color c = v.getSeries(0).getStyle().getSymbolStyle().getColor();
        assertTrue(near(img, v.dataCoordToCoord(1, 3), c, 1));

        tm.setValueAt(2.5, 1, 0);
        assertEquals(2.5, v.getSeries(0).getY(1));
        img = paint(chart);
        assertTrue(near(img, v.dataCoordToCoord(1, 2.5), c, 1));
        assertFalse(near(img, v.dataCoordToCoord(1, 3), c, 1));

        tm.addRow(new Object[] {4.0, 0.5});           // a reset brings in the new point
        assertEquals(4, v.getSeries(0).maxIndex() + 1);
        img = paint(chart);
        assertTrue(near(img, v.dataCoordToCoord(3, 4), c, 1));
    }

    @Test
    void viewsDrawOnTheirOwnAxes() {
        JCChart chart = new JCChart();
        ChartDataView v0 = chart.getDataView(0);
        v0.setDataSource(new JCDefaultDataSource(new double[][] {{0, 10}}, new double[][] {{0, 10}}, null, null, null));
        ChartDataView v1 = chart.addDataView(1);
        JCAxis y2 = new JCAxis(chart.getChartArea(), true, JCAxis.AUTOMATIC);
        chart.getChartArea().setYAxis(1, y2);
        v1.setYAxis(y2);
        v1.setChartType(1);
        v1.setDataSource(new JCDefaultDataSource(new double[][] {{0, 10}}, new double[][] {{1000, 2000}}, null, null, null));
        BufferedImage img = paint(chart);

        assertTrue(y2.getMax() >= 2000 && chart.getChartArea().getYAxis(0).getMax() < 100);
        Color c1 = v1.getSeries(0).getStyle().getSymbolStyle().getColor();
        assertNotEquals(v0.getSeries(0).getStyle().getLineColor(), c1);
        // the second view's top point is drawn near the top of the plot like the first view's
        Point p0 = v0.dataCoordToCoord(10, 10), p1 = v1.dataCoordToCoord(10, 2000);
        assertTrue(Math.abs(p0.y - p1.y) < 40, p0 + " " + p1);
        assertTrue(near(img, p1, c1, 1));
    }
}
