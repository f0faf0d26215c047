package com.klg.jclass.util.calendar;

import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JLabel;

/**
 * A label that shows one field of the date held by its value model, and
 * follows the model as it changes: the read-only parts of a
 * <code>JCDateChooser</code> (<code>MonthLabel</code>, <code>YearLabel</code>).
 */
abstract class CalendarLabel extends JLabel
                             implements CalendarComponent, JCValueListener {
	protected Locale locale;
	protected JCValueModel calendarModel;
	protected JCListenerList actionListeners;

	CalendarLabel(JCValueModel model, Locale loc) {
		setHorizontalAlignment(CENTER);
		// setLocale runs first, while the model is still null, so it shows empty text;
		// setCalendarModel then shows the date in that locale.
		setLocale(loc);
		setCalendarModel(model);
	}

	public void setLocale(Locale loc) {
		// A null locale keeps the current one, and the same locale object skips relabelling.
		if (loc == null || locale == loc)
			return;
		super.setLocale(loc);
		locale = loc;
		showValue();
	}

	public Locale getLocale() {
		return locale;
	}

	public void setCalendarModel(JCValueModel newModel) {
		if (calendarModel == newModel)
			return;
		// The label stops listening to the old model so that model no longer updates it.
		if (calendarModel != null)
			calendarModel.removeValueListener(this);
		calendarModel = newModel;
		calendarModel.addValueListener(this);
		showValue();
	}

	public void setSpecialDates(JCCalendar cal) {
		// not supported by this component
	}

	public void addActionListener(ActionListener l) {
		// JCListenerList.add returns a new list, which must be stored in place of the old one.
		actionListeners = JCListenerList.add(actionListeners, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListeners = JCListenerList.remove(actionListeners, l);
	}

	/**
	 * Nothing changes while the value is still changing; valueChanged relabels.
	 */
	public void valueChanging(JCValueEvent e) {}

	public void valueChanged(JCValueEvent e) {
		showValue();
	}

	/**
	 * Sets the text from the model's current date; an empty model shows nothing.
	 */
	protected void showValue() {
		// The model value is cast to Calendar; a null value shows empty text.
		Calendar cal = calendarModel == null ? null : (Calendar) calendarModel.getValue();
		setText(cal == null ? "" : format(cal));
	}

	/**
	 * Returns the text of the date cal.
	 */
	protected abstract String format(Calendar cal);
}
