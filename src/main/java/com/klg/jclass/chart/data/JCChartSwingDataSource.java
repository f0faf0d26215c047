package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataManageable;
import com.klg.jclass.chart.ChartDataManager;
import com.klg.jclass.chart.ChartDataSupport;
import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.HoleValueChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;

import java.io.Serializable;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Chart data model backed by a TableModel. Each table column is a series
 * and each row a point. Changes made to the table are passed on to the
 * chart as chart data events.
 *
 * @see JCDefaultDataInterpreter
 * @see JCDefaultDataSource
 * @see JCInputStreamDataSource
 */

public class JCChartSwingDataSource
    extends ChartDataSupport
    implements EditableChartDataModel,
               LabelledChartDataModel,
               HoleValueChartDataModel,
               TableModelListener,
               ChartDataManageable,
               Serializable
{

    protected TableModel tableModel;
    protected String pLabels[];
    protected String dsName;

    public JCChartSwingDataSource() {
	dsName = "Legend";
    }

    /**
     * Registers this object as a table listener, so table edits reach the chart through
     * tableChanged. A null model throws here.
     */
    public JCChartSwingDataSource(TableModel tm) {
	this.dsName = "Legend";
	tableModel = tm;
	tableModel.addTableModelListener (this);
    }

    /**
     * Unlike the other constructors, this one takes the name as given, so a null name stays null.
     */
    public JCChartSwingDataSource(TableModel tm, String labels[], 
                                  String name) {
	tableModel = tm;
	tableModel.addTableModelListener (this);
	pLabels = labels;
	dsName = name;
    }


// ChartDataModel interface -------------------
 
    /**
     * Get the set of the n'th X series.  The x-values are the row
     * indices and the same for every series.
     */
    public double[] getXSeries(int index) {
	// The index is not used. Every series gets the same x array, sized from the current row count.
	if (tableModel == null) {
	    return null;
	}

	//make a double[][] array with x values
        double[][] x = ChartDataSourceUtil.generateSingleXSeries(tableModel.getRowCount());
	
	return x[0];
    }

    /**
     * Get the set of the n'th Y series.
     */
    public double[] getYSeries(int i) {

	if (tableModel == null)
	    return null;

	int numValues = tableModel.getRowCount();

	// An empty table yields null rather than an empty array.
	if (numValues == 0)
	    return null;

	double y[] = new double[numValues];

	for (int r = 0; r < numValues; r++) {
	    Object obj = tableModel.getValueAt (r, i);
	    // A null cell becomes the hole value, Double.MAX_VALUE.
	    if (obj == null) {
		y[r] = getHoleValue();
	    }
	    else {
		// Number cells convert directly, so Integer 5 gives 5.0. Strings and other objects are
		// parsed from their text.
		if (obj instanceof Number) {
		    y[r] = ((Number)obj).doubleValue();
		}
		else {
		    try {
			if (obj instanceof String) {
			    y[r] = Double.valueOf ((String)obj).doubleValue();
			}
			else {
			    y[r] = Double.valueOf (obj.toString()).doubleValue();
			}
		    }
		    catch (Exception e) {
			//if we can't convert the object to a double,
			//don't raise an error (but maybe we should).
			y[r] = 0;
		    }
		}
	    }
	}

	return y;
    }


    public int getNumSeries() {

	if (tableModel == null) return 0;
    
        int numSeries = tableModel.getColumnCount();
        return numSeries;
    }

// LabelledChartDataModel interface -------------------

    public String[] getPointLabels() {
	return pLabels;
    }

    public void setPointLabels(String[] labels) {
        this.pLabels = labels;
    }

    /**
     * get the string labels associated with the series
     */
    public String[] getSeriesLabels() {
	if (tableModel == null)
	    return null;

	int numSeries = tableModel.getColumnCount();
	if (numSeries == 0) {
	    return null;
	}
	String labels[] = new String[numSeries];
	
	for (int i = 0; i < labels.length; i++) {
	    // Whitespace-only names count as empty too, so "  " also gives a null label.
	    String name = tableModel.getColumnName (i);
	    //if it's an empty string, set it to null.
	    if (name.trim().length() == 0) {
		labels[i] = null;
            } else {
		labels[i] = name;
	    }
	}
	
	return labels;
    }

    /**
     * Get the name of the data source 
     */
    public String getDataSourceName() {
	return dsName;
    }

    /**
     * Set the name of the data source
     */
    public void setDataSourceName(String name) {
	this.dsName = name;
    }

// HoleValueChartDataModel interface -------------------

    /**
     * Get the value typically associated with a unique value that
     * represents points that are not displayed.
     */
    public double getHoleValue() {
	return Double.MAX_VALUE;
    }

// TableModelListener interface -------------------

    public void tableChanged (TableModelEvent event) {
	//data has changed in some way
	
	int start = event.getFirstRow();
    
	//if the table structure changed, we should reset the chart
	if (start == TableModelEvent.HEADER_ROW) {
	    // A header-row event means the table structure changed. Kind 12 is fired with series and
	    // point 0.
	    fireChartDataEvent(12, 0, 0);
	    return;
	}
	
	int type = event.getType();
	int col = event.getColumn();	
	int end;

	//Are all the rows affected?
	boolean allRows = false;
	// A last row of Integer.MAX_VALUE marks an event that covers every row.
	if (event.getLastRow() == Integer.MAX_VALUE) {
	    end = Integer.MAX_VALUE;
	    allRows = true;
	}
	else {
	    end = event.getLastRow() - start + 1;
	}

	//update event received  - update one series, or multiple series
	if (type == TableModelEvent.UPDATE) {
	    //if col is -1, all the columns were updated, otherwise one column
	    if (col == TableModelEvent.ALL_COLUMNS) {
		fireChartDataEvent(12, 0, 0);
		return;
	    }
	    else {
		// Whole-column and partial updates both fire kind 1 for that column. The row range is not
		// passed on.
		if (allRows) {
		    fireChartDataEvent(1, col, 0);
		    return;
		}

		fireChartDataEvent(1, col, 0);
	    }
	}

	//rows are inserted, reset the chart
	else if (type == TableModelEvent.INSERT) {
	    // Any insert or delete fires kind 12, whatever the column.
	    fireChartDataEvent(12, 0, 0);
	}

	//do the same for deletion
	else if (type == TableModelEvent.DELETE) {
	    fireChartDataEvent(12, 0, 0);
	}
    }


// ChartDataManageable interface -------------------
    
    /**
     * Get the object used to manage the chart data.
     */
    public ChartDataManager getChartDataManager() {
	// This object acts as its own data manager.
	return this;
    }


// ChartDataManager interface -----------------

    /**
     * Directly change fields of the chart data in the model. No data event
     * is sent out here; the table model sends its own event.
     * @param i series number
     * @param j point number
     * @param value new value
     * @return true if the value was set
     */
    public synchronized boolean setDataItem (int i, int j, double value) {
      
        if (tableModel == null) {
            return false;
        }
        // i is the column (series) and j the row (point). Only a negative series is rejected here;
        // the row range is left to the table model. The table's change event then comes back
        // through tableChanged.
        if (i >= 0) {
            tableModel.setValueAt (new Double (value), j, i);
            return true;
        }
        return false;
    }

}
