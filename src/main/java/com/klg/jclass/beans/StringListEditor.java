package com.klg.jclass.beans;

import javax.swing.DefaultListModel;

/**
 * A list editor for a String[] value; each line typed is one string.
 */
public class StringListEditor extends AbstractListEditor {

    /** The strings last set or read. */
    protected Object[] stringArray;

    public StringListEditor(String bundle, String helpId, String title) {
        super(bundle, helpId, title);
    }

    protected Object parse(String value) {
        // The text is kept as typed, even when empty.
        return value;
    }

    protected boolean hasListCellRenderer() {
        return false;
    }

    /**
     * Returns the list's strings as a new String[].
     */
    public Object getValue() {
        // stringArray becomes a snapshot of the list. An array passed to setValue is replaced, not
        // updated.
        stringArray = ((DefaultListModel) list.getModel()).toArray();
        String[] strings = new String[stringArray.length];
        for (int i = 0; i < strings.length; i++) {
            // A null entry stays null. Any other entry becomes its toString.
            strings[i] = (stringArray[i] == null ? null : stringArray[i].toString());
        }
        return strings;
    }

    /**
     * Shows the strings of an Object[] value; other values (null too) are ignored.
     */
    public void setValue(Object value) {
        // A String[] is an Object[], so it is accepted here. The array is kept by reference, not
        // copied.
        if (value instanceof Object[]) {
            stringArray = (Object[]) value;
            DefaultListModel model = (DefaultListModel) list.getModel();
            // Cleared first, so the list shows only the new value.
            model.removeAllElements();
            for (int i = 0; i < stringArray.length; i++) {
                model.addElement(stringArray[i]);
            }
        }
    }

    public String getJavaInitializationString() {
        StringBuffer sb = new StringBuffer("new String[] {");
        DefaultListModel model = (DefaultListModel) list.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            // For example, entries a and b"c give new String[] {"a","b\"c"}. An empty list gives
            // new String[] {}.
            sb.append(quote(model.getElementAt(i)));
        }
        return sb.append("}").toString();
    }
}
