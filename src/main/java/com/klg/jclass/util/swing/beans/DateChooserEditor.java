/*
 * Edits a Calendar property through a JCDateChooser placed on a panel, building on
 * AbstractBeanEditor. getEditorComponent creates the chooser and registers this editor as its
 * action listener; each action from it replaces the held date and fires a change event through the
 * inherited support object. setValue and getValue clone the Calendar on the way in and out, and
 * getJavaInitializationString writes a GregorianCalendar constructor call from the date's year,
 * month and day.
 */
package com.klg.jclass.util.swing.beans;

import com.klg.jclass.beans.AbstractBeanEditor;
import com.klg.jclass.util.calendar.JCDateChooser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
* Property editor for a calendar.
*/
public class DateChooserEditor extends AbstractBeanEditor implements ActionListener {
    /** Help id for this editor. */
    public static final String DATECHOOSER_HELP = "DataChooser";

    protected JCDateChooser dateChooser;
    protected Calendar date;

    public DateChooserEditor() {
        super("com.klg.jclass.util.swing.beans.resources.LocaleInfo", DATECHOOSER_HELP, "Date Chooser Editor");
    }

    /**
    * Returns a new instance of the editor component.
    */
    public Component getEditorComponent() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        // The field is reassigned on every call, so actionPerformed reacts only to the chooser
        // from the latest call.
        dateChooser = new JCDateChooser();
        dateChooser.addActionListener(this);

        panel.add(dateChooser);
        return panel;
    }

    public String getJavaInitializationString() {
        // A null date produces the literal null expression.
        if (date == null)
            return "null";
        // Calendar.MONTH is zero-based, as the GregorianCalendar constructor expects, so month
        // index 2 (March) and day 15 give "..., 2, 15)"; time of day and time zone are not
        // written.
        return new StringBuffer("new java.util.GregorianCalendar(").
            append(date.get(Calendar.YEAR)).
            append(", ").
            append(date.get(Calendar.MONTH)).
            append(", ").
            append(date.get(Calendar.DAY_OF_MONTH)).
            append(")").
            toString();
    }

    /**
    * Returns a copy of the current Calendar.
    */
    public Object getValue() {
        return date == null ? null : date.clone();
    }

    protected String getValueAsText() {
        return null;
    }

    /**
    * Set the editor's value.
    * @param value The value the editor is to use.
    */
    public void setValue(Object value) {
        if (value == null)
            date = null;
        else
            date = (Calendar)((Calendar)value).clone();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == dateChooser) {
            // The chooser's Calendar is stored as returned, without cloning, unlike in setValue.
            date = dateChooser.getValue();
            support.firePropertyChange(null, null, null);
        }
    }

    /**
     * Shows the editor itself in a packed frame, which compiles only because AbstractBeanEditor is
     * an AWT Component.
     */
    public static void main(String args[]) {        
        JFrame f = new JFrame();
        f.getContentPane().add(new DateChooserEditor());
        f.pack();
        f.show();
    }

}
