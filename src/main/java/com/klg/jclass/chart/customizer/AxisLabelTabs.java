/*
 * Tabbed property page for an axis whose tabs come from TabbedPropertyPage.axisLabelPages. After
 * AxisTabs takes the object, it opens the tab that matches the axis's annotation method.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.event.ChangeListener;

/**
* A Property Page that configures an axis's Label tabs.
*/
public class AxisLabelTabs extends AxisTabs implements ChangeListener
{
	public String[][] getPages()
	{
		return TabbedPropertyPage.axisLabelPages;
	}

	public void setObject(Object object)
	{
		super.setObject(object);

		// Make sure that the appropriate tab is initially visible
		if(target instanceof JCAxis)
		{
			// Annotation method 0 selects the first tab, 2 the second and 1 the third, each found
			// by the title in its page row. Any other value, or a target that is not a JCAxis,
			// leaves the current tab as it was.
			int alabel = target.getAnnotationMethod();

			if(alabel == 0)
			{
				tabManager.setSelectedIndex(tabManager.indexOfTab(getPages()[0][0]));
			}
			else if(alabel == 2)
			{
				tabManager.setSelectedIndex(tabManager.indexOfTab(getPages()[1][0]));
			}
			else if(alabel == 1)
			{
				tabManager.setSelectedIndex(tabManager.indexOfTab(getPages()[2][0]));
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

		AxisLabelTabs axisLabelTabs = new AxisLabelTabs();
		axisLabelTabs.setBackground(Color.lightGray);
		axisLabelTabs.init();
		frame.getContentPane().add(axisLabelTabs);
		frame.pack();

		Dimension preferredSize = axisLabelTabs.getPreferredSize();
		// The frame size is the packed preferred size plus 200 by 100 pixels.
		frame.setSize(preferredSize.width + 200, preferredSize.height + 100);
		frame.show();
	}

}
