package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Specifies the interface by which the class has to be
 * customized when we are using a JavaBean inspection tool. <br>
 */
public class JFieldEditor extends JPropertyPage
implements ActionListener, PropertyEditor {

    protected JTextField textField;
    protected PropertyChangeSupport listeners;
	
    /**
     * Defaults to an empty field eight columns wide.
     */
    public JFieldEditor() {
	this("", 8);
    }

    public JFieldEditor(String s, int cols) {
	// init runs before the text field exists, and subclasses are built through this constructor.
	super.init();
        // Set tooltip text
	setToolTipText(getPageTitle());
	setLayout(new GridLayout(1, 1));
	textField = new JTextField(s, cols);
	textField.addActionListener(this);
	add(textField);
    }
	
    /**
     * setValue and getValue handle String objects.
     * @param o    The object containing the property value. <BR>
     */
    public void setValue(Object o) {
	// Null clears the field; values that are not strings are ignored.
	if (o == null) {
	    textField.setText("");
	    return;
	}
	if (o instanceof String) {
	    textField.setText((String)o);
	}
    }
	
    public Object getValue() {
	return textField.getText();
    }
	
    //Normally you'd want to paint the object;
    public boolean isPaintable() {
	return false;
    }
	
    //Normally you'd want to paint the object;
    public void paintValue(Graphics gfx, Rectangle box) {
    }
	
    public String getJavaInitializationString() {
	return "\"" + getAsText().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
	
    public String getAsText() {
	return textField.getText();
    };
	
    public void setAsText(String s) throws IllegalArgumentException {
	setValue(s);
    }
	
    public String[] getTags() {
	return null;  
    }
	
    public Component getCustomEditor() {
	return null;
    };
	
    public boolean supportsCustomEditor() {
	return false;    
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
	if (listeners==null) return;
	listeners.removePropertyChangeListener(l);
    }
	
    public void addPropertyChangeListener(PropertyChangeListener l) {
	// Support is created on the first add, so removing before any add does nothing.
	if (listeners==null) listeners = new PropertyChangeSupport(this);
	listeners.addPropertyChangeListener(l);
    }

    /**
     * The action listener used to fire a PropertyChange event after
     * the RETURN key is pressed.
     * @param e    The action event. <BR>
     */
    public void actionPerformed(ActionEvent e) {
	if (listeners != null) {
	    // The event carries an empty property name and a null old value, so listeners must read
	    // the new value.
	    listeners.firePropertyChange("", null, getValue());
	}
    }

    public static void main(String argv[]) {
	JFrame f = null;
	try {
	    f = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception ex) {
	    System.out.println(ex);
	    f = new JFrame();
	}
	f.setTitle(getPageTitle());
	JFieldEditor a = new JFieldEditor();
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
	return "JFieldEditor";
    }
}
