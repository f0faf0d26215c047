package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

import java.util.Date;

/**
 * Wrapper for the time labels of each axis: time base, time format (or the
 * axis default) and time unit.
 */
public class AxisTimeLabelWrapper extends RadioAxisWrapper
{
	/**
	 * Parallel arrays indexed by axis radio, all sized together by setWrapperArraySize.
	 */
	public Date[] timebase;
	public String[] timeformat;
	/**
	 * When true, the axis keeps its default time format and the text in timeformat is not applied.
	 */
	public boolean[] timeformat_isdef;
	public int[] timeunit;

	public AxisTimeLabelWrapper() {}

	public AxisTimeLabelWrapper(int size) {
		setWrapperArraySize(size);
	}

	/**
	 * Builds the wrapper from the three groups that toString() writes.
	 */
	public AxisTimeLabelWrapper(String base_s, String format_s, String unit_s) {
		setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);

		// Each slot starts at the time set by setWrapperArraySize and is passed in as the slot's
		// existing value.
		RadioSeries baseSeries = new RadioSeries(base_s);
		for (int i = 0; i < timebase.length; i++) {
			timebase[i] = JCTypeConverter.toDate(baseSeries.getValue(i), timebase[i]);
		}
		setWrapperStringIsDefValues(timeformat, timeformat_isdef, new RadioSeries(format_s));
		setWrapperEnumValues(timeunit, new RadioSeries(unit_s),
			JCChartEnumMappings.timeUnit_strings, JCChartEnumMappings.timeUnit_values,
			"AxisTimeUnit", JCChartEnumMappings.timeUnit_values[0]);
	}

	/**
	 * Time bases start at the current time.
	 */
	public void setWrapperArraySize(int size) {
		timebase = new Date[size];
		timeformat = new String[size];
		timeformat_isdef = new boolean[size];
		timeunit = new int[size];
		// All slots share this one Date instance, so changing it in place would change every slot;
		// slots are only ever replaced.
		Date now = new Date();
		for (int i = 0; i < size; i++) {
			timebase[i] = now;
			// New slots use the axis default format until a format is given.
			timeformat_isdef[i] = true;
		}
	}

	public void setWrapperValue(int pos, JCAxis axis) {
		timebase[pos] = axis.getTimeBase();
		timeformat[pos] = axis.getTimeFormat();
		timeformat_isdef[pos] = axis.getTimeFormatIsDefault();
		timeunit[pos] = axis.getTimeUnit();
	}

	public void setPropertyValue(int pos, JCAxis axis) {
		// A null time base leaves the axis's time base as it is.
		if (timebase[pos] != null)
			axis.setTimeBase(timebase[pos]);
		axis.setTimeUnit(timeunit[pos]);
		// The default flag wins over any stored format text.
		if (timeformat_isdef[pos])
			axis.setTimeFormatIsDefault(true);
		else
			axis.setTimeFormat(timeformat[pos]);
	}

	/**
	 * Time bases, time formats and time units, in the order of the String
	 * constructor's arguments.
	 */
	public String toString() {
		String[] base = new String[timebase.length];
		for (int i = 0; i < base.length; i++) {
			base[i] = JCTypeConverter.fromDate(timebase[i], null);
		}
		return stringValuesToString(base) + ","
			+ stringIsDefValuesToString(timeformat, timeformat_isdef) + ","
			+ enumValuesToString(timeunit, JCChartEnumMappings.timeUnit_strings,
					     JCChartEnumMappings.timeUnit_values);
	}

	/**
	 * Time bases are compared to the second, the precision of their text.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof AxisTimeLabelWrapper))
			return false;
		AxisTimeLabelWrapper w = (AxisTimeLabelWrapper)o;
		// Only the time base arrays are checked for length; the other arrays are always sized with
		// them.
		if (w.timebase.length != timebase.length)
			return false;
		for (int i = 0; i < timebase.length; i++) {
			// getTime() / 1000 drops the milliseconds: 12:00:00.250 and 12:00:00.900 on the same
			// day compare equal. A null base equals only a null base.
			if ((w.timebase[i] == null) != (timebase[i] == null)
			    || (timebase[i] != null
				&& w.timebase[i].getTime() / 1000 != timebase[i].getTime() / 1000))
				return false;
			if (w.timeformat_isdef[i] != timeformat_isdef[i] || w.timeunit[i] != timeunit[i])
				return false;
			// Format text matters only when the default is not used. String.valueOf turns null
			// into "null", so two null formats compare equal without a null check.
			if (!timeformat_isdef[i] && !String.valueOf(w.timeformat[i]).equals(String.valueOf(timeformat[i])))
				return false;
		}
		return true;
	}
}
