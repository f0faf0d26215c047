/*
 * Checks JCCSVParser.readAndParse, which fills a Vector with one list per line and returns the
 * widest row's field count.
 */
package com.klg.jclass.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class JCCSVParserTest {

    @Test
    void readsRowsWithQuotedAndEmptyFields() throws Exception {
        Vector rows = new Vector();
        // Numbers come back as Double, single-quoted text loses its quotes, and an empty field
        // becomes null.
        int widest = new JCCSVParser().readAndParse(
            new StringReader("1,'two words',x\n2,,3\n,4"), rows);

        assertEquals(3, widest);
        assertEquals(3, rows.size());
        assertEquals(Arrays.asList(1.0, "two words", "x"), rows.get(0));
        assertEquals(Arrays.asList(2.0, null, 3.0), rows.get(1));
        // The last line has only two fields, and a blank leading field is still kept as null.
        assertEquals(Arrays.asList(null, 4.0), rows.get(2));
    }
}
