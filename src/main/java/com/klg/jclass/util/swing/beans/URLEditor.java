/*
 * Edits a java.net.URL property, keeping its own copy in the url field. Values are copied by
 * re-parsing their string form on the way in and out, setAsText parses typed text and notifies
 * listeners, and getJavaInitializationString wraps the URL's text in a URL constructor call.
 */
package com.klg.jclass.util.swing.beans;

import java.beans.PropertyEditorSupport;
import java.net.MalformedURLException;
import java.net.URL;

/**
* Property editor for a URL.
*/
public class URLEditor extends PropertyEditorSupport {

    protected URL url;

    public Object getValue() {
        try {
            // Re-parsing gives the caller a separate URL; a null url throws NullPointerException
            // here.
            return new URL(url.toString());
        } catch(MalformedURLException ex) {
            return null;
        }
    }

    public void setValue(Object value) {
        try {
            URL url_ = (URL)value;
            // new URL("") has no protocol and throws, so a null value leaves the current url
            // unchanged.
            if(url_ == null)
                url = new URL("");
            else
                url = new URL(url_.toString());
        } catch(MalformedURLException ex) { // leave the current value unchanged
        }
    }

    public String getAsText() {
        if (url == null) {
            return "";
        } else {
            return url.toString();
        }
    }

    public void setAsText(String text) throws IllegalArgumentException {
        try {
            // The url field changes and listeners are told only if parsing succeeds.
            url = new URL(text);
            firePropertyChange();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(text + " is not a valid URL");
        }
    }


    public String getJavaInitializationString() {
        // A null url throws NullPointerException here.
        return new String("new java.net.URL(\"" + url.toString() + "\")");
    }

}
