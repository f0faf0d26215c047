/*
 * Edits a DefaultListModel of strings through the list panel of AbstractListEditor, whose list
 * field holds the working model. setValue copies a given model's elements into that working model,
 * getValue copies them out into a fresh DefaultListModel, and getJavaInitializationString writes a
 * JCListModel constructor over a string array of the same elements. parse turns an empty entry
 * into null and keeps any other text unchanged.
 */
package com.klg.jclass.util.swing.beans;

import com.klg.jclass.beans.AbstractListEditor;

import java.awt.Dimension;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;

/**
* Property editor for a DefaultListModel.
*/
public class ListModelEditor extends AbstractListEditor {

    public static final String LISTMODEL_HELP = "ListModelEditor";

    public ListModelEditor() {
        super("com.klg.jclass.util.swing.beans.resources.LocaleInfo", LISTMODEL_HELP, "List Editor");
        setPreferredSize(new Dimension(300, 200));
    }

    protected Object parse(String value) {
        if (value.equals("") )
            return null;
        return value;
    }

    protected boolean hasListCellRenderer() {
        return false;
    }

    public String getJavaInitializationString() {
        String str = "new com.klg.jclass.util.swing.JCListModel(new String[] {";
        // Each element passes through the inherited quote helper; elements are joined by commas
        // with none after the last, so an empty model yields "new String[] {})".
        Object[] objArray = ((DefaultListModel)list.getModel()).toArray();
        for (int i=0; i<objArray.length; i++) {
            str += quote(objArray[i]);
            if (i != objArray.length-1)
                str += ",";
        }
        return str + "})";
    }

    public Object getValue() {
        // A new model is returned so changes to the result do not alter the editor's list; the
        // elements themselves are the same objects.
        DefaultListModel newModel = new DefaultListModel();
        DefaultListModel listModel = (DefaultListModel)list.getModel();
        if(listModel != null) {
            for (int i=0; i<listModel.getSize(); i++)
                newModel.addElement(listModel.getElementAt(i));
                return newModel;
        }
        return newModel;
    }

    public void setValue(Object value) {
        // Values that are not a DefaultListModel, null included, are ignored and leave the list as
        // it was.
        if (value instanceof DefaultListModel) {
            DefaultListModel newModel = (DefaultListModel) value;
            if(newModel != null) {
                DefaultListModel listModel = (DefaultListModel) list.getModel();
                // Clearing first keeps entries from an earlier value from remaining after the
                // copy.
                listModel.removeAllElements();
                for (int i=0; i<newModel.getSize(); i++)
                    listModel.addElement(newModel.getElementAt(i));

            }
        }
    }

    public static void main(String args[]) {
        JFrame f = new JFrame();
        f.getContentPane().add(new ListModelEditor());
        f.pack();
        f.show();
    }

}
