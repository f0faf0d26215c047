/*
 * Edits where a chart label sits and how large its component is: an anchor choice, X and Y
 * offsets, a preferred width and height, and a button that drops the explicit size. setObject
 * copies the label's values into the editors. propertyChanged and actionPerformed write edits back
 * to that same label, and do nothing until setObject has been given a JCChartLabel. currentPS
 * keeps the last known preferred size, so an edit to one dimension can keep the other. init must
 * run before setObject, because setObject writes into editors that init creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChartLabelLocationPage extends JPropertyPage implements
        ActionListener {
    private JEnumEditor anchorCombo;
    private JIntegerEditor xoffset, yoffset;
    private JIntegerEditor widthField, heightField;
    private JButton resetSizeButton;

    private JCChartLabel target;
    /**
     * Last preferred size read from or written to the label's component. It stays (-1, -1) until
     * setObject finds a component, and it supplies the unchanged dimension when only width or
     * height is edited.
     */
    private Dimension currentPS = new Dimension(-1, -1); // default PS

    /**
     * Initialize the property page.
     */
    public void init() {
        super.init();
        setToolTipText(getPageTitle());

        setLayout(new FlowLayout(FlowLayout.LEFT, 2, 3));
        JPanel g;
        GridBagConstraints gcon = new GridBagConstraints();
        GridBagLayout gbag = new GridBagLayout();

        g = new JPanel();
        g.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        g.setLayout(gbag);

        // One constraint object is shared by every editor. REMAINDER ends the grid row after each
        // editor, so each label and the editor added after it form one row.
        gcon.anchor = GridBagConstraints.WEST;
        gcon.gridwidth = GridBagConstraints.REMAINDER;
        gcon.insets = new Insets(5, 10, 5, 10);
        gcon.weightx = 1.0;

        add(g);

        g.add(new JLabel(JCustomizerBundle
                .string("com.klg.jclass.chart.customizer.Key252") + ":"));
        // Anchor choices come from two parallel arrays: display strings and the integer values
        // that propertyChanged passes to setAnchor.
        anchorCombo = new JEnumEditor(
                JCChartEnumMappings.chartLabelAnchor_i18n_strings,
                JCChartEnumMappings.chartLabelAnchor_values);
        anchorCombo.addPropertyChangeListener(this);
        gbag.setConstraints(anchorCombo, gcon);
        g.add(anchorCombo);

        g.add(new JLabel("X " + JCustomizerBundle.string(
                "com.klg.jclass.chart.customizer.Key253") + ":"));
        xoffset = new JIntegerEditor(4);
        // A minimum of -9999 lets offsets go negative. The width and height editors below get no
        // such minimum.
        xoffset.setMinimum(-9999);
        xoffset.addPropertyChangeListener(this);
        gbag.setConstraints(xoffset, gcon);
        g.add(xoffset);

        g.add(new JLabel("Y " + JCustomizerBundle.string(
                "com.klg.jclass.chart.customizer.Key253") + ":"));
        yoffset = new JIntegerEditor(4);
        yoffset.setMinimum(-9999);
        yoffset.addPropertyChangeListener(this);
        gbag.setConstraints(yoffset, gcon);
        g.add(yoffset);

        add(g);

        g = new JPanel();
        g.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        g.setLayout(gbag);

        g.add(new JLabel(JCustomizerBundle
                .string("com.klg.jclass.chart.customizer.Key116") + ":"));
        widthField = new JIntegerEditor(4);
        widthField.addPropertyChangeListener(this);
        gbag.setConstraints(widthField, gcon);
        g.add(widthField);

        g.add(new JLabel("  " + JCustomizerBundle.string(
                "com.klg.jclass.chart.customizer.Key125") + ":"));
        heightField = new JIntegerEditor(4);
        heightField.addPropertyChangeListener(this);
        gbag.setConstraints(heightField, gcon);
        g.add(heightField);

        g.add(new JLabel(""));
        g.add(resetSizeButton = new JButton(JCustomizerBundle
                .string("com.klg.jclass.chart.customizer.Key254")));
        resetSizeButton.addActionListener(this);

        add(g);
    }

    /**
     * Return target object.
     */
    public Object getObject() {
        return target;
    }

    /**
     * Set the target object.
     */
    public void setObject(Object obj) {
        // Objects other than a JCChartLabel are ignored, and the previous target stays.
        if (obj instanceof JCChartLabel) {
            target = (JCChartLabel) obj;
            anchorCombo.setValue(new Integer(target.getAnchor()));
            Point p = target.getOffset();
            xoffset.setValue(new Integer(p.x));
            yoffset.setValue(new Integer(p.y));

            JComponent component = target.getComponent();
            // The size fields are filled only when the label has a component. Otherwise they and
            // currentPS keep their earlier values.
            if (component != null) {
                currentPS = component.getPreferredSize();
                widthField.setValue(new Integer(currentPS.width));
                heightField.setValue(new Integer(currentPS.height));
            }
        }
    }

    /**
     * Called when a property changed in a property editor.
     */
    public void propertyChanged(Object source, Object property) {
        // Edits made before a label is set are dropped.
        if (target == null) {
            return;
        }
        if (source == anchorCombo) { // anchor
            target.setAnchor(((Integer) property).intValue());
        } else if (source == xoffset || source == yoffset) { // offset
            int x, y;

            // Offset edits arrive one axis at a time, so the other axis is read back from its
            // editor, which setObject filled from the label.
            if (source == xoffset) {
                x = ((Integer) property).intValue();
                y = ((Integer) yoffset.getValue()).intValue();
            } else {
                x = ((Integer) xoffset.getValue()).intValue();
                y = ((Integer) property).intValue();
            }
            Point p = new Point(x, y);
            target.setOffset(p);
        } else if (source == widthField || source == heightField) {
            int pwidth, pheight;

            // Example: with currentPS at 120x40 and width edited to 150, the result is 150x40. The
            // height comes from currentPS, not from heightField.
            if (source == widthField) {
                pwidth = ((Integer) property).intValue();
                pheight = currentPS.height;
            } else {
                pwidth = currentPS.width;
                pheight = ((Integer) property).intValue();
            }

            // update current preferred size
            JComponent component = target.getComponent();
            if (component != null) {
                // Equal values leave both the component and the label's changed flag untouched, so
                // re-sending the current size does nothing.
                if (currentPS.width != pwidth || currentPS.height != pheight) {
                    currentPS = new Dimension(pwidth, pheight);
                    // The component gets a copy, so it does not share the Dimension object held in
                    // currentPS.
                    component.setPreferredSize(new Dimension(currentPS));

                    target.setChanged(true, 2);
                }
            }
        }
        // set value
        setObject();
    }

    /**
     * Only the reset button is handled. With no target the method returns at once.
     */
    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();

        if (target == null) {
            return;
        }
        if (source == resetSizeButton) {
            // reset preferred size
            JComponent component = target.getComponent();
            if (component != null) {
                // Passing null clears the explicit preferred size, so getPreferredSize then
                // returns the size Swing computes for the component. That size is stored in
                // currentPS; this method does not write it into widthField or heightField.
                component.setPreferredSize(null);

                target.setChanged(true, 2);

                currentPS = component.getPreferredSize();
            }
        }
        // set value
        setObject();
    }

    /**
     * Shows the page alone in a window. No label is set, so edits change nothing.
     */
    public static void main(String[] arg) {
        JFrame frame;
        // The custom frame class is loaded by name. Any failure to load or create it is printed,
        // and a plain JFrame is used instead.
        try {
            frame = (JFrame) Class
                    .forName(
                            "com.klg.jclass.chart.customizer.JCustomizerCustomFrame")
                    .newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());

        ChartLabelLocationPage t = new ChartLabelLocationPage();
        t.setBackground(Color.lightGray);
        t.init();

        frame.getContentPane().add(t);
        frame.pack();
        Dimension size = t.getPreferredSize();
        // The window is made 200 pixels wider and 100 taller than the page's preferred size.
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }

    /**
     * Looks up the title in the customizer bundle. The same text serves as the page tooltip and
     * the demo window title.
     */
    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key256");
    }

    /**
     * A fixed, untranslated identifier for the page, unlike the localized title.
     */
    public static String getPageName() {
        return "ChartLabelLocationPage"; //NOTRANS
    }
}
