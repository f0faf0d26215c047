package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

/**
* HeaderTabs class; defines the tabs for the chart header (JLabel).
*/
public class HeaderTabs extends JCTitleTabs implements ChangeListener
{
    /**
    * Returns the pages for this tab panel.
    */
    public String[][] getPages()
    {
        // FooterTabs inherits this method, so header and footer show the same set of pages.
        return headerPages;
    }

    /**
    * Sets the object (header label) to be customized
    * @param obj     the object being customized
    */
    public void setObject (Object obj)
    {
        // Accepts a JLabel directly, or a JCChart whose header is used only when it is a JLabel.
        // Anything else leaves the title and current page unchanged.
        if (obj instanceof JLabel)
        {
            title = (JLabel) obj;
            // The title is set first because updateCurrentPage shows whatever title holds.
            updateCurrentPage();
        }
        else if (obj instanceof JCChart)
        {
            JComponent h = ((JCChart) obj).getHeader();
            if (h instanceof JLabel)
            {
                title = h;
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
              // Falls back to a plain JFrame when the custom frame cannot be created.
              frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        }
        catch(Exception e)
        {
           System.out.println(e);
           frame = new JFrame();
        }
        frame.setTitle(JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key46"));
        HeaderTabs p = new HeaderTabs();
        p.setBackground(Color.lightGray);
        p.init ();
        frame.getContentPane().add (p);
        frame.pack ();
        Dimension d = p.getPreferredSize();
        frame.setSize(d.width + 200, d.height + 100);
        frame.show ();
    }

}
