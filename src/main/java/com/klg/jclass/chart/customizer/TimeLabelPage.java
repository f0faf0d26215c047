package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.beans.JCChartBeanBundle;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * TimeLabelPage edits the time base, time unit and time format
 * a JCAxis uses when it is annotated by time labels, using text
 * fields, a combo box and a check box on a single page.
 * @see JPropertyPage#getPage
 */
public class TimeLabelPage extends JPropertyPage {
    public void init() {
	super.init();

        // The tooltip is the page title, the same text as the time labels tab.
        this.setToolTipText(getPageTitle());

        GridBagLayout gbL = new GridBagLayout();
        GridBagConstraints gbC = new GridBagConstraints();
        this.setLayout(gbL);
	this.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        gbC.anchor = GridBagConstraints.WEST;
	// The last editor of each row gets these REMAINDER constraints, so the rows are label and
	// field, label and combo box, label, field and default box.
	gbC.gridwidth = GridBagConstraints.REMAINDER;
        gbC.insets = new Insets(10,10,5,10);
        gbC.weightx = 1;

	//
	//set time base
	//
	this.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key246")
			    + ":"));
	// The date is shown and read in the form JCTypeConverter.fromDate writes.
	baseField = new JFieldEditor("", 24);
	// The page listens to each editor and applies every change straight to the axis.
	baseField.addPropertyChangeListener(this);
	gbL.setConstraints(baseField, gbC);
	this.add(baseField);

	//
	//set time unit
	//
	this.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key248")
			    + ":"));
	// The combo box shows the localized names and reports the matching timeUnit values as
	// Integers.
	unitCombo = new JEnumEditor(JCChartEnumMappings.timeUnit_i18n_strings,
				    JCChartEnumMappings.timeUnit_values);
	unitCombo.addPropertyChangeListener(this);
	gbL.setConstraints(unitCombo, gbC);
	this.add(unitCombo);

	//
	//set time format
	//
	this.add(new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key247")
			    + ":"));
	formatField = new JFieldEditor("", 16);
	formatField.addPropertyChangeListener(this);
	this.add(formatField);
	formatDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	formatDefault.addPropertyChangeListener(this);
	gbL.setConstraints(formatDefault, gbC);
	this.add(formatDefault);
    }

    public void setObject(Object obj) {
	if (obj instanceof JCAxis) {
	    // Objects other than a JCAxis are ignored, and the current axis is kept.
	    target = (JCAxis) obj;
	    //
	    //set the time base and unit
	    //
	    baseField.setValue(JCTypeConverter.fromDate(target.getTimeBase(), ""));
	    unitCombo.setValue(new Integer(target.getTimeUnit()));
	    //
	    //set the time format and its default
	    //
	    formatField.setValue(target.getTimeFormat());
	    boolean def = target.getTimeFormatIsDefault();
	    formatDefault.setValue(new Boolean(def));
	    // As on LabelValuePage, the box is checked and disabled while the format is default, so it
	    // can only switch the format back to default.
	    formatDefault.setEnabled(def ? false : true);
	}
    }

    public void propertyChanged(Object source, Object aNewValue) {
	// Changes made before any axis is set are dropped.
	if (target == null) {
	    return;
	}
	if (source == baseField) {
	    //
	    //timeBase: text that is no date keeps the current base
	    //
	    target.setTimeBase(JCTypeConverter.toDate((String) aNewValue, target.getTimeBase()));
	} else if (source == unitCombo) {
	    //
	    //timeUnit
	    //
	    target.setTimeUnit(((Integer) aNewValue).intValue());
	} else if (source == formatField) {
	    //
	    //timeFormat: an empty field goes back to the default format
	    //
	    String format = (String) aNewValue;
	    // An empty field is passed on as null.
	    target.setTimeFormat(format.length() == 0 ? null : format);
	} else if (source == formatDefault) {
	    //
	    //timeFormatIsDefault
	    //
	    target.setTimeFormatIsDefault(((Boolean) aNewValue).booleanValue());
	} else {
	    // Events from any other source return here, so they do not re-read the axis.
	    return;
	}
	// Re-reads the axis so the fields and the default box show what it now reports.
	setObject(target);
    }

    private JFieldEditor baseField;
    private JEnumEditor unitCombo;
    private JFieldEditor formatField;
    private JBooleanEditor formatDefault;

    /**
     * This field hides the inherited target; the methods in this class read and write this one.
     */
    private JCAxis target;

    /**
     * The name of the time labels annotation method, which also titles this page's tab.
     */
    public static String getPageTitle() {
        // Index 2 of the annotation method names is also used as the tab title in
        // TabbedPropertyPage.axisLabelPages. The two must stay the same.
        return JCChartEnumMappings.annotationMethod_i18n_strings[2];
    }
}
