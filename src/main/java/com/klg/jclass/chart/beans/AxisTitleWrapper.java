package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Font;
import java.util.Arrays;

/**
 * Wrapper for the title of each axis: its text, rotation and font.
 */
public class AxisTitleWrapper extends RadioAxisWrapper
{
	/**
	 * Parallel arrays indexed by axis radio, all sized together.
	 */
	public String[] text;
	public int[] rotation;
	public Font[] font;

	public AxisTitleWrapper() {}

	public AxisTitleWrapper(int size) {
		setWrapperArraySize(size);
	}

	/**
	 * Builds the wrapper from the three groups that toString() writes.
	 */
	public AxisTitleWrapper(String text_s, String rotation_s, String font_s) {
		// Always sized for the four axes, however many values the text holds.
		setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
		setWrapperStringValues(text, new RadioSeries(text_s));
		setWrapperEnumValues(rotation, new RadioSeries(rotation_s),
			JCChartEnumMappings.annRotation_strings,
			JCChartEnumMappings.annRotation_values, "AxisTitleRotation",
			JCChartEnumMappings.annRotation_values[0]);
		setWrapperFontValues(font, new RadioSeries(font_s));
	}

	public void setWrapperArraySize(int size) {
		text = new String[size];
		rotation = new int[size];
		font = new Font[size];
	}

	public void setWrapperValue(int pos, JCAxis axis) {
		text[pos] = axis.getTitle().getText();
		rotation[pos] = axis.getTitle().getRotation();
		font[pos] = axis.getTitle().getFont();
	}

	/**
	 * A text that is not empty makes the title visible; a null font leaves
	 * the title's font as it is.
	 */
	public void setPropertyValue(int pos, JCAxis axis) {
		// Empty or null text hides the title; for example "Sales" shows it and "" hides it.
		axis.getTitle().setText(text[pos], text[pos] != null && text[pos].length() > 0);
		axis.getTitle().setRotation(rotation[pos]);
		if (font[pos] != null)
			axis.getTitle().setFont(font[pos]);
	}

	public String toString() {
		// Groups in the String constructor's order, so the text parses back into an equal wrapper.
		return stringValuesToString(text) + ","
			+ enumValuesToString(rotation, JCChartEnumMappings.annRotation_strings,
					     JCChartEnumMappings.annRotation_values) + ","
			+ fontValuesToString(font);
	}

	public boolean equals(Object o) {
		if (!(o instanceof AxisTitleWrapper))
			return false;
		AxisTitleWrapper w = (AxisTitleWrapper)o;
		// Null slots equal only null slots; fonts compare with Font.equals.
		return Arrays.equals(w.text, text) && Arrays.equals(w.rotation, rotation)
			&& Arrays.equals(w.font, font);
	}
}
