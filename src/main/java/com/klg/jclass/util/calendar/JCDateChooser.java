package com.klg.jclass.util.calendar;

import com.klg.jclass.util.Version;
import com.klg.jclass.util.value.CalendarValueModel;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Toolkit;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * <code>JCDateChooser</code> is a date selection widget.  It has
 * four modes, defined by <b>ChooserType</b>:
 * <ul>
 * <li><b>QUICK_SELECT</b>&nbsp;-&nbsp;&nbsp;a day (<b>DayTable</b>) and month (<b>MonthTable</b>) view are 
 * stacked, with a spinner for year selection above.  <code>QUICK_SELECT</code> is an ideal mode when 
 * you regularly need to move from one year to another.
 * <li><b>DUAL_SPIN</b>&nbsp;-&nbsp;&nbsp;a day grid (<b>DayTable</b>) is shown with spinners 
 * above for year and month.
 * <li><b>SPIN_POPDOWN</b>&nbsp;-&nbsp;&nbsp;a day grid (<b>DayTable</b>) is shown with a spinner 
 * for year and a popdown for month above.  <code>SPIN_POPDOWN</code> is an ideal mode for selecting
 * relatively close dates.
 * <li><b>READ_ONLY</b>&nbsp;-&nbsp;&nbsp;a non-editable day grid (<b>DayTable</b>)  is shown 
 * with text labels above for month and year.  <code>READ_ONLY</code> is an ideal
 * mode when you only need to display a date.
 * </ul>
 * <P>
 * By default, an instance of <code>CalendarValueModel</code>
 * is used as the underlying storage for this bean.
 *
 * <P>
 * The following example shows a <code>JCDateChooser</code> used with
 * a <code>DateField</code>:
 *
 * <pre>
 * Calendar c = Calendar.getInstance();
 * JCDateField df = new JCDateField(new CalendarValueModel(c));
 * JCDateChooser cal = new JCDateChooser(new CalendarValueModel(c), Locale.getDefault());
 * </pre>
 */

