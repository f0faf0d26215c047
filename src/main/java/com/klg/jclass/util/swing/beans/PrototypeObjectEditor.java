/*
 * Holds a String property value and renders it as a quoted Java string literal for generated code.
 * setValue ignores anything that is not a String, setAsText stores any text and notifies
 * listeners, and getAsText returns an empty string while nothing is held.
 */
package com.klg.jclass.util.swing.beans;

import java.beans.PropertyEditorSupport;

/**
* Property editor for a PrototypeObject.
*/
public class PrototypeObjectEditor extends PropertyEditorSupport {

    protected String text;

    public Object getValue() {
        // Throws NullPointerException while no text has been set, since the field starts null.
        return new String(text);
    }

    public String getJavaInitializationString() {

        String text_ = null;

        if(text == null)
            text_ = new String("\"\"");
        else
            text_ = new String("\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");

        return text_;
    }

    public void setValue(Object value) {
        if(value instanceof String) {
            String text_ = (String) value;
            if(text_ == null)
                text = new String("");
            else
                text = new String(text_);
        }
    }


    public String getAsText() {
        if (text == null) {
            return "";
        } else {
            return text;
        }
    }

    public void setAsText(String text) throws IllegalArgumentException {
        this.text = new String(text);
        firePropertyChange();
    }

}
