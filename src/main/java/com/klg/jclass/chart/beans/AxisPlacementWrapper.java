/*
 * Keeps one axis placement setting per radio slot in parallel arrays, where a slot's index is its
 * radio position. setWrapperArraySize gives all four arrays the same length, so it must run before
 * any index-based method. setWrapperValue copies a JCAxis's placement, location and default flag
 * into a slot, and setPropertyValue pushes a slot back onto an axis. The text constructor and
 * toString use the same three comma-joined parts, in the order placement, paxis, location.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

public class AxisPlacementWrapper extends RadioAxisWrapper {
    
    public int[] placement;
    public int[] paxis;
    public double[] location;
    /**
     * When true for a slot, setPropertyValue restores the axis's default placement instead of
     * applying the stored value, and equals ignores the stored placement for that slot.
     */
    public boolean[] placement_isdef;
    public double location_def;

    public AxisPlacementWrapper() {
    }

    public AxisPlacementWrapper(int numOfRadios) {
	setWrapperArraySize(numOfRadios);
    }

    /**
     * The three strings are, in order, the placement, paxis and location series, handed to
     * inherited helpers. The arrays are sized to AXIS_RADIO_NAMES so each radio name has a slot.
     */
    public AxisPlacementWrapper(String initPlacement, String initPaxis, String initLocation) {
	setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
	setWrapperEnumIsDefValues(placement, placement_isdef, new RadioSeries(initPlacement),
				  JCChartEnumMappings.placement_strings,
				  JCChartEnumMappings.placement_values,
				  "AxisPlacement", 0);
	setWrapperRadioIDValues(paxis, new RadioSeries(initPaxis));
	setWrapperDoubleValues(location, new RadioSeries(initLocation));
    }

    public void setWrapperArraySize(int numOfRadios) {
	placement = new int[numOfRadios];
	paxis = new int[numOfRadios];
	location = new double[numOfRadios];
	placement_isdef = new boolean[numOfRadios];
    }

    public void setWrapperValue(int index, JCAxis axis) {
	placement[index] = axis.getPlacement();
	location[index] = axis.getPlacementLocation();
	placement_isdef[index] = axis.getPlacementIsDefault();
    }

    public void setPropertyValue(int index, JCAxis radioAxis) {
	// The default flag takes precedence, so the stored placement value is not applied at all.
	if(placement_isdef[index]) {
	    radioAxis.setPlacementIsDefault(placement_isdef[index]);
	}
	else {
	    try {
		radioAxis.setPlacement(placement[index]);
	    }
	    catch(Exception e) {
		// If the axis rejects the value, the slot takes the axis's current placement so the
		// wrapper matches what the axis holds.
		placement[index] = radioAxis.getPlacement();
	    }
	}
	// Location is applied in both branches, whether or not the placement is the default.
	radioAxis.setPlacementLocation(location[index]);
    }

    public String toString() {
	String BT = "";
	BT = BT + enumIsDefValuesToString(placement, placement_isdef, JCChartEnumMappings.placement_strings, JCChartEnumMappings.placement_values);
	BT = BT + ",";
	BT = BT + radioIDValuesToString(paxis);
	BT = BT + ",";
	BT = BT + doubleValuesToString(location);
	return BT;
    }

    public boolean equals(Object o) {
	boolean comparison = true;
	if( (o instanceof AxisPlacementWrapper) ) {
	    AxisPlacementWrapper a = (AxisPlacementWrapper) o;
	    if(a.placement != null && placement != null) {
		for(int i=0; i<a.placement.length;i++) {
		    // A placement value is compared only when neither side marks the slot as default;
		    // otherwise the two flags just have to agree. For example, placements 1 and 3 with
		    // both flags true count as equal.
		    if(!(a.placement_isdef[i] || placement_isdef[i])) {
			if(a.placement[i] != placement[i])
			    comparison=false;
		    }
		    else if(a.placement_isdef[i] != placement_isdef[i])
			comparison=false;
		}
	    }
	    else if(a.placement != placement)
		comparison=false;
	    if(a.paxis != null && paxis != null) {
		for(int i=0; i<a.paxis.length;i++) {
		    if(a.paxis[i] != paxis[i])
			comparison=false;
		}
	    }
	    else if(a.paxis != paxis)
		comparison=false;
	    if(a.location != null && location != null) {
		for(int i=0; i<a.location.length;i++) {
		    if(a.location[i] != location[i])
			comparison=false;
		}
	    }
	    else if(a.location != location)
		comparison=false;
	}
	else
	    comparison = false;
	return comparison;
    }
}
