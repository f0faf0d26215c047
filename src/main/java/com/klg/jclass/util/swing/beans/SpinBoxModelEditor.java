/*
 * Edits a DefaultSpinBoxModel's entries as a list of strings through the inherited
 * StringListEditor panel, whose list field holds a DefaultListModel. setValue copies the spin box
 * model's elements into that list, getValue builds a new DefaultSpinBoxModel from the list's
 * current elements, and getJavaInitializationString writes the same elements as a string array
 * passed to the DefaultSpinBoxModel constructor.
 */
package com.klg.jclass.util.swing.beans;

import com.klg.jclass.beans.StringListEditor;
import com.klg.jclass.util.swing.DefaultSpinBoxModel;

import java.awt.Dimension;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;

/**
* Property editor for a SpinBoxModel.
*/
public class SpinBoxModelEditor extends StringListEditor {

    public static final String SPINBOXMODEL_HELP = "SpinBoxModelEditor";

    public SpinBoxModelEditor() {
        super("com.klg.jclass.util.swing.beans.resources.LocaleInfo", SPINBOXMODEL_HELP, "SpinBox List Editor");
        setPreferredSize(new Dimension(300, 200));
    }

    public String getJavaInitializationString() {
        String str = "new com.klg.jclass.util.swing.DefaultSpinBoxModel(new String[] {";
        Object[] objArray = ((DefaultListModel)list.getModel()).toArray();
        for (int i=0; i<objArray.length; i++) {
            // Each element passes through the inherited quote helper and is joined by commas with
            // none after the last.
            str += quote(objArray[i]);
            if (i != objArray.length-1)
                str += ",";
        }
        return str + "})";
    }

    public Object getValue() {
        // The inherited stringArray field is overwritten with a snapshot of the list on every
        // call.
        stringArray = ((DefaultListModel)list.getModel()).toArray();

        DefaultSpinBoxModel spinBoxModel;
        if (stringArray == null) {
            spinBoxModel = new DefaultSpinBoxModel();
        } else {
            spinBoxModel = new DefaultSpinBoxModel(stringArray);
        }
        return spinBoxModel;

    }
    public void setValue(Object value) {
        // A value of another type throws ClassCastException here; a null value is ignored and the
        // list is kept.
        DefaultSpinBoxModel spinBoxModel = (DefaultSpinBoxModel) value;
        if (spinBoxModel != null) {
            DefaultListModel listModel = (DefaultListModel) list.getModel();
            // Clearing first keeps entries from an earlier value from remaining after the copy.
            listModel.removeAllElements();
            for (int i=0; i<spinBoxModel.getSize(); i++)
                listModel.addElement(spinBoxModel.getElementAt(i));
        }
    }


    public static void main(String args[]) {
        JFrame f = new JFrame();
        f.getContentPane().add(new SpinBoxModelEditor());
        f.pack();
        f.show();
    }

}
