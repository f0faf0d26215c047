package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;
import java.util.Vector;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Trigger editor
 *
 */
public class TriggerEditor
  extends BaseEditor
  implements ItemListener, ActionListener, FocusListener
{
	////////////////////////////////////////////
	// implements java.beans.PropertyEditor
	////////////////////////////////////////////
	
	// component variables
	protected JComboBox norm_ch;
	protected JComboBox shift_ch;
	protected JComboBox ctrl_ch;
	protected JComboBox alt_ch;
	protected JComboBox meta_ch;
	protected JCheckBox allow_cb;

	protected String[] action_names;
	protected int[] action_vals;
	protected int nonePosition;

	/**
	 * Builds action lists from the chart's trigger mappings, leaving out the entry whose value is
	 * 3.
	 */
	protected void setEnumArrays()
	{
		// trigger values/actions
		action_names = new String[JCChartEnumMappings.trigger_values.length - 1];
		action_vals = new int[JCChartEnumMappings.trigger_values.length - 1];

		// skip over trigger value 3
		int actionIdx = 0;
		for (int ii=0; ii<JCChartEnumMappings.trigger_values.length; ii++)
		{
			if (JCChartEnumMappings.trigger_values[ii] != 3)
			{
				action_names[actionIdx] = JCChartEnumMappings.trigger_i18n_strings[ii];
				action_vals[actionIdx++] = JCChartEnumMappings.trigger_values[ii];
			}
		}
	}

	protected JPanel makePropertyPanel()
	{
		// add this panel to the BaseEditor container
		JPanel this_pn = new JPanel();
		this_pn.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key273")));
		this_pn.setLayout(new BorderLayout());
		
		// add sub-panels
		JPanel p = new JPanel();
		p.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth=2; c.gridx=GridBagConstraints.RELATIVE; c.gridy=0;
		c.anchor=GridBagConstraints.CENTER; c.insets=new Insets(4,4,4,4);

		// combo boxes
		norm_ch = new JComboBox();
		shift_ch = new JComboBox();
		ctrl_ch = new JComboBox();
		alt_ch = new JComboBox();
		meta_ch = new JComboBox();

		String ctrl_s, alt_s, meta_s;

		setEnumArrays();
		// fill the combo boxes
		for (int ii=0; ii<action_names.length; ii++)
		{
			// Remembers which row is the -1 entry; if several rows hold -1, the last one wins.
			if (action_vals[ii] == -1)
				nonePosition = ii;
			norm_ch.addItem(action_names[ii]);
			shift_ch.addItem(action_names[ii]);
			ctrl_ch.addItem(action_names[ii]);
			alt_ch.addItem(action_names[ii]);
			meta_ch.addItem(action_names[ii]);
		}

		ctrl_s = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key277");
		alt_s = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key278");
		meta_s = JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key279");

		// create labels
		JLabel action_l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key274"));
		JLabel trigger_l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key275"));
		JLabel norm_l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key215"));
		JLabel shift_l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key276"));
		JLabel ctrl_l = new JLabel(ctrl_s);
		JLabel alt_l = new JLabel(alt_s);
		JLabel meta_l = new JLabel(meta_s);
		
		// add the labels/choices, one row each
		p.add(action_l, c);
		p.add(trigger_l, c);
		// Each modifier gets its own row: a label in one cell and its action box in the next.
		c.gridy++;
		p.add(norm_l, c); p.add(norm_ch, c);
		c.gridy++;
		p.add(shift_l, c); p.add(shift_ch, c);
		c.gridy++;
		p.add(ctrl_l, c); p.add(ctrl_ch, c);
		c.gridy++;
		p.add(alt_l, c); p.add(alt_ch, c);
		c.gridy++;
		p.add(meta_l, c); p.add(meta_ch, c);
		this_pn.add("Center", p);
		
		// "allow" checkbox
		p = new JPanel();
		p.setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.gridwidth=1; c.gridx=GridBagConstraints.RELATIVE; c.gridy=0;
		c.anchor=GridBagConstraints.CENTER; c.insets=new Insets(4,4,4,4);

		// checkbox
		allow_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key280"));
		
		// add the checkbox
		p.add(allow_cb, c);
		this_pn.add("South", p);
		
		// do the layout
		add("Center", this_pn);

		// add listeners
		norm_ch.addItemListener(this);
		shift_ch.addItemListener(this);
		ctrl_ch.addItemListener(this);
		alt_ch.addItemListener(this);
		meta_ch.addItemListener(this);
		allow_cb.addItemListener(this);
	
		return this_pn;
	}

	//---------------------------------------------
	// Implements java.beans.PropertyEditor
	//---------------------------------------------
	TriggerWrapper wrap;

	/**
	* Needs to update any components you may have on your panel with the current value.
	*/
	public void setValue(Object o)
	{
		if (o != null)
		{
			try
			{
				wrap = (TriggerWrapper)o;
			}
			catch (ClassCastException e) {}
		}
		if (wrap == null)
		{
			// either the object is null, or isn't an TriggerWrapper
			wrap = new TriggerWrapper();
		}
		switchValues();
	}

	/**
	* Updates the components from the current value.
	*/
	protected void switchValues()
	{
		// The action boxes and checkbox must exist already, so this needs makePropertyPanel to
		// have run.
		if (wrap == null)
			return;

		// set fields
		for (int ii=0; ii<action_vals.length; ii++)
		{
			// There is no break, so if an action value appears twice, the last matching row is
			// chosen; an unknown value leaves the box unchanged.
			if (wrap.norm_action == action_vals[ii])
			{
				if (norm_ch.getSelectedIndex() != ii)
					norm_ch.setSelectedIndex(ii);
			}

			if (wrap.shift_action == action_vals[ii])
			{
				if (shift_ch.getSelectedIndex() != ii)
					shift_ch.setSelectedIndex(ii);
			}

			if (wrap.ctrl_action == action_vals[ii])
			{
				if (ctrl_ch.getSelectedIndex() != ii)
					ctrl_ch.setSelectedIndex(ii);
			}

			if (wrap.alt_action == action_vals[ii])
			{
				if (alt_ch.getSelectedIndex() != ii)
					alt_ch.setSelectedIndex(ii);
			}

			if (wrap.meta_action == action_vals[ii])
			{
				if (meta_ch.getSelectedIndex() != ii)
					meta_ch.setSelectedIndex(ii);
			}
		}
		if (allow_cb.isSelected() != wrap.allow)
			allow_cb.setSelected(wrap.allow);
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
		// There must be six items: five action names, normal, shift, ctrl, alt and meta, then the
		// allow flag.
		if (values.size() != 6)
			throw new IllegalArgumentException();

		try
		{
			setValue(new TriggerWrapper(
				((String)values.elementAt(0)),
				((String)values.elementAt(1)),
				((String)values.elementAt(2)),
				((String)values.elementAt(3)),
				((String)values.elementAt(4)),
				(Boolean.valueOf((String)values.elementAt(5))).booleanValue()
				));
			support.firePropertyChange("", null, null);
		}
		catch (Exception ex)
		{
			// Any failure while making the wrapper, such as an unknown action name, is reported
			// only as an argument error.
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
		return "new com.klg.jclass.chart.beans.TriggerWrapper("+wrap+")";
	}

	/**
	* @return A Dimension object indicating this component's preferred size.
	*/
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// Width is at least 300; height is always grown by 350 beyond the base size.
		d.width = Math.max(d.width,300);
		d.height += 350;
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
		// Only combo boxes skip DESELECTED, because a checkbox reports its unchecked state as
		// DESELECTED and that must still be applied.
		if (src instanceof JComboBox && evt.getStateChange() == ItemEvent.DESELECTED)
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
			// Each box writes only its own modifier's action, looked up by index in action_vals,
			// which matches the order of the box items.
			if (src == norm_ch)
			{
				wrap.norm_action = action_vals[norm_ch.getSelectedIndex()];
				support.firePropertyChange("", null, null);
			}
			else if (src == shift_ch)
			{
				wrap.shift_action = action_vals[shift_ch.getSelectedIndex()];
				support.firePropertyChange("", null, null);
			}
			else if (src == ctrl_ch)
			{
				wrap.ctrl_action = action_vals[ctrl_ch.getSelectedIndex()];
				support.firePropertyChange("", null, null);
			}
			else if (src == alt_ch)
			{
				wrap.alt_action = action_vals[alt_ch.getSelectedIndex()];
				support.firePropertyChange("", null, null);
			}
			else if (src == meta_ch)
			{
				wrap.meta_action = action_vals[meta_ch.getSelectedIndex()];
				support.firePropertyChange("", null, null);
			}
			else if (src == allow_cb)
			{
				wrap.allow = allow_cb.isSelected();
				support.firePropertyChange("", null, null);
			}
		}
		catch (Exception spe) {}
	}
}
