/*
 * Pairs a text field with a vertical scroll bar to pick either an integer within a range or one
 * entry of a string list, in which case the value is that entry's index. Calls to setTextValue and
 * setIntValue, and the clamping done by setMinimum and setMaximum, all pass through setValue,
 * which keeps the scroll bar and the text field in step. Moving the scroll bar by hand does not
 * update the value or the text by itself. A listener on getScrollBar() must pass the new position
 * to setIntValue, as LabelValuePage does.
 */
package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public class JSpinBox extends JPanel {

    public JSpinBox() {
	// Starts at 0, with the range 0 to Integer.MAX_VALUE taken from the field defaults.
	this(0);
    }

    public JSpinBox(int value) {
	super();
        this.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
    	this.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    	this.value = value;
    	textField = new JTextField("", 5);
    	textField.setText(String.valueOf(value));
    	this.add(textField);
    	// Field initializers have already run, so extent is 1, minValue is 0 and maxValue is
    	// Integer.MAX_VALUE here.
    	scrollBar = new JScrollBar(JScrollBar.VERTICAL, value, 
                                    extent, 
                                    minValue, 
                                    maxValue);
    	scrollBar.setPreferredSize(new Dimension(20, 25));
    	// The unit increment is negative, so each arrow click moves the value in the opposite
    	// direction from the scroll bar's normal step.
    	scrollBar.setUnitIncrement(-1);
    	this.add(scrollBar);
    }

    public JSpinBox(String[] strings) {
	super();
	this.strings = strings;
        this.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
    	this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    	// The value is an index into strings and the text field shows strings[value], so the array
    	// must not be empty.
    	value = 0;
    	textField = new JTextField("", 10);
    	textField.setText(strings[value]);
    	this.add(textField);
    	scrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 
                                        1, 
                                        0, 
                                        strings.length);
    	minValue = 0;
    	maxValue = strings.length;
    	scrollBar.setPreferredSize(new Dimension(20, 25));
    	scrollBar.setUnitIncrement(-1);
    	this.add(scrollBar);
	// This flag makes setTextValue and setValue look up and show strings instead of numbers.
	isStringsSpin = true;
    }

    public JScrollBar getScrollBar() {
        return scrollBar;
    }

    public JTextField getTextField() {
        return textField;
    }

    public void setIntValue(int _value) {
        setValue(_value);
    }

    public void setTextValue(String _value) {
	// In number mode "12" parses to 12; in string mode the text is matched against strings and its
	// index is used. Text that does not parse, or names no string, puts the current value back
	// into both the text field and the scroll bar.
	try {
	    //see if this text field is an integer value
	    // or list of strings
	    int newValue = 0;
	    if (!isStringsSpin) {
	    	newValue = Integer.valueOf(_value).intValue();
	    } else {
	    	newValue = getStringIndex(_value);
	    }

	    //if the newValue is -1 then the string is bogus
	    if (isStringsSpin && newValue == -1) {
	    	// Thrown so that an unknown string takes the same restore path as an unparseable
	    	// number.
	    	throw new NumberFormatException();
	    } 
	    setValue(newValue);
    	} catch (NumberFormatException ex) {
    	    if (!isStringsSpin) {
	    	textField.setText(String.valueOf(value));
	    } else {
	    	textField.setText(strings[value]);
	    }
	    scrollBar.setValue(value);
    	}
    }

    public int getIntValue() {
    	return value;
    }

    public String getTextValue() {
	return textField.getText();
    }

    public void setMaximum(int max) {
        maxValue = max;
    	if (maxValue != Integer.MAX_VALUE) {
	   // The extent is added because a scroll bar's value can go no higher than its maximum minus
	   // its extent, so setMaximum(6) gives the bar a maximum of 7 and 6 stays reachable. At
	   // Integer.MAX_VALUE the addition would overflow, so the bound is used as it is.
	   scrollBar.setMaximum(maxValue + extent);
	} else {
	    scrollBar.setMaximum(maxValue);
	}
	// A bound lowered below the current value pulls the value down to it and refreshes both views.
	if (maxValue < value) {
	    value = maxValue;
	    setIntValue(value);
	}
    }

    public int getMaximum() {
        return maxValue;
    }

    public void setMinimum(int min) {
	minValue = min;
	scrollBar.setMinimum(minValue);
	if (value < minValue) {
	    value = minValue;
	    setIntValue(value);
	}
    }

    public int getMinimum() {
	return minValue;
    }

    /**
     * Only the text field is colored, and the panel keeps its own background. The null check is
     * needed because the Swing constructor chain can call setBackground before textField is
     * assigned.
     */
    public void setBackground(Color color) {
	if (textField != null) {
	    textField.setBackground(color);
	}
    }

    private void setValue(int value) {
    	// An out-of-range value shows the nearest bound in the scroll bar and the text field but
    	// leaves the stored value unchanged. For example, with a range of -6 to 6, setIntValue(9)
    	// displays 6 while getIntValue keeps returning the earlier value.
    	if (value < minValue || value > maxValue) {
            if (value < minValue) {
    	    	scrollBar.setValue(minValue);
		if (!isStringsSpin) {
	            textField.setText(String.valueOf(minValue));
	    	} else {
		    textField.setText(strings[minValue]);
		}   
	    } else {
		scrollBar.setValue(maxValue);
		if (!isStringsSpin) {
	            textField.setText(String.valueOf(maxValue));
	    	} else {
		    textField.setText(strings[maxValue]);
		}   
	    }
	} else {
	    this.value = value;
	    // If the position changes, this notifies the scroll bar's adjustment listeners.
	    scrollBar.setValue(this.value);
	    if (!isStringsSpin) {
	        textField.setText(String.valueOf(this.value));
	    } else {
	    	textField.setText(strings[this.value]);
	    }
	}
    }

    // helper method
    private int getStringIndex(String _value) {
    	int retValue = -1;

    	// check if value equals any string
    	for (int j = 0; j < strings.length; j++) {
	    // The match is exact and case-sensitive. If strings repeats an entry, the first index
	    // wins, and -1 means no entry matched.
	    if(_value.compareTo(strings[j]) == 0){
		retValue = j;
		break;
	    }
        }
    	return retValue;
    }

    private JTextField textField;
    private JScrollBar scrollBar;
    private int minValue;
    private int maxValue = Integer.MAX_VALUE;
    private int value;
    private int extent = 1;
    private String[] strings;
    private boolean isStringsSpin = false;
}
