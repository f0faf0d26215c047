/*
 * Checks that ChartDataSourceUtil.buildDataSourceString writes text that JCInputStreamDataSource
 * reads back as the same data. assertSameData compares the series count, the x and y of each
 * series, the point and series labels, and the name. writeAndRead passes a source through the text
 * form and back. The format is ARRAY when every series can share one x row and GENERAL when each
 * series needs its own.
 */
package com.klg.jclass.chart.data;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class ChartDataSourceUtilTest {

    /** Same series (x and y of each), labels and name. */
    static void assertSameData(BaseDataSource expected, BaseDataSource actual) {
        // The counts are compared first, so the loop can index both sources by the expected count.
        assertEquals(expected.getNumSeries(), actual.getNumSeries());
        for (int i = 0; i < expected.getNumSeries(); i++) {
            assertArrayEquals(expected.getXSeries(i), actual.getXSeries(i), "x of series " + i);
            assertArrayEquals(expected.getYSeries(i), actual.getYSeries(i), "y of series " + i);
        }
        assertArrayEquals(expected.getPointLabels(), actual.getPointLabels());
        assertArrayEquals(expected.getSeriesLabels(), actual.getSeriesLabels());
        assertEquals(expected.getDataSourceName(), actual.getDataSourceName());
    }

    static BaseDataSource writeAndRead(BaseDataSource model) throws IOException {
        String text = ChartDataSourceUtil.buildDataSourceString(model);
        // The text is encoded with the platform charset, and the reader decodes it with the same
        // one.
        return new JCInputStreamDataSource(new ByteArrayInputStream(text.getBytes()));
    }

    @Test
    void writtenTextReadsBackAsTheSameData() throws IOException {
        // shared x (ARRAY) with a hole value of its own
        BaseDataSource array = JCInputStreamDataSourceTest.read(
            "ARRAY 'Sales' 2 3 HOLE -1\n'Jan' 'Feb' 'Mar'\n'' 1 2 3\n'East' 1.5e3 HOLE 30\n'West' 5 6 7\n");
        // In the source text, HOLE in the East row reads as the declared hole value -1, and
        // writing and reading again must keep both that value and the hole it marks.
        BaseDataSource back = writeAndRead(array);
        assertSameData(array, back);
        assertEquals(-1, back.getHoleValue());
        assertEquals(-1, back.getYSeries(0)[1]);

        // per-series x (GENERAL); the third series shares the first x row
        BaseDataSource general = new JCDefaultDataSource(new double[][] {{1, 2, 3}, {4, 5}},
            new double[][] {{10, 20, 30}, {40, 50}, {60, 70, 80}},
            new String[] {"a", "b", "c"}, new String[] {"S1", "S2", "S3"}, "G");
        assertSameData(general, writeAndRead(general));
    }

    @Test
    void sharedXIsWrittenAsArrayAndPerSeriesXAsGeneral() {
        // equal lengths: one generated x row, shared by every series
        JCDefaultDataSource shared = new JCDefaultDataSource(null,
            new double[][] {{1, 2, 3}, {4, 5, 6}}, null, null, null);
        // Two series of three points with no x given get one generated x row: the ARRAY header has
        // an empty name, 2 series and 3 points, and it starts a line after at least one earlier
        // line.
        assertTrue(ChartDataSourceUtil.buildDataSourceString(shared).contains("\nARRAY '' 2 3"));

        // unequal lengths: one generated x row per series
        JCDefaultDataSource own = new JCDefaultDataSource(null,
            new double[][] {{1, 2, 3}, {4, 5}}, null, null, null);
        // With lengths 3 and 2 no single x row fits both, so the text starts with a GENERAL header
        // instead.
        assertTrue(ChartDataSourceUtil.buildDataSourceString(own).startsWith("GENERAL '' 2 3"));
    }

    @Test
    void aShorterSeriesOnSharedXEndsInHoles() throws IOException {
        BaseDataSource back = writeAndRead(new JCDefaultDataSource(new double[][] {{1, 2, 3}},
            new double[][] {{10, 20, 30}, {40, 50}}, null, null, null));
        // Series 1 has two y values on a three-point shared x, so it is written padded and its
        // third point reads back as the hole value.
        assertArrayEquals(new double[] {40, 50, back.getHoleValue()}, back.getYSeries(1));
    }
}
