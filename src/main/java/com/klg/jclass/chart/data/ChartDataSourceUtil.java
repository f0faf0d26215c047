package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.HoleValueChartDataModel;
import com.klg.jclass.chart.JCChartBundle;
import com.klg.jclass.chart.LabelledChartDataModel;

/** 
* ChartDataSourceUtil provides convenience methods to help with working with Data Sources
*/
public class ChartDataSourceUtil {
	private static final String QUOTE= "'";
	private static final String NL	= "\n";
	private static final String BLANK	= " ";
	private static final String COMMENT = "#";
	/**
	 * These four "#" lines head only ARRAY output.
	 */
	private static final String commentLine1 = COMMENT + " " + JCChartBundle.string("com.klg.jclass.chart.Key167") + NL;
	private static final String commentLine2 = COMMENT + " " + JCChartBundle.string("com.klg.jclass.chart.Key168") + NL;
	private static final String commentLine3 = COMMENT + " " + JCChartBundle.string("com.klg.jclass.chart.Key169") + NL;
	private static final String commentLine4 = COMMENT + " " + JCChartBundle.string("com.klg.jclass.chart.Key170") + NL;
	/** 
	* Generate a single X series where each X value points to it's index in the set of Y values
	* @param numPoints - the number of points in the series
	*/
	public static double[][] generateSingleXSeries(int numPoints) {
		// For example, numPoints 3 gives {{0, 1, 2}}.
		double[][] series = new double[1][numPoints];
		for (int i=0; i<series[0].length; i++) {
			series[0][i] = i;
		}
		return series;
	}
	/** 
	* Generate a multiple X series where each X value points to it's index in the set of Y values
	* @param y - the y points of the series
	*/
	public static double[][] generateMultipleXSeries(double[][] y) {
		if ((y == null) || (y.length < 0))
			return null;
		
		// Each row gets one index per Y value. For example, Y rows of lengths 2 and 3 give {{0,
		// 1}, {0, 1, 2}}.
		double[][] series = new double[y.length][];
		for (int i=0; i<series.length; i++) {
			series[i] = new double[y[i].length];
			for (int j=0; j<y[i].length; j++) {
				series[i][j] = j;
			}
		}
		return series;
	}		
	/** 
	* Build a SLDS formatted String from the given ChartDataModel. The String can then be written to file.
	* @param model - the ChartDataModel to be written out to string
	*/
	public static String buildDataSourceString(final com.klg.jclass.chart.ChartDataModel model) {
		// A null model or a model with no series gives an empty string.
		if ((model == null) || (model.getNumSeries() <= 0))
			return "";
							
		final int numSeries = model.getNumSeries();
		String[] pLabels = null;
		String[] sLabels = null;
		String name = null;
		if (model instanceof com.klg.jclass.chart.LabelledChartDataModel) {
			com.klg.jclass.chart.LabelledChartDataModel lcdm = (com.klg.jclass.chart.LabelledChartDataModel)model;
			pLabels = lcdm.getPointLabels();
			sLabels = lcdm.getSeriesLabels();
			name = lcdm.getDataSourceName();
		}
		boolean hasHole = false;
		double hole = Double.MAX_VALUE;
		if (model instanceof com.klg.jclass.chart.HoleValueChartDataModel) {
			hasHole = true;
			com.klg.jclass.chart.HoleValueChartDataModel hvcdm = (com.klg.jclass.chart.HoleValueChartDataModel)model;
			hole = hvcdm.getHoleValue();
		}		 		
		 		
		double xSeries[][] = new double[numSeries][];
		double ySeries[][] = new double[numSeries][];

		for (int i=0; i<numSeries; i++) {
			double[] x = model.getXSeries(i);
			if (i == 0) {
				xSeries[i] = x;
			}
			else {
				// Sharing is found by identity only. A source that hands out a fresh copy per call
				// is never seen as shared and is written as GENERAL.
				if (x == xSeries[0]) {
					xSeries[i] = null;	// Series shares the first X series
				}
				else
					xSeries[i] = x;
			}
			ySeries[i] = model.getYSeries(i);
		}
		// Only the second series decides whether X is shared. A single series always collapses to
		// one X row, which gives ARRAY output.
		if ((xSeries.length > 1) && (xSeries[1] == null)) {
			double[] sharedX = xSeries[0];	// X data is shared, keep only the first series
			xSeries = new double[1][];
			xSeries[0] = sharedX;
		}
			
		StringBuffer b = new StringBuffer();
		// If there is a single X series the format is: #Series numberPoints
		// If there are multiple X series the format is: #Series numberPoints 
		final String NL = "\n";
		
		if (xSeries.length == 1) {	// single data source, is ARRAY data
			// The point count comes from the first Y series and is used for the X line and for
			// every series.
			int numPts = ySeries[0].length;
			b.append(commentLine1);
			b.append(commentLine2);
			b.append(commentLine3);
			b.append(commentLine4);
			
			b.append("ARRAY ");
			if (name != null)
				b.append(QUOTE + name + QUOTE + BLANK);
			else
				b.append(QUOTE + QUOTE + BLANK);
			
		 	// Array header
		 	b.append(numSeries + BLANK + numPts + BLANK + NL);
		 	// Hole values
			if (hasHole && (hole != Double.MAX_VALUE)) {
				b.append("HOLE " + hole + NL);
			}
			
			// Write out the point labels
			writePointLabels(pLabels, b);
		 			
		 	// Write the x values
		 	b.append(QUOTE + QUOTE + BLANK);	// Means writing out x string
			for (int x=0; x<numPts; x++) {
				if ((xSeries[0] == null) || (x >= xSeries[0].length))
					b.append(x + BLANK);
				else
					b.append(xSeries[0][x] + BLANK);
			}
		 	b.append(NL);
		 	// Write the series label then the points
		 	for (int series=0; series<numSeries; series++) {
		 		if ((sLabels == null) || (series >= sLabels.length) || (sLabels[series] == null))
		 			b.append(QUOTE + QUOTE + BLANK);
		 		else 
		 			b.append(QUOTE + sLabels[series] + QUOTE + BLANK);
		 		for (int pts=0; pts<numPts; pts++) {
		 			// A value equal to the hole value, or a point past the end of a shorter series,
		 			// is written as the HOLE token in place of the number.
		 			if ((pts >= ySeries[series].length) || (hasHole && (ySeries[series][pts] == hole)))
		 				b.append("HOLE ");	// add hole string
		 			else
		 				b.append(ySeries[series][pts] + BLANK);
		 		}
		 		
		 		b.append(NL);
		 	}
			b.append(NL);
		}
		else {	// General data source
			/** 
			* If there are multiple ySeries values write out as a General type
			*/
			b.append("GENERAL ");
			if (name != null)
				b.append(QUOTE + name + QUOTE + BLANK);
			else
				b.append(QUOTE + QUOTE + BLANK);
			// The header holds the series count and the longest series length. For example, series
			// of lengths 3 and 5 give "GENERAL 'name' 2 5".
			b.append(ySeries.length + BLANK);
		 		
		 	int biggest = 0;
		 	for (int n=0; n<ySeries.length; n++) {	// Find the longest series
		 		if ((ySeries[n] != null) && (ySeries[n].length > biggest))
		 			biggest = ySeries[n].length;
		 	}
		 			 	
			b.append(biggest + NL);

		 	// Hole values
			if (hasHole && (hole != Double.MAX_VALUE))
				b.append("HOLE " + hole + NL);
			
		 	// The LABELS keyword starts the point label line only when labels exist.
		 	if (pLabels != null) {
		 		b.append("LABELS ");
		 	}
			
			// Write out the point labels
			writePointLabels(pLabels, b);

		 	for (int i=0; i<ySeries.length; i++) {
		 		if (xSeries[i] == null)	// Series shares the first X series
		 			xSeries[i] = xSeries[0];
		 		// Write the series label.
		 		if ((sLabels == null) || (i >= sLabels.length) || (sLabels[i] == null))
		 			b.append(QUOTE + QUOTE + BLANK);
		 		else
		 			b.append(QUOTE + sLabels[i] + QUOTE + BLANK);
		 			
				// A null or empty series is written as a count of 0 with no X or Y lines.
				if ((ySeries[i] == null) || (ySeries[i].length <= 0)) {
					b.append(0 + NL);
					continue;
				}
		 
				b.append(ySeries[i].length + NL);
				// Write out one x value per y value; where no x value is
				// given, the point index is written instead
				StringBuffer xLine = new StringBuffer();
				StringBuffer yLine = new StringBuffer();
				for (int num=0; num < ySeries[i].length; num++) {
					if ((xSeries[i] == null) || (num >= xSeries[i].length))
						xLine.append(num + BLANK);
					else
						xLine.append(xSeries[i][num] + BLANK);
							
					if (hasHole && (ySeries[i][num] == hole)) {
						yLine.append("HOLE ");	// write hole string
					}
					else {
						yLine.append(ySeries[i][num] + BLANK);	// write data value
					}
				}
				b.append(xLine + NL);
				b.append(yLine + NL);
		 	}
		} // ------------ End writing out General type
		
		return b.toString();
	}
	
	/**
	 * A null label array writes nothing, not even a newline. Null entries are written as ''.
	 */
	private static void writePointLabels(final String[] pLabels, StringBuffer b) {
		if (pLabels != null) {	// Write a label per point, start from labels(0) to
					// labels[length]
				for (int plabel=0; plabel<pLabels.length; plabel++) {
					if (pLabels[plabel] != null)
						b.append(QUOTE + pLabels[plabel] + QUOTE + BLANK);
					else
						b.append(QUOTE + QUOTE + BLANK);
				}
				b.append(NL);
		}
	}
}
