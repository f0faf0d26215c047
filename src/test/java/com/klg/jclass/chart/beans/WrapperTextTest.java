/*
 * Checks that the chart bean wrappers survive being turned into text and rebuilt from it. fromText
 * parses a wrapper's toString into strings with BeanTextParser and calls the wrapper's constructor
 * that takes exactly that many String arguments, the way the editor's setAsText rebuilds a
 * wrapper. The sample values hold commas, quotes, backslashes, newlines, empty strings and default
 * flags, so the text must quote and escape each of them to split back into the same fields.
 */
package com.klg.jclass.chart.beans;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class WrapperTextTest {

    /** Rebuilds a wrapper from its text as its editor's setAsText does. */
    static Object fromText(Object w) throws Exception {
        Vector v = BeanTextParser.parse(w.toString());
        // The constructor is chosen by the number of parsed parts, so a value that split into an
        // extra field or merged with its neighbour would find no constructor or the wrong one.
        Class[] types = new Class[v.size()];
        Arrays.fill(types, String.class);
        return w.getClass().getConstructor(types).newInstance(v.toArray());
    }

    static List<Object> wrappers() {
        AxisPointLabelWrapper labels = new AxisPointLabelWrapper(4);
        labels.pointlabels[0] = "1.0 , Jan, \"cold\"\n2.0 , Feb\\n\\";
        labels.pointlabels[2] = "";

        MultiDataSourceWrapper data = new MultiDataSourceWrapper(2);
        data.data[0] = "ARRAY 'a,b' 1 3\n# \"quoted\", comma\n1 2 3\n\n4 5 6\n";
        data.data[1] = "file name, with comma.dat";
        data.data_other[0] = data.data_other[1] = "";

        AxisTitleWrapper titles = new AxisTitleWrapper(4);
        titles.text[0] = " x, \"y\" ";
        titles.text[1] = "";

        AxisScaleWrapper scale = new AxisScaleWrapper(4);
        scale.min[0] = -2.5;
        // One chained assignment marks four different fields as defaults, each on a different
        // axis.
        scale.min_isdef[1] = scale.max_isdef[0] = scale.numspacing_isdef[2] = scale.precision_isdef[3] = true;
        scale.max[1] = 1e10;

        AxisPlacementWrapper placement = new AxisPlacementWrapper(4);
        placement.paxis = new int[] { 1, -1, 3, 0 };
        placement.placement_isdef[2] = true;
        placement.placement[1] = com.klg.jclass.chart.JCAxis.VALUE_ANCHORED;

        TitleWrapper header = new TitleWrapper();
        header.text = "Sales, \"2024\" \\ Q1";
        return List.of(labels, data, titles, scale, placement, header);
    }

    @Test
    void textOfWrappersRoundTrips() throws Exception {
        for (Object w : wrappers())
            assertEquals(w, fromText(w), w.getClass().getSimpleName());
    }

    @Test
    void blankValuesAreDefaults() {
        // Each argument holds one comma-separated entry per axis: "1.0,,," gives four entries for
        // min, the first 1.0 and the other three blank.
        AxisScaleWrapper w = new AxisScaleWrapper("1.0,,,", "", "", "", "");
        assertFalse(w.min_isdef[0]);
        assertTrue(w.min_isdef[1] && w.max_isdef[0]);
        // A min left blank is stored as Double.MAX_VALUE along with its default flag.
        assertEquals(Double.MAX_VALUE, w.min[1]);
    }
}
