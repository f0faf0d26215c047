package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataManageable;
import com.klg.jclass.chart.ChartDataManager;
import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataSupport;
import com.klg.jclass.chart.HoleValueChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;

import java.io.Serializable;

/**
 * This class can be used as a base class for implementing data models. It holds the x and y values,
 * the series and point labels, the data source name and the hole value, and hands them out
 * through the chart data model interfaces.
 */
public class BaseDataSource extends com.klg.jclass.chart.ChartDataSupport 
	implements com.klg.jclass.chart.ChartDataModel,
			com.klg.jclass.chart.LabelledChartDataModel, 
			com.klg.jclass.chart.HoleValueChartDataModel, 
			com.klg.jclass.chart.ChartDataManageable, java.io.Serializable
{
	protected double[][] xvalues;
	protected double[][] yvalues;
	protected String name;
	protected String[] seriesLabels;
	protected String[] pointLabels;
	/**
	 * ChartDataSourceUtil writes no HOLE line when the hole value is Double.MAX_VALUE.
	 */
	protected double holeValue = Double.MAX_VALUE;
	
	/**
	 * By default the stored arrays themselves are handed out, so callers see and can change the
	 * source data.
	 */
	protected boolean cloneArrays = false;
	
	public BaseDataSource() {
	}
	
	/**
	 * Series past the last X row reuse the first X row, so one X row can serve every Y series. For
	 * example, with 1 X row and 3 Y rows, getXSeries(2) returns xvalues[0]. Null means there is no
	 * X data.
	 */
	public double[] getXSeries(int series) {
		if (xvalues == null)
			return null;
		if (xvalues.length <= 0)
			return null;
		else if (series >= xvalues.length)
			return cloneCheck(xvalues[0]);
		else
			return cloneCheck(xvalues[series]);
	}

	/**
	 * Null for a series index past the Y rows, or when there is no Y data.
	 */
	public double[] getYSeries(int series) {
		if ((yvalues == null) || (series >= yvalues.length))
			return null;
		else
			return cloneCheck(yvalues[series]);
	}
	
	/**
	 * The series count comes from the Y values only.
	 */
	public int getNumSeries() {
		if (yvalues == null)
			return 0;
		else
			return yvalues.length;
	}

	public String[] getPointLabels() {
		return cloneCheck(pointLabels);
	}
	public String[] getSeriesLabels() {
		return cloneCheck(seriesLabels);
	}
	
	public String getDataSourceName() {
		return name;
	}

	public double getHoleValue() {
		return holeValue;
	}

	public com.klg.jclass.chart.ChartDataManager getChartDataManager() {
		return this;
	}
	
	/**
	* Set whether or not to clone the series arrays being passed out. The default is false.
	*/
	public void setCloneArrays(boolean clone) {
		cloneArrays = clone;
	}
		
	/**
	* Get whether or not to clone the series being handed out. The default is false.
	* @return returns true if arrays are being cloned, otherwise returns false
	*/
	public boolean getCloneArrays() {
		return cloneArrays;
	}
	
	/**
	 * Holds doubles, so the clone is a full copy of the values.
	 */
	protected double[] cloneCheck(double[] arr) {
		if (cloneArrays) {
			return (double[])(arr.clone());
		}
		else {
			return arr;
		}
	}
	
	/**
	 * Null label arrays are returned as they are, even when cloning is on.
	 */
	protected String[] cloneCheck(String[] label) {
		if (cloneArrays && (label != null)) {
			return (String[])(label.clone());
		}
		else {
			return label;
		}		
	}

}
