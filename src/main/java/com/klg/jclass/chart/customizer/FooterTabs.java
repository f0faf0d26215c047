/*
 * Tab panel for a chart footer label. It reuses HeaderTabs for its page list and behavior and
 * changes only how the edited label is found: it takes a JLabel directly, or the footer of a
 * JCChart, stores it in title and refreshes the current page.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

/**
* FooterTabs class; defines the tabs for the chart footer (JLabel).
*/

public class FooterTabs extends HeaderTabs implements ChangeListener
{
    /**
    * Sets the object (footer label) to be customized
    * @param obj     the object being customized
    */
    public void setObject (Object obj)
    {
        if (obj instanceof JLabel)
        {
            title = (JLabel) obj;
            updateCurrentPage();
        }
        else if (obj instanceof JCChart)
        {
            // A chart whose footer is not a JLabel, or an object of any other type, leaves title
            // and the shown page unchanged.
            JComponent f = ((JCChart) obj).getFooter();
            if (f instanceof JLabel)
            {
                title = f;
                updateCurrentPage();
            }
        }
    }

    /**
    * Test driver for this class
    */
    static public void main(String args[])
    {
        JFrame frame;
        try
        {
              // Test driver with no object set, so the pages open without a label to edit.
              frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        }
        catch(Exception e)
        {
           System.out.println(e);
           frame = new JFrame();
        }
        frame.setTitle(JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key47"));
        FooterTabs p = new FooterTabs();
        p.setBackground(Color.lightGray);
        p.init ();
        frame.getContentPane().add (p);
        frame.pack ();
        Dimension d = p.getPreferredSize();
        frame.setSize(d.width + 200, d.height + 100);
        frame.show ();
    }
}
