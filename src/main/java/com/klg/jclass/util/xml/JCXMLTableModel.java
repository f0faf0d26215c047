package com.klg.jclass.util.xml;

import com.klg.jclass.util.JCTypeConverter;
import java.util.Vector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.swing.table.DefaultTableModel;

/**
 * This class is a TableModel that uses the XML table data
 *
 * see documentation for a JClass XML Table documentation for XML representation
 *
 * @see javax.swing.table.DefaultTableModel
 */

public class JCXMLTableModel extends DefaultTableModel 
    implements JCTablePopulator {

    protected JCTableXMLParser parser=new JCTableXMLParser();


    /**
     * The empty constructor loads no data; read() fills the model later.
     */
    public JCXMLTableModel() throws IOException { /* nothing */ }
  
    /**
     * Parse and set the XML table data from the supplied InputStream
     *
     * @param is - InputStream with XML data
     * @throws IOException - On parse or I/O error
     */
    public JCXMLTableModel(InputStream is) throws IOException {
        readFromStream(is);
    }
    

    protected void readFromStream(InputStream inputStream) throws IOException {
        // The reader uses the platform default charset, not any encoding declared in the XML.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));        
        read(reader);        
    }

    /**
     * Parse and set table data from the supplied Reader
     * @throws IOException - on I/O error
     */
    public void read(Reader reader) throws IOException {
        parser.readAndParse(reader,this);
    }


    /**
     * rowLabels and rowCount are ignored here; columns beyond the labels (up to columnCount)
     * get a null label, which DefaultTableModel names "A", "B", ..., so no cell is dropped.
     */
    public void setTableData(Vector rows, Vector rowLabels, Vector columnLabels,
                             int rowCount, int columnCount) {
        java.util.Vector outrows=new java.util.Vector(); 
        outrows.ensureCapacity(rows.size());
        for(int i=0, ub=rows.size(); i<ub; i++) {
            // Each row is converted from the collections Vector to java.util.Vector, because
            // DefaultTableModel needs java.util types.
            java.util.Vector tmprow=JCTypeConverter.toJavaUtilVector((Vector)rows.elementAt(i));
            outrows.addElement(tmprow);
        }

        // Assign the main 2d array of occupants
        java.util.Vector labels=JCTypeConverter.toJavaUtilVector(columnLabels);
        labels.setSize(Math.max(labels.size(), columnCount));
        setDataVector(outrows, labels);
    }

}
