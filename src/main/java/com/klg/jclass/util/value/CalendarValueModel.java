package com.klg.jclass.util.value;

import java.util.Calendar;

/**
 * This class wraps a Java Calendar object in a JCValueModel so 
 * that it can be observed.
 *
 * @see JCValueModel
 * @see JCValueListener
 */
public class CalendarValueModel extends AbstractValueModel {   
    public CalendarValueModel() {
    }
    
    /**
     * The initial value goes through setValue, so listener events run here as well, but no
     * listener can have been added this early.
     */
    public CalendarValueModel(Calendar cal) {
        setValue(cal);
    }

    /**
     * The Class object is cached in a static field on first use; concurrent first calls may each
     * look it up, which yields the same Class.
     */
    public Class getValueClass() {
        if(calendarClass != null) {
            return calendarClass;
        }
    
        return calendarClass = lookupClass("java.util.Calendar");
    }
    
    /**
     * A ClassNotFoundException is rethrown as an Error, so callers need no checked exception for a
     * core class that is always present.
     */
    static Class lookupClass(String name) {
        try {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
    
    static Class calendarClass;
}
