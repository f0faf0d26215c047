/*
 * Tabbed property page for an axis whose tabs come from TabbedPropertyPage.axisAttachPages.
 * setObject first lets AxisTabs take the object, then opens the tab that matches how the axis is
 * currently attached. The static helpers supply the page's localized title and short name.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
* A Property Page that configures an axis's Attach tabs.
*/
public class AxisAttachTabs extends AxisTabs implements ChangeListener
{
	protected JCChart chart;

	public String[][] getPages()
	{
		return TabbedPropertyPage.axisAttachPages;
	}

	public void setObject(Object object)
	{
		super.setObject(object);
		if(target != null)
		{
			// Make sure that the appropriate tab is initially visible
			if(target.getFormula().getOriginator() != null)
			{
				// Each getPages() row starts with the tab's title, which indexOfTab turns into a
				// tab position. A formula originator takes priority over a placement axis, which
				// takes priority over the first tab, so an axis with both opens the second page.
				tabManager.setSelectedIndex(tabManager.indexOfTab(getPages()[1][0]));
			}
			else if(target.getPlacementAxis() != null)
			{
				tabManager.setSelectedIndex(tabManager.indexOfTab(getPages()[2][0]));
			}
			else
			{
				tabManager.setSelectedIndex(tabManager.indexOfTab(getPages()[0][0]));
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

		frame.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key51"));

		AxisAttachTabs axisAttachTabs = new AxisAttachTabs();
		axisAttachTabs.setBackground(Color.lightGray);
		axisAttachTabs.init();
		frame.getContentPane().add(axisAttachTabs);
		frame.pack();

		Dimension preferredSize = axisAttachTabs.getPreferredSize();
		// The frame is the packed preferred size plus 200 pixels wide and 100 tall, e.g. 300x200
		// becomes 500x300.
		frame.setSize(preferredSize.width + 200, preferredSize.height + 100);
		frame.show();
	}

	/**
	* Returns the title of this property page.
	*/
	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key52");
	}

	/**
	* Returns the name of this property page.
	*/
	public static String getPageName()
	{
		return AxisAttachTabs.class.getName().substring(AxisAttachTabs.class.getName().lastIndexOf('.') + 1);
	}

}
