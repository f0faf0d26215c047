/*
 * Edits the formula that derives an axis from an originating axis. The editors are a combo for the
 * originator, whose first entry is "None", plus multiplier and constant fields. init builds the
 * editors and registers the page as their listener; setObject with a chart only refills the combo,
 * and with an axis it stores the target and loads its formula. propertyChanged writes edits into
 * target.getFormula() and ignores events until an axis has been set.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import java.util.List;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AxisRelationPage extends JPropertyPage {
    protected JEnumEditor                   axisRelCombo;
    protected JDoubleEditor                 multiplierField;
    protected JDoubleEditor                 constantField;

    /**
     * Axis whose formula is edited; null until setObject receives a JCAxis.
     */
    private JCAxis target;

    public void init() {
	super.init();

	setToolTipText(getPageTitle());

	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout gbl  = new GridBagLayout();
	setLayout(gbl);

	setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
	gbc.anchor  = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets	= new Insets(5, 10, 5, 5);
	gbc.weightx	= 1;	 
	JLabel axisRelPrompt = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key204")	 + ":");
	add(axisRelPrompt);
	axisRelCombo = new JEnumEditor();
	axisRelCombo.addPropertyChangeListener(this);
	gbl.setConstraints(axisRelCombo, gbc);
	add(axisRelCombo);
	JLabel relMultPrompt = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key205") + ":");
	add(relMultPrompt);
	multiplierField = new JDoubleEditor(7);
	multiplierField.addPropertyChangeListener(this);
        gbl.setConstraints(multiplierField, gbc);
	add(multiplierField);
	JLabel relConstPrompt = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key206") + ":");
	add(relConstPrompt);
	constantField = new JDoubleEditor(7);
	constantField.addPropertyChangeListener(this);
        gbl.setConstraints(constantField, gbc);
	add(constantField);

    }

    /**
     * Fills the combo with a leading "None" entry, then every X axis, then every Y axis, so a
     * combo index maps to the same slot in axes.
     */
    private void setAxisList(JCChart chart) {
	int xcount = 0;
	int ycount = 0;

	List xaxes = chart.getChartArea().getXAxes();
	if (xaxes != null)
	    xcount = xaxes.size();
	List yaxes = chart.getChartArea().getYAxes();
	if (yaxes != null)
	    ycount = yaxes.size();

	// One extra slot for "None". For example, with 2 X axes and 1 Y axis the length is 4: slot 0
	// is None, slots 1 and 2 are X axes, and slot 3 is the Y axis.
	String[] axisNames = new String[xcount + ycount + 1];
	JCAxis[] axes = new JCAxis[xcount + ycount + 1];
	axisNames[0] = "None";
	// Choosing "None" therefore yields a null originator in propertyChanged.
	axes[0] = null;
	int x = 1;
	for (int z = 0; z < xcount; z++) {
	    Object axis = xaxes.get(z);
	    axes[x] = (JCAxis) axis;
	    if (axes[x] == null)
		axisNames[x] = "";
	    else
		axisNames[x] = new String(String.valueOf(((JCAxis)axis).getName()));
	    x++;
	}
	for (int z = 0; z < ycount; z++) {
	    Object axis = yaxes.get(z);
	    axes[x] = (JCAxis) axis;
	    if (axes[x] == null)
		axisNames[x] = "";
	    else
	    axisNames[x] = new String(String.valueOf(((JCAxis) axis).getName()));
	    x++;
	}
	// x starts at 1, so this holds even with no axes and the combo always receives at least the
	// "None" entry.
	if (x > 0)
	    axisRelCombo.setItems(axisNames, axes);
    }

    public Object getObject() {
	return target;
    }

    public void setObject(Object obj) {
        // was a JCChart set for setObject
        if (obj instanceof JCChart) {
            JCChart chart = (JCChart)obj;
            setAxisList(chart);
            return;
        } 
        
        // update the object
        if (obj instanceof JCAxis) {
	    target = (JCAxis) obj;

	    JCChart parentChart = target.getParentChart();
	    if (parentChart == null)
		return;

	    // The axis list is refreshed before the data-view check, so it updates even when the
	    // formula editors are not loaded.
	    setAxisList(parentChart);

	    // Without a data view, the originator, multiplier and constant editors keep their previous
	    // contents.
	    if (parentChart.getDataView() == null)
		return;

	    // With an originator, the multiplier and constant fields are editable and the combo
	    // stays enabled. Without one, the fields are cleared and made read-only.
	    JCAxis axis = target.getFormula().getOriginator();
	    if (axis != null) {
		axisRelCombo.setValue(axis);
		axisRelCombo.setEnabled(true);
		Double multval = new Double(target.getFormula().getMultiplier());
		multiplierField.setValue(multval);
		multiplierField.textField.setEditable(true);
		Double constval = new Double(target.getFormula().getConstant());
		constantField.setValue(constval);
		constantField.textField.setEditable(true);
	    } else {
		axisRelCombo.setValue("");
		axisRelCombo.setEnabled(true);
		multiplierField.setValue("");
		multiplierField.textField.setEditable(false);
		constantField.setValue("");
		constantField.textField.setEditable(false);
            }

	}
    }

    public void propertyChanged(Object src, Object newValue) {
	if (target == null)
	    return;

	// A Double from the multiplier or constant field goes into the formula; a Double from any
	// other source changes nothing, though setObject() still runs.
	if (newValue instanceof Double) {
	    if (src == multiplierField)
		target.getFormula().setMultiplier(((Double)newValue).doubleValue());
	    else if (src == constantField)
		target.getFormula().setConstant(((Double)newValue).doubleValue());
	    setObject();
        } else if (newValue instanceof Integer) {
	    if (src == axisRelCombo) {
		// The index comes from the list built by setAxisList, so index 0 gives null and clears the
		// originator.
		int axnum = ((Integer)newValue).intValue();
		JCAxis axis = (JCAxis) axisRelCombo.getItem(axnum);
		JCAxis axOr = target.getFormula().getOriginator();
		// Acts only on a real change, and never links the axis to itself.
		if (axOr != axis && axis != target) {
		    target.getFormula().setOriginator(axis);
		    if (axis != null) {
			// The multiplier and constant fields are editable only while an originator is set.
			multiplierField.textField.setEditable(true);
			constantField.textField.setEditable(true);
		    } else {
			multiplierField.textField.setEditable(false);
			constantField.textField.setEditable(false);
                    }
		} else if (axis == target) { // can't set self as originating axis
		    // Puts the combo back on the current originator after a rejected self-selection.
		    axisRelCombo.setValue(axOr);
                }
	    }
            setObject();
	} 
    }

    /**
     * Standalone preview; falls back to a plain JFrame if the custom frame class cannot be loaded
     * or created.
     */
    public static void main(String args[]) {
	JFrame frame = null;
	try {
	    Class customizer = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
	    frame = (JFrame) customizer.newInstance();
	} catch (Exception ex) {
	    System.out.println(ex);
	    frame = new JFrame();
	}
	frame.setTitle(getPageTitle());

	final AxisRelationPage cust = new AxisRelationPage();
	cust.setBackground(Color.lightGray);
	cust.init();
	cust.setObject(new JCAxis());

	frame.getContentPane().add(cust);

	frame.pack();
        Dimension size = cust.getPreferredSize();
        frame.setSize(size.width + 200, size.height + 100);
	frame.show();
    }

    public static String getPageTitle() {
	return	JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key207");
    }

    public static String getPageName() {
	return "AxisRelationPage";
    }

}
