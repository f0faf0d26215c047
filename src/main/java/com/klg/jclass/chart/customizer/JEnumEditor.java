/*
 * Edits an enumerated value through a combo box whose labels come from a String array. Each label
 * lines up with an int code in enumValues or an object in itemValues. setValue selects a box entry
 * from an Integer code or index, a label, or an item object. getValue turns the selected index
 * back into a code. Selections fire a property change unless settingObjectItems is set during
 * internal updates.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JComboBox;
import javax.swing.JFrame;

/**
 * Class used to edit enumerated elements. <br>
 */

public class JEnumEditor extends JPropertyPage
implements ItemListener, PropertyEditor {
    
    private String[] strings;
    /**
     * Codes run parallel to the labels, so index i of the box stands for enumValues[i].
     */
    private int[]   enumValues;
    private JComboBox comboBox;
    private String prepend = "";
    /**
     * Starts as the label array itself, so indexOf(Object) can match those String objects by
     * identity until setItems replaces it.
     */
    private Object[] itemValues;
    /**
     * While true, item events from the box are not passed on to listeners.
     */
    private boolean settingObjectItems = false;

    protected PropertyChangeSupport listeners;
    
    public JEnumEditor() {
	this(null, null);
    }

    public JEnumEditor(String[] str_values, int[] int_values) {
	super.init();

        // Set tooltip text
	setToolTipText(getPageTitle());
	setLayout(new GridLayout(1, 1));
	comboBox = new JComboBox();
	strings = str_values;
	enumValues = int_values;
	itemValues = strings;
	// The box is filled only when both arrays are given, so the no-argument editor starts empty.
	if (str_values != null && int_values != null) {
	    setItems(str_values);
	}
	comboBox.addItemListener(this);
	add(comboBox);
    }

    public void setItems(String[] str_values, Object[] itemObjVals) {
	settingObjectItems = true;
	// If the labels match the current ones in order, nothing is replaced, and that includes the
	// old item objects.
	if (!sameStrings(str_values)) {
	    
	    strings = str_values;
	    itemValues = itemObjVals;
	    // With either array null, the fields change but the box keeps its old entries.
	    if (str_values != null && itemObjVals != null) {
		setItems(str_values);
	    }
	    
	}
	settingObjectItems = false;
    }

    public Object[] getItems() {
	return itemValues;
    }

    public Object getItem(int index) {
	Object o = null;
	// Returns null past the end of the items or when there are none.
	if (itemValues != null && index < itemValues.length) {
	    o = itemValues[index];
	}
	return o;
    }

    public JEnumEditor(String[] str_values,
		       int[] int_values,
		       String pre) {
	this(str_values, int_values);
	prepend = pre;
    }

    public void setValue(Object o) {
	if (o == null) {
	    return;
	}
	if (o instanceof Integer) {
	    int i = ((Integer)o).intValue();
	    // Try and find an index matching the int value
	    i = indexOf(i);
	    // If no luck, assume int is index and set it
	    if (i < 0) {
		i = ((Integer)o).intValue();
	    }
	    // Don't do anything if already set
	    if (i != comboBox.getSelectedIndex()) {
		try {
		    comboBox.setSelectedIndex(i);
		} catch (Exception ex) {
		    // An index the box rejects gets a placeholder item added at the end, so the other
		    // items keep their indexes; selecting it only shows the value, and fires nothing.
		    settingObjectItems = true;
		    comboBox.addItem(new String(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key24")
						     + i));
		    comboBox.setSelectedIndex(comboBox.getItemCount() - 1);
		    settingObjectItems = false;
		}
	    }
	    return;
	}
	if (o instanceof String) {
	    // find the index of the String int the string array
	    int i = indexOf((String)o);
	    int cur = comboBox.getSelectedIndex();
	    if (i >= 0 && i != cur) {
		comboBox.setSelectedIndex(i);
	    }
	    return;
	}
	// Any other object is matched by identity against itemValues.
	if (o instanceof Object) {
	    // find the index of the Object in the object array
	    int i = indexOf(o);
	    int cur = comboBox.getSelectedIndex();
	    if (i >= 0 && i != cur) {
		comboBox.setSelectedIndex(i);
	    }
	}
    }

    public Object getValue() {
	int i = comboBox.getSelectedIndex();
	if (enumValues != null) {
	    // For example, index 1 with codes {10,20,30} returns 20. Without codes, the index itself
	    // is returned.
	    i = enumValues[i];
	}
	return new Integer(i);
    }

    public boolean isPaintable() {
	return false;
    }

    public void paintValue(Graphics gfx, Rectangle box) {
    }

    public String getJavaInitializationString() {
	if (getValue() == null) return "NULL";
	// The prefix from the three-argument constructor goes before the selected label.
	return (prepend + getAsText());
    }

    public String getAsText() {
	return (String)comboBox.getSelectedItem();
    }

    public void setAsText(String text) throws IllegalArgumentException {
	setValue(text);
    }

    public String[] getTags() {
	return strings;
    }

    public Component getCustomEditor() {
	return null;
    }

    public boolean supportsCustomEditor() {
	return false;
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
	if (listeners==null) return;
	listeners.removePropertyChangeListener(l);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
	if (listeners==null) listeners = new PropertyChangeSupport(this);
	listeners.addPropertyChangeListener(l);
    }

    public void itemStateChanged(ItemEvent e) {
	if (settingObjectItems) {
	    return;
	}
	// Only the SELECTED half of a selection change is passed on, so one pick fires one event.
	if (e.getStateChange() == ItemEvent.DESELECTED) {
	    return;
	}
	if (listeners != null) {
	    listeners.firePropertyChange("", null, getValue());
	}
    }

    public int indexOf(int val) {
	int i = -1;
	if (enumValues != null) {
	    for (i = 0; i < enumValues.length; i++) {
		if (enumValues[i] == val) {
		    break;
		}
	    }
	    // A loop that runs off the end means no match, and that is reported as -1.
	    if (i == enumValues.length) i = -1;
	}
	return i;
    }

    public int indexOf(String val) {
	int i = -1;
	// With enumValues null this returns -1, so labels cannot be matched then.
	if (enumValues != null) {
	    for (i = 0; i < enumValues.length; i++) {
		// Only the first enumValues.length entries of the box are searched.
		if (val.equalsIgnoreCase((String)comboBox.getItemAt(i))) {
		    break;
		}
	    }
	    if (i == enumValues.length) i = -1;
	}
	return i;
    }

    public int indexOf(Object val) {
	int i = -1;
	if (itemValues != null) {
	    for (i = 0; i < itemValues.length; i++) {
		// Identity comparison, so an equal but distinct object does not match.
		if (itemValues[i] == val) {
		    break;
		}
	    }
	    if (i == itemValues.length) i = -1;
	}
	return i;
    }

    private void setItems(String[] vals) {
	comboBox.removeAllItems();
	for (int i = 0; i < vals.length; i++) {
	    comboBox.addItem(new String(vals[i]));
	}
    }

    private boolean sameStrings(String[] vals) {
	if (strings == null) return false;
	boolean same = (vals.length == strings.length);
	for (int i = 0; i < vals.length && same; i++) {
	    // Any difference in length or text makes the arrays count as different, and so does having
	    // no current labels.
	    if (strings[i].compareTo(vals[i]) != 0) same = false;
	}
	return same;
    }

    public static void main (String argv[]) {
	JFrame f = null;
	try {
	    f = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception ex) {
	    System.out.println(ex);
	    f = new JFrame();
	}
	f.setTitle(getPageTitle());
	JEnumEditor a = new JEnumEditor();
	a.setBackground(Color.lightGray);
	a.init();
	f.getContentPane().add(a);
	f.pack();

	Dimension dim = a.getPreferredSize();
	f.setSize(dim.width + 200, dim.height + 100);

	f.show();
    }

    static public String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key162");
    }

    static public String getPageName() {
	return "JEnumEditor";
    }

}
