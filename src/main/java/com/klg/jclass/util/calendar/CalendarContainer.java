package com.klg.jclass.util.calendar;

import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.value.CalendarValueModel;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.JPanel;

/**
  * <p>Place holder for calendar components.</p>
  * 
  */
public class CalendarContainer extends JPanel 
    implements CalendarComponent, ContainerListener, ActionListener
{
	/**
	 * The value model responsible for determining what date is to be used by this container.
	 */
	protected JCValueModel model;
	
	/**
	 * The JCCalendar providing all the Special Dates for this application.  These
	 * dates will be processed in conjunction with the model.
	 */
	protected JCCalendar specialDates;
	
	
	/** The cache of the current locale.  It is passed on to every calendar
	  * component in this container.
	  */
	protected Locale locale;
	
	/**
	 * Any object registers with, and notified of ActionEvents this CalendarContainer 
	 * fires when one of its calendar components fires an ActionEvent.
	 */
	protected JCListenerList actionListeners;

	/**
	  * Constructor which initialises the locale and some required fields.
	  */
	public CalendarContainer()
	{
		// The locale is set before the container listener is added, so no child exists yet and the
		// loop in setLocale has nothing to push to.
		setLocale(Locale.getDefault());
		// The container listens to itself so that every calendar child added later receives the
		// current locale, model and special dates and forwards its actions.
		addContainerListener(this);
	}

	/**
	 * Set the Model that will be interrogated for the <code>Calendar</code> that
	 * will be used in this widget.
	 * 
	 * @param model
	 */
	public void setCalendarModel(JCValueModel model)
	{
	    // Returning early on the same model avoids a redundant property change event and
	    // re-pushing the model to every child.
	    if(this.model == model)
	    {
	        return;
	    }
	    // The event is fired before the field changes so that the old value is still available to
	    // pass as the previous value.
	    firePropertyChange("calendarmodel", this.model, model);
	    this.model = model;
	    /*
	     * Get the components in this container and if they are a 
	     * CalendarComponent set the model.
	     */
	    Component components[]  = getComponents();
	    // Only children that are already present are updated here; children added later get the
	    // model in componentAdded.
	    for(int i = 0; i < components.length; i++)
	    {
	        if(components[i] instanceof CalendarComponent)
	        {
	            ((CalendarComponent)components[i]).setCalendarModel(model);
	        }
	    }

	}

	/**
	 * Set the source of dates which are considered "Special" by this
	 * Calendar container (i.e. public holidays)
	 * 
	 * @param dates
	 */
	public void setSpecialDates(JCCalendar dates)
	{
	    // Returning early on the same instance avoids a redundant property change event and
	    // re-pushing the dates to every child.
	    if(this.specialDates == dates)
	    {
	        return;
	    }
	    firePropertyChange("specialdates", this.specialDates, dates);
	    this.specialDates = dates;
	    /*
	     * Get the components in this container and if they are a 
	     * CalendarComponent set the special dates.
	     */
	    Component components[]  = getComponents();
	    for(int i = 0; i < components.length; i++)
	    {
	        if(components[i] instanceof CalendarComponent)
	        {
	            ((CalendarComponent)components[i]).setSpecialDates(dates);
	        }
	    }
	}
	
    public void setLocale(Locale locale)
    {
        // The identity check comes before the null check, so null is rejected only when it differs
        // from the cached locale.
        if(this.locale == locale)
        {
            return;
        }
        if(locale == null)
        {
            throw new IllegalArgumentException("null is an invalid value for locale");
        }
	    // Children are updated only after the cache is set, so a child added during the loop still
	    // picks up the new locale.
	    firePropertyChange("locale", this.locale, locale);
	    this.locale = locale;
	    /*
	     * Get the components in this container and if they are a 
	     * CalendarComponent set the locale.
	     */
	    Component components[]  = getComponents();
	    for(int i = 0; i < components.length; i++)
	    {
	        if(components[i] instanceof CalendarComponent)
	        {
	            ((CalendarComponent)components[i]).setLocale(locale);
	        }
	    }

    }
    
    /**
	  * Register an <code>ActionListener</code> that will be notified of ActionEvents from this CalendarContainer.
	  * An ActionEvent is fired to registered ActionListeners whenever one of the contained calendar components fires one.
	  *
	  * @param	l	An ActionListener object that receives ActionEvents from this CalendarContainer.
	  * @see	#removeActionListener
	  */
	public void addActionListener(ActionListener l)
	{
		actionListeners = JCListenerList.add(actionListeners, l);
	}
	

	/**
	  * Remove an ActionListener from this CalendarContainer.
	  *
	  * @param	l	An ActionListener object that has previously been registered as a listener on this CalendarContainer.
	  * @see	#addActionListener
	  */
	public void removeActionListener(ActionListener l)
	{
		actionListeners = JCListenerList.remove(actionListeners, l);
	}

    public void componentAdded(ContainerEvent e)
    {
        if(e.getChild() instanceof CalendarComponent)
        {
            CalendarComponent toAdd = (CalendarComponent)e.getChild();
            // The order matters: the locale is pushed first, because a DayTable rebuilds its table
            // model in setLocale.
            toAdd.setLocale(this.locale);
            toAdd.addActionListener(this);
            // The first calendar child added without a model creates a shared model holding the
            // current time, and every later child reuses it.
            if(this.model == null)
            {
                model = new CalendarValueModel(Calendar.getInstance());
            }
            toAdd.setCalendarModel(this.model);
            // The special dates may still be null here; they are passed on as they are.
            toAdd.setSpecialDates(this.specialDates);
        }
    }

    public void componentRemoved(ContainerEvent e)
    {
        if(e.getChild() instanceof CalendarComponent)
        {
            CalendarComponent toRemove = (CalendarComponent)e.getChild();
            // Only the action forwarding is undone; the removed child keeps the model, locale and
            // special dates it was given.
            toRemove.removeActionListener(this);
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event is re-issued with this container as its source, keeping the child's id,
        // command and modifiers, so listeners never see the child as the source.
        ActionEvent ae = new ActionEvent(this, e.getID(), e.getActionCommand(), e.getModifiers());
		Enumeration el = JCListenerList.elements(actionListeners);

		while (el.hasMoreElements())
		{
			((ActionListener)el.nextElement()).actionPerformed(ae);
		}

    }
}
