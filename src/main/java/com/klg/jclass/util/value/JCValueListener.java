package com.klg.jclass.util.value;

/**
 * Allows objects to be notified when values change in a ValueModel.
 * @see JCValueModel
 * @see JCValueEvent
 */
public interface JCValueListener {
    /**
     * This message is posted by a JCValueModel when the value is about to
     * change. The listener can choose to veto or allow the change.
     */
    public void valueChanging    (JCValueEvent ev);
    
    /**
     * This message is posted by a JCValueModel when the value has changed
     * and all of the observers of the JCValueModel have been told that
     * the change has been allowed.
     */
    public void valueChanged     (JCValueEvent ev);
}
