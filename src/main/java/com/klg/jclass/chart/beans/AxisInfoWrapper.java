package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import java.util.Iterator;
import java.util.List;

import java.io.Serializable;

/**
 * This class is a wrapper used for storing any special information for a certain axis:
 * the dataView that uses it, the other axis of that dataView, and whether
 * it is an x or a y axis.
 */
public class AxisInfoWrapper implements Serializable {

	public ChartDataView axis_cdv;
	public JCAxis axis_other_axis;
	public boolean axis_xory;


	/**
	 * The method takes in an axis and stores its axis info in this object.
	 */
	public void getAxisInformation( JCAxis a ) {

		ChartDataView c = null;
		JCAxis other_axis = null;
		boolean x_or_y = true;		// arbitrary default value
		boolean axis_found = false;

		// Scans every data view; if the axis belongs to several, the last match wins.
		Iterator iter = a.getParentChart().getDataView().iterator();
		while( iter.hasNext() ) {
			ChartDataView cd = (ChartDataView)iter.next();

			if( cd.getXAxis() == a ) {
				c = cd;
				other_axis = cd.getYAxis();

				x_or_y = true;
				axis_found = true;
			} else if( cd.getYAxis() == a ) {
				c = cd;
				other_axis = cd.getXAxis();

				x_or_y = false;
				axis_found = true;
			}
		}

		// An axis that no data view uses is looked up in the chart area's axis lists, leaving
		// axis_cdv and axis_other_axis null.
		if( !axis_found ) {

			List xaxes_list = a.getParentChart().getChartArea().getXAxes();
			List yaxes_list = a.getParentChart().getChartArea().getYAxes();

			if( xaxes_list.contains( a ) ) {
				axis_found = true;
				x_or_y = true;
			}
			// If the axis is in both lists, the y result wins because this check runs second.
			if( yaxes_list.contains( a ) ) {
				axis_found = true;
				x_or_y = false;
			}


		}


		// set the information in the object
		this.axis_cdv = c;
		this.axis_other_axis = other_axis;
		this.axis_xory = x_or_y;
	}

}
