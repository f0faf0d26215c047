package com.klg.jclass.util.xml;

import java.util.Vector;
import com.sun.xml.parser.Parser;
import com.sun.xml.parser.Resolver;
import com.sun.xml.parser.ValidatingParser;
import com.sun.xml.tree.TreeWalker;
import com.sun.xml.tree.XmlDocument;
import com.sun.xml.tree.XmlDocumentBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses an XML file holding DataSource for a JCTable instance
 *
 * see documentation for a JClass XML Table documentation for XML representation
 * @see JCXMLTableModel
 */
public class JCTableXMLParser implements Serializable {
    /**
     * Static DTD data string
     */
    public static final String JCTableDataDTD=
        "<!-- DTD for JClass LiveTable data source -->\n"+
        "<!ELEMENT JCTableData (ColumnLabel*, Row+) >\n\n"+
        "<!ELEMENT Row (RowLabel?, Cell*) >\n\n"+
        "<!ELEMENT Cell (#PCDATA)>\n"+
        "<!ELEMENT RowLabel (#PCDATA)>\n"+
        "<!ELEMENT ColumnLabel (#PCDATA)>\n\n";

    public static final String XML_DS="JCTableData";
    public static final String XML_DS_COLUMNLABEL="ColumnLabel";
    public static final String XML_DS_ROWLABEL="RowLabel";
    public static final String XML_DS_ROW="Row";
    public static final String XML_DS_ROW_CELL="Cell";


    protected boolean isDebug=false;

    public JCTableXMLParser() { /* nothing */ }


    /**
     * Resolver to use internally embedded DTD because most XML
     * files reference remote data (ala http://)
     */
    static class DTDResolver extends Resolver {
        public DTDResolver() { /*nothing */  }

        /**
         * Override resolve entity to resolve any
         * <@XML_DS>.dtd requested with one holding the
         * JCTableDataDTD String.
         */
        public InputSource resolveEntity(String publicId, String systemId)
            throws org.xml.sax.SAXException, java.io.IOException {
            // If the systemId has the correct preamble, return a
            // stream for the String DTD built into this class
            if (systemId.indexOf(XML_DS+".dtd") != -1) {
                // Any systemId that contains "JCTableData.dtd" gets the built-in DTD, so
                // validation runs without fetching the referenced file.
                return new InputSource(new StringReader(JCTableDataDTD));
            }
            // any other external entity resolves to empty content
            return new InputSource(new StringReader(""));
        }

    }
    
    /**
     * Read from the supplied stream, parse the data, and set
     * the populator's data set as specified.
     *
     * @param reader - The reader from which the data is read and parsed
     * @param tablePopulator - The populator to fill with the data parsed
     *             from the stream
     * @throws IOException - If reading/parsing has an error
     */
    public void readAndParse(Reader reader,
                             JCTablePopulator tablePopulator) throws IOException {
        // local vars
        InputSource is=new InputSource(reader);
        XmlDocument document=null;
        
        // local block scoping
        {
            try { 
                XmlDocumentBuilder builder=new XmlDocumentBuilder();
        
                // A validating parser enforces the DTD, so for example a document with no Row
                // element fails here rather than reaching readTableData.
                Parser parser=new ValidatingParser();
                
                // we must have an SystemID for the InputSource. i.e.,
                // a location (path/URL) so that relative references can
                // be resolved. we set it to a dummy file under the "current
                // directory" so that references to .dtd's under it can be
                // resolved correctly.
                is.setSystemId("file:/template.xml");
                    
                parser.setErrorHandler(new JCXMLErrorPrinter());
                parser.setEntityResolver(new DTDResolver());
                parser.setDocumentHandler(builder);
                parser.parse(is);
        
                // now build the document tree we've just parsed
                document=builder.getDocument();
            }
            catch (SAXParseException e) {
                e.printStackTrace(System.err);
                // The parse error is printed first, because only a generic message is carried by
                // the IOException.
                throw new IOException("XML Parsing Error");
            }
            catch (SAXException e) {
                e.printStackTrace(System.err);
                throw new IOException("XML Error");
            }
            catch (IOException e) {
                e.printStackTrace(System.err);
                throw e;
            }
        }
                        
        // Take the document and populate the specified populator
        if (document != null) readTableData(document, tablePopulator);
        return;
    }

