package com.klg.jclass.util.calendar;

import com.klg.jclass.util.value.JCValueModel;

import java.util.Calendar;
import java.util.Locale;

/**
 * <code>YearLabel</code> shows the year of the date held by its value model,
 * and follows the model as it changes. It is the read-only year part of
 * a <code>JCDateChooser</code>.
 *
 * @see JCDateChooser
 * @see CalendarComponent
 */
public class YearLabel extends CalendarLabel {

	public YearLabel(JCValueModel model, Locale loc) {
		super(model, loc);
	}

	protected String format(Calendar cal) {
		// Calendar.YEAR is the year within the era, so a Gregorian date 50 BC shows as 50.
		return String.valueOf(cal.get(Calendar.YEAR));
	}
}
