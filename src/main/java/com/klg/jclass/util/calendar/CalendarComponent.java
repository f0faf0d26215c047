package com.klg.jclass.util.calendar;

import com.klg.jclass.util.value.JCValueModel;

import java.awt.event.ActionListener;
import java.util.Locale;

/**
 * The interface shared by the day, month and year parts of a date chooser.
 * A <code>CalendarContainer</code> hands each of its parts the shared value
 * model, the special dates and the locale, and forwards their ActionEvents.
 *
 * @see CalendarContainer
 */
public interface CalendarComponent
{
	/**
	 * Sets the value model holding the <code>Calendar</code> this part shows and edits.
	 */
	public void setCalendarModel(JCValueModel model);

	/**
	 * Sets the <code>JCCalendar</code> whose dates are considered special.
	 */
	public void setSpecialDates(JCCalendar dates);

	/**
	 * Sets the locale used to show names.
	 */
	public void setLocale(Locale locale);

	/**
	 * Registers a listener told when the user selects a date in this part.
	 */
	public void addActionListener(ActionListener l);

	/**
	 * Removes a listener added with <code>addActionListener</code>.
	 */
	public void removeActionListener(ActionListener l);
}
