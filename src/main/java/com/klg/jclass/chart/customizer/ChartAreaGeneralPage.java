package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Property page for the chart area's visible flag, fast-action flag and font.
 */
public class ChartAreaGeneralPage extends JPropertyPage {
	/**
	 * Boolean Editor for editing the visible flag
	 */
	private JBooleanEditor visibleCheck;

	/**
	 * Boolean Editor for editing the fastAction flag
	 */
	private JBooleanEditor fastActionCheck;

	/**
	 * Font Editor for editing the font
	 */
	private JFontEditor    areaFont;

	/* the chart area that this page is customizing */
	private JCChartArea     chartArea;

	/**
	 * Initialization method.
	 */
	public void init() {
		super.init();
		setToolTipText(getPageTitle());

		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);

		setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.weightx = 1.0;

		add(new JLabel(
			JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27") + ":"));

		visibleCheck = new JBooleanEditor("");
		visibleCheck.addPropertyChangeListener(this);
		gbl.setConstraints(visibleCheck, gbc);
		add(visibleCheck);

		add(new JLabel(
			JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key127") + ":"));

		fastActionCheck = new JBooleanEditor("");
		fastActionCheck.addPropertyChangeListener(this);
		gbl.setConstraints(fastActionCheck, gbc);
		add(fastActionCheck);

		add(new JLabel(
			JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112") + ":"));

		areaFont = new JFontEditor();
		areaFont.addPropertyChangeListener(this);
		gbl.setConstraints(areaFont, gbc);
		add(areaFont);
	}

	/**
	 * Return the object that is edited
	 */
	public Object getObject() {
		return chartArea;
	}

	/**
	 * Set the object (and update the UI) that will be edited
	 */
	public void setObject(Object obj) {
		if (obj instanceof JCChart) {
			JCChart chart = (JCChart)obj;
			// When given a whole chart, the page edits that chart's area.
			chartArea = chart.getChartArea();
		}
		else if (obj instanceof JCChartArea) {
			chartArea = (JCChartArea)obj;
		}

		/* update the UI */
		if (chartArea != null) {
			Object val;
			/* visible flag */
			val = new Boolean(chartArea.isVisible());
			visibleCheck.setValue(val);

			/* fastAction flag */
			val = new Boolean(chartArea.getFastAction());
			fastActionCheck.setValue(val);

			/* font */
			val = chartArea.getFont();
			areaFont.setValue(val);
		}
	}

	/**
	 * Called when a property in the form changes...
	 */
	public void propertyChanged(Object source, Object newValue) {
		// Null values, including a cleared font, are never applied.
		if (chartArea == null || newValue == null) {
			return;
		}

		// Boolean values are routed by source, so a Boolean coming from any other editor does
		// nothing.
		if (newValue instanceof Boolean) {
			boolean value = ((Boolean)newValue).booleanValue();

			if (source == visibleCheck) {
				chartArea.setVisible(value);
			}
			else if (source == fastActionCheck) {
				chartArea.setFastAction(value);
			}
		}
		else if (source == areaFont) {
			chartArea.setFont((Font)newValue);
		}
	}

	public static void main(String args[]) {
		JFrame frame;
		try {
			frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch (Exception e) {
			System.out.println(e);
			frame = new JFrame();
		}
		frame.setTitle(getPageTitle());
		ChartAreaGeneralPage ph = new ChartAreaGeneralPage();
		ph.setBackground(Color.lightGray);
		// The demo sets no object, so the editors show their defaults and ignore edits.
		ph.init();
		frame.getContentPane().add(ph);
		frame.pack();
		Dimension d = ph.getPreferredSize();
		frame.setSize(d.width+200,d.height+100);
		frame.show();
	}

	/**
	 * Return the title of this page.
	 */
	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key128");
	}

	/**
	 * Return the name for this page.
	 */
	public static String getPageName() {
		return "ChartAreaGeneralPage";
	}
}
