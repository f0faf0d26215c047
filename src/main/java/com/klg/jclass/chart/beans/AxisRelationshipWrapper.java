/*
 * Holds per-radio axis relationship data in parallel arrays: the related axis id, the constant and
 * the multiplier. setWrapperArraySize allocates all three arrays to one length and must run before
 * any index-based method. setWrapperValue and setPropertyValue exchange only the constant and the
 * multiplier with the axis's formula. The string constructor and toString share the order raxis,
 * constant, multiplier.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

public class AxisRelationshipWrapper extends RadioAxisWrapper {
    
    public int[] raxis;
    public double[] constant;
    public double[] multiplier;
    public double constant_def;
    /**
     * Defaults the editor passes when setting values: a constant of 0 and a multiplier of 1.0.
     */
    public double multiplier_def = 1.0;

    public AxisRelationshipWrapper() {
    }

    public AxisRelationshipWrapper(int numOfRadios) {
	setWrapperArraySize(numOfRadios);
    }

    public AxisRelationshipWrapper(String initRAxis, String initConstant, String initMultiplier) {
	setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
	// The three series fill the arrays in the same order that toString writes them back.
	setWrapperRadioIDValues(raxis, new RadioSeries(initRAxis));
	setWrapperDoubleValues(constant, new RadioSeries(initConstant));
	setWrapperDoubleValues(multiplier, new RadioSeries(initMultiplier));
    }

    public void setWrapperArraySize(int numOfRadios) {
	raxis = new int[numOfRadios];
	constant = new double[numOfRadios];
	multiplier = new double[numOfRadios];
    }

    public void setWrapperValue(int index, JCAxis axis) {
	// Both values come through getFormula, so they reflect the axis formula at the time of the
	// call.
	constant[index] = axis.getFormula().getConstant();
	multiplier[index] = axis.getFormula().getMultiplier();
    }

    public void setPropertyValue(int index, JCAxis radioAxis) {
	radioAxis.getFormula().setConstant(constant[index]);
	radioAxis.getFormula().setMultiplier(multiplier[index]);
    }

    public String toString() {
	String BT = "";
	BT = BT + radioIDValuesToString(raxis);
	BT = BT + ",";
	BT = BT + doubleValuesToString(constant);
	BT = BT + ",";
	BT = BT + doubleValuesToString(multiplier);
	return BT;
    }

    public boolean equals(Object o) {
	boolean comparison = true;
	if( (o instanceof AxisRelationshipWrapper) ) {
	    AxisRelationshipWrapper a = (AxisRelationshipWrapper) o;
	    // Elements are compared with exact ==, so doubles must match bit for bit apart from 0.0
	    // and -0.0.
	    if(a.raxis != null && raxis != null) {
		for(int i=0; i<a.raxis.length;i++) {
		    if(a.raxis[i] != raxis[i])
			comparison=false;
		}
	    }
	    else if(a.raxis != raxis)
		comparison=false;
	    if(a.constant != null && constant != null) {
		for(int i=0; i<a.constant.length;i++) {
		    if(a.constant[i] != constant[i])
			comparison=false;
		}
	    }
	    else if(a.constant != constant)
		comparison=false;
	    if(a.multiplier != null && multiplier != null) {
		for(int i=0; i<a.multiplier.length;i++) {
		    if(a.multiplier[i] != multiplier[i])
			comparison=false;
		}
	    }
	    else if(a.multiplier != multiplier)
		comparison=false;
	}
	else
	    comparison = false;
	return comparison;
    }
}
