/*
 * Edits an int-valued property by showing a grid of image radio buttons, one per allowed value.
 * init(...) must be called first: it stores parallel arrays in which button i shows images[i] and
 * stands for values[i], then builds the buttons. Selecting a button, by the user or through
 * setValue, marks it with a painted border and fires a property change with an empty name and null
 * values. getJavaInitializationString turns the current value into prepend followed by the text
 * JCTypeConverter.fromEnum gives for it.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.util.JCTypeConverter;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RadioButtonImageEditor
    extends JPanel
    implements PropertyEditor, ItemListener
{

    /**
     * Parallel arrays read by button position. images is used only while building the buttons, and
     * values needs at least numImages entries because the lookups index it for every button.
     */
    protected transient Image images[];
    protected String strings[];
    protected int values[];
    protected String prepend = "";
    /**
     * Grid size given to GridLayout for the button panel.
     */
    protected int rows, cols;
    protected int numImages;
    /**
     * When true, the enum text is upper-cased in the initialization string.
     */
    protected boolean upperCaseEnum = true;

    private JPanel orientPanel;
    private Object radioButtons[];
    /**
     * The button currently marked, which stays null until a selection or a matching setValue.
     */
    private JRadioButton currentButton;

    protected PropertyChangeSupport support = new PropertyChangeSupport(this);

    public void init(int numImages, String strings[], int values[], Image images[],
	      int rows, int cols, String prepend)
    {
	this.numImages = numImages;
	this.strings = strings;
	this.values = values;
	this.images = images;
	this.rows = rows;
	this.cols = cols;
	this.prepend = prepend;
	init(); 
    }

    protected void init()
    {
	setLayout(new GridLayout(1,1));
	setBorder(BorderFactory.createEmptyBorder(2,4,2,2));

	orientPanel = new JPanel();
	orientPanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key174")));
	orientPanel.setLayout(new GridLayout(rows, cols));

	radioButtons = new Object[numImages];
	ButtonGroup bg = new ButtonGroup();

	for (int i = 0; i < numImages; i++)
	{
	    // create the button for element i
	    JRadioButton rb = new JRadioButton(new ImageIcon(images[i]));

	    // add the button to the array of radio buttons and the button group
	    radioButtons[i] = rb;
	    // The group keeps only one button selected. The button losing selection sends a DESELECTED
	    // event, which itemStateChanged ignores.
	    bg.add(rb);

	    // add the button to the panel
	    orientPanel.add(rb);

	    // listen for selection changes
	    rb.addItemListener(this);
	}

	// add the panel
	add(orientPanel);
    }

    // these are unimplemented
    public void setAsText(String text) throws IllegalArgumentException
    {
    }

    public String getAsText()
    {
	return "Click to edit ...";
    }

    public String[] getTags() { return null; }
    public String getJavaInitializationString()
    {
	String ret_str = "NULL";
	if (getValue() != null)
	{
	    // For example, prepend "P." and enum text "left" give "P.LEFT", or "P.left" when
	    // upperCaseEnum is false.
	    if (upperCaseEnum)
		ret_str = new StringBuffer(String.valueOf(prepend)).append(getValueAsText().toUpperCase()).toString();
	    else
		ret_str = new StringBuffer(String.valueOf(prepend)).append(getValueAsText()).toString();
	}
	return ret_str;
    }
    public boolean isPaintable()
    {
	return true;
    }


    // draws the label text vertically centred in the box
    public void paintValue(Graphics gfx, Rectangle box)
    {
	String label = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key163");
	if (label == null)
	    label = new String("");
	FontMetrics fm = gfx.getFontMetrics();
	// Half the space left beside the font ascent. With box height 20 and ascent 12 it is 4, so the
	// baseline sits at y+16 and the ascent is centred in the box.
	int foffset = (box.height - fm.getAscent()) / 2;

	gfx.drawString(label, box.x, box.y+box.height - foffset);
    }

    public Component getCustomEditor()
    {
	return this;
    }
    
    public boolean supportsCustomEditor()
    {
	return true;
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl)
    {
	support.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl)
    {
	support.removePropertyChangeListener(pcl);
    }

    protected String getValueAsText()
    {
	return JCTypeConverter.fromEnum(getButtonValue(currentButton), strings, values);

    }

    public Object getValue()
    {
	// Gives -1 when no button is current, since getButtonValue finds no match for null.
	return new Integer(getButtonValue(currentButton));
    }

    public void setValue(Object value)
    {
	// value must be a Number. When no button has that value, getRadioButton returns null and both
	// the current selection and the listeners are left untouched.
	setCurrentButton(getRadioButton(((Number) value).intValue()), true);
    }


    // the ItemListener interface
    public void itemStateChanged(ItemEvent ie)
    {
	// Only a newly selected button other than the current one gets through. The DESELECTED event
	// from the button group and a repeat selection of the current button both return early.
	if (ie.getSource() instanceof JRadioButton)
	{
	    // the button whose state changed
	    JRadioButton rb = (JRadioButton)ie.getSource();
	
	    // if it is not a selected radio button switch
	    if (rb == null || ie.getStateChange() != ItemEvent.SELECTED)
                return;
	    if (rb == currentButton)
		return;
            if (rb.isSelected()); 
            else
                return;

	    // switch the values
	    setCurrentButton(rb, true);
	}
    }

    // helper routine to set the current selected button on a state change
    protected void setCurrentButton(JRadioButton rb, boolean fireEvent)
    {
	// A null button is ignored. currentButton is assigned before setSelected, so any ItemEvent
	// that setSelected raises is stopped by the rb == currentButton check in itemStateChanged, and
	// listeners are notified once.
	if (rb != null)
	{
	    if (currentButton != null)
		currentButton.setBorderPainted(false);
	    rb.setBorderPainted(true);
	    currentButton = rb;
	    currentButton.setSelected(true);
	    // notify the listeners
	    if (fireEvent)
		support.firePropertyChange("", null, null);
	}
    }

    /**
     * Finds the button's position by identity and returns values at that position, or -1 when it
     * is not one of the buttons, including null. A values entry of -1 looks the same as no match.
     */
    protected int getButtonValue(JRadioButton rb)
    {
	int iv = -1;

	for (int j = 0; j < radioButtons.length; j++)
	{
	    if (radioButtons[j] == rb)
	    {
		iv = j;
		break;
	    }
	}

	if (iv >= 0)
	    return values[iv];
	else
	    return iv;
    }

    /**
     * Returns the first button whose value equals val, or null when none does.
     */
    protected JRadioButton getRadioButton(int val)
    {
	JRadioButton rb = null;

	for (int j = 0; j < radioButtons.length; j++)
	{
	    if (values[j] == val)
	    {
		rb = (JRadioButton)radioButtons[j];
		break;
	    }
	}
	return rb;
    }
    
}
