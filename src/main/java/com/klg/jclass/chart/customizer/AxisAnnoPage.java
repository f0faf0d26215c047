/*
 * Shows and edits three annotation settings of a JCAxis: method, rotation and font. Two enum
 * editors map translated names from the chart library to integer constants, and a font editor
 * handles the font. setObject copies the axis values into the editors. propertyChanged routes each
 * change by its source editor to the matching setter on the same axis and then calls the inherited
 * no-argument setObject. init must run before setObject.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AxisAnnoPage extends JPropertyPage
{
	// Annotation
	private JEnumEditor aMethodCombo;

	private JEnumEditor aRotCombo;

	private JFontEditor annoFontCombo;

	/**
	 * Axis being edited; it is null until setObject gets a JCAxis, and changes are dropped while
	 * it is null.
	 */
	private JCAxis target;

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
		c.insets = new Insets(5, 5, 5, 5); // top, left, bottom, right
		c.weightx = 1.0;

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key234") + ":"));
		// Each enum editor pairs a list of display strings with a list of values from
		// JCChartEnumMappings, so the value it reports is the integer constant, not the label.
		aMethodCombo = new JEnumEditor(JCChartEnumMappings.annotationMethod_i18n_strings, JCChartEnumMappings.annotationMethod_values);
		aMethodCombo.addPropertyChangeListener(this);
		grid.setConstraints(aMethodCombo, c);
		add(aMethodCombo);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key235") + ":"));
		aRotCombo = new JEnumEditor(JCChartEnumMappings.annRotation_i18n_strings, JCChartEnumMappings.annRotation_values);
		aRotCombo.addPropertyChangeListener(this);
		grid.setConstraints(aRotCombo, c);
		add(aRotCombo);

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key237") + ":"));
		annoFontCombo = new JFontEditor();
		annoFontCombo.addPropertyChangeListener(this);
		grid.setConstraints(annoFontCombo, c);
		add(annoFontCombo);
	}

	public Object getObject()
	{
		return target;
	}

	public void setObject(Object object)
	{
		if (object instanceof JCAxis)
		{
			target = (JCAxis) object;

			// Annotation Method
			int aMethod = target.getAnnotationMethod();
			aMethodCombo.setValue(new Integer(aMethod));

			int rot = target.getAnnotationRotation();
			aRotCombo.setValue(new Integer(rot));

			// Annotation Font
			annoFontCombo.setValue(target.getFont());
		}
	}

	public void propertyChanged(Object source, Object value)
	{
		if (target == null)
			return;
		if (source == annoFontCombo)
			target.setFont((Font) value);
		else if (source == aMethodCombo)
		{
			// If the axis rejects the chosen method, the error is shown and the axis falls back to
			// the VALUE method.
			try
			{
				target.setAnnotationMethod(((Integer) value).intValue());
			}
			catch (Exception e)
			{
				JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124") + ": \n" + e);
				target.setAnnotationMethod(JCAxis.VALUE);
			}
		}
		else if (source == aRotCombo)
		{
			target.setAnnotationRotation(((Integer) value).intValue());
		}
		setObject();
	}

	/**
	 * Shows the page on a fresh JCAxis, using the customizer frame when it loads by name and a
	 * plain frame otherwise.
	 */
	public static void main(String[] args)
	{
		JFrame f;
		try
		{
			f = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch (Exception e)
		{
			System.out.println(e);
			f = new JFrame();
		}
		f.setTitle(getPageTitle());
		AxisAnnoPage thisPage = new AxisAnnoPage();
		thisPage.setBackground(Color.lightGray);
		thisPage.init();
		thisPage.setObject(new JCAxis());
		f.getContentPane().add(thisPage);
		f.pack();
		Dimension d = thisPage.getPreferredSize();
		f.setSize(d.width + 200, d.height + 100);
		f.show();
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key238");
	}

	public static String getPageName()
	{
		return "AxisAnnoPage";
	}
}
