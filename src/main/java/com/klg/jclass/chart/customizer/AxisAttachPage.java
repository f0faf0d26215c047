/*
 * Chooses how a JCAxis is attached: to a data view, to another axis through a formula, or at a
 * placement on another axis. Three toggles in one button group pick the mode, and each toggle
 * switches a card layout to a sub-page that holds that mode's inputs. setObject selects the toggle
 * that matches the axis's current attachment, setModel supplies the chart that the sub-pages
 * receive, and attachAxis reads the selected mode's inputs and applies them to the axis.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AxisAttachPage extends JPropertyPage
{
	private JPanel attachCards;

	private JBooleanEditor attachViewToggle;

	private JBooleanEditor attachAxisToggle;

	private JBooleanEditor attachValueToggle;

	private ViewAxisPage viewGroup;

	private AxisRelationPage relationGroup;

	private AxisPlacementPage placementGroup;

	private CardLayout card_layout;

	/**
	 * Chart passed to the sub-pages when a mode is selected; it stays null unless setModel
	 * receives a JCChart.
	 */
	private JCChart chart;

	private JCAxis target;

	public void init()
	{
		super.init();
		setToolTipText(getPageTitle());

		setLayout(new BorderLayout());
		JPanel attachPanel = new JPanel();
		attachPanel.setBorder(BorderFactory.createTitledBorder(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key286") + ":"));
		ButtonGroup cardChooser = new ButtonGroup();
		attachPanel.setLayout(new GridLayout(1, 3));

		attachViewToggle = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"));
		attachViewToggle.addPropertyChangeListener(this);
		cardChooser.add(attachViewToggle);
		attachPanel.add(attachViewToggle);

		attachAxisToggle = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key84"));
		attachAxisToggle.addPropertyChangeListener(this);
		cardChooser.add(attachAxisToggle);
		attachPanel.add(attachAxisToggle);

		attachValueToggle = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key85"));
		attachValueToggle.addPropertyChangeListener(this);
		cardChooser.add(attachValueToggle);
		attachPanel.add(attachValueToggle);

		attachCards = new JPanel();
		// Cards are keyed by bundle strings, and propertyChanged must show them by the same keys;
		// the relation card reuses the key of the panel title.
		attachCards.setLayout(card_layout = new CardLayout());

		viewGroup = new ViewAxisPage();
		viewGroup.init();
		relationGroup = new AxisRelationPage();
		relationGroup.init();
		placementGroup = new AxisPlacementPage();
		placementGroup.init();

		attachCards.add(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"), viewGroup);
		attachCards.add(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key286"), relationGroup);
		attachCards.add(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key202"), placementGroup);
		add(attachPanel, BorderLayout.NORTH);
		add(attachCards, BorderLayout.CENTER);
	}

	/**
	 * Applies the selected mode and returns the axis. It returns null when there is no axis, an
	 * input is missing or no mode is selected, and most missing inputs show an error first.
	 */
	public JCAxis attachAxis()
	{
		JCAxis axis = (JCAxis) getObject();
		if (axis == null)
			return null;
		if (((Boolean) attachViewToggle.getValue()).booleanValue())
		{
			ChartDataView dv = (ChartDataView) viewGroup.viewCombo.getItem((Integer) viewGroup.viewCombo.getValue());
			if (dv == null)
			{
				JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key287"));
				return null;
			}
			// The axis takes the orientation of the X or Y axis it replaces; if neither box is
			// checked, nothing changes and null is returned without a message.
			if (((Boolean) viewGroup.xCheck.getValue()).booleanValue())
			{
				axis.setVertical(dv.getXAxis().isVertical());
				dv.setXAxis(axis);
				return axis;
			}
			else if (((Boolean) viewGroup.yCheck.getValue()).booleanValue())
			{
				axis.setVertical(dv.getYAxis().isVertical());
				dv.setYAxis(axis);
				return axis;
			}
			return null;
		}
		else if (((Boolean) attachAxisToggle.getValue()).booleanValue())
		{
			JCAxis originator = (JCAxis) relationGroup.axisRelCombo.getItem((Integer) relationGroup.axisRelCombo.getValue());
			Double multiplier = (Double) relationGroup.multiplierField.getValue();
			Double constant = (Double) relationGroup.constantField.getValue();
			if (originator != null && multiplier != null && constant != null)
			{
				// In relation mode the axis takes the originator's orientation, and its formula
				// stores the originator, multiplier and constant.
				axis.setVertical(originator.isVertical());
				axis.getFormula().setOriginator(originator);
				axis.getFormula().setMultiplier(multiplier.doubleValue());
				axis.getFormula().setConstant(constant.doubleValue());
				return axis;
			}
			else
			{
				JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key288"));
				return null;
			}
		}
		else if (((Boolean) attachValueToggle.getValue()).booleanValue())
		{
			Object type = placementGroup.aPlaceCombo.getValue();
			Object value = placementGroup.placementField.getValue();
			Object originator = placementGroup.axisValCombo.getItem((Integer) placementGroup.axisValCombo.getValue());
			if (type instanceof Integer && originator instanceof JCAxis)
			{
				// In placement mode the axis is perpendicular to the axis it is placed on; for
				// example, a vertical originator gives a horizontal axis.
				axis.setVertical(!((JCAxis) originator).isVertical());
				// placement type 4 places the axis at a fixed value
				if (((Integer) type).intValue() == 4)
				{
					if (value instanceof Double)
					{
						axis.setPlacement((JCAxis) originator, ((Double) value).doubleValue());
						return axis;
					}
				}
				else
				{
					// For the other placement types the originator is set first and the type
					// second.
					axis.setPlacement((JCAxis) originator);
					axis.setPlacement(((Integer) type).intValue());
					return axis;
				}
			}
			JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key289"));
			return null;
		}
		return null;
	}

	public Object getObject()
	{
		return target;
	}

	public void setModel(Object object)
	{
		if (object == null)
			return;

		if (object instanceof JCChart)
			chart = (JCChart) object;
	}

	public void setObject(Object object)
	{
		if (object == null)
			return;
		if (object instanceof JCAxis)
		{
			target = (JCAxis) object;

			// A formula originator takes priority over a placement axis, and an axis with neither
			// is shown in view mode.
			if (target.getFormula().getOriginator() != null)
				attachAxisToggle.setValue(new Boolean(true));
			else if (target.getPlacementAxis() != null)
				attachValueToggle.setValue(new Boolean(true));
			else
				attachViewToggle.setValue(new Boolean(true));

			// Only the view sub-page is given the axis directly here; the other two receive it
			// when their toggle is selected.
			viewGroup.setObject(object);
		}
	}

	public void propertyChanged(Object source, Object value)
	{
		if (target == null)
			return;
		if (source == null)
			return;

		if (source instanceof JBooleanEditor)
		{
			JBooleanEditor b = (JBooleanEditor) source;
			// A false value is ignored, so only a toggle becoming selected switches cards.
			if (!((Boolean) value).booleanValue())
				return;
			if (b == attachValueToggle)
			{
				card_layout.show(attachCards, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key202"));
				// The sub-page gets the axis first and the chart second.
				placementGroup.setObject(target);
				placementGroup.setObject(chart);
			}
			else if (b == attachAxisToggle)
			{
				card_layout.show(attachCards, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key286"));
				relationGroup.setObject(target);
				relationGroup.setObject(chart);
			}
			else
			{
				card_layout.show(attachCards, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"));
				viewGroup.setObject(target);
				viewGroup.setObject(chart);
			}
		}
	}

	/**
	 * Shows the page on a fresh JCAxis with no chart model set, falling back to a plain frame if
	 * the customizer frame cannot be loaded.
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
		AxisAttachPage thisPage = new AxisAttachPage();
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
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key290");
	}

	public static String getPageName()
	{
		return "AxisAttachPage";
	}
}
