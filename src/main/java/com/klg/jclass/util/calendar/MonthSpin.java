/*
 * Lets the month be stepped through in a JCSpinBox of the twelve month names, kept in step with
 * the MONTH field of a shared JCValueModel. Spin box item events write a Calendar with the chosen
 * month to the model, and model value changes set the spin box index. The ignoreChange flag around
 * each direction stops either update from triggering the other again.
 */
package com.klg.jclass.util.calendar;

import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.swing.DefaultSpinBoxModel;
import com.klg.jclass.util.swing.JCSpinBox;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Locale;

/**
 * <code>MonthSpin</code> is an 
 * alternative component that a user can select the month 
 * value of a <code>JCDateChooser</code> with.
 *
 * @see JCDateChooser
 * @see CalendarComponent
 */

public class MonthSpin extends JCSpinBox
                       implements CalendarComponent,
                                  JCValueListener,
                                  ItemListener {
	protected Locale locale;
	protected JCValueModel calendarModel;
	/**
	 * Index of the last month written to the model by a spin box event, 0 for January to 11 for
	 * December, matching Calendar.MONTH.
	 */
	protected int selectedMonth;
	
	protected String months[] = { "January", "February", "March",
	                              "April", "May", "June",
	                              "July", "August", "September",
	                              "October", "November", "December" };

	protected JCListenerList actionListeners;
	protected boolean ignoreChange = false;

	public MonthSpin(JCValueModel model, Locale loc) {
		setLocale(loc);
		setCalendarModel(model);
		addItemListener(this);
	}
	
	public void setLocale(Locale loc) {
		if (locale == loc)
			return;
		locale = loc;

		// The current index is saved before the model is replaced; index 0 needs no restoring, so
		// restore stays false for it.
		boolean restore = false;
		int origSelectedIndex = 0;

		if (getModel() != null) {
			origSelectedIndex = getSelectedIndex();
			if (origSelectedIndex != 0)
				restore = true;
		}
		setModel(new DefaultSpinBoxModel(months));
		if (restore) {
			// Going through 0 makes the final call a move from the first entry to the saved one,
			// e.g. 0 then 5 to bring June back.
			setSelectedIndex(0);
			setSelectedIndex(origSelectedIndex);
		}

		repaint();
	}
	
	public Locale getLocale() {
		return locale;
	}
	
	public void setCalendarModel(JCValueModel newModel) {
		if (calendarModel != null)
			calendarModel.removeValueListener(this);
		calendarModel = newModel;
		// Copies the new model's month into the spin box before listening to it; newModel must be
		// non-null, since its value is read.
		valueChanged(null);
		calendarModel.addValueListener(this);
		repaint();
	}

	public JCValueModel getCalendarModel() {
		return calendarModel;
	}

	public void setSpecialDates(JCCalendar cal) {
		// not supported by this component
	}

	public JCCalendar getSpecialDates(JCCalendar add) {
		// no value, so no change
		return null;
	}

	public void addActionListener(ActionListener l) {
		actionListeners = JCListenerList.add(actionListeners, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListeners = JCListenerList.remove(actionListeners, l);
	}
	
	public void itemStateChanged(ItemEvent e) {
		// Unlike MonthPopdown, the state change is not checked, so each item event not raised
		// inside valueChanged writes the selected month to the model.
		if (ignoreChange)
			return;
		ignoreChange = true;

		selectedMonth = ((DefaultSpinBoxModel) getModel()).getIndexOf(
		                    getModel().getSelectedItem());
		Calendar newCal = JCCalendar.copyCalendar((Calendar) calendarModel.getValue());
		newCal.set(Calendar.MONTH, selectedMonth);
		calendarModel.setValue(newCal);

		ignoreChange = false;
	}

	public void valueChanging(JCValueEvent e) {}
	
	public void valueChanged(JCValueEvent e) {
		if (ignoreChange)
			return;
		ignoreChange = true;
		
		setSelectedIndex(((Calendar) calendarModel.getValue()).get(Calendar.MONTH));

		ignoreChange = false;
	}
}