public class JCDateChooser extends CalendarContainer
                           implements Serializable {
	/**
	 * <b>ChooserType</b>:  <code>QUICK_SELECT</code> - this is the default setting.
	 */
	public static final int QUICK_SELECT = 1;
	/**
	 * <b>ChooserType</b>:  <code>DUAL_SPIN</code>.
	 */
	public static final int DUAL_SPIN = 2;
	/**
	 * <b>ChooserType</b>:  <code>SPIN_POPDOWN</code>.
	 */
	public static final int SPIN_POPDOWN = 3;
	/**
	 * <b>ChooserType</b>:  <code>READ_ONLY</code>.
	 */
	public static final int READ_ONLY = 4;
	
	protected int chooserType;

	protected CalendarComponent year, month, day;
	protected Calendar maximumDate, minimumDate;


	/**
	 * Vetoes any value change that falls outside the minimum and maximum dates and beeps. A null
	 * bound leaves that side open.
	 */
	private class BoundsValidator implements JCValueListener, Serializable {
		public void valueChanging(JCValueEvent e) {
			// before() and after() are strict, so a value equal to either bound is accepted. A new
			// value that is not a Calendar compares false on both and is let through.
			if (maximumDate != null && maximumDate.before(e.getNewValue()) ||
			    minimumDate != null && minimumDate.after(e.getNewValue())) {
				e.setAllowChange(false);
				// The beep is skipped when no toolkit is returned; the veto still applies.
				Toolkit t = getToolkit();
				if (t != null)
					t.beep();
			}
		}

		public void valueChanged(JCValueEvent e) {}
	}

	/**
	 * QUICK_SELECT stacks year, month and day vertically. Other modes put year and month side by
	 * side in one row above the day grid. Constraints are ignored; children are reached through
	 * the year, month and day fields.
	 */
	private class Layout implements LayoutManager2, Serializable {
		public void addLayoutComponent(String name, Component c) {}
		public void removeLayoutComponent(Component c) {}

		public Dimension preferredLayoutSize(Container target) {
			Component y = (Component) year;
			Component m = (Component) month;
			Component d = (Component) day;

			Dimension yD = y.getPreferredSize(),
			          mD = m.getPreferredSize(),
			          dD = d.getPreferredSize();

			// Example with spacing 4: year 80x20, month 300x40, day 280x120 gives 300 x
			// (20+40+120+12) = 300x192 in QUICK_SELECT. Year 80x20, month 100x24, day 280x120
			// gives max(280, 184) x (24+8+120) = 280x152 otherwise.
			if (chooserType == QUICK_SELECT)
				return new Dimension(Math.max(dD.width, Math.max(yD.width, mD.width)),
						     mD.height + yD.height + dD.height + (3 * componentSpacing));
			else
				return new Dimension(Math.max(dD.width, yD.width + mD.width + componentSpacing),
						     (Math.max(mD.height, yD.height) + (2 * componentSpacing)) + dD.height);
		}

		public Dimension minimumLayoutSize(Container target) {
			Component y = (Component) year;
			Component m = (Component) month;
			Component d = (Component) day;

			Dimension yD = y.getMinimumSize(),
			          mD = m.getMinimumSize(),
			          dD = d.getMinimumSize();

			// The minimum keeps only one spacing gap and none between year and month widths, so it
			// is always smaller than the preferred size.
			if (chooserType == QUICK_SELECT)
				return new Dimension(Math.max(dD.width, Math.max(yD.width, mD.width)),
						     mD.height + yD.height + dD.height + componentSpacing);
			else
				return new Dimension(Math.max(dD.width, yD.width + mD.width),
						     (Math.max(mD.height, yD.height) + componentSpacing) + dD.height);
		}

		public void layoutContainer(Container target) {
			Component y = (Component) year;
			Component m = (Component) month;
			Component d = (Component) day;

			Dimension yD = y.getPreferredSize(),
			          mD = m.getPreferredSize(),
			          dD = d.getPreferredSize();

			// Heights always come from preferred sizes. Only widths follow the container, so extra
			// height is left empty below the day grid.
			Dimension size = target.getSize();

			int currentY = 0;

			if (chooserType == QUICK_SELECT) {
				currentY = componentSpacing;
				int x, w;
				// The year spinner is centred at its preferred width when it fits; otherwise it
				// spans the full width from x 0.
				if (size.width > yD.width) {
					x = (size.width - yD.width) / 2;
					w = yD.width;
				} else {
					x = 0;
					w = size.width;
				}
				y.setBounds(x, currentY, w, yD.height);
				currentY += yD.height + componentSpacing;

				m.setBounds(0, currentY, size.width, mD.height);
				currentY += mD.height + componentSpacing;
			} else {
				currentY = componentSpacing;
				int h = Math.max(yD.height, mD.height);
				// A w of -1 means both fit at preferred width and the pair is centred. Width 300,
				// year 80, month 100 puts year at x 60 and month at 60+80+4 = 144. Width 150 gives
				// w 75: year at 0 width 75, month at 79 width 75.
				int x = 0, w = -1;
				if (size.width > yD.width + mD.width) {
					x = (size.width - (yD.width + mD.width)) / 2;
				} else {
					w = size.width / 2;
				}
				y.setBounds(x, currentY, w == -1 ? yD.width : w, h);
				x += w == -1 ? yD.width : w;
				x += componentSpacing;
				m.setBounds(x, currentY, w == -1 ? mD.width : size.width - w, h);
				currentY += h + componentSpacing;
			}

			d.setBounds(0, currentY, size.width, dD.height);
		}

		public void addLayoutComponent(Component comp, Object con) {}
		/**
		 * The layout never grows beyond its preferred size.
		 */
		public Dimension maximumLayoutSize(Container target) { return preferredLayoutSize(target); }
		public float getLayoutAlignmentX(Container target) { return 0; }
		public float getLayoutAlignmentY(Container target) { return 0; }
		public void invalidateLayout(Container target) {}
	}

	/** Spacing between the year, month and day components */
	protected int componentSpacing = 4;
	
	/**
	 * One instance per chooser, so the same object can be removed from an old model.
	 */
	private BoundsValidator boundsValidator = new BoundsValidator();

	protected String version = "????";
	protected String about   = "????";


	public JCDateChooser() {
		this(new CalendarValueModel(Calendar.getInstance()), Locale.getDefault(), QUICK_SELECT);
	}

	/**
	 * Model and locale must be set before setChooserType, which builds the children from them.
	 * chooserType starts at 0, matching no mode, so a valid first call always builds.
	 */
	public JCDateChooser(JCValueModel cal, Locale loc, int ct) {
		setCalendarModel(cal);
		setLocale(loc);
		setLayout(new Layout());
		setChooserType(ct);
	}

	public JCDateChooser(JCValueModel cal, Locale loc) {
		this(cal, loc, QUICK_SELECT);
	}

	/**
	 * Returns the value of the <b>ChooserType</b>
	 * property which specifies how the date selection tools are formatted.
	 *
	 * @return the current chooser type
	 */
	public int getChooserType() {
		return chooserType;
	}
	
	/**
	 * Sets the <b>ChooserType</b>
	 * property which specifies how the date selection tools are formatted.
	 *
	 * @param type the new chooser type
	 * @exception IllegalArgumentException <b>type</b> not valid
	 */
	public void setChooserType(int type) {
		// Repeating the current type keeps the existing children and their state.
		if (chooserType == type)
			return;

		JComponent oldY = (JComponent) year,
		           oldM = (JComponent) month,
		           oldD = (JComponent) day;

		// Every mode creates a new DayTable on the shared model. An invalid type throws before any
		// field or child has changed.
		switch (type) {
		    case DUAL_SPIN:
			year = new YearSpin(model, locale);
			month = new MonthSpin(model, locale);
			day = new DayTable(model, specialDates, locale);
			break;

		    case SPIN_POPDOWN:
			year  = new YearSpin(model, locale);
			month = new MonthPopdown(model, locale);
			day   = new DayTable(model, specialDates, locale);
			break;

		    case READ_ONLY:
			year  = new YearLabel(model, locale);
			month = new MonthLabel(model, locale);
		        day   = new DayTable(model, specialDates, locale);
		    	((DayTable) day).setEditable(false);
		    	break;

		    case QUICK_SELECT:
			year = new YearSpin(model, locale);
			month = new MonthTable(model, locale);
			day = new DayTable(model, specialDates, locale);
			break;

		    default:
			throw new IllegalArgumentException("invalid value for ChooserType");
		}
		
		// removeAll also drops any other child added to the chooser; only the three new components
		// are added back.
		if (getComponentCount() != 0)
			removeAll();

		add((Component) year);
		add((Component) month);
		add((Component) day);

		if (oldY != null) remove(oldY);
		if (oldM != null) remove(oldM);
		if (oldD != null) remove(oldD);

		// Recorded last, so the type is only stored once its components exist.
		chooserType = type;
	}

	/**
	 * For internal use only.
	 */
	protected void forceRelayout() {
		// Does nothing while the chooser has no parent.
		if (getParent() != null)
			getParent().invalidate();
	}

	/**
	 * Returns the <b>Version</b> property of this component.
	 *
	 * @return the version as a string
	 */
	public String getVersion() {
		return version;
	}

	public void setVersion(String v) {
		// can't set on read-only property
	}

	/** 
	* Returns the <b>About</b> property of this component.
	*
	* @return the about information as a string
	*/
	public String getAbout() {
		// Reports the library version string; the about field is not read.
		return Version.getVersionString();
	}

	public synchronized void setAbout(String a) {
		// can't set on read-only property
	}

	/**
	 * Returns the currently selected date.
	 * This is a shortcut for <code>getCalendarModel().getValue()</code>.
	 *
	 * @return the selected date
	 */
	public Calendar getValue() {
		return (Calendar) model.getValue();
	}
	
	/**
	 * Sets the date to be selected.  If the new date is outside the 
	 * valid range, the current date will be left intact.
	 * This is a shortcut for <code>getCalendarModel().setValue(Calendar)</code>.
	 *
	 * @param cal the new date
	 */
	public void setValue(Calendar cal) {
		// The bounds validator may veto this, leaving the current date in place.
		model.setValue(cal);
	}

	/**
	 * Returns the <b>MinimumDate</b> property of this component.
	 *
	 * @return the lower limit for valid dates
	 */
	public Calendar getMinimumDate() {
		return minimumDate;
	}
	
	/**
	 * Sets the <b>MinimumDate</b>
	 * property of this component.
	 *
	 * @param min the lower limit for valid dates
	 */
	public void setMinimumDate(Calendar min) {
		// Stored by reference. The current value is not rechecked; the bound applies only to later
		// changes.
		minimumDate = min;
	}
	
	/**
	 * Returns the <b>MaximumDate</b> property of this component.
	 *
	 * @return the upper limit for valid dates
	 */
	public Calendar getMaximumDate() {
		return maximumDate;
	}
	
	/**
	 * Sets the <b>MaximumDate</b>
	 * property of this component.
	 *
	 * @param max the upper limit for valid dates
	 */
	public void setMaximumDate(Calendar max) {
		maximumDate = max;
	}

	public void setUI(ComponentUI ui) {
		super.setUI(ui);
	}

	/**
	 * The old model is read before the superclass call so the validator can be detached from it
	 * and attached to the new one.
	 */
	public void setCalendarModel(JCValueModel newModel) {
		JCValueModel oldModel = model;
		super.setCalendarModel(newModel);
		
		if (oldModel != null)
			oldModel.removeValueListener(boundsValidator);
		if (newModel != null)
			newModel.addValueListener(boundsValidator);
	}


	/**
	 * Returns the DayComponent of this object.
	 * @return	the <code>DayComponent</code>
	 */
	public CalendarComponent getDayComponent() {
		return day;
	}


	/**
	 * Returns the MonthComponent of this object.
	 * @return	the <code>MonthComponent</code>
	 */
	public CalendarComponent getMonthComponent() {
		return month;
	}


	/**
	 * Returns the YearComponent of this object.
	 * @return	the <code>YearComponent</code>
	 */
	public CalendarComponent getYearComponent() {
		return year;
	}
}
