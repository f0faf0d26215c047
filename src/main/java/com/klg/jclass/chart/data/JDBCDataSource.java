package com.klg.jclass.chart.data;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The JDBCDataSource class provides an interface between the Resultset
 * returned from a JDBC query and the JCChart Data model. 
 * <p>
 * One of the most common uses of this class is to make SQL queries to
 * a server and retrieve the results of the query.
 * <p>
 * After the JDBC query has returned a ResultSet object, the user can
 * call setData to tell the data source how the columns of the resultset
 * should be used.
 * <p>
 * The setData() method takes up to four parameters in order to specify
 * what data should be considered X data, what columns represent points
 * labels and what columns represent series. Each element is met with
 * either a String that represents the column name or a null, which
 * implies the use of default arguments. Calling setData() with all nulls
 * argument is valid and makes the default assumption, which is, no x data
 * is read, point labels will be the first column if it contains character
 * data and all remaining numerical fields will be treated as ydata.
 * <p>
 * The following table summarizes what the arguments for setData mean.
 * <pre>
 *      setData( ResultSet rs, String x, String point, String[] series );
 * </pre>
 * 
 * <TABLE COLS=2 BORDER=0 WIDTH="60%" BGCOLOR="#E8E8E8" >
 * <TR><TD WIDTH="20%">rs</TD><TD>The ResultSet returned from a JDBC query.
 * <TR><TD WIDTH="20%">x</TD><TD>The name of the column represents the
 * x data. If you specific this parameter (either 
 * through the constructor or by setData), it is assumed to only have one x
 * column, if null, no x data is taken from the ResultSet.
 * <TR><TD WIDTH="20%">point</TD><TD>The name of the column that is to be
 * used as point labels.
 * <TR><TD WIDTH="20%">series</TD><TD>An array strings that represents the
 * names of the columns that wish to use as series. If any of the Strings is
 * null, then it will be ignored.
 * </TABLE>
 * <p>
 * If no series columns are given, columns of data types BIGINT, DECIMAL,
 * DOUBLE, FLOAT, INTEGER, NUMERIC, REAL, SMALLINT, and TINYINT are used as
 * series in the order they are defined in the ResultSet. If any of these
 * columns match the x and point columns, they are skipped.
 * <p>
 * <b>Basic Usage</b>
 * <p>
 * Use the empty constructor and its subsequent setData() method call to
 * doing complex data sources where there are pre-defined elements in
 * the data source (i.e. a specific x column).
 * <p>
 * <pre>
 *     Connection conn;
 *     conn = DriverManager.getConnection(jdbcargs);
 *     JCExQuery qry = new JCExQuery();
 *     ResultSet rs = qry.Query(conn, "select X_Data, Month, Paris, Frankfurt, London, Total, JogCount from JFC");
 *
 *     JDBCDataSource jbs = new JDBCDataSource();
 *     String[] jbdsSeries = {"Paris", "London", "Frankfurt"};
 *     jdbs.setData( rs, "X_Data", "Month", jbdsSeries );
 *
 *     ChartDataModel dataModel = new ChartDataModel(jdbs);
 * </pre>
 * <p>
 * Use one of the constructors that accepts JDBC arguments for creating
 * generic data sources quickly.
 * <p>
 * <pre>
 *     Connection conn;
 *     conn = DriverManager.getConnection(jdbcargs);
 *     JCExQuery qry = new JCExQuery();
 *     JDBCDataSource jbs = new JDBCDataSource();
 *     ResultSet rs = qry.Query(conn, "select X_Data, Month, Paris, Frankfurt, London, Total, JogCount from JFC");
 *     String[] jbdsSeries = {"Paris", "London", "Frankfurt"};
 *     jdbs = new JDBCDataSource( rs, "JFC", "Month", jbdsSeries );
 *
 *     ChartDataModel dataModel = new ChartDataModel(jdbs);
 * </pre>
 */
public class JDBCDataSource extends JCDefaultDataSource
{
    public JDBCDataSource()
    {
        super();
    }

    /**
     * Creates a new instance of JDBCDataSource.
     * @param rs JDBC ResultSet object
     */
    public JDBCDataSource( ResultSet rs )
    {
        setJDBCData( rs, null, null, null );
    }

    /**
     * Creates a new instance of JDBCDataSource.
     * @param rs JDBC ResultSet object
     * @param x  A String containing the column name or a null
     * @param point A String containing the point label column name or
     *              null point labels are not desired
     * @param series An array of String containing the column names to
     *              use as series.
     */
    public JDBCDataSource( ResultSet rs, String x, String point, String[] series )
    {
        setJDBCData( rs, x, point, series );
    }

    /**
     * Sets the data of the JDBC data source.
     * @see JDBCDataSource#JDBCDataSource( ResultSet, String, String, String[] )
     */
    public void setData( ResultSet rs, String x, String point, String[] series ) {
        setJDBCData( rs, x, point, series );
        updateChart( 12, 0, 0 );
    }

