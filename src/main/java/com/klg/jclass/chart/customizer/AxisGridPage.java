/*
 * Property page for a JCAxis grid, with a visibility checkbox, a spacing field, a use-default
 * checkbox and an embedded LineStylePage for the grid line style. setObject copies the axis values
 * into these editors and hands the axis's grid style to the line style page. propertyChanged
 * writes edits back to the axis held in target. init has to run first, because setObject fills
 * editors that init creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* A Property Page that configures an axis's grid-line properties.
*/
public class AxisGridPage extends JPropertyPage
{
	private JBooleanEditor showGridCheck;
	private JDoubleEditor gridField;
	private JBooleanEditor gridDefault;
	private LineStylePage stylePage;
	private JCAxis target;

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());

		JPanel pane1 = new JPanel();
		GridBagConstraints gbc1 = new GridBagConstraints();
		GridBagLayout gridBag1 = new GridBagLayout();
		pane1.setLayout(gridBag1);
		pane1.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		gbc1.anchor = GridBagConstraints.WEST;
		gbc1.gridwidth = GridBagConstraints.REMAINDER;
		gbc1.insets = new Insets(5, 5, 5, 5);
		gbc1.weightx = 1.0;

		// The page and pane1 share one GridBagLayout, and the gbc1 constraints later stack pane1
		// and the style panel as two full-width rows on the page.
		this.setLayout(gridBag1);

		// Grid showing
		pane1.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key198") + ":"));
		// The checkbox text is empty because the JLabel before it carries the caption. Labels and
		// the field are added without constraints and take the layout's defaults, so the rows come
		// out as label plus checkbox, then label, field and default checkbox, each row ending at a
		// REMAINDER component.
		showGridCheck = new JBooleanEditor("");
		showGridCheck.addPropertyChangeListener(this);
		gridBag1.setConstraints(showGridCheck, gbc1);
		pane1.add(showGridCheck);

		// Grid spacing field
		pane1.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key199") + ":"));
		gridField = new JDoubleEditor(9);
		gridField.addPropertyChangeListener(this);
		pane1.add(gridField);

		// Grid interval is default
		gridDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
		gridDefault.addPropertyChangeListener(this);
		gridBag1.setConstraints(gridDefault, gbc1);
		pane1.add(gridDefault);

		gridBag1.setConstraints(pane1, gbc1);
		add(pane1);

		// Line style
		JPanel pane2 = new JPanel();
		pane2.setBorder(BorderFactory.createEmptyBorder(0, 3, 3, 0));
		pane2.setBorder(BorderFactory.createTitledBorder(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key200")));
		pane2.setLayout(new GridLayout(1, 1));
		stylePage = new LineStylePage();
		stylePage.init();
		pane2.add(stylePage);

		gridBag1.setConstraints(pane2, gbc1);
		add(pane2);
	}

	public void setObject(Object object)
	{
		if(object instanceof JCAxis)
		{
			target = (JCAxis)object;

			// Grid visibility
			boolean showGrid = target.isGridVisible();
			showGridCheck.setSelected(showGrid);

			// Grid spacing
			Double value = new Double(target.getGridSpacing());
			// The field receives the spacing as a string, e.g. a spacing of 2.5 shows as "2.5".
			gridField.setValue(value.toString());

			// Grid spacing is automatic
			boolean isDefault = target.getGridSpacingIsDefault();
			gridDefault.setSelected(isDefault);
			// The default checkbox is enabled only while the axis reports non-default spacing, so
			// it stays greyed out while spacing is default.
			gridDefault.setEnabled(!isDefault);

			// Line style
			stylePage.setObject(target.getGridStyle());
		}
	}

	public void propertyChanged(Object source, Object object)
	{
		// Events that arrive before any axis is set, or that have no source, are ignored.
		if(target == null) return;
		else if(source == null) return;

		if(source instanceof JBooleanEditor)
		{
			JBooleanEditor field = (JBooleanEditor)source;
			// A JBooleanEditor value is cast straight to Boolean, so these editors must deliver
			// Boolean objects; the same holds for Double from JDoubleEditor below.
			boolean state = ((Boolean)object).booleanValue();

			if(field == showGridCheck)
			{
				target.setGridVisible(state);
			}

			if(field == gridDefault)
			{
				target.setGridSpacingIsDefault(state);
			}
		}

		if(source instanceof JDoubleEditor)
		{
			JDoubleEditor field = (JDoubleEditor)source;
			double value = ((Double)object).doubleValue();

			if(field == gridField)
			{
				target.setGridSpacing(value);
				// After a spacing edit the whole axis is re-read, so the field and the default
				// checkbox show what the axis now reports.
				setObject(target);
			}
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

		AxisGridPage axisGridPage = new AxisGridPage();
		axisGridPage.setBackground(Color.lightGray);
		axisGridPage.init();
		axisGridPage.setObject(new JCChart());
		frame.getContentPane().add(axisGridPage);
		frame.pack();

		Dimension preferredSize = axisGridPage.getPreferredSize();
		frame.setSize(preferredSize.width + 200, preferredSize.height + 100);
		frame.show();
	}

	/**
	* Returns the title of this property page.
	*/
	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key201");
	}

	/**
	* Returns the name of this property page.
	*/
	public static String getPageName()
	{
		return AxisGridPage.class.getName().substring(AxisGridPage.class.getName().lastIndexOf('.') + 1);
	}

}
