package com.klg.jclass.util.calendar;

/**
 * A rule deciding whether a calendar day is special (a holiday, for example).
 * Rules are added to a <code>JCCalendar</code>.
 *
 * @see JCCalendar#addSpecialDate
 */
public interface SpecialDate
{
	/**
	 * Returns true if the given day is special.
	 *
	 * @param year the year
	 * @param month the month, 0 for January
	 * @param day the day of the month, from 1
	 * @param week the week of the month, from 1
	 */
	public boolean isSpecialDate(int year, int month, int day, int week);
}
