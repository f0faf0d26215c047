/*
 * Shows one centered label, an image icon with a line of blue text and a tooltip under it, and has
 * no object to edit. init loads the icon from a fixed path and places the label in the center of a
 * border layout.
 */
package com.klg.jclass.chart.customizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ChartAboutPage extends JPropertyPage {

	/**
	* Initialization method.
	*/
	public void init() {
		super.init();
		setToolTipText(getPageTitle());

		setLayout(new BorderLayout());

		Icon icon = null;

		JLabel label = new JLabel();
		// If creating the icon throws SecurityException, a localized message is printed and init
		// returns before adding anything, which leaves the page empty.
		try {
			String iconpath;
			iconpath = "/com/klg/jclass/chart/customizer/klglogo.gif";
			icon = new ImageIcon(iconpath);
			label = new JLabel("",icon,SwingConstants.CENTER);
		}
		catch (SecurityException e) {
			System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key18"));
			return;
		}

		label.setIconTextGap(12);
		label.setText("http://www.chartvendor.example");
		label.setToolTipText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key19"));
		// The text is centered horizontally below the icon, 12 pixels from it.
		label.setHorizontalTextPosition(SwingConstants.CENTER);
		label.setVerticalTextPosition(SwingConstants.BOTTOM);
		label.setForeground(Color.blue);

		add("Center",label);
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
		ChartAboutPage ph = new ChartAboutPage();
		// No setObject call is made here.
		ph.setBackground(Color.lightGray);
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
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key301");
	}

	/**
	* Return the name for this page.
	*/
	public static String getPageName() {
		return "ChartAboutPage";
	}
}
