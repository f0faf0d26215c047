package com.klg.jclass.util.calendar;

import java.util.Vector;

import java.util.Calendar;
import java.util.Date;

/**
  * <p>JCCalendar holds a list of <code>SpecialDate</code> rules used to
  * decide whether a given calendar day is a special day, and provides
  * some calendar utility methods.
  *
  */
public class JCCalendar{
    protected Vector specialDates = new Vector(0);

    public static boolean isLeapYear(int year){
        // Century years are leap only when divisible by 400, so 1900 is not a leap year and 2000
        // is.
        if (year % 100 == 0)
            return (year % 400 == 0);

        return (year % 4 == 0);
    }


    /**
     * Returns the day-of-week that the given date will occur on.
     * This relies on Zeller's Algorithm to derive the value.
     */
    public static int dayOfWeek(int day, int month, int year){
        int century, yearOfCentury;
        // Zeller's method counts January and February as months 13 and 14 of the previous year.
        if (month == 0 || month == 1)
            year--; // subtract one if the month is january or february

        yearOfCentury = year % 100; // the last two digits of the year
        // century / 4 is already integer division, so the floor has no further effect.
        century = year / 100; // the century is the first two digits of the year
        // Worked example for 1 January 2000: year becomes 1999, 28 + 1 - 38 + 99 + 4 + 24 = 118,
        // and 118 % 7 = 6, which is Saturday. So 0 is Sunday.
        int holder = (int)(Math.floor(2.6 * ((10 + month) % 12 + 1) - 0.2) + day - 2 * century + yearOfCentury + Math.floor(century / 4) + Math.floor(yearOfCentury / 4));
        // holder can be negative, and Java's % keeps the sign of the dividend, so 7 is added and
        // the remainder taken again.
        return (holder%7 + 7) % 7; // keeps the result non-negative
    }


    /**
     * A quick day-table for determining the number of days in each month.
     */
    final protected static byte[][] daytable = {
                                                 { 31,28,31,30,31,30,31,31,30,31,30,31 }  // Standard years
                                                 ,{ 31,29,31,30,31,30,31,31,30,31,30,31 } // Leap Years
    };


    public static int daysInMonth(int month, int year){
        int leap = (isLeapYear(year)) ? 1 : 0;
        // month is 0-based; a value outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        return daytable[leap][month];
    }


    /**
     * Add a <code>SpecialDate</code> to this set of rules.
     *
     * @param sdx A <code>SpecialDate</code> to add to this set of rules.
     *
     */
    public void addSpecialDate(SpecialDate sdx){
        specialDates.add(sdx);
    }


    /**
     * Remove a <code>SpecialDate</code> from this set of rules.
     *
     * @param sdx A <code>SpecialDate</code> to remove from this set of rules.
     *
     */
    public void removeSpecialDate(SpecialDate sdx){
        specialDates.remove(sdx);
    }


    /**
     * Is the specified date a Special Date in the current JCCalendar.
     *
     * @return True if the date is a special date
     * otherwise false.
     */
    public boolean isSpecialDate(int year, int month, int day, int week){
        // The first matching rule is enough; the rules are checked in the order they were added.
        if(isInSpecialDateList(year, month, day, week) >= 0)
            return true;
        else
            return false;
    }

	/**
     * Is the date specified in the parameter a Special Date in the
     * current JCCalendar.
     *
	 * @param c	the date to check.
	 */
    public boolean isSpecialDate(Calendar c){
		// Calendar's own WEEK_OF_MONTH is passed here, while DayTable passes its row + 1 instead.
		return isSpecialDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.WEEK_OF_MONTH));
	}

    /**
     * Is the specified date a Special Date in the current JCCalendar?
     *
     * @return The index in the Vector of special dates, otherwise -1.
     */
	protected int isInSpecialDateList(int year, int month, int day, int week){
        for (int i =0; i < specialDates.size(); i++){
            if (((SpecialDate)specialDates.elementAt(i)).isSpecialDate(year, month, day, week))
                return i;
        }
        return -1;
    }
    
    public static Calendar copyCalendar(Calendar cal){
		if (cal == null)
			return null;
		return (Calendar)cal.clone();
	}

    public class MonthWeekDayOfWeek implements SpecialDate {
        public int month;
        public int week;
        public int day_of_week;

        public MonthWeekDayOfWeek(int month, int week, int day_of_week){
            this.month = month;
            this.week = week;
            this.day_of_week = day_of_week;
        }

        public boolean isSpecialDate(int year, int mon, int dayOfMonth, int weekOfMonth){
            int doWeek = JCCalendar.dayOfWeek(dayOfMonth, mon, year);
            // The week is compared with whatever week-of-month value the caller supplies.
            if (month == mon && day_of_week == doWeek && week == weekOfMonth){
                return true;
            } else {
                return false;
            }
        }
    }


    public static class MonthDayOfMonth implements SpecialDate {
        public int month;
        public int day_of_month;

        public MonthDayOfMonth(int month, int day_of_month){
            this.month = month;
            this.day_of_month = day_of_month;
        }

        public boolean isSpecialDate(int year, int mon, int dayOfMonth, int weekOfMonth){
            if (month == mon && day_of_month == dayOfMonth){
                return true;
            } else {
                return false;
            }
        }
    }

    public static class DayOfWeek implements SpecialDate {
        public int day_of_week;
        public DayOfWeek(int day_of_week){
            // Only 0 (Sunday) to 6 (Saturday) are accepted, matching what dayOfWeek returns.
            if (day_of_week >= 0 && day_of_week <= 6){
                this.day_of_week = day_of_week;
            } else {
                throw new IllegalArgumentException("invalid value for dayOfWeek");
            }
        }

        public boolean isSpecialDate(int year, int month, int day, int week){
            int doWeek = JCCalendar.dayOfWeek(day, month, year);
            if (day_of_week == doWeek){
                return true;
            } else {
                return false;
            }
        }
    }

    public static class DateMonthYear implements SpecialDate {
        public int date;
        public int month;
        public int year;
        public DateMonthYear(int date, int month, int year){
            this.year = year;
            this.month = month;
            this.date = date;
        }

        public DateMonthYear(Calendar c){
            this(c.get(Calendar.DATE), c.get(Calendar.MONTH), c.get(Calendar.YEAR));
        }

        public DateMonthYear(Date d){
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            date = c.get(Calendar.DATE);
        }

        public boolean isSpecialDate(int year, int mon, int dayOfMonth, int weekOfMonth){
            // All three fields must match; month is 0-based.
            if (this.year == year && this.month == mon && this.date == dayOfMonth){
                return true;
            } else {
                return false;
            }
        }
    }
}
