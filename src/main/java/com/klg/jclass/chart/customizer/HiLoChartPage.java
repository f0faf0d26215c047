/*
 * Property page with three checkboxes for a high-low-open-close chart format: show open, show
 * close, and open/close full width. setObject picks the data view, either a chart's first view or
 * a view passed directly, and keeps it in view. When that view's chart type is 6, it loads the
 * format's flags into the checkboxes and enables them; otherwise it disables them. propertyChanged
 * writes each toggle back to the same view's format, so init must run before setObject and
 * setObject before any edits take effect.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCHLOCChartFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

/**
* The HiLoChartPage class, used as a page to handle HiLoChartFormat
* information.
*/

public class HiLoChartPage extends JPropertyPage
{
    // controls
    private JBooleanEditor isShowingOpen;
    private JBooleanEditor isShowingClose;
    private JBooleanEditor isOpenCloseFullWidth;

    // data view to update
    private ChartDataView  view;

    /**
    * Init the dialog's custom items and layout
    */
    public void init()
    {
        super.init ();
        setToolTipText(getPageTitle());

        GridBagConstraints c = new GridBagConstraints ();
        GridBagLayout gbl = new GridBagLayout ();
        setLayout(gbl);
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets (5, 5, 5, 5);
        c.weightx = 1.0;

        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        isShowingOpen = new JBooleanEditor (JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key183"));
        isShowingOpen.addPropertyChangeListener (this);
        gbl.setConstraints(isShowingOpen, c);
        add(isShowingOpen);
        isShowingClose = new JBooleanEditor (JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key184"));
        isShowingClose.addPropertyChangeListener (this);
        gbl.setConstraints(isShowingClose, c);
        add(isShowingClose);
        isOpenCloseFullWidth = new JBooleanEditor (JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key185"));
        isOpenCloseFullWidth.addPropertyChangeListener (this);
        gbl.setConstraints(isOpenCloseFullWidth, c);
        add(isOpenCloseFullWidth);
    }

    /**
    * Sets the object or objects to be customized
    * @param obj     the object or objects being customized
    */
    public void setObject (Object obj)
    {
        if (obj instanceof JCChart)
        {
            // Only the first data view, index 0, of a chart is edited.
            view = ((JCChart) obj).getDataView(0);
        }
        else if (obj instanceof ChartDataView)
        {
            view = (ChartDataView) obj;
        }
        // chart type 6 is the high-low-open-close type
        if (view != null && view.getChartType() == 6)
        {
            // The format is cast on the assumption that a type 6 view holds a JCHLOCChartFormat; a
            // null format leaves the checkboxes' selection and enabled state as they were.
            JCHLOCChartFormat cf = (JCHLOCChartFormat) view.getChartFormat();
            if (cf != null)
            {
                isShowingOpen.setSelected (cf.isShowingOpen());
                isShowingOpen.setEnabled (true);
                isShowingClose.setSelected (cf.isShowingClose());
                isShowingClose.setEnabled (true);
                isOpenCloseFullWidth.setSelected (cf.isOpenCloseFullWidth());
                isOpenCloseFullWidth.setEnabled (true);
            }
        }
        else
        {
            // Reached for any other chart type, or when no view has ever been set; the selections
            // are left as they were and only disabled.
            isShowingOpen.setEnabled (false);
            isShowingClose.setEnabled (false);
            isOpenCloseFullWidth.setEnabled (false);
        }
    }

    /**
    * Responds to property change events.
    * @param source   the event source
    * @param value    the new property value
    */
    public void propertyChanged(Object source, Object value)
    {
        // Only checkbox events are handled, and each sends its new state as a Boolean.
        if (source instanceof JBooleanEditor)
        {
            JBooleanEditor b = (JBooleanEditor) source;
            if (b == null || view == null) return;
            // The type is checked again so that a view whose type changed after setObject is not
            // cast to the HLOC format.
            if (view.getChartType() != 6) return;
            boolean v = ((Boolean) value).booleanValue();
            JCHLOCChartFormat cf = (JCHLOCChartFormat) view.getChartFormat();
            // The three checkboxes are distinct objects, so a source matches at most one of these
            // tests, even though the full-width test below is a separate if.
            if (b == isShowingOpen)
            {    
                cf.setShowingOpen(v);
            }
            else if (b == isShowingClose)
            {    
                cf.setShowingClose (v);
            }
            if (b == isOpenCloseFullWidth)
            {    
                cf.setOpenCloseFullWidth (v);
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
              frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        }
        catch(Exception e)
        {
           System.out.println(e);
           frame = new JFrame();
        }
        frame.setTitle(HiLoChartPage.getPageTitle());
        HiLoChartPage p = new HiLoChartPage();
        p.setBackground(Color.lightGray);
        p.init ();
        // The chart is built with 6, the value setObject compares against the first view's chart
        // type.
        JCChart c = new JCChart(6);
        p.setObject (c);
        frame.getContentPane().add (p);
        frame.pack ();
        Dimension d = p.getPreferredSize();
        // The frame is 200 wider and 100 taller than the page's preferred size.
        frame.setSize(d.width + 200, d.height + 100);
        frame.show ();
    }

   /**
   * Static method which returns the page title
   */
   static public String getPageTitle()
   {
       // The title text comes from the customizer resource bundle.
       return JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key186");
   }

   /**
   * Static method which returns the page registered name
   */
   static public String getPageName()
   {
       return "HiLoChartPage";
   }
}
