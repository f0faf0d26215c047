/*
 * Keeps one block of point-label text per axis radio slot and moves it between that text and a
 * chart data view. For a given axis, both directions pick the first data view whose x-axis is that
 * same axis object. They then render the view's labels as "x , label" lines, or parse such lines
 * back into a label list matched against the view's x values. If no view uses the axis, nothing is
 * read or changed.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import java.util.StringTokenizer;

public class AxisPointLabelWrapper extends RadioAxisWrapper {
    
    public String[] pointlabels;
    
    public AxisPointLabelWrapper() {
    }

    public AxisPointLabelWrapper(int numOfRadios) {
	setWrapperArraySize(numOfRadios);
    }

    public AxisPointLabelWrapper(String initPointLabels) {
	setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
	setWrapperStringValues(pointlabels, new RadioSeries(initPointLabels));
    }

    public void setWrapperArraySize(int numOfRadios) {
	pointlabels = new String[numOfRadios];
    }

    public void setWrapperValue(int index, JCAxis axis) {
	ChartDataView target_cdv = null;
	// The search compares by reference and stops at the first match. Views bound to other x-axes
	// are skipped.
	Iterator viewIter = axis.getParentChart().getDataView().iterator();
	while(viewIter.hasNext()) {
	    ChartDataView cdv = (ChartDataView) viewIter.next();
	    if(cdv.getXAxis()==axis) {
		target_cdv = cdv;
		break;
	    }
	}
	if(target_cdv != null) {
	    pointlabels[index] = pointLabelsToString(target_cdv.getPointLabels(),
						     target_cdv.getXArrayCopy());
	}
    }

    public void setPropertyValue(int index, JCAxis radioAxis) {
	ChartDataView target_cdv = null;
	// The same first-match lookup as setWrapperValue, so reading and writing a slot touch the same
	// data view.
	Iterator viewIter = radioAxis.getParentChart().getDataView().iterator();
	while(viewIter.hasNext()) {
	    ChartDataView cdv = (ChartDataView) viewIter.next();
	    if(cdv.getXAxis()==radioAxis) {
		target_cdv = cdv;
		break;
	    }
	}
	if(target_cdv != null) {
	    target_cdv.setPointLabels(stringToPointLabels(pointlabels[index],
							  target_cdv.getXArrayCopy()));
	}
    }

    public String toString() {
	String BT = "";
	BT = BT + stringValuesToString(pointlabels);
	return BT;
    }

    /**
     * The loop runs once per label and reads the x value at the same index. For example, x values
     * {1.0, 2.0} with labels ["a","b"] give "1.0 , a\n2.0 , b\n". Null labels print as "null",
     * which stringToPointLabels turns back into null.
     */
    public String pointLabelsToString(List pointlabels, double[] xarray) {
	StringBuffer BT = new StringBuffer();
	if(pointlabels != null && xarray != null) {
	    for(int i=0; i<pointlabels.size(); i++) {
		BT.append(xarray[i]);
		BT.append(" , ");
		BT.append(pointlabels.get(i));
		BT.append('\n');
	    }
	}
	return BT.toString();
    }
    
    /**
     * Returns null when either argument is null. StringTokenizer drops empty lines, so charAt(0)
     * always has a character.
     */
    public List stringToPointLabels(String input, double[] xarray) {
	if(input != null && xarray != null) {
	    Vector pointlabels = new Vector();
	    StringTokenizer lines = new StringTokenizer(input,"\n\r");
	    while(lines.hasMoreTokens()) {
		String token = lines.nextToken();
		// Lines starting with '#' are skipped, and so are lines without a comma. The text before
		// the first comma is parsed as a number.
		if(token.charAt(0) != '#') {
		    int comma_index = token.indexOf(',');
		    if(comma_index >= 0) {
			try {
			    double position = (Double.valueOf((token.substring(0,comma_index)).trim())).doubleValue();
			    for(int i=0; i<xarray.length; i++) {
				// A label is added once for each x value exactly equal to the position. With x
				// values {1.0, 2.0}, "2.0, b" adds "b", while "3.0, c" adds nothing. The result
				// follows line order, not x order.
				if(position==xarray[i]) {
				    String point = token.substring(comma_index+1);
				    point = point.trim();
				    if(point.equals("null"))
					pointlabels.add(null);
				    else
					pointlabels.add(point);
				}
			    }
			}
			catch(Exception e) {
			    //ignore exception
			}
		    }
		}
	    }
	    return pointlabels;
	}
	return null;
    }

    public boolean equals(Object o) {
	boolean comparison = true;
	if( (o instanceof AxisPointLabelWrapper) ) {
	    AxisPointLabelWrapper a = (AxisPointLabelWrapper) o;
	    if(a.pointlabels != null && pointlabels != null) {
		for(int i=0; i<a.pointlabels.length;i++) {
		    // Compares slots with null safety: two nulls match, and one null against a string does
		    // not.
		    if(a.pointlabels[i] != null && pointlabels[i] != null) {
			if(!a.pointlabels[i].equals(pointlabels[i])) {
			    comparison=false;
			}
		    }
		    else if(a.pointlabels[i] != pointlabels[i]) {
			comparison=false;
		    }
		}
	    }
	    else if(a.pointlabels != pointlabels)
		comparison=false;
	}
	else
	    comparison = false;
	return comparison;
    }
}
