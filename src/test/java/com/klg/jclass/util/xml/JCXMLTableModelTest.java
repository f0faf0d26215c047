/*
 * Checks that JCXMLTableModel reads a JCTableData XML document into rows, columns and column
 * names. It also checks that JCTableXMLParser passes the parsed rows and labels to a callback.
 * Numeric text becomes a Double and an empty cell becomes null. A document its DTD rejects makes
 * read throw IOException.
 */
package com.klg.jclass.util.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class JCXMLTableModelTest {

    /**
     * Every document opens with the XML declaration and the JCTableData doctype. The
     * invalid-document case depends on the DTD being applied.
     */
    static final String HEAD = "<?xml version=\"1.0\"?>\n"
        + "<!DOCTYPE JCTableData SYSTEM \"http://example.invalid/JCTableData.dtd\">\n";

    static final String DOC = HEAD + "<JCTableData>"
        + "<ColumnLabel>Name</ColumnLabel><ColumnLabel>Score</ColumnLabel>"
        + "<Row><RowLabel>1</RowLabel><Cell>Ann</Cell><Cell>9.5</Cell></Row>"
        + "<Row><RowLabel>two</RowLabel><Cell>Bob</Cell><Cell/></Row>"
        + "</JCTableData>";

    @Test
    void xmlDocumentBecomesTableModel() throws Exception {
        JCXMLTableModel model = new JCXMLTableModel(new ByteArrayInputStream(DOC.getBytes("UTF-8")));
        assertEquals(2, model.getRowCount());
        assertEquals(2, model.getColumnCount());
        assertEquals("Name", model.getColumnName(0));
        assertEquals("Score", model.getColumnName(1));
        assertEquals("Ann", model.getValueAt(0, 0));
        // The text "9.5" comes back as the Double 9.5, and the empty <Cell/> comes back as null.
        assertEquals(9.5, model.getValueAt(0, 1));
        assertEquals(null, model.getValueAt(1, 1));

        Vector[] got = new Vector[1];
        // The callback receives the rows, row labels, column labels and both counts. Only the row
        // labels are kept.
        new JCTableXMLParser().readAndParse(new StringReader(DOC),
            (rows, rowLabels, columnLabels, rowCount, columnCount) -> got[0] = rowLabels);
        // The row label "1" is read as the Double 1.0, while "two" stays a String.
        assertEquals(Arrays.asList(1.0, "two"), got[0]);
    }

    @Test
    void noColumnLabelsStillGivesColumnsAndInvalidDocumentFails() throws Exception {
        JCXMLTableModel model = new JCXMLTableModel();
        // Without ColumnLabel elements, the column count comes from the cells of the row.
        model.read(new StringReader(HEAD + "<JCTableData><Row><Cell>x</Cell><Cell>y</Cell></Row></JCTableData>"));
        assertEquals(2, model.getColumnCount());
        assertEquals("y", model.getValueAt(0, 1));

        // the DTD wants at least one Row
        assertThrows(IOException.class, () -> model.read(new StringReader(
            HEAD + "<JCTableData><ColumnLabel>A</ColumnLabel></JCTableData>")));
    }
}
