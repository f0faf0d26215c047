/*
 * Shows a JCAxis's number spacing, tick spacing and precision, each with a checkbox telling
 * whether the axis uses its default for that setting. The two number editors and the three
 * checkboxes report to propertyChanged, and the precision spin box's scroll bar reports to
 * adjustmentValueChanged. Both handlers write the new value to the axis and then call setObject,
 * which reloads every control from the axis. init must run before setObject because init creates
 * the controls.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

/**
 * LabelValuePage edits the number spacing, tick spacing and
 * precision of a JCAxis, using text fields, check boxes and
 * a spin box on a single page.
 * @see JPropertyPage#getPage
 */
public class LabelValuePage extends JPropertyPage implements AdjustmentListener {
    /**
     * Each row is a label, an editor and a default checkbox. Only the checkbox gets a REMAINDER
     * gridwidth, so it ends the row, while the label and the editor are added with default
     * constraints.
     */
    public void init() {
	super.init();

        this.setToolTipText(getPageTitle());

        GridBagLayout gbL = new GridBagLayout();
        GridBagConstraints gbC = new GridBagConstraints();
        this.setLayout(gbL);
	this.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        gbC.anchor = GridBagConstraints.WEST;
	gbC.gridwidth = GridBagConstraints.REMAINDER;
        gbC.insets = new Insets(10,10,5,10);
        gbC.weightx = 1;
	
	//
	//set num spacing
	//
        this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key269")
			    + ":"));
        numField = new JDoubleEditor(4);
	numField.addPropertyChangeListener(this);
	this.add(numField);
	numDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	numDefault.addPropertyChangeListener(this);
	gbL.setConstraints(numDefault, gbC);
	this.add(numDefault);

	//
	//set tick spacing
	//
	this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key270")
			    + ":"));
        tickField = new JDoubleEditor(4);
	tickField.addPropertyChangeListener(this);
	this.add(tickField);
	tickDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	tickDefault.addPropertyChangeListener(this);
	gbL.setConstraints(tickDefault, gbC);
	this.add(tickDefault);

	//
	//set precision
	//
	this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key271")
			    + ":"));
	// Starts at 4 and is then limited to -6 through 6. setMaximum(6) gives the scroll bar a
	// maximum of 7, so that 6 can be reached.
	precisionField = new JSpinBox(4);
	precisionField.setMinimum(-6);
	precisionField.setMaximum(6);
	// The page listens to the scroll bar rather than to the spin box, since JSpinBox raises no
	// events of its own.
	precisionField.getScrollBar().addAdjustmentListener(this);
        this.add(precisionField);
	precisionDefault = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key124"));
	precisionDefault.addPropertyChangeListener(this);
	gbL.setConstraints(precisionDefault, gbC);
	this.add(precisionDefault);
    }

    public void setObject(Object obj) {
	if (obj instanceof JCAxis) {
	    // Only a JCAxis is accepted, and any other object leaves the current target and controls
	    // as they are. This target field hides the inherited one, so every method here uses the
	    // JCAxis-typed field.
	    target = (JCAxis) obj;
	    //
	    //set the num spacing if necessary
	    //
	    String spacing = String.valueOf(target.getNumSpacing());
	    if (spacing != numField.textField.getText()) {
	         numField.setValue(spacing);
	    } 
	    //
	    //set the num spacing default if necessary
	    //
	    boolean def = target.getNumSpacingIsDefault();
	    numDefault.setValue(new Boolean(def));
	    // The checkbox is enabled only while the axis is not using its default. It can therefore
	    // turn the default back on but not off, and once it is checked the reload disables it.
	    numDefault.setEnabled(def ? false : true);
            //			   
	    //set the tick spacing if necessary
	    //
	    spacing = String.valueOf(target.getTickSpacing());
	    if (spacing != tickField.textField.getText()) {
	        tickField.setValue(spacing);
	    } 
	    //
	    //set tick default
	    //
	    def = target.getTickSpacingIsDefault();
	    tickDefault.setValue(new Boolean(def));
	    tickDefault.setEnabled(def ? false : true);
	    //
	    //set precision and precision default if necessary
	    //
            def = target.getPrecisionIsDefault();
	    int val = target.getPrecision();
	    // The precision is pushed to the spin box only when it differs, so an unchanged value does
	    // not move the scroll bar or fire another adjustment event.
	    if (val != precisionField.getIntValue()) {
	        precisionField.setIntValue(val);
	    } 
	    precisionDefault.setValue(new Boolean(def));
	    precisionDefault.setEnabled(def ? false : true);
	}
    }

    public void propertyChanged(Object source, Object aNewValue) {
	if (target == null) {
	    return;
	}
	if (source == null) {
	    return;
	}
	if (source instanceof JFieldEditor) {
	    JFieldEditor field = (JFieldEditor) source;
	    // The new value from a number editor is cast to Double, so a value of any other type would
	    // throw ClassCastException.
	    Double dbl = (Double) aNewValue;
	    if (field == numField) {
		//
		//numSpacing
		//
		target.setNumSpacing(dbl);
	    } else if (field == tickField) {
		//
		//tickSpacing
		//
		target.setTickSpacing(dbl);
	    }
	    // Reloading after the write shows what the axis now holds, including its default flags.
	    setObject(target);
	} else if (source instanceof JBooleanEditor) {
	    JBooleanEditor field = (JBooleanEditor) source;
	    Boolean bool = (Boolean) aNewValue;
	    if (field == numDefault) {
		//
		//numSpacingIsDefault
		//
		target.setNumSpacingIsDefault(bool);
	    } else if (field == tickDefault) {
		//
		//tickSpacingIsDefault
		//
		target.setTickSpacingIsDefault(bool);
	    } else if (field == precisionDefault) {
		//
		//precisionIsDefault
		//
		target.setPrecisionIsDefault(bool);
	    }
	    setObject(target);
	} 
    }

    public void adjustmentValueChanged(AdjustmentEvent evt) {
	if (target == null) {
	    return;
	}

        // Events from any other scroll bar are ignored.
        if (evt != null && 	  
            evt.getSource() instanceof JScrollBar &&
            evt.getSource() == precisionField.getScrollBar()) {
            // Passing the position through setIntValue clamps it to -6 through 6 and updates the
            // text field, and getIntValue then returns the clamped value. For example, a position
            // of 3 sets the precision to 3.
            precisionField.setIntValue(evt.getValue());
	    target.setPrecision(precisionField.getIntValue());
	    setObject(target);
        }
    }

    private JDoubleEditor numField;
    private JBooleanEditor numDefault;
    private JDoubleEditor tickField;
    private JBooleanEditor tickDefault;
    private JSpinBox precisionField;
    private JBooleanEditor precisionDefault;

    private JCAxis target;
    //
    // required for testing
    //
    public static void main(String[] args) {
	JFrame frame;
	try {
	    // Uses the customizer frame class when it can be loaded, and a plain JFrame otherwise.
	    frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	} catch (Exception ex) {
	    System.out.println(ex);
	    frame = new JFrame();
	}
        frame.setTitle(getPageTitle());
        LabelValuePage page = new LabelValuePage();
	page.setBackground(Color.lightGray);
	page.init();
	// A fresh JCAxis gives the test page a target, so edits are applied.
	page.setObject(new JCAxis());
        frame.getContentPane().add(page);
        frame.pack();
	Dimension dim = page.getPreferredSize();
	frame.setSize(dim.width + 200, dim.height + 100);
        frame.show();
    } 

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key272");
    }

    public static String getPageName() {
	return "LabelValuePage";
    }
}
