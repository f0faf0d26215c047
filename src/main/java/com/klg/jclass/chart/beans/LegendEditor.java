/*
 * Provides a property editor panel for a chart legend's orientation and anchor, keeping the values
 * in a LegendWrapper. makePropertyPanel fills two combo boxes from the enum mapping tables.
 * setValue or setAsText installs a wrapper, and switchValues moves the combo selections to match
 * it. User choices flow back through itemStateChanged and checkProperties into the wrapper, which
 * then fires a property change. The wrapper round-trips as text through getAsText and setAsText,
 * and getJavaInitializationString emits it as Java source.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.util.legend.JCLegendEnumMappings;
import java.util.Vector;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LegendEditor
    extends BaseEditor
    implements ItemListener
{
    protected JComboBox orientation_ch;
    protected JComboBox anchor_ch;

    /**
     * Parallel arrays: combo position i shows names[i] and stands for vals[i], so each pair must
     * match in length and order.
     */
    protected String[] orientation_names;
    protected int[] orientation_vals;

    protected String[] anchor_names;
    protected int[] anchor_vals;

    /**
     * Wrapper being edited, shared by switchValues, checkProperties and the text methods; it stays
     * null until setValue or setAsText runs.
     */
    LegendWrapper wrap;
    
    protected void setEnumArrays()
    {
        orientation_names = JCLegendEnumMappings.orientation_i18n_strings;
        orientation_vals = JCLegendEnumMappings.orientation_values;

        anchor_names = JCLegendEnumMappings.anchor_i18n_strings;
        anchor_vals = JCLegendEnumMappings.anchor_values;
    }
    
    protected JPanel makePropertyPanel()
    {
        JPanel p = new JPanel();
        p.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key254")));
        GridBagLayout gb = new GridBagLayout();
        p.setLayout(gb);

        GridBagConstraints gc = new GridBagConstraints();

        gc.gridwidth = 1;
        // RELATIVE with a fixed gridy places each added component to the right of the previous
        // one, so each label sits left of its combo; gridy++ starts the next row.
        gc.gridx = GridBagConstraints.RELATIVE;
        gc.gridy = 0;
        gc.anchor = GridBagConstraints.NORTH;
        gc.insets = new Insets(4, 4, 4, 4);

        // setEnumArrays must run before the fill loops below, because they read the arrays it
        // sets.
        orientation_ch = new JComboBox();
        anchor_ch = new JComboBox();

        //Set enumerative arrays
        setEnumArrays();

        //Add legend orientation names to combobox
        for (int i = 0; i < orientation_names.length; i++)
            orientation_ch.addItem(orientation_names[i]);

        //Add legend anchor names to combobox
        for (int i = 0; i < anchor_names.length; i++)
            anchor_ch.addItem(anchor_names[i]);

        JLabel orientation_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key255"));
        JLabel anchor_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key256"));

        p.add(orientation_lb, gc);
        p.add(orientation_ch, gc);

        gc.gridy++;

        p.add(anchor_lb, gc);
        p.add(anchor_ch, gc);

        // Listeners are attached only after filling, so the first-item selection that addItem
        // makes on an empty combo never reaches checkProperties.
        orientation_ch.addItemListener(this);
        anchor_ch.addItemListener(this);

        // Adds the panel to this editor under the Center constraint and also returns it.
        add("Center",p);
        return p;
    }


    public void setValue(Object value)
    {
        // A value of another type is dropped by the cast handler, which keeps the previous
        // wrapper; if there is none, a default wrapper is created.
        if(value != null)
        {
            try
            {
                wrap = (LegendWrapper)value;
            }
            catch(ClassCastException ex) {}
        }

        if(wrap == null)
        {
            wrap = new LegendWrapper();
        }

        switchValues();
    }

    protected void switchValues()
    {
        // A selection changes only when it differs, because setSelectedIndex fires an item event
        // that would write the same value back and fire a property change. A wrapper value found
        // in no table leaves that combo as it is.
        if(wrap == null)
            return;

        //Orientation
        for (int i = 0; i < orientation_vals.length; i++)
            if (wrap.orientation == orientation_vals[i])
                if (orientation_ch.getSelectedIndex() != i)
                    orientation_ch.setSelectedIndex(i);

        //Anchor
        for (int i = 0; i < anchor_vals.length; i++)
            if (wrap.anchor == anchor_vals[i])
                if (anchor_ch.getSelectedIndex() != i)
                    anchor_ch.setSelectedIndex(i);
    }

    public Object getValue()
    {
        return wrap;
    }

    public void setAsText(String string) throws IllegalArgumentException
    {
        Vector v = BeanTextParser.parse(string);

        // The text must parse into exactly two items, orientation then anchor, as
        // LegendWrapper.toString writes them; any other count, or a failure while building or
        // notifying, becomes an IllegalArgumentException.
        if(v.size() != 2)
            throw new IllegalArgumentException();


        try
        {
            setValue(new LegendWrapper((String)v.elementAt(0),
                                       (String)v.elementAt(1)));
            support.firePropertyChange("", null, null);
        }
        catch(Exception e)
        {
            throw new IllegalArgumentException();
        }
    }

    public String getAsText()
    {
        if(wrap != null)
            return (wrap.toString());
        else
            return(null);
    }

    public String getJavaInitializationString()
    {
        // wrap prints as two quoted names, so the result calls the two-string constructor, as in
        // new com.klg.jclass.chart.beans.LegendWrapper("a","b").
        return("new com.klg.jclass.chart.beans.LegendWrapper(" + wrap + ")");
    }

    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        // Example: a 250x100 base size becomes 300x300, while a base 400 wide keeps its width.
        d.width = Math.max(d.width, 300);
        d.height += 200;
        return d;
    }

    public void itemStateChanged(ItemEvent evt)
    {
        // A combo change fires DESELECTED for the old item and SELECTED for the new one; acting
        // only on SELECTED updates the wrapper and notifies once.
        Object src = evt.getSource();

        //Do nothing if combo box is deselected (covered 2x otherwise)
        if(((src instanceof JComboBox) &&
            (evt.getStateChange() == ItemEvent.DESELECTED)))
            return;

        checkProperties(src);
    }

    public void checkProperties(Object src)
    {
        // An empty combo (index -1) or a missing wrapper throws before any assignment; the
        // exception is swallowed, so the wrapper stays unchanged and no event fires.
        try
        {
            //Orientation
            if(src == orientation_ch)
            {
                wrap.orientation = orientation_vals[orientation_ch.getSelectedIndex()];
                if(support != null)
                    support.firePropertyChange("", null, null);
            }
            //Anchor
            else if(src == anchor_ch)
            {
                wrap.anchor = anchor_vals[anchor_ch.getSelectedIndex()];
                if(support != null)
                        support.firePropertyChange("", null, null);
            }
        }
        catch(Exception e)
        {
            return;
        }
    }
}
