package com.klg.jclass.util.calendar;

import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.swing.JCSpinNumberBox;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.event.ActionListener;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 *	A class wrapping a spin box to provide date year annotation.
 */
public class YearSpin extends JCSpinNumberBox implements CalendarComponent
{
    /**
     * The year range is 0 to 9999, and the "#" pattern prints it without grouping separators, so
     * 2024 shows as 2024 rather than 2,024.
     */
    public YearSpin(JCValueModel model, Locale locale)
    {
	setLocale(locale);
	setValueRange(new JCSpinNumberBox.Range(new Integer(0),
						new Integer(9999)));
	setCalendarModel(model);
	setNumberFormat(new DecimalFormat("#"));
    }

    /**
     * Sets the <code>JCValueModel</code> for the <code>Calendar</code>.
     * <code>YearSpin</code> listens to changes in the calendar value and
     * set the year spinner to the change value. 
     *
     * @see com.klg.jclass.util.value.JCValueModel
     */
    public void setCalendarModel(JCValueModel calendarModel)
    {
	Calendar cal = (Calendar)calendarModel.getValue();
	if (cal != null)
	{
	    int year = (cal.get(Calendar.YEAR));
	    // ignoreChange is raised around setValue so the conduit does not push this spinner change
	    // back into the calendar model.
	    ignoreChange = true;
	    setValue(new Integer(year));
	    ignoreChange = false;
	}
	else
	{
	    ignoreChange = true;
	    setValue(null);
	    ignoreChange = false;
	}

	// The previous calendar model loses the conduit and the value model drops it before adding it
	// again, so each model holds the listener once.
	if (this.calendarModel != null)
	{
	    this.calendarModel.removeValueListener(conduit);
	}

	calendarModel.addValueListener(conduit);
	valueModel.removeValueListener(conduit);
	valueModel.addValueListener(conduit);
	this.calendarModel = calendarModel;
    }

    /** 
     * Sets the special dates for the <code>YearSpin</code>
     */
    public void setSpecialDates(JCCalendar dates)
    {
	this.specialDates = dates;
    }

    /** 
     * Set the locale for the <code>YearSpin</code>
     */
    public void setLocale(Locale locale)
    {
	this.locale = locale;
    }

    protected boolean ignoreChange = false;

    /** The ModelCounduit watches the changes in the
     *  the Calendar and changes the YearSpin accordingly.
     * Likewise, if the YearSpin changes, the ModelConduit
     * changes the Calendar
     */
    class ModelConduit implements JCValueListener, Serializable
    {
	public ModelConduit(){}

	public void valueChanging(JCValueEvent e)
	{
	}

	public void valueChanged(JCValueEvent e)
	{
	    // Changes flow both ways: a calendar change updates the spinner, and a spinner change
	    // writes its year back into the calendar.
	    if (ignoreChange == false &&
		e.getSource() == calendarModel)
	    {
		Calendar cal = (Calendar)e.getNewValue();
		int nyear = cal.get(Calendar.YEAR);
		// The spinner is left alone when it already holds the new year, which avoids a redundant
		// value event.
		if (getValue().intValue() != nyear)
		{
		    ignoreChange = true;
		    setValue(new Integer(nyear));
		    ignoreChange = false;
		}
	    }
	    else if (ignoreChange == false &&
		     e.getSource() == getValueModel())
	    {
		Calendar cal = (Calendar)calendarModel.getValue();
		// The year is set on the calendar returned by copyCalendar, and that calendar is stored
		// back into the model.
		cal = JCCalendar.copyCalendar(cal);
		cal.set(Calendar.YEAR, getValue().intValue());
		ignoreChange = true;
		calendarModel.setValue(cal);
		ignoreChange = false;
	    }
	}
    }

    protected JCValueListener conduit = new ModelConduit();
    protected JCValueModel calendarModel;
    protected JCCalendar specialDates;
    protected Locale locale;
    protected JCListenerList actionListeners;

    /**
     * Add an action listener.
     */
    public void addActionListener(ActionListener l)
    {
	actionListeners = JCListenerList.add(actionListeners, l);
    }

    /**
     * Remove an action listener.
     */
    public void removeActionListener(ActionListener l)
    {
	actionListeners = JCListenerList.remove(actionListeners, l);
    }

}
