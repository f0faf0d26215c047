/*
 * Edits the 100-percent setting of an area chart format through a single check box. init builds
 * the page and listens to the box, setObject picks a data view (the first view of a chart, or a
 * view passed directly) and loads the box from that view's format, and propertyChanged writes the
 * box's value back to the same view's format. init must run before setObject, because setObject
 * uses the box that init creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAreaChartFormat;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AreaChartPage extends JPropertyPage
{

	private JBooleanEditor is100PercentCheck;

	/**
	 * Data view being edited; it keeps its previous value when setObject receives something that
	 * is neither a chart nor a view.
	 */
	private ChartDataView view;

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

		add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key177") + ":"));
		is100PercentCheck = new JBooleanEditor("");
		is100PercentCheck.addPropertyChangeListener(this);
		grid.setConstraints(is100PercentCheck, c);
		add(is100PercentCheck);
	}

	public void setObject(Object object)
	{
		if (object instanceof JCChart)
			view = ((JCChart) object).getDataView(0);
		else if (object instanceof ChartDataView)
		{
			view = (ChartDataView) object;
		}
		// only chart types 8 and 12 use an area chart format
		if (view == null || view.getChartType() != 8 && view.getChartType() != 12)
		{
			// The box is only disabled here; it keeps whatever value it last showed.
			is100PercentCheck.setEnabled(false);
		}
		else
		{
			JCAreaChartFormat cf = (JCAreaChartFormat) view.getChartFormat();
			if (cf != null)
			{
				is100PercentCheck.setValue(new Boolean(cf.is100Percent()));
				is100PercentCheck.setEnabled(true);
			}
		}
	}

	public void propertyChanged(Object source, Object value)
	{
		// The chart type check from setObject is repeated, so a change is ignored if the view's
		// type was switched after the page loaded it.
		if (view == null)
			return;
		else if (view.getChartType() != 8 && view.getChartType() != 12)
			return;

		// Area Chart Settings
		if (source == is100PercentCheck)
		{
			boolean is100Percent = ((Boolean) value).booleanValue();
			((JCAreaChartFormat) view.getChartFormat()).set100Percent(is100Percent);
		}
	}

	public static void main(String[] args)
	{
		JFrame f;
		try
		{
			// The customizer frame is used when it can be loaded by name, and a plain frame is
			// used on any failure; the window is then sized to the page's preferred size plus 200
			// by 100 pixels.
			f = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch (Exception e)
		{
			System.out.println(e);
			f = new JFrame();
		}
		f.setTitle(getPageTitle());
		AreaChartPage thisPage = new AreaChartPage();
		thisPage.setBackground(Color.lightGray);
		thisPage.init();
		thisPage.setObject(new JCChart(8));
		f.getContentPane().add(thisPage);
		f.pack();
		Dimension d = thisPage.getPreferredSize();
		f.setSize(d.width + 200, d.height + 100);
		f.show();
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key346");
	}

	public static String getPageName()
	{
		return "AreaChartPage";
	}
}
