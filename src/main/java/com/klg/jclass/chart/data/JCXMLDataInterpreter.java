/*
 * Reads chart data written as XML into the arrays and fields of baseDS. ctor wraps a Reader and
 * hands it to interpret. interpret parses it with a validating parser, which gets its DTD from the
 * JCChartDataDTD string through the nested resolver. It then reads the Name and Hole attributes of
 * the root element. If any Series element exists, the data is series-major and interpretSeries
 * fills the arrays. Otherwise each Point element carries one value per series and goes to
 * interpretPoint. Every number passes through getNextDouble, and any value that is absent becomes
 * baseDS.holeValue.
 */
package com.klg.jclass.chart.data;

import com.klg.jclass.util.xml.JCXMLErrorPrinter;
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
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class JCXMLDataInterpreter extends JCDataInterpreter
    implements Serializable {
    /**
     * DTD text given to the parser in place of an external JCChartData.dtd file. The root holds
     * either point labels followed by Series elements, or series labels followed by Point
     * elements, never both.
     */
    public static final String JCChartDataDTD =
    "<!-- DTD for JClass Chart data source -->\n"
    +"<!ELEMENT JCChartData ((PointLabel*, Series+) | (SeriesLabel*, Point+)) >\n"
    +"<!ATTLIST JCChartData Name CDATA #IMPLIED\n"
    +"                      Hole CDATA #IMPLIED>\n\n"
    +"<!ELEMENT Series (SeriesLabel?, XData*, YData+)>\n\n"
    +"<!ELEMENT Point (PointLabel?, XData?, YData+)>\n\n"
    +"<!ELEMENT XData (#PCDATA)>\n"
    +"<!ELEMENT YData (#PCDATA)>\n"
    +"<!ELEMENT SeriesLabel (#PCDATA)>\n"
    +"<!ELEMENT PointLabel (#PCDATA)>\n\n";

    public static final String XML_DS = "JCChartData";
    public static final String XML_DS_ATT_NAME = "Name";
    public static final String XML_DS_ATT_HOLE = "Hole";
    public static final String XML_DS_SERIES = "Series";
    public static final String XML_DS_SERIESLABEL = "SeriesLabel";
    public static final String XML_DS_POINT = "Point";
    public static final String XML_DS_POINTLABEL = "PointLabel";
    public static final String XML_DS_XDATA = "XData";
    public static final String XML_DS_YDATA = "YData";

    /**
     * Prefix of the IOException message thrown when a value is neither numeric nor a recognized
     * keyword.
     */
    final static String ERRMSG_FILE_FORMAT =  "Error in data file format - ";

    public JCXMLDataInterpreter() {
        super();
    }
    
    public JCXMLDataInterpreter( BaseDataSource bds ) throws IOException {
        super( bds );
    }
    
    /**
     * The Reader is parsed as-is. Because interpret fixes the system id, relative DTD references
     * resolve against that id and not against the data's real location.
     */
    protected void ctor( Reader r ) throws IOException {
        interpret( new InputSource(r) );
    }

    /**
     * Holds the instance lock for the whole parse, so two calls on one interpreter cannot
     * interleave their writes to baseDS. All failures surface as IOException.
     */
    private synchronized void interpret( InputSource input ) throws IOException {

        XmlDocument    doc;

        try {
            XmlDocumentBuilder wtr = new XmlDocumentBuilder();
            Parser parser = new ValidatingParser();
            // A reader-based InputSource has no location of its own, so a fixed system id is set
            // before the parser needs one to resolve the DOCTYPE reference.
            input.setSystemId( "file:/template.xml" );
            parser.setErrorHandler ( new JCXMLErrorPrinter() );
            // Without this resolver the parser would try to fetch the DTD named in the document;
            // the resolver supplies it from memory instead.
            parser.setEntityResolver( new DTDResolver() );
            parser.setDocumentHandler( wtr );
            parser.parse ( input );
            doc = wtr.getDocument();
        } catch (SAXParseException e1) {
            doc = null;
            e1.printStackTrace ( System.err );
            throw new IOException("XML Parsing Error");
        } catch (SAXException e1) {
            doc = null;
            e1.printStackTrace ( System.err );
            throw new IOException("XML Error");
        } catch (IOException e2) {
            doc = null;
            e2.printStackTrace ( System.err );
            throw e2;
        }

        if( doc == null )
            return;

        // read the attributes of the top element
        TreeWalker tw = new TreeWalker( doc );
        Element top = tw.getNextElement( XML_DS );
        // Merges adjacent text nodes under the root. Each data element's first child then holds
        // its whole text, which the readers below take from getFirstChild alone.
        top.normalize();
        Node np;

        NamedNodeMap att = top.getAttributes();
        if ( (np = att.getNamedItem( XML_DS_ATT_NAME )) != null ) {
            // A document without a Name attribute leaves baseDS.name unchanged.
            baseDS.name = new String(np.getNodeValue());
        }

        if ( (np = att.getNamedItem( XML_DS_ATT_HOLE )) != null ) {
            // Read before any data, so later hole substitutions use the document's value. A Hole
            // attribute of "HOLE" yields the hole value held before this call.
            baseDS.holeValue = getNextDouble( np.getNodeValue() );
        }

        // check for series
        tw.reset();
        // Series layout wins if present; the walker is reset first because the root search moved
        // its position.
        Element dse = tw.getNextElement( XML_DS_SERIES );
        if( dse != null ) {
            interpretSeries( tw, dse );
            return;
        }

        // attempt to parse XML as a point
        tw.reset();
        // If neither Series nor Point is found, the baseDS arrays are left as they were.
        dse = tw.getNextElement( XML_DS_POINT );
        if( dse != null ) {
            interpretPoint( tw, dse );
            return;        
        }

    }

    /**
     * Interprets xml in this format :
     * Series Tags with no XData 
     *       <Series>
     *                   <SeriesLabel>...</SeriesLabel> (optional)
     *                   <YData>...</YData> (mandatory)
     *       </Series>
     * Series Tags with XData 
     *       <Series>
     *                   <SeriesLabel>...</SeriesLabel> (optional)
     *                   <XData>...</XData>      
     *                   <YData>...</YData> (mandatory)
     *       </Series>
     * Series Label Tags 
     *            <SeriesLabel>...</SeriesLabel> (optional)
     * Series Point Tags
     *           <PointLabel>...</PointLabel>(optional)
     * Series Tags
     *           <Series>..</Series>
     */
    private void interpretSeries( TreeWalker tw, Element dse ) throws IOException {
        // find the number of series, the number of series with x data and the number of points per series
        int numberOfElements, numberOfSeries = 0, series = 0,
            numberXvalues = 0, maxNumberOfPoints = 0;
        boolean makeContiguousX = true;
        Element se;
        // First pass counts Series elements and how many of them contain at least one XData,
        // starting from the element interpret already found.
        for( se = dse; se != null; se = tw.getNextElement( XML_DS_SERIES ) ) {
            numberOfSeries++;
            TreeWalker seriesTW = new TreeWalker( se );
            Element xdataElem = seriesTW.getNextElement( XML_DS_XDATA );
            if( xdataElem != null )
                numberXvalues++;
        }
        // With two or more series carrying XData, each series gets its own x and y row, and their
        // lengths may differ. With zero or one, a single x row is shared by all series.
        if( numberXvalues > 1 ) {
            baseDS.xvalues = new double[numberOfSeries][];
            baseDS.yvalues = new double[numberOfSeries][];
            makeContiguousX = false;
        }

        tw.reset();
        int xdatalen = 0, ydatalen = 0;
        for( se = tw.getNextElement( XML_DS_SERIES ); se != null; 
                    se = tw.getNextElement( XML_DS_SERIES ) ) {
            xdatalen = ydatalen = numberOfElements = 0;
            TreeWalker seriesTW = new TreeWalker( se );

            // count up number of elements
            Element xdataElem = seriesTW.getNextElement( XML_DS_XDATA );
            while( xdataElem != null ) {
                numberOfElements++;
                xdataElem = seriesTW.getNextElement( XML_DS_XDATA );
                xdatalen++;
            }
            seriesTW.reset();
            Element ydataElem = seriesTW.getNextElement( XML_DS_YDATA );
            while( ydataElem != null ) {
                ydataElem = seriesTW.getNextElement( XML_DS_YDATA );
                ydatalen++;
            }

            // A series' point count is the larger of its XData and YData counts, so a shorter list
            // is padded with the hole value later. For example, 2 XData and 4 YData give 4 points.
            numberOfElements = Math.max( xdatalen, ydatalen );

            if( !makeContiguousX ) {
                baseDS.xvalues[series] = new double[numberOfElements];
                baseDS.yvalues[series] = new double[numberOfElements];
            }

            // find the max number of points in each series
            maxNumberOfPoints = Math.max( maxNumberOfPoints, numberOfElements );
            series++;
        }

        // allocate memory
        if( makeContiguousX ) {
            baseDS.xvalues = new double[1][maxNumberOfPoints];
            baseDS.yvalues = new double[numberOfSeries][maxNumberOfPoints];
        } 

        baseDS.seriesLabels = new String[numberOfSeries];
        // Point labels are sized to the longest series, and any extra PointLabel elements in the
        // document are ignored.
        baseDS.pointLabels = new String[maxNumberOfPoints];

        // get point values from xml
        tw.reset();
        boolean gotX = false;
        for( series = 0, se = tw.getNextElement( XML_DS_SERIES ); se!=null;
                        series++, se = tw.getNextElement( XML_DS_SERIES ) ) {
                        
            TreeWalker seriesTW = new TreeWalker( se );
        
            // Get series label (there is only 1 series label per Series)
            Node np = seriesTW.getNextElement( XML_DS_SERIESLABEL );
            if( np != null ) {
                Node childNp = np.getFirstChild();
                if( childNp != null && childNp instanceof Text ) 
                    baseDS.seriesLabels[series] = childNp.getNodeValue();
                else
                    baseDS.seriesLabels[series] = "";
            } else {
                baseDS.seriesLabels[series] = null;
            }

            // Get X and Y values
            double [] xStore;
            seriesTW.reset();
            // In shared-x mode the x row is filled until some series supplies XData (gotX). With
            // no XData at all, series 0 fills it and later series skip it. With one XData series
            // placed after others, earlier series first write hole values, and that series then
            // overwrites them.
            if( numberXvalues == 0 || numberXvalues == 1 ) {
                if( gotX )
                    xStore = null;
                else
                    xStore = baseDS.xvalues[0];
            } else
                xStore = baseDS.xvalues[series];

            for( int point = 0; xStore != null && (point<xStore.length); point++ ) {
                // Each point reads the next XData in this series. A missing element or one without
                // text leaves the hole value but still uses up the index.
                if( numberXvalues > 0 ) {
                    Node xdataElem = seriesTW.getNextElement( XML_DS_XDATA );
                    double value = baseDS.holeValue;
                    if( xdataElem != null ) {
                        Node childNp = xdataElem.getFirstChild();
                        if( childNp != null && childNp instanceof Text ) {
                            value = getNextDouble( childNp.getNodeValue() );
                        }
                        gotX = true;
                    }
                    if( numberXvalues == 1 )
                        baseDS.xvalues[0][point] = value;
                    else
                        xStore[point] = value;
                } else {
                    // Without any XData, x values are 1-based positions: three points give 1, 2,
                    // 3.
                    if( series == 0 )
                        xStore[point] = point+1;
                    gotX = true;
                }
            }
            seriesTW.reset();
            // Reads YData in document order up to this series' row length. Rows longer than the
            // element count end in hole values, e.g. 2 YData in a row of 4 give value, value,
            // hole, hole.
            for( int point = 0; point < baseDS.yvalues[series].length; point++ ) {
                // No. of YData elements == No. of points
                Node ydataElem = seriesTW.getNextElement( XML_DS_YDATA );
                double value = baseDS.holeValue;
                if( ydataElem != null ) {
                    Node childNp = ydataElem.getFirstChild();
                    if( childNp != null && childNp instanceof Text ) {
                        value = getNextDouble( childNp.getNodeValue() );
                    }
                }
                baseDS.yvalues[series][point] = value;
            }
        }

        tw.reset();
        // get point labels (optional), inferring that they correspond to the
        // most number of points in a series
        for( int point = 0; point < baseDS.pointLabels.length; point++ ) {
            // PointLabel elements are taken from anywhere in the document in order and matched to
            // point indices. Label positions past the last element stay null.
            Node n = tw.getNextElement( XML_DS_POINTLABEL );
            if( n != null ) {
                Node childNp = n.getFirstChild();
                if( childNp != null && childNp instanceof Text )
                    baseDS.pointLabels[point] = childNp.getNodeValue();
                else
                    baseDS.pointLabels[point] = "";
            } else {
                baseDS.pointLabels[point] = null;
            }
        }
    }

    /**
     * Point Tags with XData 
     *       <Point>
     *             <PointLabel>..</PointLabel> (optional)
     *           <XData>...</XData> (optional)    
     *           <YData>...</YData>(mandatory)
     *       </Point>
     * Point Tags without XData 
     *       <Point>
     *             <PointLabel>..</PointLabel> (optional)
     *             <YData>...</YData>       (mandatory)
     *       </Point>
     * Series Label Tags 
     *                <SeriesLabel>...</SeriesLabel>
     */
    private void interpretPoint( TreeWalker tw, Element dse ) throws IOException {
        // find number of point tags and the number of series
        int numberXvalues = 0, numberSeries = 0, numberPoints = 0;
        Element se;
        // Each Point is one x position. The series count is the largest number of YData in any
        // Point: Points with 3, 2 and 3 YData give 3 series and 3 points.
        for( se = dse; se != null; se = tw.getNextElement( XML_DS_POINT ) ) {
            numberPoints++;
            TreeWalker pointTW = new TreeWalker( se );
            Element xdataElem = pointTW.getNextElement( XML_DS_XDATA );
            if( xdataElem != null )
                numberXvalues = 1;
            pointTW.reset();
            int numYData = 0;
            Element ydataElem = pointTW.getNextElement( XML_DS_YDATA );
            while( ydataElem != null ) {
                numYData++;
                ydataElem = pointTW.getNextElement( XML_DS_YDATA );
            }
            numberSeries = Math.max( numberSeries, numYData );
        }

        // Point layout always has a single shared x row and a rectangular y array of series by
        // points.
        baseDS.xvalues = new double[1][numberPoints];
        baseDS.yvalues = new double[numberSeries][numberPoints];
        baseDS.seriesLabels = new String[numberSeries];
        baseDS.pointLabels = new String[numberPoints];

        tw.reset();
        int pt = 0;
        for( se = tw.getNextElement( XML_DS_POINT ); se!=null; 
                pt++, se = tw.getNextElement( XML_DS_POINT ) ) {
            TreeWalker pointTW = new TreeWalker( se );
            Node pointLabelElem = pointTW.getNextElement( XML_DS_POINTLABEL );
            if( pointLabelElem != null ) {
                Node childNp = pointLabelElem.getFirstChild();
                if( childNp != null && childNp instanceof Text ) {
                    baseDS.pointLabels[pt] = childNp.getNodeValue();
                } else {
                    baseDS.pointLabels[pt] = "";
                }
            } else {
                baseDS.pointLabels[pt] = null;
            }
            // If any Point has XData, every Point reads its own, and a Point without one gets the
            // hole value rather than its position.
            if( numberXvalues == 1 ) {
                double value = baseDS.holeValue;
                pointTW.reset();
                Node xdataElem = pointTW.getNextElement( XML_DS_XDATA );
                if( xdataElem != null ) {
                    Node childNp = xdataElem.getFirstChild();
                    if( childNp != null && childNp instanceof Text )
                        value = getNextDouble( childNp.getNodeValue() );
                }
                baseDS.xvalues[0][pt] = value;
            } else {                    
                // No XData anywhere: x is the 1-based point index.
                baseDS.xvalues[0][pt] = pt+1;
            }

            pointTW.reset();
            // The n-th YData inside a Point goes to series n. A Point with fewer YData than the
            // series count gets hole values for the rest.
            for( int series = 0; series < baseDS.yvalues.length; series++ ) {
                double value = baseDS.holeValue;
                Node ydataElem = pointTW.getNextElement( XML_DS_YDATA );
                if( ydataElem != null ) {
                    Node childNp = ydataElem.getFirstChild();
                    if( childNp != null && childNp instanceof Text ) {
                        value = getNextDouble( childNp.getNodeValue() );
                    }
                }
                baseDS.yvalues[series][pt] = value;
            }
        }
        tw.reset();
        // Series labels come from SeriesLabel elements anywhere in the document, matched in order.
        // An empty element gives "" and unmatched series get null.
        for( int series = 0; series < baseDS.seriesLabels.length; series++ ) {
            Node n = tw.getNextElement( XML_DS_SERIESLABEL );
            if( n != null ) {
                Node childNp = n.getFirstChild();
                if( childNp != null && childNp instanceof Text ) {
                    baseDS.seriesLabels[series] = childNp.getNodeValue();
                } else {
                    baseDS.seriesLabels[series] = "";
                }
            } else {
                baseDS.seriesLabels[series] = null;
            }
        }
    }
    
    /**
     * Case-insensitive keywords come first: null or HOLE map to baseDS.holeValue, MAX to
     * Double.MAX_VALUE, MIN to Double.MIN_VALUE.
     */
    private double getNextDouble( String value ) throws IOException {
        if( value == null || value.equalsIgnoreCase( "HOLE" ) ) {
            return baseDS.holeValue;
        } else if( value.equalsIgnoreCase( "MAX" ) ) {
            return Double.MAX_VALUE;
        } else if( value.equalsIgnoreCase( "MIN" ) ) {
            return Double.MIN_VALUE;
        } else {
            double d = 0;
            try {
                // Double.valueOf ignores leading and trailing whitespace, so element text such as
                // a padded "3.5" still parses. Any other text prints a code-2 message and aborts
                // the whole interpretation with an IOException.
                Double n = Double.valueOf( value );
                d = n.doubleValue();
            } catch( Exception e ) {
                displayErrorMessage( 2, value );
                throw new IOException( ERRMSG_FILE_FORMAT );
            }
            return d;
        }
    }

    // Class that provides a DTD Resolver
    static class DTDResolver extends Resolver {
        // ctor
        public DTDResolver() {}
    
        // resolve entity, only if systemId is a 'data' dtd; other external entities resolve to nothing
        public InputSource resolveEntity( String publicId, String systemId ) 
                                    throws SAXException, IOException {
            // Matches by substring, so any system id containing that file name, with any path,
            // gets the embedded DTD.
            if( systemId.indexOf("JCChartData.dtd") != -1 ) {
                return new InputSource( new StringReader(JCChartDataDTD) );
            } else {
                // Every other external entity resolves to empty input, so nothing is read from
                // outside the document.
                return new InputSource( new StringReader("") );
            }
        }
    }

    /** Displays message to the standard error stream. */
    private void displayErrorMessage ( int nCode, String value ) {
        String msg = "";
        // Codes 1 to 3 choose the message text. Any other code returns before printing anything.
        switch ( nCode ) {
            case 1:
                msg += "Data must start with ARRAY or GENERAL and not";
                break;
            case 2:
                msg += "Expect either a hole or numeric value and not ";
                break;
            case 3:
                msg += "Expect a point label and not ";
                break;
            default:
                return;
        }
        // The offending value is appended in single quotes only when it is non-empty.
        if ( value != null && value.length() > 0) {
            msg += "'";
            msg += value;
            msg += "'";
        }
        System.err.println ( msg );
    }

}
