package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

import java.io.Serializable;

/**
 * Wrapper of the chart's triggers: the action (one of
 * JCChartEnumMappings.trigger_values, -1 for none) started by a mouse drag
 * with no modifier key and with each of the shift, control, alt and meta
 * keys, and whether the user may change the chart.
 */
public class TriggerWrapper implements Serializable
{
	/**
	 * -1 stands for no action; every action field starts there, so a new wrapper triggers nothing
	 * and allow is false.
	 */
	public int norm_action = -1;
	public int shift_action = -1;
	public int ctrl_action = -1;
	public int alt_action = -1;
	public int meta_action = -1;
	public boolean allow;

	public TriggerWrapper()
	{
	}

	/**
	 * Takes the action names (JCChartEnumMappings.trigger_strings) in the
	 * order toString() writes them.
	 */
	public TriggerWrapper(String norm, String shift, String ctrl, String alt, String meta,
			      boolean allow)
	{
		// The arguments are read in the same order toString() writes them, so the five names of
		// that string can be passed back in as they stand.
		norm_action = toAction(norm);
		shift_action = toAction(shift);
		ctrl_action = toAction(ctrl);
		alt_action = toAction(alt);
		meta_action = toAction(meta);
		this.allow = allow;
	}

	private static int toAction(String s)
	{
		// -1 is handed over as the default, the same "none" value the fields start at.
		return JCTypeConverter.toEnum(s, "Trigger", JCChartEnumMappings.trigger_strings,
					      JCChartEnumMappings.trigger_values, -1);
	}

	private static String fromAction(int action)
	{
		// Each name is quoted, which keeps the five names apart from the unquoted allow flag that
		// ends toString().
		return "\"" + JCTypeConverter.fromEnum(action, JCChartEnumMappings.trigger_strings,
						       JCChartEnumMappings.trigger_values) + "\"";
	}

	/**
	 * Five quoted action names then the allow flag, for example
	 * "Rotate","Zoom","None","None","None",true.
	 */
	public String toString()
	{
		return fromAction(norm_action) + "," + fromAction(shift_action) + ","
			+ fromAction(ctrl_action) + "," + fromAction(alt_action) + ","
			+ fromAction(meta_action) + "," + allow;
	}

	/**
	 * Equal only when all five actions and the allow flag match.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof TriggerWrapper))
			return false;
		TriggerWrapper w = (TriggerWrapper)o;
		return w.norm_action == norm_action && w.shift_action == shift_action
			&& w.ctrl_action == ctrl_action && w.alt_action == alt_action
			&& w.meta_action == meta_action && w.allow == allow;
	}
}
