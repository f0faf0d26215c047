package com.klg.jclass.util.swing.beans;

import java.beans.PropertyEditorSupport;

/**
* A PropertyEditor for entering a Double property.
* This editor just uses a String representation of the Double,
* so any type of Double value (i.e., NaN, etc.) can be entered.
*/
public class DoubleEditor extends PropertyEditorSupport {

    protected Double num;

    public Object getValue() {
        // create a new value to prevent changing the original value
        return new Double(num.doubleValue());
    }

    /**
     * A null value is ignored and the previous number kept; no change event fires here.
     */
    public void setValue(Object value) {
        Number newNum = (Number)value;
        if (newNum != null)
            num = new Double(newNum.doubleValue());
    }

    public String getAsText() {
        if (num == null)
            return "";
        return String.valueOf(num);
    }

    public void setAsText(String text) throws IllegalArgumentException {
        try {
            // Accepts any form new Double(String) does, such as "NaN", "-Infinity" or "1e3".
            num = new Double(text);
            firePropertyChange();
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException(text + " is not a valid Number");
        }
    }


    public String getJavaInitializationString() {
        // A value of 2.5 gives "new Double(2.5)".
        String s = num.isNaN() ? "Double.NaN" : num.isInfinite()
            ? (num.doubleValue() > 0 ? "Double.POSITIVE_INFINITY" : "Double.NEGATIVE_INFINITY")
            : String.valueOf(num);
        return new String("new Double(" + s + ")");
    }

}
