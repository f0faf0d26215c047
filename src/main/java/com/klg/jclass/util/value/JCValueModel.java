package com.klg.jclass.util.value;

/**
 * ValueModels are observed objects whose listeners can veto any changes
 * made to the value of the model.
 */
public interface JCValueModel {
    /**
     * Adds a listener.
     */
    public void addValueListener(JCValueListener listener);

    /**
     * Removes a listener.
     */
    public void removeValueListener(JCValueListener listener);

    /**
     * Sets the data object and posts a changed event.
     */
    public void setValue(Object value);
    
    /**
     * Gets the data object that the model stores. This could be null.
     */
    public Object getValue();
    
    /**
     * Must be overriden to return what this model stores. That is,
     * it must return the container, array, or object contained in
     * the model
     */
    public Class  getValueClass();
}
