/*
 * Edits the layout hint rectangle that a JCChart keeps for one of its child components, with an
 * integer field and a default check box for each of x, y, width and height. A hint coordinate
 * equal to Integer.MAX_VALUE marks that value as default. setObject records the component and its
 * chart parent and loads the fields. propertyChanged reads the chart's current hints, changes one
 * coordinate and stores the whole rectangle back with setLayoutHints. init must run first, because
 * both methods use the editors it creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AreaLocationPage extends JPropertyPage
{
	private JIntegerEditor xField;

	private JBooleanEditor xIsDefault;

	private JIntegerEditor yField;

	private JBooleanEditor yIsDefault;

	private JIntegerEditor widthField;

	private JBooleanEditor widthIsDefault;

	private JIntegerEditor heightField;

	private JBooleanEditor heightIsDefault;

	/**
	 * Component whose hints are edited; getObject returns it.
	 */
	private JComponent target;

	/**
	 * Parent chart that owns the target's layout hints; it is set only when the parent is a
	 * JCChart, and propertyChanged does nothing while it is null.
	 */
	private JCChart targetChart;

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());

		// create gridbag components
		GridBagConstraints c = new GridBagConstraints();
		GridBagLayout grid = new GridBagLayout();
		setLayout(grid);

		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(10, 10, 5, 10); // top, left, bottom, right
		c.weightx = 1.0;

		add(new JLabel("X:"));
		xField = new JIntegerEditor();
		// Positions down to -9999 are allowed for x and y, while the width and height fields get
		// no minimum here.
		xField.setMinimum(-9999);
		xField.addPropertyChangeListener(this);
		add(xField);
		xIsDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
		xIsDefault.addPropertyChangeListener(this);
		grid.setConstraints(xIsDefault, c);
		add(xIsDefault);
		add(new JLabel("Y:"));
		yField = new JIntegerEditor();
		yField.setMinimum(-9999);
		yField.addPropertyChangeListener(this);
		add(yField);
		yIsDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
		yIsDefault.addPropertyChangeListener(this);
		grid.setConstraints(yIsDefault, c);
		add(yIsDefault);
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key116") + ":"));
		widthField = new JIntegerEditor();
		widthField.addPropertyChangeListener(this);
		add(widthField);
		widthIsDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
		widthIsDefault.addPropertyChangeListener(this);
		grid.setConstraints(widthIsDefault, c);
		add(widthIsDefault);
		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key125") + ":"));
		heightField = new JIntegerEditor();
		heightField.addPropertyChangeListener(this);
		add(heightField);
		heightIsDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
		heightIsDefault.addPropertyChangeListener(this);
		grid.setConstraints(heightIsDefault, c);
		add(heightIsDefault);
	}

	public Object getObject()
	{
		return target;
	}

	public void setObject(Object object)
	{
		// Objects that are not JComponents are ignored and leave the previous target in place.
		if (object instanceof JComponent)
		{
			target = (JComponent) object;
			Container parent = target.getParent();
			// A component whose parent is not a chart still becomes the target, but no fields are
			// loaded.
			if (!(parent instanceof JCChart))
				return;
			targetChart = (JCChart) parent;
			Rectangle rect = targetChart.getLayoutHints(target);
			// with x and y, show the actual location if the hint is a default.
			Point p = target.getLocation();

			// For a default coordinate the field shows the component's real value instead of the
			// marker; for example, hints of (MAX_VALUE, 30, ...) with the component at (40, 25)
			// show x as 40 and y as 30.
			boolean isDefault = (rect.x == Integer.MAX_VALUE);
			xIsDefault.setValue(new Boolean(isDefault));
			if (isDefault)
				xField.setValue(new Integer(p.x));
			else
				xField.setValue(new Integer(rect.x));

			isDefault = (rect.y == Integer.MAX_VALUE);
			yIsDefault.setValue(new Boolean(isDefault));
			if (isDefault)
				yField.setValue(new Integer(p.y));
			else
				yField.setValue(new Integer(rect.y));

			Dimension size = target.getSize();
			isDefault = (rect.width == Integer.MAX_VALUE);
			widthIsDefault.setValue(new Boolean(isDefault));
			if (isDefault)
				widthField.setValue(new Integer(size.width));
			else
				widthField.setValue(new Integer(rect.width));

			isDefault = (rect.height == Integer.MAX_VALUE);
			heightIsDefault.setValue(new Boolean(isDefault));
			if (isDefault)
				heightField.setValue(new Integer(size.height));
			else
				heightField.setValue(new Integer(rect.height));
		}
	}

	public void propertyChanged(Object source, Object value)
	{
		if (target == null || targetChart == null)
			return;
		// Each change starts from the chart's current hints, so the other three coordinates keep
		// their values.
		Rectangle rect = targetChart.getLayoutHints(target);
		if (value instanceof Integer)
		{
			// A field takes effect only while it is enabled; the boolean branch below disables it
			// whenever its default box is checked, so a typed value cannot replace the marker.
			if (source == xField && xField.isEnabled())
			{
				rect.x = ((Integer) value).intValue();
				targetChart.setLayoutHints(target, rect);
			}
			else if (source == yField && yField.isEnabled())
			{
				rect.y = ((Integer) value).intValue();
				targetChart.setLayoutHints(target, rect);
			}
			else if (source == widthField && widthField.isEnabled())
			{
				rect.width = ((Integer) value).intValue();
				targetChart.setLayoutHints(target, rect);
			}
			else if (source == heightField && heightField.isEnabled())
			{
				rect.height = ((Integer) value).intValue();
				targetChart.setLayoutHints(target, rect);
			}
			setObject();
		}
		else if (value instanceof Boolean)
		{
			// A true value means the coordinate becomes default.
			boolean enabled = ((Boolean) value).booleanValue();
			if (source == xIsDefault)
			{
				// Unchecking default seeds the hint with the component's present location or size,
				// so the component stays where it was last laid out instead of keeping the marker.
				if (enabled)
					rect.x = Integer.MAX_VALUE;
				else
					rect.x = target.getLocation().x;
				xField.setEnabled(!enabled);
			}
			else if (source == yIsDefault)
			{
				if (enabled)
					rect.y = Integer.MAX_VALUE;
				else
					rect.y = target.getLocation().y;
				yField.setEnabled(!enabled);
			}
			else if (source == widthIsDefault)
			{
				if (enabled)
					rect.width = Integer.MAX_VALUE;
				else
					rect.width = target.getSize().width;
				widthField.setEnabled(!enabled);
			}
			else if (source == heightIsDefault)
			{
				if (enabled)
					rect.height = Integer.MAX_VALUE;
				else
					rect.height = target.getSize().height;
				heightField.setEnabled(!enabled);
			}
			// The rectangle is stored for every boolean change, whichever coordinate it touched.
			targetChart.setLayoutHints(target, rect);
			setObject();
		}
	}

	public static void main(String[] args)
	{
		JFrame f;
		try
		{
			// No object is given to the page here, so the fields start empty and edits have no
			// target.
			f = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch (Exception e)
		{
			System.out.println(e);
			f = new JFrame();
		}
		f.setTitle(getPageTitle());
		AreaLocationPage thisPage = new AreaLocationPage();
		thisPage.setBackground(Color.lightGray);
		thisPage.init();
		f.getContentPane().add(thisPage);
		f.pack();
		Dimension d = thisPage.getPreferredSize();
		f.setSize(d.width + 200, d.height + 100);
		f.show();
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key126");
	}

	public static String getPageName()
	{
		return "AreaLocationPage";
	}
}
