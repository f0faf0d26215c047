/*
 * Shows the twelve month names in a combo box and keeps its selection in step with the MONTH field
 * of a shared JCValueModel. A user selection sets the chosen month on a Calendar and stores it in
 * the model, and a model change moves the combo's selected index. The ignoreChange flag is raised
 * around each direction, so the combo event caused by a model update, and the model update caused
 * by a combo event, are dropped instead of echoing back.
 */
package com.klg.jclass.util.calendar;

import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * For internal use only.
 */
public class MonthPopdown extends JComboBox
                          implements CalendarComponent,
                                     JCValueListener,
                                     ItemListener {
	protected Locale locale;
	protected JCValueModel calendarModel;
	protected int selectedMonth;
	
	protected String months[] = { "January", "February", "March",
	                              "April", "May", "June",
	                              "July", "August", "September",
	                              "October", "November", "December" };

	protected JCListenerList actionListeners;
	protected boolean ignoreChange = false;

	/**
	 * The locale is set first so the combo has its items before setCalendarModel selects one. The
	 * item listener is added last, so that first selection does not write back to the model.
	 */
	public MonthPopdown(JCValueModel model, Locale loc) {
		setLocale(loc);
		setCalendarModel(model);
		addItemListener(this);
	}
	
	public void setLocale(Locale loc) {
		if (locale == loc)
			return;
		
		locale = loc;
		// The items come from the fixed months array whatever the locale, so item index i is
		// Calendar.MONTH value i.
		setModel(new DefaultComboBoxModel(months));
		
		repaint();
	}
	
	public Locale getLocale() {
		return locale;
	}
	
	public void setCalendarModel(JCValueModel newModel) {
		if (calendarModel != null)
			calendarModel.removeValueListener(this);
		calendarModel = newModel;
		// Passing null works because valueChanged ignores its event and only reads the model;
		// newModel must be non-null, since getValue is called on it.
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
		// The combo also reports the deselected month; only the selection moves the date.
		if (ignoreChange || e.getStateChange() != ItemEvent.SELECTED)
			return;
		ignoreChange = true;

		// Selecting "March" gives index 2, so MONTH is set to 2 on the Calendar from
		// JCCalendar.copyCalendar, and that Calendar is then stored in the model.
		selectedMonth = ((DefaultComboBoxModel) getModel()).getIndexOf(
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
