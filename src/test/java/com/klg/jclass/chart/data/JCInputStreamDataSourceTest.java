/*
 * Reads chart data from text in four layouts and from XML in two, and checks how malformed input
 * is reported. SALES is the data every text layout must give: two series on a shared x of 1, 2, 3,
 * with West's second point a hole. read and readXml wrap a string in a stream; readXml adds the
 * XML head and passes the XML interpreter. The error test captures System.err, since the
 * interpreter prints the detailed message there while the thrown IOException carries a shorter
 * one.
 */
package com.klg.jclass.chart.data;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class JCInputStreamDataSourceTest {

    /**
     * This is the value HOLE must read as when the text declares no hole value.
     */
    static final double H = Double.MAX_VALUE;
    static final JCDefaultDataSource SALES = new JCDefaultDataSource(new double[][] {{1, 2, 3}},
        new double[][] {{10, 20, 30}, {5, H, 7}},
        new String[] {"Jan", "Feb", "Mar"}, new String[] {"East", "West"}, "Sales");

    /**
     * Four spellings of SALES. ARRAY gives the name, 2 series and 3 points, then the point labels,
     * the x row marked '' and one row per series; with T the columns are series, and each row
     * holds a point label, x and one y per series. GENERAL gives LABELS, then each series' label,
     * point count, x row and y row; with T the x and y values alternate in pairs.
     */
    static final String[] LAYOUTS = {
        "# comment\nARRAY 'Sales' 2 3\n'Jan' 'Feb' 'Mar'\n'' 1 2 3\n'East' 10 20 30\n'West' 5 HOLE 7\n",
        "ARRAY 'Sales' 2 3 T\n'' 'East' 'West'\n'Jan' 1 10 5\n'Feb' 2 20 HOLE\n'Mar' 3 30 7\n",
        "GENERAL 'Sales' 2 3\nLABELS 'Jan' 'Feb' 'Mar'\n'East' 3\n1 2 3\n10 20 30\n'West' 3\n1 2 3\n5 HOLE 7\n",
        "GENERAL 'Sales' 2 3 T\nLABELS 'Jan' 'Feb' 'Mar'\n'East' 3\n1 10 2 20 3 30\n'West' 3\n1 5 2 HOLE 3 7\n",
    };

    @Test
    void readsEveryTextLayout() throws IOException {
        for (String text : LAYOUTS)
            ChartDataSourceUtilTest.assertSameData(SALES, read(text));
    }

    @Test
    void malformedTextReportsTheInterpreterError() {
        // System.err is captured so the printed error line can be checked, and the finally block
        // puts it back even when an assertion fails.
        PrintStream err = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buf, true));
        try {
            // The third line holds "oops" where a number is expected: the exception ends with the
            // line number, and the printed message gives the reason.
            IOException e = assertThrows(IOException.class, () -> read("ARRAY 1 3\n1 2 3\n'A' 10 oops 30\n"));
            assertTrue(e.getMessage().startsWith("Error in data file format - "));
            assertTrue(e.getMessage().endsWith("line 3"), e.getMessage());
            assertTrue(buf.toString().contains("line 3: Expect either a hole or numeric value and not oops"));
            // A header other than ARRAY or GENERAL is refused at once.
            e = assertThrows(IOException.class, () -> read("TABLE 1 3\n"));
            assertEquals("Data must start with ARRAY or GENERAL", e.getMessage());
        } finally {
            System.setErr(err);
        }
    }

    static JCInputStreamDataSource read(String text) throws IOException {
        return new JCInputStreamDataSource(new ByteArrayInputStream(text.getBytes()));
    }

    static final String XML_HEAD = "<?xml version=\"1.0\"?>\n<!DOCTYPE JCChartData SYSTEM \"JCChartData.dtd\">\n";

    static JCInputStreamDataSource readXml(String body) throws IOException {
        // The second argument selects the XML interpreter instead of the text one.
        return new JCInputStreamDataSource(new ByteArrayInputStream((XML_HEAD + body).getBytes()),
                                           new JCXMLDataInterpreter());
    }

    @Test
    void readsXmlInSeriesAndPointLayouts() throws IOException {
        // Series layout: the Hole attribute makes HOLE read as -1, and West, which gives no XData,
        // is expected to share East's x row of 1, 2.
        JCInputStreamDataSource s = readXml("<JCChartData Name=\"Sales\" Hole=\"-1\">\n"
            + " <PointLabel>Jan</PointLabel><PointLabel>Feb</PointLabel>\n"
            + " <Series><SeriesLabel>East</SeriesLabel><XData>1</XData><XData>2</XData>"
            + "<YData>10</YData><YData>HOLE</YData></Series>\n"
            + " <Series><SeriesLabel>West</SeriesLabel><YData>5</YData><YData>6</YData></Series>\n"
            + "</JCChartData>\n");
        assertEquals(-1, s.getHoleValue());
        ChartDataSourceUtilTest.assertSameData(new JCDefaultDataSource(new double[][] {{1, 2}},
            new double[][] {{10, -1}, {5, 6}}, new String[] {"Jan", "Feb"},
            new String[] {"East", "West"}, "Sales"), s);

        // Point layout: each Point holds its label, one x and one y per series, in the order of
        // the SeriesLabel elements.
        JCInputStreamDataSource p = readXml("<JCChartData Name=\"Sales\">\n"
            + " <SeriesLabel>East</SeriesLabel><SeriesLabel>West</SeriesLabel>\n"
            + " <Point><PointLabel>Jan</PointLabel><XData>1</XData><YData>10</YData><YData>5</YData></Point>\n"
            + " <Point><PointLabel>Feb</PointLabel><XData>2</XData><YData>20</YData><YData>6</YData></Point>\n"
            + "</JCChartData>\n");
        ChartDataSourceUtilTest.assertSameData(new JCDefaultDataSource(new double[][] {{1, 2}},
            new double[][] {{10, 20}, {5, 6}}, new String[] {"Jan", "Feb"},
            new String[] {"East", "West"}, "Sales"), p);
    }

    @Test
    void invalidXmlIsReported() {
        // An element the format does not know gives the parsing error.
        IOException e = assertThrows(IOException.class, () ->
            readXml("<JCChartData><Series><YData>1</YData><Bad/></Series></JCChartData>"));
        assertEquals("XML Parsing Error", e.getMessage());
        // Well-formed XML with a non-numeric value gives the data format error with an empty
        // detail.
        e = assertThrows(IOException.class, () ->
            readXml("<JCChartData><Series><YData>ten</YData></Series></JCChartData>"));
        assertEquals("Error in data file format - ", e.getMessage());
    }
}
