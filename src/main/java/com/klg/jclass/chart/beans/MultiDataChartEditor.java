/*
 * Edits chart type and x- and y-axis assignment for each entry of a radio-button list handled by
 * RadioEditor. The values live in a MultiDataChartWrapper whose arrays hold one slot per radio,
 * and radioSel picks the slot that switchValues shows and checkProperties writes. The axis combos
 * list only the X or Y names from MultiChart.AXIS_RADIO_NAMES, while the wrapper stores positions
 * in that full list. Both directions therefore translate between the two index spaces by comparing
 * names. The text form is three comma-separated series: chart type, then x, then y.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;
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

public class MultiDataChartEditor
    extends RadioEditor
    implements ItemListener
{
    protected JComboBox charttype_ch;
    protected JComboBox xaxis_ch;
    protected JComboBox yaxis_ch;

    protected String[] charttype_names;
    protected int[] charttype_vals;

    /**
     * Subsets of AXIS_RADIO_NAMES kept in their original order; combo position i of xaxis_ch shows
     * xaxis_names[i].
     */
    protected String[] xaxis_names;
    protected String[] yaxis_names;

    /**
     * Wrapper being edited; it stays null until setValue or setAsText runs.
     */
    MultiDataChartWrapper wrap;

    public MultiDataChartEditor()
    {
        super(MultiChart.DATA_RADIO_TITLE, MultiChart.DATA_RADIO_NAMES);
    }

    protected void setEnumArrays()
    {
        //Split AXIS_RADIO_NAMES into the x axis and the y axis names
        xaxis_names = new String[MultiChart.AXIS_RADIO_NAMES.length/2];
        // Each array gets half the full length, so the split expects exactly as many names
        // starting with 'X' as with 'Y'; names starting with any other letter are skipped.
        // Example: X1, Y1, X2, Y2 gives xaxis_names {X1, X2} and yaxis_names {Y1, Y2}.
        yaxis_names = new String[MultiChart.AXIS_RADIO_NAMES.length/2];

        int xaxis_ix = 0;
        int yaxis_ix = 0;
        for (int i = 0; i < MultiChart.AXIS_RADIO_NAMES.length; i++)
        {
            if(MultiChart.AXIS_RADIO_NAMES[i].charAt(0) == 'X')
            {
                xaxis_names[xaxis_ix] = MultiChart.AXIS_RADIO_NAMES[i];
                xaxis_ix++;
            }
            else if (MultiChart.AXIS_RADIO_NAMES[i].charAt(0) == 'Y')
            {
                yaxis_names[yaxis_ix] = MultiChart.AXIS_RADIO_NAMES[i];
                yaxis_ix++;
            }
        }

        //chartType
        charttype_names = JCChartEnumMappings.chartType_i18n_strings;
        charttype_vals = JCChartEnumMappings.chartType_values;
    }

    protected JPanel makePropertyPanel()
    {
        JPanel p = new JPanel();
        p.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key257")));
        GridBagLayout gb = new GridBagLayout();
        p.setLayout(gb);

        GridBagConstraints gc = new GridBagConstraints();

        gc.gridwidth = 1;
        gc.gridx = GridBagConstraints.RELATIVE;
        gc.gridy = 0;
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(4, 4, 4, 4);

        charttype_ch = new JComboBox();
        xaxis_ch = new JComboBox();
        yaxis_ch = new JComboBox();

        //Set enumerative arrays
        setEnumArrays();

        //Add chartType names to combobox
        for (int i = 0; i < charttype_names.length; i++)
            charttype_ch.addItem(charttype_names[i]);

        //Add x axis names to combobox
        for (int i = 0; i < xaxis_names.length; i++)
            xaxis_ch.addItem(xaxis_names[i]);

        //Add y axis names to combobox
        for (int i = 0; i < yaxis_names.length; i++)
            yaxis_ch.addItem(yaxis_names[i]);

        JLabel type_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key258"));
        JLabel xAxis_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key259"));
        JLabel yAxis_lb = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key260"));

        p.add(type_lb, gc);
        p.add(charttype_ch, gc);

        gc.gridy++;

        p.add(xAxis_lb, gc);
        p.add(xaxis_ch, gc);

        gc.gridy++;

        p.add(yAxis_lb, gc);
        p.add(yaxis_ch, gc);

        // Listeners are attached only after filling, so the selections that addItem makes do not
        // reach checkProperties.
        charttype_ch.addItemListener(this);
        xaxis_ch.addItemListener(this);
        yaxis_ch.addItemListener(this);

        add("Center", p);
        return p;
    }

    public void setValue(Object value)
    {
        if(value != null)
        {
            try
            {
                wrap = (MultiDataChartWrapper)value;
            }
            catch(ClassCastException ex) {}
        }

        // A fresh wrapper gets one slot per radio from numOfRadios.
        if(wrap == null)
            wrap = new MultiDataChartWrapper(numOfRadios);

        // Only the slot of the currently chosen radio is shown.
        switchValues(radioSel);
    }

    protected void switchValues(int radio)
    {
        // A negative radio index means no entry is chosen, so nothing is shown.
        if(radio < 0 || wrap == null)
            return;

        //Axis
        selectAxis(wrap.xaxis, radio, xaxis_names, xaxis_ch);
        // As in the chart type loop below, a combo changes only when it differs, because
        // setSelectedIndex fires an item event that checkProperties would write back.
        selectAxis(wrap.yaxis, radio, yaxis_names, yaxis_ch);

        //Charttype
        for (int i = 0; i < charttype_vals.length; i++)
            if(wrap.charttype[radio] == charttype_vals[i])
                if (charttype_ch.getSelectedIndex() != i)
                    charttype_ch.setSelectedIndex(i);
    }

    private void selectAxis(int[] wraparr, int radio, String[] names, JComboBox ch)
    {
        // -1 means no axis is assigned for that radio, and the combo is left as it is. Otherwise
        // the stored index picks a name from the full list, and that name's position in the split
        // list is selected: with X1, Y1, X2, Y2, a stored 2 means X2, which is position 1 in
        // xaxis_names.
        if(wraparr[radio] != -1)
        {
            for (int i = 0; i < names.length; i++)
                if(MultiChart.AXIS_RADIO_NAMES[wraparr[radio]].equals(names[i]))
                    if (ch.getSelectedIndex() != i)
                        ch.setSelectedIndex(i);
        }
    }

    public Object getValue()
    {
        return (wrap);
    }

    public void setAsText(String string) throws IllegalArgumentException
    {
        Vector v = BeanTextParser.parse(string);

        // Exactly three series are required, in MultiDataChartWrapper.toString order; any other
        // count, or a failure while building or notifying, becomes an IllegalArgumentException.
        if(v.size() != 3)
            throw new IllegalArgumentException();


        try
        {
            setValue(new MultiDataChartWrapper((String)v.elementAt(0),
                                          (String)v.elementAt(1),
                                          (String)v.elementAt(2)));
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
            return(wrap.toString());
        else
            return(null);
    }

    public String getJavaInitializationString()
    {
        return("new com.klg.jclass.chart.beans.MultiDataChartWrapper(" + wrap + ")");
    }

    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        d.width = Math.max(d.width, 300);
        // Example: a 250x100 base size becomes 300x450.
        d.height += 350;
        return(d);
    }

    public void itemStateChanged(ItemEvent evt)
    {
        // RadioEditor handles radio-button events first; those events then also reach
        // checkProperties, which ignores sources it does not match.
        super.itemStateChanged(evt);  //For RadioButtons

        Object src = evt.getSource();

        //Do nothing if combo box is deselected (covered 2x otherwise)
        if(((src instanceof JComboBox) &&
            (evt.getStateChange() == ItemEvent.DESELECTED)))
            return;

        checkProperties(src);
    }

    public void checkProperties(Object src)
    {
        // Any exception, for example nothing selected (index -1), a negative radioSel or no
        // wrapper yet, is swallowed, and the wrapper stays unchanged.
        try
        {
            //Charttype
            if(src == charttype_ch)
            {
                wrap.charttype[radioSel] = charttype_vals[charttype_ch.getSelectedIndex()];
                if(support != null)
                    support.firePropertyChange("", null, null);
            }
            //X Axis
            else if(src == xaxis_ch)
            {
                // Reverses selectAxis by finding the full-list position of the chosen name: with
                // X1, Y1, X2, Y2, choosing position 1 (X2) stores 2 in xaxis[radioSel].
                int sel = xaxis_ch.getSelectedIndex();
                for (int i = 0; i < MultiChart.AXIS_RADIO_NAMES.length; i++)
                    if(MultiChart.AXIS_RADIO_NAMES[i].equals(xaxis_names[sel]))
                        wrap.xaxis[radioSel] = i;
                if(support != null)
                    support.firePropertyChange("", null, null);
            }
            //Y Axis
            else if(src == yaxis_ch)
            {
                int sel = yaxis_ch.getSelectedIndex();
                for (int i = 0; i < MultiChart.AXIS_RADIO_NAMES.length; i++)
                    if(MultiChart.AXIS_RADIO_NAMES[i].equals(yaxis_names[sel]))
                        wrap.yaxis[radioSel] = i;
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
