package com.klg.jclass.chart.beans;

import java.util.Vector;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Editor for one data string per data view. Each view's text is either a file name or inline data,
 * and the text of the inactive field is kept in data_other so that switching modes does not lose
 * it.
 */
public class MultiDataSourceEditor
    extends RadioEditor
    implements DocumentListener, ItemListener
{

    protected JTextArea data_ta;
    protected ButtonGroup	data_cbg;
    protected JCheckBox		datafile_cb;
    protected JCheckBox		dataarea_cb;
    protected JTextField	datafile_tf;

    public MultiDataSourceEditor()
    {
	super(MultiChart.DATA_RADIO_TITLE, MultiChart.DATA_RADIO_NAMES);
    }

    protected JPanel makePropertyPanel()
    {
	JPanel panel = new JPanel();
	panel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key269")));
	panel.setLayout(new GridLayout(1,1));

	panel.add(makeDataEditor());

	add("Center", panel);

	return panel;
    }

    /**
     * Decides which widget feeds wrap.data and which one feeds data_other.
     */
    boolean isFile = false;
    MultiDataSourceWrapper wrap;

    public JPanel makeDataEditor()
    {
	JPanel panel = new JPanel();
	JPanel radio_holder = new JPanel();
	JPanel field_holder = new JPanel();

	// create the data text area
	data_ta = new JTextArea();
	data_ta.setText("");

	// create the data source check boxes and the file name field
	data_cbg = new ButtonGroup();
	datafile_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key171"), false);
	dataarea_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key172"), true);
	// Both checkboxes are in one ButtonGroup, so only one of them can be selected at a time.
	data_cbg.add(datafile_cb);
	data_cbg.add(dataarea_cb);

	datafile_tf = new JTextField("",30);

	// format the panel
	panel.setLayout(new BorderLayout());
	radio_holder.setLayout(new FlowLayout(FlowLayout.CENTER,4,4));
	field_holder.setLayout(new FlowLayout(FlowLayout.CENTER,4,4));

	radio_holder.add(dataarea_cb);
	radio_holder.add(datafile_cb);
	field_holder.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key173")+":"));
	field_holder.add(datafile_tf);

	// turn the text area on by default, turn the file field off by default
	data_ta.setEnabled(true);
	// Matches the initial dataarea_cb selection; switchValues sets both fields again once a value
	// arrives.
	datafile_tf.setEnabled(false);

	// add listeners to all the fields, so that modifying them fires a PropertyChangeEvent
	data_ta.getDocument().addDocumentListener(this);
	datafile_tf.getDocument().addDocumentListener(this);

	datafile_cb.addItemListener(this);
	dataarea_cb.addItemListener(this);

	// layout the items with the panel and return
	panel.add(radio_holder, BorderLayout.NORTH);
	panel.add(data_ta, BorderLayout.CENTER);
	panel.add(field_holder, BorderLayout.SOUTH);

	return panel;
    }

    // the fields are only populated on the first setValue
    boolean firstTime = true;

    public void setValue(Object o)
    {
	// get the new o
	if (o!= null)
	{
	    try {
		wrap = (MultiDataSourceWrapper) o;
	    } catch (ClassCastException cce) {
		// bad object? Keep going
	    }
	}

	// if we still can't find the object, then we must have a bad object due to the above exception
	// we need to recreate the wrapper object
	if (wrap == null)
	    wrap = new MultiDataSourceWrapper(numOfRadios);

	// Only the first setValue fills the widgets. Later calls replace wrap but leave the fields as
	// they are.
	if (firstTime)
	{
	    switchValues(radioSel);
	    firstTime = false;
	}
    }

    protected void switchValues(int selected)
    {
        // Null or empty data opens in file mode with an empty name. Text without "ARRAY" or "GENERAL", e.g.
        // "values.txt", is also taken as a file name.
        if (selected < 0 || wrap == null) return;

	// data without an ARRAY or GENERAL marker is treated as a file name
	if (wrap.data[selected] == null || wrap.data[selected].equals(""))
	    isFile = true;
	else
	    isFile = wrap.data[selected].indexOf("ARRAY") < 0 && wrap.data[selected].indexOf("GENERAL") < 0;

	// reset the checkboxes
	if (isFile)
	{
	    datafile_tf.setText(wrap.data[selected]);
	    data_ta.setText(wrap.data_other[selected]);

	    // The fields are filled before the checkbox changes, because selecting it runs
	    // checkProperties, which copies the field texts back into wrap.
	    if (!datafile_cb.isSelected())
		datafile_cb.setSelected(true);
	}
	else
	{
	    data_ta.setText(wrap.data[selected]);
	    datafile_tf.setText(wrap.data_other[selected]);

	    if (!dataarea_cb.isSelected())
		dataarea_cb.setSelected(true);
	}

	// fix the text field enable properties
	data_ta.setEnabled(!isFile);
	datafile_tf.setEnabled(isFile);
    }

    public Object getValue()
    {
	// don't reset wrap here
	return wrap;
    }

    public void setAsText(String text) throws IllegalArgumentException
    {
        Vector parsedValues = BeanTextParser.parse(text);
        // Exactly one value is required: the data strings for all views. data_other starts empty.
        if ( parsedValues.size() != 1 )
        {
            throw new IllegalArgumentException();
        }
        try {
           setValue(new MultiDataSourceWrapper((String)parsedValues.elementAt(0)));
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
	return new StringBuffer("new com.klg.jclass.chart.beans.MultiDataSourceWrapper(")
	    .append(wrap)
	    .append(")").toString();
    }

    public Dimension getPreferredSize() 
    {
	Dimension d = super.getPreferredSize();
	// At least 450 wide; the height grows by 350 over the superclass's height.
	d.width = Math.max(d.width, 450);
	d.height += 350;
	return d;
    }

    public void itemStateChanged(ItemEvent ie)
    {
        super.itemStateChanged(ie);
	Object source = ie.getSource();
	// JRadioButton events are left to the superclass; only the two checkboxes reach
	// checkProperties.
	if (source instanceof JRadioButton)
	    return;
	checkProperties(source);
    }

    /**
     * All three document callbacks pass the Document, which checkProperties matches against each
     * widget's document.
     */
    public void changedUpdate(DocumentEvent de)
    {
	checkProperties(de.getDocument());
    }
    public void insertUpdate(DocumentEvent de)
    {
	checkProperties(de.getDocument());
    }
    public void removeUpdate(DocumentEvent de)
    {
	checkProperties(de.getDocument());
    }

    public void checkProperties(Object source)
    {
	try {
	    if (source == data_ta.getDocument())
	    {
		if (!isFile)
		{
		    // In area mode a change is fired only when the text differs from the stored value. In
		    // file mode the area text goes to data_other without an event, since toString does not
		    // include data_other.
		    if (!data_ta.getText().equals(wrap.data[radioSel]))
		    {
			wrap.data[radioSel] = data_ta.getText();
			if (support != null)
			    support.firePropertyChange("", null, null);
		    }
		}
		else
		{
		    wrap.data_other[radioSel] = data_ta.getText();
		}
	    }
	    else if (source == datafile_tf.getDocument())
	    {
		if (isFile)
		{
		    wrap.data[radioSel] = datafile_tf.getText();
		    if (support != null)
			support.firePropertyChange("", null, null);
		}
		else
		{
		    wrap.data_other[radioSel] = datafile_tf.getText();
		}
	    }
	    else if (source == datafile_cb)
	    {
		datafile_tf.setEnabled(true);
		data_ta.setEnabled(false);
		isFile = true;

		// Switching modes swaps the roles: the field just enabled becomes data and the other
		// field's text is kept in data_other.
		wrap.data[radioSel] = datafile_tf.getText();
		wrap.data_other[radioSel] = data_ta.getText();
			
		if (support != null)
		    support.firePropertyChange("", null, null);
	    }
	    else if (source == dataarea_cb)
	    {
		data_ta.setEnabled(true);
		datafile_tf.setEnabled(false);
		isFile = false;

		wrap.data[radioSel] = data_ta.getText();
		wrap.data_other[radioSel] = datafile_tf.getText();
			
		if (support != null)
		    support.firePropertyChange("", null, null);
	    }
	} catch (Exception e) {
	}
    }

}
