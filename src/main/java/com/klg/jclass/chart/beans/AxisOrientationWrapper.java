/*
 * Holds one orientation value and one linked-axis index for each axis radio. It converts the
 * orientations to and from text through BaseChart's parallel orientation string and value arrays.
 * The JCAxis hooks are empty, so only the editor reads or changes these arrays.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

public class AxisOrientationWrapper extends RadioAxisWrapper {

// arrays
public int[]		orientation;
public int[]		other_axis_index;

/** Which index in the array was triggered. */
public int		trigger_index;

public AxisOrientationWrapper ()
{
}

public AxisOrientationWrapper (int num)
{
	setWrapperArraySize(num);
}

public AxisOrientationWrapper (String str1)
{
	// The arrays are sized to the axis radio names before parsing. Only orientation is filled, so
	// other_axis_index keeps its zero defaults.
	setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
	setWrapperEnumValues(orientation, new RadioSeries(str1), BaseChart.axesOrientationStrings, BaseChart.axesOrientationValues,
		"AxisOrientation", 0);
}

public void setWrapperArraySize (int num)
{
	orientation	= new int[num];
	other_axis_index = new int[num];
}

public void setWrapperValue (int index, JCAxis axis)
{
}

public void setPropertyValue (int index, JCAxis axis)
{
}

public String toString ()
{
	String ret = "";

	ret += enumValuesToString(orientation, BaseChart.axesOrientationStrings, BaseChart.axesOrientationValues);

	return ret;
}

/**
 * Only orientation is compared; link indexes and trigger_index are ignored. Two null orientation
 * arrays count as equal.
 */
public boolean equals (Object obj)
{
	boolean ret = true;

	if (!(obj instanceof AxisOrientationWrapper))
		return false;
	AxisOrientationWrapper wrap = (AxisOrientationWrapper) obj;
	
	if (wrap.orientation != null && orientation != null) { 
		for (int i = 0; i < wrap.orientation.length; i++) {
			if (wrap.orientation[i] != orientation[i])
				ret = false;
		}
	} else {
		if (wrap.orientation != orientation)
			ret = false;
	}

	return ret;
}

};