    /**
     * Reads the whole ResultSet into yvalues, with one array per series column and one entry per
     * row. Missing metadata or zero columns clear the data instead.
     */
    protected void setJDBCData( ResultSet rs, String x, String point, String[] series ) {
        try {
            ResultSetMetaData rsmd = rs.getMetaData();
            if( rsmd == null ) {
                clearData();
                return;
            }
            int numCols = rsmd.getColumnCount();
            if( numCols <= 0 ) {
                clearData();
                return;
            }

            // User defined columns
            int userXCol = -1;
            int userPointCol = -1;
            boolean haveXCol = false;
            boolean havePointCol = false;

            Vector seriesCols = new Vector();   // list of column of series

            String columnName;

            // find user columns
            for( int i=1; i<=numCols; i++ ) {
                columnName = rsmd.getColumnName( i );
                // Column names are compared exactly, with case significant. If several columns
                // share a name, the last match wins for x and point, but each match is added for
                // series.
                if( x != null && columnName.equals(x) ) {
                    userXCol = i;
                    haveXCol = true;
                }
                if( point != null && columnName.equals( point ) ) {
                    userPointCol = i;
                    havePointCol = true;
                }
                if( series != null ) {
                    for( int jj=0; jj<series.length; jj++ ) {
                        // Series columns are added in result-set column order, not in the order of
                        // the series array. A name listed twice adds the column twice.
                        if( series[jj] != null && columnName.equals( series[jj] ) )
                            seriesCols.addElement( new Integer( i ) );
                    }
                }
            }
        
            // if no point label column was named, use the first column
            // of the resultset if it holds character data
            if( point == null ) {
                int type = rsmd.getColumnType(1);
                if( type==java.sql.Types.CHAR || type==java.sql.Types.VARCHAR
                                || type==java.sql.Types.LONGVARCHAR ) {
                    userPointCol = 1;
                    havePointCol = true;
                }
            }

            // build the list of series columns
            if( series == null ) {
                for( int i=1; i<=numCols; i++ ) {
                    // Auto-selected series skip the x and label columns. An explicit series list
                    // may still include them, and their values are reused below.
                    if( i!=userXCol && i!=userPointCol ) {
                        int type = rsmd.getColumnType(i);
                        // only allow certain kinds of numerals, otherwise ignore column
                        if( type==java.sql.Types.DOUBLE || type==java.sql.Types.FLOAT || 
                            type==java.sql.Types.BIGINT || type==java.sql.Types.INTEGER || 
                            type==java.sql.Types.TINYINT || type==java.sql.Types.SMALLINT || 
                            type==java.sql.Types.REAL || type==java.sql.Types.DECIMAL || 
                            type==java.sql.Types.NUMERIC ) {
                            seriesCols.addElement( new Integer( i ) );
                        }
                    }
                }
            }
            int numSeries = seriesCols.size();
            int[] seriesCol = new int[ numSeries ];
            for( int i=0; i<numSeries; i++ ) {
                seriesCol[i] = ((Integer)seriesCols.elementAt(i)).intValue();
            }
        
            Vector buffer = new Vector();
            Vector labels = new Vector();
            Vector xbuffer = null;
            if( haveXCol )
                xbuffer = new Vector();
            seriesLabels = new String[numSeries];
            int rowIdx = -1;
            Object xObj = null;
            Object labelObj = null;

            // get data from database
            try {
                while( rs.next() ) {
                    rowIdx++;

                    if( havePointCol ) {
                        labelObj = rs.getObject( userPointCol );
                        // A null label value gives an empty label.
                        labels.addElement( labelObj == null ? "" : labelObj.toString() );
                    }

                    if( haveXCol ) {
                        // When x and point name the same column, the object already fetched is
                        // reused rather than read again.
                        if( userXCol == userPointCol )
                            xObj = labelObj;
                        else
                            xObj = rs.getObject( userXCol );
                        xbuffer.addElement( xObj );
                    }

                    double [] yValues = new double[numSeries];
                    for( int i=0; i<numSeries; i++ ) {
                        // get number from data base stored as an object
                        Object valObj;
                        if( seriesCol[i] == userXCol )
                            valObj = xObj;
                        else
                        if( seriesCol[i] == userPointCol )
                            valObj = labelObj;
                        else
                            valObj = rs.getObject( seriesCol[i] );

                        yValues[i] = toDouble( valObj );
                        // Series labels are set from column names on the first row only. With an
                        // empty result set they stay null.
                        if( rowIdx == 0 )
                            seriesLabels[i] = rsmd.getColumnName( seriesCol[i] );
                    }
                    buffer.addElement( yValues );

                }
            } catch( java.sql.SQLException e ) {
                e.printStackTrace();
            }

            int n = buffer.size();
            yvalues = new double[numSeries][n];
            if( haveXCol )
                xvalues = new double[1][n];
            else
                xvalues = null;
            
            if( havePointCol )
                pointLabels = new String[n];
            else
                pointLabels = null;

            // copy data to double array
            for( int i=0; i<n; i++ ) {
                double[] yVals = (double[])buffer.elementAt(i);
                for( int j=0; j<numSeries; j++ )
                    yvalues[j][i] = yVals[j];
                if( haveXCol )
                    xvalues[0][i] = toDouble( xbuffer.elementAt(i) );
                if( havePointCol )
                    pointLabels[i] = (String)labels.elementAt(i);
            }
            // check() runs only after every array has been rebuilt to the same row count n.
            check();
        } catch( java.sql.SQLException e ) { 
            e.printStackTrace( System.out );
            clearData();
            return;
        }
    } // end of setJDBCData()

    /**
     * A database value as a double: a number, or text holding one. Non-numeric text, SQL NULL
     * and other types all become Double.MAX_VALUE.
     */
    static double toDouble( Object valObj )
    {
        if( valObj instanceof Number )
            return ((Number)valObj).doubleValue();
        if( valObj instanceof String ) {
            try {
                return Double.valueOf((String)valObj).doubleValue();
            } catch( NumberFormatException nfe ) {
            }
        }
        return Double.MAX_VALUE;
    }

    /**
     * Only the x and y arrays are cleared; labels keep their previous values.
     */
    void clearData() 
    {
        xvalues = null;
        yvalues = null;
    }
}
