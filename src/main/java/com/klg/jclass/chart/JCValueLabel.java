package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * A piece of text shown on an axis at a given value, used when the axis
 * annotation method is VALUE_LABELS.
 */
public class JCValueLabel implements Serializable
{
    /**
     * Both fields are serializable types, so the default serialization covers the class.
     */
    protected double value;
    protected String text;

    /**
     * Creates a value label.
     * @param value the axis value the text is placed at
     * @param text the text
     */
    public JCValueLabel(double value, String text)
    {
	this.value = value;
	this.text = text;
    }

    /** Returns the axis value the text is placed at. */
    public double getValue()
    {
	return value;
    }

    /** Returns the text. */
    public String getText()
    {
	return text;
    }
}
