package com.klg.jclass.util.value;

import com.klg.jclass.util.JCDebug;
import com.klg.jclass.util.JCListenerList;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * AbstractValueModel is a useful base class for implementing your own ValueModel
 * class.
 * @see JCValueModel
 * @see JCValueListener
 */
public abstract class AbstractValueModel implements JCValueModel, Serializable {    
    protected Object    value;
    protected JCListenerList    listeners;

    public void addValueListener(JCValueListener listener) {
        // JCListenerList.add returns the list to keep, so the field must be reassigned; it starts
        // as null until the first listener is added.
        listeners = JCListenerList.add(listeners, listener);
    }

    public void removeValueListener(JCValueListener listener) {
        listeners = JCListenerList.remove(listeners, listener);
    }

    /**
     * Sets the value in the model. This could cause an event to be sent off to the 
     * observers and this could result in the change being vetoed.
     */
    public void setValue(Object obj) {
        JCDebug.println("valuemodel", "setValue(" + obj + ")");
    
        // Listeners see the current value as old and obj as new, and may veto through the same
        // event object before anything is stored.
        JCValueEvent ev = new JCValueEvent(this, value, obj);
        
        if(ev != null) {
            JCDebug.println("valuemodel", "\tposting valueChanging() event");
        
            for(Enumeration e = JCListenerList.elements(listeners); e.hasMoreElements(); ) {
                ((JCValueListener)e.nextElement()).valueChanging(ev);
            }
        }
        
        // A single veto from any listener stops the change, and no valueChanged event is sent in
        // that case.
        if(!ev.getAllowChange()) {
            JCDebug.println("valuemodel", "\tchange DISALLOWED by listener");
            return;
        }
        
        // really and truly changed
        if(ev.getNewValue() == ev.getOldValue()) {
            return;
        }
        
        JCDebug.println("valuemodel", "\tposting valueChanged() event");
        
        // The field is assigned before valueChanged goes out, so listeners that call getValue()
        // during that event see the new value.
        value = ev.getNewValue();
        
        for(Enumeration e = JCListenerList.elements(listeners); e.hasMoreElements(); ) {
            ((JCValueListener)e.nextElement()).valueChanged(ev);
        }
    }
    
    /**
     * Basic accessor for the value.
     */
    public Object getValue() {
        return value;
    }    
    
    /**
     * Must be overriden to return the class of the value this model stores.
     */
    public abstract Class getValueClass();
}
