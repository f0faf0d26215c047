package com.klg.jclass.util.value;

import java.util.EventObject;

/**
 * Sent by a {@link JCValueModel} to its {@link JCValueListener}s. During
 * valueChanging a listener may veto the change with setAllowChange(false) or
 * replace the value that will be stored with setNewValue.
 */
public class JCValueEvent extends EventObject {

    /**
     * oldValue has no setter, so it always stays what the constructor was given.
     */
    protected Object oldValue;
    protected Object newValue;
    /**
     * Starts true; only a call to setAllowChange can turn it false.
     */
    protected boolean allowChange = true;

    /**
     * @param source The model (or component) whose value changes.
     * @param oldValue The value before the change.
     * @param newValue The value after the change.
     */
    public JCValueEvent(Object source, Object oldValue, Object newValue) {
        super(source);
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }

    /**
     * Replaces the value that the change will store.
     */
    public void setNewValue(Object newValue) {
        this.newValue = newValue;
    }

    /**
     * Whether the change may go ahead; true unless a listener vetoed it.
     */
    public boolean getAllowChange() {
        return allowChange;
    }

    /**
     * A listener passes false during valueChanging to veto the change.
     */
    public void setAllowChange(boolean allowChange) {
        this.allowChange = allowChange;
    }
}
