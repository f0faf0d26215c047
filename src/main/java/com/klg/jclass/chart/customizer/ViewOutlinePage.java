/*
 * Edits the outline color of a chart data view. init builds a titled panel holding a color editor
 * that reports changes to this page. setObject stores the view and loads its color into the
 * editor, and propertyChanged writes edited colors back to it. init must run before setObject,
 * which uses the editor.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewOutlinePage extends com.klg.jclass.chart.customizer.JPropertyPage {
	private JColorEditor outlineColor;
	private ChartDataView v;
	public void init() {
		super.init();
		setToolTipText(getPageTitle());
		setLayout(new GridLayout(1,1));

		JPanel p = new JPanel();
		p.setBorder(BorderFactory.createTitledBorder(
			JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83")+" "));
		p.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 3));
		p.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key153")+":"));
		outlineColor = new JColorEditor();
		outlineColor.addPropertyChangeListener(this);
		p.add(outlineColor);
		add(p);
	}
	
	/**
	 * An argument that is not a view keeps any view already held and just reloads its color.
	 */
	public void setObject(Object o) {
		if (o instanceof ChartDataView) {
			v = (ChartDataView)o;
		}
		if (v != null) {
			outlineColor.setValue(v.getOutlineColor());
		}
	}
	
	/**
	 * Only events from the color editor are applied, and only once a view is set.
	 */
	public void propertyChanged(Object o, Object param) {
		if (v == null) return;

		if (o == outlineColor) {
			v.setOutlineColor((Color)param);
		}
	}
	
	/**
	 * No object is set here, so edits in this preview reach no view.
	 */
	public static void main(String[] args) {
		JFrame frame;
		try {
			Class c = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
			frame = (JFrame)c.newInstance();
		} catch (Exception e) {
			System.out.println(e);
			frame = new JFrame();
		}
		frame.setTitle(getPageTitle());
		ViewOutlinePage p = new ViewOutlinePage();
		p.setBackground(Color.lightGray);
		p.init();
		frame.getContentPane().add(p);
		frame.pack();
		Dimension size = p.getPreferredSize();
		frame.setSize(size.width + 200, size.height + 100);
		frame.show();
	}

	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key154");
	}
	
	public static String getPageName() {
		return "ViewOutlinePage";
	}
}
