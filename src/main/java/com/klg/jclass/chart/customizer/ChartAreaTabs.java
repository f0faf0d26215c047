/*
 * Tab container for a chart area's pages. It resolves the chart area from either a chart or a
 * chart area and returns it through getObject.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

public class ChartAreaTabs extends JCChartTabs implements ChangeListener {

	/* chart area that is being customized */
	private JCChartArea chartArea;

	/**
	 * Returns the chartAreaPages table as this container's page list.
	 */
	public String [][] getPages() {
		return chartAreaPages;
	}

	public void setObject(Object obj) {
		if (obj instanceof JCChart) {
			chartArea = ((JCChart)obj).getChartArea();
		}
		else if (obj instanceof JCChartArea) {
			chartArea = (JCChartArea)obj;
		}

		// updateCurrentPage runs only once an area is known, so an unrelated object leaves the
		// tabs as they were.
		if (chartArea != null) {
			updateCurrentPage();
		}
	}

	public Object getObject() {
		return chartArea;
	}

	public static void main(String args[]) {
		JFrame frame;
		try {
			frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
		}
		catch (Exception e) {
			// Unlike the page demos, a failed frame lookup is not printed here.
			frame = new JFrame();
		}
		frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key11"));
		ChartAreaTabs ph = new ChartAreaTabs();
		ph.setBackground(Color.lightGray);
		ph.init();
		frame.getContentPane().add(ph);
		frame.pack();
		Dimension d = ph.getPreferredSize();
		frame.setSize(d.width+10,d.height+30);
		frame.show();
	}
}
