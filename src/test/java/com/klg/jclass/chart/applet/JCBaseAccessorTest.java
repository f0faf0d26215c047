/*
 * Checks how JCFileAccessor pulls PARAM tags out of an HTML page, and how PropertyLoadFactory and
 * PropertySaveFactory carry enum names and other values between text keys and chart objects. The
 * first test writes a page to a temporary folder and reads keys back through the accessor. The
 * second test loads one key into a fresh object and saves it against a default object. It then
 * checks what comes out under the same key.
 */
package com.klg.jclass.chart.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The PARAM keys and the enum names the loaders and savers rest on. */
class JCBaseAccessorTest {

    @Test
    void paramTagsAreFoundWhateverTheCaseOfTheirNames(@TempDir Path dir) throws Exception {
        Path page = dir.resolve("page.html");
        // The page mixes quoted and unquoted names, upper and lower case tags, a value running
        // over two lines, a tag inside an HTML comment and very short tags, so each lookup below
        // checks one of these cases.
        Files.write(page, ("<html><param name=\"Header.Text\" value=\"A, b\">\n"
            + "<PARAM NAME=data.data VALUE=\"ARRAY 'x' 1 2\n'' 1 2\">"
            + "<!-- <PARAM NAME=\"hidden\" VALUE=\"x\"> --><PARAM NAME=k VALUE=><PARAM NAME=kk VALUE=>"
            + "<PARAM NAME=\"chart.opaque\" VALUE=\"false\"></html>").getBytes());
        JPanel c = new JPanel();
        c.setName("chart");
        // The accessor reads the file at the path given and keeps the component, whose name serves
        // as a prefix for lookups.
        JCFileAccessor access = new JCFileAccessor(page.toString(), c);
        assertEquals("A, b", access.getProperty("header.text"));
        assertEquals("ARRAY 'x' 1 2\n'' 1 2", access.getProperty("DATA.data"));
        assertNull(access.getProperty("hidden"));        // inside a comment
        assertNull(access.getProperty("k"));             // tag under 20 characters
        assertEquals("", access.getProperty("kk"));      // an empty value ends the tag
        assertEquals("false", access.getProperty("opaque")); // under the component's name
        // A component name differing only in case still finds the chart.opaque tag, so the prefix
        // is matched without regard to case.
        c.setName("Chart");
        assertEquals("false", new JCFileAccessor(page.toString(), c).getProperty("opaque"));
        // A page that does not exist yields null for every key rather than an exception.
        assertNull(new JCFileAccessor(dir.resolve("none").toString(), c).getProperty("k"));
    }

    /** Loads one value into a fresh object, saves it against another fresh one. */
    static Object roundTrip(Object fresh, Object def, String key, String value) {
        // The loader sees only the one key, with the prefix p., so every other property keeps its
        // default value.
        PropertyLoadFactory.load(k -> k.equals(key) ? value : null, fresh, "p.");
        Map<String, Object> out = new HashMap<>();
        // The saver gets the default object as well, and the assertions below expect a key to be
        // missing from the map when its value equals that default.
        PropertySaveFactory.save(out::put, fresh, def, "p.");
        return out.get(key);
    }

    @Test
    void enumNamesLoadInAnyCaseAndSaveAsTheirNames() {
        // Each name is loaded in upper case and expected back in its listed spelling; Plot, the
        // default chart type, is saved as nothing.
        for (String name : JCChartEnumMappings.chartType_strings)
            assertEquals(name.equals("Plot") ? null : name,
                roundTrip(new ChartDataView(), new ChartDataView(), "p.chartType", name.toUpperCase()));
        for (String name : JCChartEnumMappings.linePattern_strings)
            assertEquals(name.equals("Solid") ? null : name,
                roundTrip(new JCChartStyle(), new JCChartStyle(), "p.line.pattern", name.toLowerCase()));
        for (String name : JCChartEnumMappings.fillPattern_strings)
            assertEquals(name.equals("Solid") ? null : name,
                roundTrip(new JCChartStyle(), new JCChartStyle(), "p.fill.pattern", name.toLowerCase()));
        // The colour comes back in the same dash-separated text, while the shape comes back as the
        // Integer 9 and not as text.
        assertEquals("0-170-0", roundTrip(new JCChartStyle(), new JCChartStyle(), "p.symbol.color", "0-170-0"));
        assertEquals(9, roundTrip(new JCChartStyle(), new JCChartStyle(), "p.symbol.shape", "9"));
    }
}
