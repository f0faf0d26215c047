/*
 * Lets a user edit the line color, line width and line pattern of a JCChartStyle through three
 * editor controls. init builds the editors and registers the page as their change listener,
 * setObject loads a style's values into them, and propertyChanged writes each edited value back to
 * that style. init must run before setObject, because setObject uses the editors that init
 * creates. main shows the page alone in a frame.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 *  Line style page 
 */
public class LineStylePage extends JPropertyPage {
    /**
     * propertyChanged tells the editors apart by reference, so each must be the same instance that
     * was registered in init.
     */
    private JColorEditor lineColor;
    private JIntegerEditor lineWidth;
    private JEnumEditor linePattern;

    /**
     * Style being edited; it stays null until setObject receives a JCChartStyle, and while it is
     * null every edit is dropped.
     */
    private JCChartStyle chartStyle;
    
    public void init() {
        super.init();
        setToolTipText(getPageTitle());

        GridBagConstraints gbcon = new GridBagConstraints();
        GridBagLayout gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        // Shared constraints for the editors: REMAINDER makes each editor end its row, so a label
        // and its editor share one row. The labels are added without constraints and take the
        // layout's defaults.
        gbcon.anchor = GridBagConstraints.WEST;
        gbcon.gridwidth = GridBagConstraints.REMAINDER;
        gbcon.insets = new Insets(10,10,5,10);
        gbcon.weightx = (double)1.0;

        //// line 
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key115") + ":"));
        lineColor = new JColorEditor();
        lineColor.addPropertyChangeListener(this);
        gbLayout.setConstraints(lineColor, gbcon);
        add(lineColor);

        // line width
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key116") + ":"));
        lineWidth = new JIntegerEditor();
        lineWidth.addPropertyChangeListener(this);
        gbLayout.setConstraints(lineWidth, gbcon);
        add(lineWidth);

        // line pattern
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key117") + ":"));
        // The pattern editor maps between display strings and pattern integers through the two
        // parallel arrays.
        linePattern = new JEnumEditor(JCChartEnumMappings.linePattern_i18n_strings,
                                      JCChartEnumMappings.linePattern_values);
        linePattern.addPropertyChangeListener(this);
        gbLayout.setConstraints(linePattern, gbcon);
        add(linePattern);
    }

    /**
     *  Sets the chartStyle for this panel
     *
     */
    public void setObject(Object object) {
        // Any other object, null included, is ignored and the previous style stays in place.
        if (object instanceof JCChartStyle) {
            chartStyle = (JCChartStyle)object;

            lineColor.setValue(chartStyle.getLineColor());
            // Width and pattern are boxed as Integer, the type propertyChanged casts them back to.
            lineWidth.setValue(new Integer(chartStyle.getLineWidth()));
            linePattern.setValue(new Integer(chartStyle.getLinePattern()));
        }
    }

    /**
     *  Returns the object set by setObject()
     *
     */
    public Object getObject() {
        return chartStyle;
    }

    /**
     * Receives change notification from editors and applies the new
     * value to the current chart style.
     */
    public void propertyChanged(Object source, Object value) {
        // Null values are dropped before any cast, so a cleared editor leaves the style unchanged.
        if (value == null)
            return;
        if (source == lineColor) {
            if (chartStyle != null)
                chartStyle.setLineColor((Color) value);
        } else if (source == lineWidth) {
            if (chartStyle != null)
                chartStyle.setLineWidth ((Integer) value);
        } else if (source == linePattern) {
            if (chartStyle != null)
                chartStyle.setLinePattern ((Integer) value);
        }
    }

    //**************************************************************************
    //** Main method  ****
    public static void main(String[] args) {

        JFrame frame;
        try {
            // Loads the custom frame class by reflection if it can; any failure is printed and a
            // plain JFrame is used instead.
            java.lang.Class clazz = java.lang.Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
            frame = (JFrame)clazz.newInstance();
        }
        catch (Exception ex) {
            System.out.println(ex);
            frame = new JFrame();
        }


        frame.setTitle(getPageTitle());

        // Create page
        LineStylePage page = new LineStylePage();
        page.setBackground(Color.lightGray);


        // init page
        page.init();

        // add to frame
        frame.getContentPane().add(page);
        frame.pack();

        // Set size to contents
        Dimension d = page.getPreferredSize();
        // Pads the preferred size by 200 by 100 pixels rather than showing the tightest fit.
        frame.setSize(d.width + 200, d.height + 100);
        frame.show();
    }

    public static String getPageTitle() {
        return(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key118"));
    }

    public static String getPageName() {
        return("LineStylePage");
    }
}
