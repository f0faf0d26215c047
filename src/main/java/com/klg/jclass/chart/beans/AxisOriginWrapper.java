/*
 * For each axis, holds an origin value, an origin placement, and two flags that say whether each
 * is left at default. setWrapperValue reads these from a JCAxis and setPropertyValue writes them
 * back. toString and the two-string constructor convert to and from comma-joined text, origin
 * first and placement second, using JCChartEnumMappings' placement strings and values.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

public class AxisOriginWrapper extends RadioAxisWrapper {

// arrays
public double[]		origin;
public int[]		placement;
public boolean[]	origin_isdef;
public boolean[]	placement_isdef;

public AxisOriginWrapper ()
{
}

public AxisOriginWrapper (int num)
{
	setWrapperArraySize(num);
}

public AxisOriginWrapper (String str1, String str2)
{
	// The arrays are sized to the axis radio names. str1 fills origin and its flags, and str2
	// fills placement and its flags.
	setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
	setWrapperDoubleIsDefValues(origin, origin_isdef, new RadioSeries(str1));
	setWrapperEnumIsDefValues(placement, placement_isdef, new RadioSeries(str2), JCChartEnumMappings.originPlacement_strings, 
			JCChartEnumMappings.originPlacement_values, "AxisOriginPlacement", 0);
}

public void setWrapperArraySize (int num)
{
	origin = new double[num];
	placement = new int[num];
	origin_isdef = new boolean[num];
	placement_isdef = new boolean[num];
}

public void setWrapperValue (int index, JCAxis axis)
{
	origin[index] = axis.getOrigin();
	placement[index] = axis.getOriginPlacement();
	origin_isdef[index] = axis.getOriginIsDefault();
	placement_isdef[index] = axis.getOriginPlacementIsDefault();
}

/**
 * When a flag is set, only the default setter is called and the stored value is not applied. When
 * the axis rejects an explicit placement, the wrapper takes the axis's current placement so the
 * two agree.
 */
public void setPropertyValue (int index, JCAxis axis)
{
	if (origin_isdef[index])
		axis.setOriginIsDefault(origin_isdef[index]);
	else
		axis.setOrigin(origin[index]);

	if (placement_isdef[index])
		axis.setOriginPlacementIsDefault(placement_isdef[index]);
	else {
		try {
			axis.setOriginPlacement(placement[index]);
		} catch (Exception e) {
			placement[index] = axis.getOriginPlacement();
		}
	}
}

public String toString ()
{
	String ret = "";

	ret += doubleIsDefValuesToString(origin, origin_isdef);
	ret += ",";
	ret += enumIsDefValuesToString(placement, placement_isdef, JCChartEnumMappings.originPlacement_strings, 
			JCChartEnumMappings.originPlacement_values);

	return ret;
}

public boolean equals (Object obj)
{
	boolean ret = true;

	if (!(obj instanceof AxisOriginWrapper))
		return false;
	AxisOriginWrapper wrap = (AxisOriginWrapper) obj;
	
	// Where either side is default, only the flags are compared. Example: origins 5 and 7, both
	// default, are equal; origin 5 explicit and origin 5 default are not.
	if (wrap.origin != null && origin != null) { 
		for (int i = 0; i < wrap.origin.length; i++) {
			if ((!wrap.origin_isdef[i]) && (!origin_isdef[i])) {
				if (wrap.origin[i] != origin[i])
					ret = false;
			} else {
				if (wrap.origin_isdef[i] != origin_isdef[i])
					ret = false;
			}
		}
	} else {
		if (wrap.origin != origin)
			ret = false;
	}
	if (wrap.placement != null && placement != null) {
		for (int i = 0; i < wrap.placement.length; i++) {
			if ((!wrap.placement_isdef[i]) && (!placement_isdef[i])) {
				if (wrap.placement[i] != placement[i])
					ret = false;
			} else {
				if (wrap.placement_isdef[i] != placement_isdef[i])
					ret = false;
			}
		}
	} else {
		if (wrap.placement != placement)
			ret = false;
	}

	return ret;
}

};
