package com.klg.jclass.util.calendar;

import com.klg.jclass.util.value.JCValueModel;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * <code>MonthLabel</code> shows the month name of the date held by its value model,
 * and follows the model as it changes. It is the read-only month part of
 * a <code>JCDateChooser</code>.
 *
 * @see JCDateChooser
 * @see CalendarComponent
 */
public class MonthLabel extends CalendarLabel {

	public MonthLabel(JCValueModel model, Locale loc) {
		super(model, loc);
	}

	protected String format(Calendar cal) {
		// getMonths is indexed by Calendar.MONTH, 0 for January. A null locale shows empty text.
		return locale == null ? "" : new DateFormatSymbols(locale).getMonths()[cal.get(Calendar.MONTH)];
	}
}
