/*
 * Tests that load a chart from the PARAM tags in test.html, save the properties that differ from a
 * new JCChart, and load the saved file again. The load helper names a new chart and feeds it
 * through PropertyLoadFactory with a JCFileAccessor. The save helper writes through
 * PropertySaveFactory and returns the file's text, so tests can search it for PARAM lines. The
 * pixels helper paints a chart at a fixed size, so two charts can be compared by what they draw.
 * The round-trip test chains all three: load, save, load the saved file, save again, then compare
 * both the texts and the pixels.
 */
package com.klg.jclass.chart.applet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start's jobs: load test.html, save the non-defaults, load the saved file again. */
class PropertySaveFactoryTest {

    /**
     * JUnit gives each test a new empty directory here, so the files written by one test never
     * reach another.
     */
    @TempDir
    Path dir;

    static JCChart load(String file) {
        JCChart chart = new JCChart();
        chart.setName("chart");
        PropertyLoadFactory.makeLoader(chart).loadProperties(new JCFileAccessor(file, chart), null);
        return chart;
    }

    static String save(JCChart chart, Path file) throws IOException {
        // The second argument is a new chart used as the reference: only values that differ from
        // it are written, which is why the defaults checked at the end of the save test are
        // absent.
        PropertySaveFactory.makeSaver(chart, new JCChart())
            .saveProperties(new JCFilePersistor(file.toString(), chart), null);
        // The text is read back with the platform charset, the same as the assertions' string
        // literals.
        return new String(Files.readAllBytes(file));
    }

    static int[] pixels(JCChart chart) {
        // Size and layout are set before painting so every part of the chart has bounds; otherwise
        // two equal charts could both paint nothing and still match.
        chart.setSize(500, 400);
        chart.doLayout();
        BufferedImage im = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        chart.paint(g);
        g.dispose();
        // The 500 by 400 image gives 200000 packed RGB ints in row order, with a scan size of 500
        // per row.
        return im.getRGB(0, 0, 500, 400, null, 0, 500);
    }

    @Test
    void loadsTheChartTestHtmlDescribes() {
        JCChart chart = load("test.html");
        assertEquals("Quarterly sales", ((JLabel) chart.getHeader()).getText());
        assertTrue(chart.getHeader().isVisible() && chart.getFooter().isVisible());
        assertTrue(chart.getLegend().isVisible());
        assertEquals(2, chart.getNumData());
        ChartDataView bars = chart.getDataView(0), line = chart.getDataView(1);
        assertEquals(9, bars.getChartType());
        assertEquals(0, line.getChartType());
        assertArrayEquals(new double[] { 15, 25, 40, 35 }, bars.getSeries(1).getY());
        assertEquals("Q2", bars.getPointLabels().get(1));
        assertEquals(Color.orange, bars.getChartStyle(1).getFillColor());
        assertEquals(70, ((JCBarChartFormat) bars.getChartFormat()).getClusterWidth());
        assertEquals(3, line.getChartStyle(0).getLineWidth());
        JCAxis y = chart.getChartArea().getYAxis(0);
        assertEquals(50, y.getMax());
        assertTrue(y.isGridVisible());
        assertEquals("Sales (k$)", y.getTitle().getText());
        JCChartLabel label = (JCChartLabel) chart.getChartLabelManager().getChartLabels().get(0);
        assertEquals("Best quarter", ((JLabel) label.getComponent()).getText());
        assertEquals(45, label.getDataCoord().getY());
        assertEquals(5, chart.getNumTriggers());    // a new chart's four and the page's
        // Index 4 is the fifth trigger, the one the page added after the new chart's four.
        assertEquals(EventTrigger.PICK, chart.getTrigger(4).getAction());
    }

    @Test
    void savesWhatDiffersFromANewChart() throws IOException {
        String text = save(load("test.html"), dir.resolve("file.txt"));
        assertTrue(text.contains("<PARAM NAME=\"data.chartType\" VALUE=\"Bar\">\n"));
        assertTrue(text.contains("<PARAM NAME=\"header.text\" VALUE=\"Quarterly sales\">\n"));
        assertTrue(text.contains("<PARAM NAME=\"data1.series1.line.width\" VALUE=\"3\">\n"));
        assertTrue(text.contains("<PARAM NAME=\"PickTrigger\" VALUE=\"None\">\n"));
        assertTrue(text.contains("'South' 15.0 25.0 40.0 35.0"));
        assertTrue(text.contains("ZoomTrigger"));    // every trigger is written
        // equal to a new chart's: insets, the second view's plot type, the series' own colors
        assertFalse(text.contains("insets"));
        assertFalse(text.contains("data.series1."));
        assertFalse(text.contains("data1.chartType"));
    }

    @Test
    void loadingTheSavedFileGivesTheSameChart() throws IOException {
        JCChart first = load("test.html");
        // A value the page does not set is changed first, so the round trip must carry an edit
        // made after loading as well as what the page gave.
        first.getDataView(0).getChartStyle(1).setLineColor(Color.black);
        String saved = save(first, dir.resolve("file.txt"));
        JCChart second = load(dir.resolve("file.txt").toString());
        assertEquals(Color.black, second.getDataView(0).getChartStyle(1).getLineColor());
        // loading adds the written triggers to a new chart's, so only they differ
        assertEquals(saved.replaceAll(".*Trigger.*\n", ""),
            save(second, dir.resolve("again.txt")).replaceAll(".*Trigger.*\n", ""));
        // Equal saved text could still hide a difference in how the chart draws, so the rendered
        // pixels of both charts are compared too.
        assertArrayEquals(pixels(first), pixels(second));
    }

    @Test
    void unreadableValuesKeepTheCurrentValues() {
        JCChart chart = load("test.html");
        Map<String, String> bad = Map.of("data.chartType", "Donut", "yaxis.max", "abc",
            "data.data", "ARRAY 'x' two", "header.foreground", "nocolor",
            "data.format.clusterWidth", "wide", "data1.series1.line.width", "thick",
            "yaxis.valueLabels", "10;Ten;20");
        // The map's get serves as the property source; every key not in the map gives null, and
        // only these seven keys have values.
        PropertyLoadFactory.load(bad::get, chart, null);
        ChartDataView bars = chart.getDataView(0);
        // Each assertion below expects the value test.html gave, since every entry in the map
        // fails to parse.
        assertEquals(9, bars.getChartType());
        assertEquals(50, chart.getChartArea().getYAxis(0).getMax());
        // The malformed ARRAY text leaves the first series with the y values it had from
        // test.html.
        assertArrayEquals(new double[] { 20, 35, 30, 45 }, bars.getSeries(0).getY());
        assertEquals(Color.blue, chart.getHeader().getForeground());
        assertEquals(70, ((JCBarChartFormat) bars.getChartFormat()).getClusterWidth());
        assertEquals(3, chart.getDataView(1).getChartStyle(0).getLineWidth());
        assertEquals(1, chart.getChartArea().getYAxis(0).getValueLabels().length);   // 20 has no text
    }
}
