package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import java.util.Iterator;
import java.util.List;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Edit the target view for the given axis.
 */
public class ViewAxisPage extends com.klg.jclass.chart.customizer.JPropertyPage {
	protected JEnumEditor viewCombo;
	private JLabel viewLabel;
	protected JBooleanEditor xCheck, yCheck;
	private JPanel buttonsPanel;

	private JCAxis target;
	
	/**
	 * Create the page controls.
	 */
	public void init() {
		super.init();
		setToolTipText(getPageTitle());
		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		setBorder(BorderFactory.createEmptyBorder(2,2,2,2));

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(5,5,5,5);
		gbc.weightx = 1;

		// Big label to orient user to intersect
		viewLabel = new JLabel("");
		viewLabel.setIcon(new ImageIcon(
			AxisOrientPage.getEnabledOrientationImage(this, 0)));
		add(viewLabel);

		// Grouping radio buttons
		ButtonGroup bg = new ButtonGroup();
		buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new GridLayout(2,1));
		buttonsPanel.setBorder(BorderFactory.createTitledBorder(""));

		xCheck = new JBooleanEditor(
			"X " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"));
		yCheck = new JBooleanEditor(
			"Y " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"));
		xCheck.addPropertyChangeListener(this);
		yCheck.addPropertyChangeListener(this);
		bg.add(xCheck);
		bg.add(yCheck);
		buttonsPanel.add(xCheck);
		buttonsPanel.add(yCheck);
		gbl.setConstraints(buttonsPanel, gbc);
		add(buttonsPanel);

		// Location of view selection
		add(new JLabel(
			JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key69")+":"));
		
		viewCombo = new JEnumEditor();
		viewCombo.addPropertyChangeListener(this);
		
		gbl.setConstraints(viewCombo, gbc);

		add(viewCombo);
	}

	/**
	 * Fills the view combo with "None" at index 0, mapped to no view, and then every chart view
	 * numbered from 1. For example, views A and B give "None", "1: A", "2: B". A null view list
	 * leaves the combo as it was.
	 */
	private void setViewList(JCChart c) {
		List l = c.getDataView();
		if (l == null) return;

		String[] sList = new String[l.size()+1];
		ChartDataView[] viewList = new ChartDataView[l.size()+1];
		sList[0] = "None";
		viewList[0] = null;
		Iterator i = l.iterator();
		int j = 1;
		while (i.hasNext()) {
			ChartDataView v = (ChartDataView)i.next();
			sList[j] = new String(j + ": " + v.getName());
			viewList[j] = v;
			j++;
		}
		
		viewCombo.setItems(sList, viewList);
	}
	
	public Object getObject() {
		return target;
	}
	
	/**
	 * Set the target object.  If the axis belongs to a view,
	 * disable booleans and show that view.
	 * Issue: need to support case where axis belongs
	 * to more than one view.  Without seeing parent, don't
	 * know what to do here.
	 */
	public void setObject(Object o) {
		// A chart only refreshes the view list and enables the controls. The current target axis
		// is kept.
		if (o instanceof JCChart) {
			setViewList((JCChart)o);
			viewCombo.setEnabled(true);
			buttonsPanel.setEnabled(true);
			return;
		}
		if (!(o instanceof JCAxis)) return;

		// Set target and parent chart.
		target = (JCAxis)o;
		JCChart chart = target.getParentChart();
		if (chart == null) return;

		List views = chart.getDataView();	// Returns List of ChartDataViews
		if (views == null) {
			return;
		}

		// Use the originator of the axis formula if there is one.
		// It is possible that an axis will belong to more than 1 view;
		// the last matching view wins.
		JCAxis tempTarget;
		// Views are matched against the formula originator when there is one, so an axis derived
		// through a formula shows its originator's view.
		JCAxis originator = target.getFormula().getOriginator();
		if (originator != null)
			tempTarget = originator;
		else
			tempTarget = target;


		setViewList(chart);

		int index = -1;	// Index of the view owning the axis
		// Items in the array have the format '#: name'.
		String[] sList = new String[views.size()];
		int j = 0;
		Iterator i = views.iterator();
		while (i.hasNext()) {
			ChartDataView v = (ChartDataView)i.next();

			sList[j] = new String(j + ": " + v.getName());

			// The loop does not stop at a match, so the last view using this axis as X or Y wins.
			if (tempTarget == v.getXAxis() ||
				tempTarget == v.getYAxis()) {
				index = j;
			}
			j++;
		}

		// Show the selected view.
		if (index >= 0) {
			// index counts views in iteration order, so it is a position in the same list.
			ChartDataView v = (ChartDataView)views.get(index);
			viewCombo.setValue(v);
			viewLabel.setIcon(new ImageIcon(AxisOrientPage.getEnabledOrientationImage(this, v)));
			// If the axis is not the X axis of the matched view, it is that view's Y axis.
			if (tempTarget == v.getXAxis()) {
				xCheck.setValue(new Boolean(true));
				yCheck.setValue(new Boolean(false));
			}
			else {
				yCheck.setValue(new Boolean(true));
				xCheck.setValue(new Boolean(false));
			}
			// The X/Y choice is locked while the axis belongs to a view.
			buttonsPanel.setEnabled(false);
		}
		else {
			viewCombo.setValue(null);
			buttonsPanel.setEnabled(true);
		}
	}

	/*
	 * Figure out which axis has been adjusted.  Let parent
	 * (property manager) update the display so we don't have
	 * to.
	 */
	public void propertyChanged(Object o, Object param) {
		// Edits are ignored until an axis has been set as the target.
		if (target == null) return;

		if (param instanceof ChartDataView) {
			ChartDataView v = (ChartDataView)param;
			viewLabel.setIcon(new ImageIcon(
				AxisOrientPage.getEnabledOrientationImage(this, v)));
			if (target != v.getXAxis()) {
				v.getYAxis();
			}
		} else if (o instanceof JBooleanEditor) {
			JBooleanEditor cb = (JBooleanEditor)o;
			if (cb == null) return;
			Boolean state = (Boolean)param;
			// Only the button being selected triggers a refresh, so the deselect event from the
			// other grouped button does nothing.
			if (state.booleanValue() == true) {
				setObject(target);	// refresh page..
			}
		} else if (o instanceof JEnumEditor) {
			// Reset view.
			JEnumEditor combo = (JEnumEditor)o;
			// param is the selected combo index. Index 0 is "None" and maps to null, which returns
			// below without changes.
			ChartDataView v = (ChartDataView)combo.getItem((Integer)param);

			JCChart chart = target.getParentChart();
			if (chart == null) return;
			if (v == null) return;

			ChartDataView parentView = null;
			boolean x = false;

			// Finds the view that currently holds the target. An X match ends the search. A Y
			// match is kept, but a later view can replace it.
			Iterator i = chart.getDataView().iterator();
			while (i.hasNext()) {
				ChartDataView vv = (ChartDataView)i.next();
				if (vv.getXAxis() == target) {
					parentView = vv;
					x = true;
					break;
				} else if (vv.getYAxis() == target) {
					parentView = vv;
					x = false;
				}
			}

			// The axis joins the selected view on the same side it had before. If no view held it,
			// x stays false and it becomes the Y axis.
			if (parentView != v) {
				if (x) {
					v.setXAxis(target);
				} else {
					v.setYAxis(target);
				}
				viewLabel.setIcon(new ImageIcon(
					AxisOrientPage.getEnabledOrientationImage(this, v)));
			}
			// reset
			setObject();
		}
	}

	/**
	 * Standalone preview. If the custom frame class cannot be loaded or created, a plain JFrame is
	 * used. The page is shown against a new chart.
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
		ViewAxisPage p = new ViewAxisPage();
		p.setBackground(Color.lightGray);
		p.init();
		p.setObject(new JCChart());
		frame.getContentPane().add(p);
		frame.pack();
		Dimension size = p.getPreferredSize();
		frame.setSize(size.width + 200, size.height + 100);
		frame.show();
	}

	public static String getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key233");
	}

	public static String getPageName() {
		return "ViewAxisPage";
	}
}
