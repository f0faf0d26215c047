/*
 * Holds one annotation method, rotation and font per axis radio. setWrapperValue reads them from
 * an axis, setPropertyValue writes them to one, and they round-trip as text through toString() and
 * the three-string constructor.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Font;
import java.util.Arrays;

/**
 * Wrapper for the annotation of each axis: annotation method, rotation of
 * the annotation and its font.
 */
public class AxisAnnoWrapper extends RadioAxisWrapper
{
	/**
	 * All three arrays have the same length, one slot per axis radio, and are replaced together by
	 * setWrapperArraySize.
	 */
	public int[] method;
	public int[] rotation;
	public Font[] font;

	public AxisAnnoWrapper() {}

	public AxisAnnoWrapper(int size) {
		setWrapperArraySize(size);
	}

	/**
	 * Builds the wrapper from the three groups that toString() writes.
	 */
	public AxisAnnoWrapper(String method_s, String rotation_s, String font_s) {
		// The arrays are sized first, one slot per entry of AXIS_RADIO_NAMES, because the helpers
		// below receive the arrays themselves and can only fill them.
		setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
		setWrapperEnumValues(method, new RadioSeries(method_s),
			JCChartEnumMappings.annotationMethod_strings,
			JCChartEnumMappings.annotationMethod_values, "AxisAnnotationMethod",
			JCChartEnumMappings.annotationMethod_values[0]);
		setWrapperEnumValues(rotation, new RadioSeries(rotation_s),
			JCChartEnumMappings.annRotation_strings,
			JCChartEnumMappings.annRotation_values, "AxisAnnotationRotation",
			JCChartEnumMappings.annRotation_values[0]);
		setWrapperFontValues(font, new RadioSeries(font_s));
	}

	public void setWrapperArraySize(int size) {
		method = new int[size];
		rotation = new int[size];
		font = new Font[size];
	}

	public void setWrapperValue(int pos, JCAxis axis) {
		method[pos] = axis.getAnnotationMethod();
		rotation[pos] = axis.getAnnotationRotation();
		font[pos] = axis.getFont();
	}

	/**
	 * A null font leaves the axis font as it is.
	 */
	public void setPropertyValue(int pos, JCAxis axis) {
		axis.setAnnotationMethod(method[pos]);
		axis.setAnnotationRotation(rotation[pos]);
		if (font[pos] != null)
			axis.setFont(font[pos]);
	}

	public String toString() {
		// The three groups are joined by commas in the constructor's argument order: methods,
		// rotations, then fonts.
		return enumValuesToString(method, JCChartEnumMappings.annotationMethod_strings,
					  JCChartEnumMappings.annotationMethod_values) + ","
			+ enumValuesToString(rotation, JCChartEnumMappings.annRotation_strings,
					     JCChartEnumMappings.annRotation_values) + ","
			+ fontValuesToString(font);
	}

	public boolean equals(Object o) {
		if (!(o instanceof AxisAnnoWrapper))
			return false;
		AxisAnnoWrapper w = (AxisAnnoWrapper)o;
		// Arrays.equals compares slot by slot, so wrappers of different sizes are never equal.
		return Arrays.equals(w.method, method) && Arrays.equals(w.rotation, rotation)
			&& Arrays.equals(w.font, font);
	}
}
