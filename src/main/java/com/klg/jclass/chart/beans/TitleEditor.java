package com.klg.jclass.chart.beans;

import java.util.Vector;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Property editor for a TitleWrapper: a title text field plus font name, style and size choices.
 */
public class TitleEditor
  extends BaseEditor
  implements ItemListener, ActionListener, FocusListener
{
	////////////////////////////////////////////
	// implements java.beans.PropertyEditor
	////////////////////////////////////////////
	
	// component variables
	protected JPanel this_pn;
	protected JTextField text_tf;
	protected JComboBox fname_ch, fstyle_ch, fsize_ch;
	
	// data entry values
	private String[] fname_vals;
	private static final String[] fstyle_names = { "plain", "bold", "italic", "bold+ialic" };
	private static final int[] fstyle_vals = { Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC };
	private static final int[] fsize_vals = { 3,5,8,10,12,14,18,24,28,30,32,36,48 };

	/**
	 * Titles use no enum mappings; the font lists are fixed or come from the toolkit.
	 */
	protected void setEnumArrays()
	{
	}

	protected JPanel makePropertyPanel()
	{
		// add this panel to the BaseEditor container
		JPanel this_pn = new JPanel();
		this_pn.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key270")));
		this_pn.setLayout(new GridLayout(2,1));
		
		// add font sub-panel
		JPanel font_pn = new JPanel();
		font_pn.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key196")));
		font_pn.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridwidth = 6; gbc.gridx = GridBagConstraints.RELATIVE; gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST; gbc.insets = new Insets(4,4,4,4);
		
		// font combo boxes
		fname_ch = new JComboBox();
		fstyle_ch = new JComboBox();
		fsize_ch = new JComboBox();

		// get list of available font names
		Toolkit tk = Toolkit.getDefaultToolkit();
		// Font names come from the toolkit and must be loaded before the boxes are filled and
		// before switchValues searches them.
		fname_vals = tk.getFontList();
		
		setEnumArrays();
		// fill the combo boxes
		for (int ii=0; ii<fname_vals.length; ii++)
			fname_ch.addItem(fname_vals[ii]);
		for (int ii=0; ii<fstyle_names.length; ii++)
			fstyle_ch.addItem(fstyle_names[ii]);
		for (int ii=0; ii<fsize_vals.length; ii++)
			fsize_ch.addItem(String.valueOf(fsize_vals[ii]));

		// create labels
		JLabel fname_l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key197"));
		JLabel fstyle_l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key198"));
		JLabel fsize_l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key199"));

		JLabel title_l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key250"));

		// "title" text field
		text_tf = new JTextField(30);

		// add the labels and combo boxes to the font panel
		font_pn.add(fname_l, gbc);
		font_pn.add(fname_ch, gbc);
		font_pn.add(fstyle_l, gbc);
		font_pn.add(fstyle_ch, gbc);
		font_pn.add(fsize_l, gbc);
		font_pn.add(fsize_ch, gbc);

		JPanel p = new JPanel();
		p.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = 2; c.gridx = GridBagConstraints.RELATIVE; c.gridy = 0;
		c.anchor = GridBagConstraints.WEST; c.insets = new Insets(4,4,4,4);
		p.add(title_l, c);
		p.add(text_tf, c);
		this_pn.add(p);
		this_pn.add(font_pn);

		// do the layout
		add("Center", this_pn);

		// add listeners
		text_tf.addActionListener(this);
		text_tf.addFocusListener(this);
		fname_ch.addItemListener(this);
		fstyle_ch.addItemListener(this);
		fsize_ch.addItemListener(this);

		// The local panel is saved here so switchValues can retitle its border later.
		this.this_pn = this_pn;
		
		return this_pn;
	}

	//---------------------------------------------
	// Implements java.beans.PropertyEditor
	//---------------------------------------------
	TitleWrapper wrap;
	private boolean switching;

	/**
	* Needs to update any components you may have on your panel with the current value.
	*/
	public void setValue(Object o)
	{
		// A value of another type leaves the previous wrapper in place; a new default wrapper is
		// made only when none exists yet.
		if (o != null)
		{
			try
			{
				// The editor keeps this object itself, so later edits from the panel change the
				// caller's wrapper directly.
				wrap = (TitleWrapper)o;
			}
			catch (ClassCastException e) {}
		}
		if (wrap == null)
		{
			// either the object is null, or isn't an TitleWrapper
			wrap = new TitleWrapper();
		}
		switchValues();
	}

	/**
	* Updates the components from the current value.
	*/
	protected void switchValues()
	{
		if (wrap == null)
			return;

		// set fields
		Border b = this_pn.getBorder();
		if (b instanceof TitledBorder)
		{
			TitledBorder tb = (TitledBorder)b;
			tb.setTitle( wrap.prefix + " "+JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key272") );
		}

		text_tf.setText(wrap.text);
		switching = true;
		Font f1 = wrap.font;
		if (f1 != null)
		{
			for (int ii=0; ii<fname_vals.length; ii++)
			{
				// Font names match without regard to case; a name not in the toolkit list leaves
				// the name box unchanged.
				if (f1.getName().equalsIgnoreCase(fname_vals[ii]))
				{
					// The index is compared first so an unchanged selection fires no item event
					// and so no extra property change.
					if (fname_ch.getSelectedIndex() != ii)
						fname_ch.setSelectedIndex(ii);
					break;
				}
			}
	
			// Only the four listed styles match; a font with any other style leaves the style box
			// where it was.
			for (int ii=0; ii<fstyle_vals.length; ii++)
			{
				if (f1.getStyle() == fstyle_vals[ii])
				{
					if (fstyle_ch.getSelectedIndex() != ii)
						fstyle_ch.setSelectedIndex(ii);
					break;
				}
			}
			
			// Only sizes in fsize_vals are found, so a 16-point font leaves the size box on its
			// old entry.
			for (int ii=0; ii<fsize_vals.length; ii++)
			{
				if (f1.getSize() == fsize_vals[ii])
				{
					if (fsize_ch.getSelectedIndex() != ii)
						fsize_ch.setSelectedIndex(ii);
					break;
				}
			}
		}
		switching = false;
	}

	/**
	* Returns the current value.
	*/
	public Object getValue()
	{
		return wrap;
	}
	
	/**
	* Sets the property value with the specified string. Optional.
	*/
	public void setAsText(String str)
		throws IllegalArgumentException
	{
		Vector values = BeanTextParser.parse(str);
		// The text must parse to exactly two items, the font string then the title text, as
		// written by TitleWrapper.toString.
		if (values.size() != 2)
			throw new IllegalArgumentException();

		try
		{
			setValue(new TitleWrapper(((String)values.elementAt(0)), ((String)values.elementAt(1))));
			support.firePropertyChange("", null, null);
		}
		catch (Exception ex)
		{
			// Any failure while building the wrapper, such as a bad font string, is reported only
			// as an argument error.
			throw new IllegalArgumentException();
		}
	}
	
	/**
	* Returns the property value as a string. Optional.
	*/
	public String getAsText()
	{
		if (wrap != null)
			return wrap.toString();

		return null;
	}

	/**
	* Needs to return a String containing the initialization string for the JavaBeans component. Excludes the enclosing methods.
	*/
	public String getJavaInitializationString()
	{
		// The wrapper's text form is already two quoted arguments, so it serves as the
		// constructor's argument list.
		return "new com.klg.jclass.chart.beans.TitleWrapper("+wrap+")";
	}

	/**
	* @return A Dimension object indicating this component's preferred size.
	*/
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// Width is at least 500; height is always grown by 200 beyond the base size.
		d.width = Math.max(d.width,500);
		d.height += 200;
		return d;
	}

	//---------------------------------------------
	// Implements java.awt.event.ItemListener
	//---------------------------------------------
	/**
	* This component must implement this method to be notified when the state changes on a JCheckBox, or  JComboBox.
	*/
	public void itemStateChanged(final ItemEvent evt)
	{
		Object src = evt.getSource();
		// Changing a combo box selection sends a DESELECTED then a SELECTED event; skipping the
		// first means one update per change.
		if (src instanceof JComboBox && evt.getStateChange() == ItemEvent.DESELECTED)
			return;
		if (switching)
			return;

		checkProperties(src);
	}

	//---------------------------------------------
	// Implements java.awt.event.FocusListener
	//---------------------------------------------
    /**
    * This component must implement this method to be notified when it gains the focus.
    */
    public void focusGained(FocusEvent evt) {}

    /**
    * This component must implement this method to be notified when it loses the focus.
    */
    public void focusLost(FocusEvent evt)
	{
		checkProperties(evt.getSource());
	}
	
	//---------------------------------------------
	// Implements java.awt.event.ActionListener
	//---------------------------------------------
	/**
	* Implements this method to be notified when the user triggers the field's action.
	*/
	public void actionPerformed(ActionEvent evt)
	{
		checkProperties(evt.getSource());
	}
	
	/**
	* Copies the value of the changed component into the current value and fires a property change.
	*/
	public void checkProperties(Object src)
	{
		try
		{
			if (src == text_tf)
			{
				wrap.text = text_tf.getText();
				support.firePropertyChange("", null, null);
			}
			else if (src == fname_ch || src == fstyle_ch ||
					src == fsize_ch)
			{
				// create the new font
				Font f = new Font(fname_vals[fname_ch.getSelectedIndex()],
							fstyle_vals[fstyle_ch.getSelectedIndex()],
							fsize_vals[fsize_ch.getSelectedIndex()]);
				wrap.font = f;
				support.firePropertyChange("", null, null);
			}
		}
		catch (Exception spe) {}
	}
}
