/*
 * Property page that shows five boolean flags of a JCAxis as checkboxes beside an embedded
 * AxisAttachTabs. init must run before setObject, because setObject writes into the editors and
 * tabs that init creates. setObject copies the axis flags into the editors and forwards the object
 * to the attach tabs. propertyChanged pushes each checkbox change back onto the axis held in
 * target.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
* A Property Page that configures an axis's general properties.
*/
public class AxisGeneralPage extends JPropertyPage
{
	private JBooleanEditor showingCheck;
	private JBooleanEditor logarithmicCheck;
	private JBooleanEditor reversedCheck;
	private JBooleanEditor editableCheck;
	private JBooleanEditor verticalCheck;
	private AxisAttachTabs axisAttachTabs;
	private JCAxis target;

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());
		setLayout(new BorderLayout(5,5));

		Container container = new JPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout layoutManager = new GridBagLayout();

		container.setLayout(layoutManager);
		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(10, 10, 5, 10);
		// The REMAINDER width puts each checkbox on its own row, anchored to the west edge, with
		// 10-pixel insets on each side.
		gbc.weightx = 1.0;

		// Show axis
		showingCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27"));
		showingCheck.addPropertyChangeListener(this);
		layoutManager.setConstraints(showingCheck, gbc);
		container.add(showingCheck);

		// Allow editing
		editableCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key193"));
		editableCheck.addPropertyChangeListener(this);
		layoutManager.setConstraints(editableCheck, gbc);
		container.add(editableCheck);

		// Logarithmic scaling
		logarithmicCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key194"));
		logarithmicCheck.addPropertyChangeListener(this);
		layoutManager.setConstraints(logarithmicCheck, gbc);
		container.add(logarithmicCheck);

		// Reverse the axis
		reversedCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key195"));
		reversedCheck.addPropertyChangeListener(this);
		// The reversed and vertical boxes are disabled, so they only display the axis state loaded
		// in setObject; propertyChanged still handles them if they fire.
		reversedCheck.setEnabled(false);
		layoutManager.setConstraints(reversedCheck, gbc);
		container.add(reversedCheck);

		// Vertical axis (if false, horizontal)
		verticalCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key196"));
		verticalCheck.addPropertyChangeListener(this);
		verticalCheck.setEnabled(false);
		layoutManager.setConstraints(verticalCheck, gbc);
		container.add(verticalCheck);

		// The checkbox column sits on the west of the BorderLayout, and the attach tabs fill the
		// center and take the extra space.
		add("West", container);

		// Attach tabs
		axisAttachTabs = new AxisAttachTabs();
		axisAttachTabs.init();
		add("Center", axisAttachTabs);
	}

	public Object getObject()
	{
		return target;
	}

	public void setObject(Object object)
	{
		// An object that is not a JCAxis leaves target and the checkboxes unchanged, but it is
		// still passed on to the attach tabs below.
		if(object instanceof JCAxis)
		{
			target = (JCAxis)object;
			showingCheck.setValue(new Boolean(target.isVisible()));
			verticalCheck.setValue(new Boolean(target.isVertical()));
			logarithmicCheck.setValue(new Boolean(target.isLogarithmic()));
			reversedCheck.setValue(new Boolean(target.isReversed()));
			editableCheck.setValue(new Boolean(target.isEditable()));
		}

		axisAttachTabs.setObject(object);
	}

	public void propertyChanged(Object source, Object object)
	{
		// Changes that arrive before any axis was set, or that carry a null value, are dropped.
		if(target == null) return;
		else if(object == null) return;

		// Only Boolean values are acted on, and the identity of the source picks which axis
		// property gets the new state; e.g. unticking editableCheck calls setEditable(false).
		if(object instanceof Boolean)
		{
			boolean state = ((Boolean)object).booleanValue();

			if(source == verticalCheck)
			{
				target.setVertical(state);
			}
			else if(source == logarithmicCheck)
			{
				target.setLogarithmic(state);
			}
			else if(source == reversedCheck)
			{
				target.setReversed(state);
			}
			else if(source == editableCheck)
			{
				target.setEditable(state);
			}
			else if(source == showingCheck)
			{
				target.setVisible(state);
			}

			// This runs after every Boolean change, including one from a source that matched none
			// of the checkboxes.
			setObject();
		}
	}

	// Method for testing
	public static void main(String args[])
	{
		JFrame frame = null;

		try
		{
			frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch(Exception e)
		{
			System.out.println(e);
			frame = new JFrame();
		}

		frame.setTitle(getPageTitle());

		AxisGeneralPage axisGeneralPage = new AxisGeneralPage();
		axisGeneralPage.setBackground(Color.lightGray);
		axisGeneralPage.init();
		axisGeneralPage.setObject(new JCChart());
		frame.getContentPane().add(axisGeneralPage);
		frame.pack();

		Dimension preferredSize = axisGeneralPage.getPreferredSize();
		frame.setSize(preferredSize.width + 200, preferredSize.height + 100);
		frame.show();
	}

	/**
	* Returns the title of this property page.
	*/
	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key197");
	}

	/**
	* Returns the name of this property page.
	*/
	public static String getPageName()
	{
		// The name is the simple class name after the last dot, here "AxisGeneralPage".
		return AxisGeneralPage.class.getName().substring(AxisGeneralPage.class.getName().lastIndexOf('.') + 1);
	}

}
