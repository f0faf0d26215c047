package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCValueLabel;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Wrapper for the value labels of each axis, one text per axis with one
 * label per line, written "value , label" (for example "2.0 , Feb").
 */
public class AxisValueLabelWrapper extends RadioAxisWrapper
{
	/**
	 * One raw multi-line text per axis radio; it is parsed only in setPropertyValue.
	 */
	public String[] valuelabels;

	public AxisValueLabelWrapper() {}

	public AxisValueLabelWrapper(int size) {
		setWrapperArraySize(size);
	}

	public AxisValueLabelWrapper(String labels_s) {
		setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);
		// Always sized for the four axes, however many values the text holds.
		setWrapperStringValues(valuelabels, new RadioSeries(labels_s));
	}

	public void setWrapperArraySize(int size) {
		valuelabels = new String[size];
	}

	public void setWrapperValue(int pos, JCAxis axis) {
		valuelabels[pos] = valueLabelsToString(axis.getValueLabels());
	}

	public void setPropertyValue(int pos, JCAxis axis) {
		// Lines that do not parse are dropped here, so a bad line simply has no label.
		axis.setValueLabels(stringToValueLabels(valuelabels[pos]));
	}

	public String toString() {
		return stringValuesToString(valuelabels);
	}

	/**
	 * One line per label: its value, " , " and its text.
	 */
	public static String valueLabelsToString(JCValueLabel[] labels) {
		StringBuffer sb = new StringBuffer();
		// A null array gives an empty string, and null entries are skipped.
		for (int i = 0; labels != null && i < labels.length; i++) {
			if (labels[i] != null) {
				// For example, value 2.0 and text "Feb" give the line "2.0 , Feb".
				sb.append(labels[i].getValue()).append(" , ");
				sb.append(labels[i].getText()).append('\n');
			}
		}
		return sb.toString();
	}

	/**
	 * Reads the lines valueLabelsToString writes; the text is what follows
	 * the first comma, so it may hold commas. Lines starting with '#' and
	 * lines that do not start with a number and a comma are skipped.
	 */
	public static JCValueLabel[] stringToValueLabels(String input) {
		Vector v = new Vector();
		// Both \n and \r delimit lines, so \r\n endings work and blank lines never reach the loop.
		StringTokenizer st = new StringTokenizer(input == null ? "" : input, "\n\r");
		while (st.hasMoreTokens()) {
			String line = st.nextToken();
			int comma = line.indexOf(',');
			// A '#' line is skipped even if it holds a comma.
			if (line.startsWith("#") || comma < 0)
				continue;
			try {
				// For example, " 3 , Mar, Q1" gives value 3.0 and text "Mar, Q1".
				double value = Double.parseDouble(line.substring(0, comma).trim());
				v.addElement(new JCValueLabel(value, line.substring(comma + 1).trim()));
			}
			catch (NumberFormatException e) {
			}
		}
		// Empty or null input gives an empty array, never null.
		JCValueLabel[] labels = new JCValueLabel[v.size()];
		v.copyInto(labels);
		return labels;
	}

	public boolean equals(Object o) {
		return (o instanceof AxisValueLabelWrapper)
			&& java.util.Arrays.equals(((AxisValueLabelWrapper)o).valuelabels, valuelabels);
	}
}
