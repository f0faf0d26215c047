/*
 * Edits four boolean display flags (visible, visible in legend, draw front plane, auto label) of
 * the chart's data views, one set for each radio choice inherited from RadioEditor. The value is a
 * MultiDataMiscWrapper whose arrays are indexed by radio position. switchValues copies the
 * selected slot into the four check boxes, and checkProperties writes a toggled box back into the
 * slot at radioSel and notifies listeners. makePropertyPanel has to run before switchValues, since
 * switchValues reads the check boxes it creates.
 */
package com.klg.jclass.chart.beans;

import java.util.Vector;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class MultiDataMiscEditor
    extends RadioEditor
    implements ItemListener
{

    /**
     * The four boxes map one-to-one to the wrapper's showing, showinglegend, drawfront and
     * autolabel arrays. All four are null until makePropertyPanel runs.
     */
    protected JCheckBox showing_cb;
    protected JCheckBox showinglegend_cb;
    protected JCheckBox drawfront_cb;
    protected JCheckBox autolabel_cb;

    /**
     * The value being edited, which getValue returns as the same object. It stays null until
     * setValue runs, and edits change its arrays in place.
     */
    MultiDataMiscWrapper wrap;

    public MultiDataMiscEditor()
    {
	// The same DATA_RADIO_NAMES array sizes a wrapper built from text, which gives one array slot
	// per radio name.
	super(MultiChart.DATA_RADIO_TITLE, MultiChart.DATA_RADIO_NAMES);
    }

    protected JPanel makePropertyPanel()
    {
	JPanel panel = new JPanel();
	panel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key263")));
	// Four rows, one check box each, in the order the boxes are added below.
	panel.setLayout(new GridLayout(4,1));

	showing_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
	showinglegend_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key264"));
	drawfront_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key265"));
	autolabel_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key266"));

	panel.add(showing_cb);
	panel.add(showinglegend_cb);
	panel.add(drawfront_cb);
	panel.add(autolabel_cb);

	// add item listeners to all the fields, so that modifying them fires a PropertyChangeEvent
	showing_cb.addItemListener(this);
	showinglegend_cb.addItemListener(this);
	drawfront_cb.addItemListener(this);
	autolabel_cb.addItemListener(this);

	add("Center", panel);

	return panel;
    }

    /**
     * A value that is not a wrapper is caught and leaves the previous wrapper in place. A new
     * wrapper, sized to numOfRadios with every flag false, is created only when none has been set
     * yet. The boxes are then refreshed from the slot at radioSel.
     */
    public void setValue(Object o)
    {
	// get the new o
	if (o != null)
	{
	    try {
		wrap = (MultiDataMiscWrapper) o;
	    } catch (ClassCastException cce) {
		// bad object? Keep going
	    }
	}

	// if we still can't find the object, then we must have a bad object due to the above exception
	// we need to recreate the wrapper object
	if (wrap == null)
	    wrap = new MultiDataMiscWrapper(numOfRadios);
	// update the labels
	switchValues(radioSel);
    }

    /**
     * A negative selection means nothing is chosen, so the boxes are left as they are. Each box is
     * set only when it differs from the wrapper, because a change raises an ItemEvent that flows
     * back through checkProperties.
     */
    protected void switchValues(int selected)
    {
        if (selected < 0 || wrap == null) return;

        // otherwise, just populate the fields according to the new selected thing
	if (showing_cb.isSelected() != wrap.showing[selected])
	    showing_cb.setSelected(wrap.showing[selected]);
	if (showinglegend_cb.isSelected() != wrap.showinglegend[selected])
            showinglegend_cb.setSelected(wrap.showinglegend[selected]);
	if (drawfront_cb.isSelected() != wrap.drawfront[selected])
	    drawfront_cb.setSelected(wrap.drawfront[selected]);
	if (autolabel_cb.isSelected() != wrap.autolabel[selected])
            autolabel_cb.setSelected(wrap.autolabel[selected]);
    }

    public Object getValue()
    {
	// don't reset wrap here
	return wrap;
    }

    /**
     * The text must parse to exactly four values, one string per flag covering all data views, in
     * the order toString writes them. Any other count, and any failure while building the wrapper
     * or notifying, becomes an IllegalArgumentException.
     */
    public void setAsText(String text) throws IllegalArgumentException
    {
        Vector parsedValues = BeanTextParser.parse(text);
        if ( parsedValues.size() != 4 )
        {
            throw new IllegalArgumentException();
        }
        try {
           setValue(new MultiDataMiscWrapper((String)parsedValues.elementAt(0),
                                            (String)parsedValues.elementAt(1),
                                            (String)parsedValues.elementAt(2),
					    (String)parsedValues.elementAt(3)));
	    support.firePropertyChange("", null, null);
        } catch (Exception e)
        {
            throw new IllegalArgumentException();
        }
    }

    public String getAsText()
    {
	if (wrap != null)
	    return wrap.toString();
	return null;
    }

    public String getJavaInitializationString()
    {
	// The wrapper's text goes between the parentheses. A null wrapper is appended as the text
	// null.
	return new StringBuffer("new com.klg.jclass.chart.beans.MultiDataMiscWrapper(")
	    .append(wrap)
	    .append(")").toString();
    }

    /**
     * Width is at least 300, and height grows by 350 for the property panel. For example, a 250 by
     * 120 base becomes 300 by 470.
     */
    public Dimension getPreferredSize() 
    {
	Dimension d = super.getPreferredSize();
	d.width = Math.max(d.width, 300);
	d.height += 350;
	return d;
    }

    public void itemStateChanged(ItemEvent ie)
    {
        // The superclass sees the event first. checkProperties then stores the box's state only if
        // the source is one of the four boxes.
        super.itemStateChanged(ie);
	checkProperties(ie.getSource());
    }

    public void checkProperties(Object source)
    {
	// Any exception, such as a null wrap or a radioSel outside the arrays, ends the method without
	// storing the change or notifying listeners.
	try {
	    if (source == showing_cb)
	    {
		wrap.showing[radioSel] = showing_cb.isSelected();
		if (support != null)
		    support.firePropertyChange("", null, null);
	    }
	    else if (source == showinglegend_cb)
	    {
		wrap.showinglegend[radioSel] = showinglegend_cb.isSelected();
		if (support != null)
		    support.firePropertyChange("", null, null);
	    }
	    else if (source == drawfront_cb)
	    {
		wrap.drawfront[radioSel] = drawfront_cb.isSelected();
		if (support != null)
		    support.firePropertyChange("", null, null);
	    }
	    else if (source == autolabel_cb)
	    {
		wrap.autolabel[radioSel] = autolabel_cb.isSelected();
		if (support != null)
		    support.firePropertyChange("", null, null);
	    }
	} catch (Exception e) {
	}
    }

}
