package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataEvent;
import com.klg.jclass.chart.JCChartBundle;

/**
 * Data source that keeps its data in arrays. The default constructor
 * fills it with sample data and generated labels.
 *
 * @see JCChartSwingDataSource
 * @see JCInputStreamDataSource
 *
 */

public class JCDefaultDataSource
extends BaseDataSource
{
    /**
     * When true, check builds one x series from the first y series' length even if the series
     * lengths differ. Field initializers run before the constructor body, so the constructor's
     * check() always sees false; setting this field only affects later setData calls.
     */
    protected boolean suppressMultipleGeneration = false;

    private static final String QUOTE = "'";
    private static final String NL = "\n";
    private static final String BLANK = " ";
    private static final String COMMENT = "#";
    private static final String commentLine1 =
	COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key167") + NL;
    private static final String commentLine2 =
	COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key168") + NL;
    private static final String commentLine3 =
	COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key169") + NL;
    private static final String commentLine4 =
	COMMENT + BLANK + JCChartBundle.string("com.klg.jclass.chart.Key170") + NL;

    /**
     * The sample data is 4 series of 5 points.
     */
    protected static double[][] defaultY = {
	{20, 22, 19, 24, 25},
	{8, 12, 10, 12, 15},
	{10, 16, 17, 15, 23},
	{16, 19, 15, 22, 18}
    };
/**
 * Arguments correspond exactly to the members in BaseDataSource
 */
    public JCDefaultDataSource(double[][] xValues,
                             double[][] yValues,
                             String[] pointLabelsArrangement,
                             String[] seriesLabels,
                             String name) {
	this.xvalues = xValues;
	this.yvalues = yValues;
	this.pointLabels = pointLabelsArrangement;
	this.seriesLabels = seriesLabels;
	this.name = name;
	check();
    }
/**
 * Creates a default data for the chart, using the default y values
 * \[\{\{20,22,19,24,25\},\{8,12,10,12,15\},\{10,16,17,15,23\},\{16,19,15,22,18\}\}.
 */
    public JCDefaultDataSource() {
	this(null,defaultY,null,null,null);
	generateLabels();
    }
/**
 * check (used by the constructors) makes sure that xvalues are present
 */
    protected void check() {
	// Null or empty y values leave the x values untouched.
	if (yvalues == null || yvalues.length <= 0)
	    return;
	if (xvalues == null) {
	    if(suppressMultipleGeneration) {
		if (yvalues == null || yvalues.length <= 0) {
		    xvalues = null;
		    return;
		}
		xvalues = ChartDataSourceUtil.generateSingleXSeries(yvalues[0].length);
	    } else {  //Default behavior
		int numx,numy;
		boolean mustGenerate = false;
		// Every series is compared with the first. Lengths 5,5,4 give one generated x series per y
		// series, while equal lengths give one shared series.
		numx = yvalues[0].length;
		for (int i=1;i<yvalues.length;i++) {
		    numy = yvalues[i].length;
		    if (numx != numy) {
			mustGenerate = true;
			break;
		    }
		}
		if (mustGenerate) {
		    xvalues = ChartDataSourceUtil.generateMultipleXSeries(yvalues);
		} else {
		    if (yvalues == null || yvalues.length <= 0) {
			xvalues = null;
			return;
		    }
		    xvalues = ChartDataSourceUtil.generateSingleXSeries(yvalues[0].length);
		}
	    }
	}
    }
/**
 * Used with the default (i.e., empty) constructor, this method gives labels for the point and series labels.
 */
    protected void generateLabels() {
	// The name is replaced even when there are no y values.
	name = new String(JCChartBundle.string("com.klg.jclass.chart.Key165"));
	if (yvalues==null)
	    return;
	// series labels
	seriesLabels = new String[getNumSeries()];
	// Series labels are numbered from 1, so the sample data gets suffixes 1 to 4. Point labels are
	// numbered from 0 and follow the length of x series 0.
	for (int i=0;i<seriesLabels.length;i++) {
	    seriesLabels[i]
                =  new String(JCChartBundle.string("com.klg.jclass.chart.Key127") + (i+1));
	}

	// point labels, numbered from zero
	pointLabels = new String[getXSeries(0).length];
	for (int i = 0; i < pointLabels.length; i++) {
	    pointLabels[i] =  new String(JCChartBundle.string("com.klg.jclass.chart.Key166") + i);
	}
    }
/**
 * @exclude
 * Fires a chart data event of the given kind; any exception is printed.
 */
    protected void updateChart(int kind, int series, int point) {
	// Exceptions thrown while notifying listeners are printed to System.out and not rethrown.
	try {
	    fireChartDataEvent(new ChartDataEvent(this,kind,series,point));
	} catch (Exception e) {
	    e.printStackTrace(System.out);
	}
    }
/**
 * Replaces the x and y values and notifies the listeners.
 */
    public void setData(double[][] x, double[][] y) {
	xvalues = x;
	yvalues = y;
	check();
	// This event is fired after check so that listeners see the generated x values.
	updateChart(12,0,0);
    }
/**
 * Set the x values of the specified series. The array of x series
 * is enlarged if the series does not exist yet.
 */
    public void setXSeries(int series,double[] x) {
	double[][] enlargedxvalues;
	// A series past the end grows the array to series+1 with null gaps: length 2 and series 4 give
	// length 5, with slots 2 and 3 null. Growing fires kind 12; replacing fires kind 1 for that
	// series.
	if (series >= xvalues.length) {  //Array must be enlarged
	    enlargedxvalues = new double[series+1][];
	    //now copy the pre-existing x series over
	    System.arraycopy(xvalues,0,enlargedxvalues,0,xvalues.length);
	    //Now clear out the null space where the series went non-existent
	    for (int i=xvalues.length;i<=series;i++) {
		enlargedxvalues[i] = null;
	    }
	    this.xvalues = enlargedxvalues; //After this operation, both xvalues and enlargedxvalues point to the same array
	    xvalues[series] = x;
	    updateChart(12,0,0);
	} else {
	    // no need to enlarge array
	    xvalues[series] = x;
	    updateChart (1, series, 0);
	}
    }

    /**
     * Set the value of the y axis for the specified series.
     */
    public void setYSeries(int series, double[] y) {
	double[][] largeryvalues; //Used only if enlarging array
	// Follows the same growth and event rule as setXSeries.
	if (series >= yvalues.length) {  //Array must be enlarged
	    largeryvalues = new double[series+1][];
	    //now copy the pre-existing y series over
	    System.arraycopy(yvalues,0,largeryvalues,0,yvalues.length);
	    //Now clear out the null space where the series went non-existent
	    for (int i=yvalues.length;i<=series;i++) {
		largeryvalues[i] = null;
	    }
	    this.yvalues = largeryvalues; //After this operation, both yvalues and largeryvalues point to the same array
	    yvalues[series] = y;
	    updateChart(12,0,0);
	} else {
	    // no need to enlarge array
	    yvalues[series] = y;
	    updateChart (1, series, 0);
	}
    }

    /**
     * Set the point labels.
     */
    public void setPointLabels(String labels[]) {
	pointLabels = labels;
	updateChart (6, 0, 0);
    }
    /**
     * Set the series labels.
     */
    public void setSeriesLabels(String labels[]) {
	seriesLabels = labels;
	updateChart (8, 0, 0);
    }

/**
 * Set the name of the data source.
 * @param name The name to be associated with this data object
 */
    public void setName(String name) {
	// Unlike the other setters, this one fires no event.
	this.name = name;
    }

    public String buildDataSourceString() {
	return ChartDataSourceUtil.buildDataSourceString(this);
    }
}