    /**
     * Workhorse to take data already read and parsed and read the
     * table data out of it, and populate the specified table with
     * the data.
     *
     * @param document - The parsed XML data
     * @param tablePopulator - The populator to fill with
     *              the data in the document
     * @throws IOException - should not happen unless there is no
     *                document
     */
    private void readTableData(XmlDocument document,
                              JCTablePopulator tablePopulator) throws IOException {
        TreeWalker topWalker=new TreeWalker(document);
        Element topElement;
        
        // This assumes a JCTableData element is present, as the validated DTD requires; without it
        // topElement is null and normalize would throw.
        topElement = topWalker.getNextElement(XML_DS);
        topElement.normalize();

        Vector rows=null;
        Vector rowLabels=null;
        Vector columnLabels=null;

        //
        // Scan for row and column label holders and count
        // them.
        //
        int rowCount=0;
        int columnCount=0;
        boolean hasRowLabels=false;
        boolean hasColumnLabels=false;
 
        //
        // Scan for column labels
        //
        Element columnLabelHolder;
        // The first pass only counts, so that columnCount is known before any values are built.
        int columnLabelHolderCount = 0;
        columnLabelHolder=topWalker.getNextElement(XML_DS_COLUMNLABEL);
        while (columnLabelHolder != null) {
            columnLabelHolderCount++;
            columnLabelHolder=topWalker.getNextElement(XML_DS_COLUMNLABEL);
        }
        // Resolve most cells holding data and column
        // label count as the max of the two
        if (columnLabelHolderCount > 0) hasColumnLabels=true;
        // For example, 3 column labels and a widest row of 5 cells give a columnCount of 5 after
        // the row pass below.
        columnCount = Math.max(columnCount,columnLabelHolderCount);
        // reset walker
        topWalker.reset();
        //
        // scan for row count, column count, and row labels
        //
        Element rowElement;
        int cellCount;
        rowElement=topWalker.getNextElement(XML_DS_ROW);
        while (rowElement != null) {
            rowCount++;
            TreeWalker rowWalker=new TreeWalker(rowElement);
            // column count for this row
            cellCount=0;
            // dont need these elements until later
            Element cellElement=rowWalker.getNextElement(XML_DS_ROW_CELL);
            while (cellElement != null) {
                cellCount++;
                cellElement=rowWalker.getNextElement(XML_DS_ROW_CELL);
            }
            columnCount = Math.max(columnCount,cellCount);
            // reset
            rowWalker.reset();                
            // Check for Row label
            if (!hasRowLabels && rowWalker.getNextElement(XML_DS_ROWLABEL) != null) {
                hasRowLabels=true;
            }
            // next row
            rowElement=topWalker.getNextElement(XML_DS_ROW);
        }

        // reset walker
        rowElement=null;
        topWalker.reset();

        Vector row;
        rows=new Vector();
        rowLabels=new Vector();
        columnLabels=new Vector();
        
        // Reuse these walkers everywhere :)
        TreeWalker rowWalker;
        Object labelValueType;
        Element labelElement;
        Node labelValueNode;

        // Load column labels
        if (hasColumnLabels) {
            int idx=0;                
            labelElement=(Element)topWalker.getNextElement(XML_DS_COLUMNLABEL);
            while (labelElement != null) {
                // Set label value at index
                labelValueType=null;
                Node ndLabValue;
                if (labelElement != null) {
                    ndLabValue=labelElement.getFirstChild();
                    if (ndLabValue!=null &&
                        ndLabValue instanceof Text) {
                        labelValueType=cvtToTableValue(((Text)ndLabValue).getNodeValue());
                    } else {
                        // A column label that is empty or has non-text content becomes "", whereas
                        // an empty cell or row label becomes null.
                        labelValueType="";
                    }
                }
                columnLabels.addElement(labelValueType);
                if (isDebug) System.out.println("Column Label "+idx+" is "+labelValueType);
                idx++;
                labelElement=(Element)topWalker.getNextElement(XML_DS_COLUMNLABEL);
            }
        }
        topWalker.reset();
        // load rows, their cells and row labels
        for (int rowIdx=0; rowIdx < rowCount; rowIdx++) {
            // Get row element
            rowElement=topWalker.getNextElement(XML_DS_ROW);
            // This break is a guard only; the second pass walks the same tree, so it finds the
            // same rowCount rows.
            if (rowElement == null) break;
            rowWalker=new TreeWalker(rowElement);
            if (hasRowLabels) {
                labelValueNode=null;
                labelValueType=null;
                labelElement=(Element)rowWalker.getNextElement(XML_DS_ROWLABEL);
                if (labelElement != null) {
                    labelValueNode=labelElement.getFirstChild();
                    if (labelValueNode != null &&
                        labelValueNode instanceof Text) {
                        labelValueType=cvtToTableValue(((Text)labelValueNode).getNodeValue());
                    }
                } else {
                    labelValueType=null;
                }
                rowLabels.addElement(labelValueType);
                if (isDebug) System.out.println("Row Label "+rowIdx+" is "+labelValueType);
            }
            // Array to hold column cells for this row
            row=new Vector();
            // Get elements in the row
            rowWalker.reset();
            labelValueType=null;
            // Each col in the row
            labelElement=(Element)rowWalker.getNextElement(XML_DS_ROW_CELL);
            // Look at each cell in the row 
            int colIdx=0; // for debug
            while (labelElement != null) {
                // Set label value at index
                labelValueType=null;
                if (labelElement != null) {
                    labelValueNode=labelElement.getFirstChild();
                    if (labelValueNode!=null &&
                        labelValueNode instanceof Text) {
                        labelValueType=cvtToTableValue(((Text)labelValueNode).getNodeValue());
                    }
                }
                // Rows are not padded, so a short row holds fewer than columnCount entries and the
                // populator must allow for this.
                row.addElement(labelValueType);
                if (isDebug) {
                    System.out.println("Value at row "+rowIdx+
                                       " col "+colIdx+
                                       " is "+labelValueType);
                    colIdx++;
                }
                labelElement=(Element)rowWalker.getNextElement(XML_DS_ROW_CELL);
            }
            rows.addElement(row);
        }

        // populate the table
        tablePopulator.setTableData(rows,rowLabels,columnLabels,rowCount,columnCount);
    }

    /**
     * Text that parses as a number becomes a Double, so "42" becomes 42.0; any other text is kept
     * as a String, whitespace included.
     */
    private Object cvtToTableValue(String value) {
        // Try extract as number (double) or use String
        try {
            // Double parsing accepts forms such as "NaN" or "1e3", and these become numbers as
            // well.
            return new Double(value);
        } catch (NumberFormatException e) {
            // not a number
        }
        // Default is String
        return value;
    }

}
