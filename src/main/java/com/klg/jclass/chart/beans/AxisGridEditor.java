package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.ColorEditorPanel;
import java.util.Vector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * An Editor for JClass Chart AxisGrid property.
 * The grid property is a wrapped and surrounded by
 * a RadioBox for selecting between the axes.
 * <p>The RadioEditor needs to have all the variables wrapped
 * in a surrounding class, so this wrapper stores them all.
 * The wrapper will contain arrays that store the values
 * for each of the axes.
 * <p>
 */
public class AxisGridEditor extends RadioEditor
	implements ItemListener, ActionListener, FocusListener, PropertyChangeListener {



	protected JCheckBox showing_cb;

	// Text fields make it easy to set/get the "is_default" values
	protected JTextField spacing_tf;
	protected JTextField width_tf;

	protected ColorEditorPanel colorEditor;

	// This object will store all of the values in each of the axes
	AxisGridWrapper wrap;




	public AxisGridEditor() {
		super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
   }



   // nothing to set up for this editor
   protected void setEnumArrays() {
   }



    /**
     * Create a panel for editing axis grid properties.
     */
    protected JPanel makePropertyPanel( ) {
    	JPanel gPanel = new JPanel();
		gPanel.setBorder( BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key205")) );
		gPanel.setLayout(new GridLayout( 2,1 ));

		JPanel subPanel1 = new JPanel();
		subPanel1.setBorder( BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key198")) );
		subPanel1.setLayout(new FlowLayout());

		Container subPanel2 = new JPanel();
		subPanel2.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		
		constraints.gridwidth = 4;
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(4, 4, 4, 4);
		

		colorEditor = new ColorEditorPanel();

		setEnumArrays();

		// create lineColor label
		JLabel color_l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key206"));

		// create the line width label and field
		JLabel width_l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key190"));
		width_tf = new JTextField(5);

		// add all the components
		showing_cb = new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
		JLabel spacing_l = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key208"));
		spacing_tf = new JTextField(5);
		subPanel1.add(color_l);
		subPanel1.add(colorEditor);
		subPanel1.add(width_l);
		subPanel1.add(width_tf);

		subPanel2.add(showing_cb, constraints);
		subPanel2.add(spacing_l, constraints);
		subPanel2.add(spacing_tf, constraints);
		gPanel.add(subPanel2);
		gPanel.add(subPanel1);

		add(BorderLayout.CENTER, gPanel);


		// add listeners
		showing_cb.addItemListener(this);
		spacing_tf.addActionListener(this);
		spacing_tf.addFocusListener(this);
		width_tf.addActionListener(this);
		width_tf.addFocusListener(this);
		colorEditor.addPropertyChangeListener(this);

		return gPanel;
	}








    /**
     * A value that is not an AxisGridWrapper is ignored and the previous wrap is kept; a fresh
     * wrapper sized to numOfRadios is made only when no wrapper has ever been set.
     */
    public void setValue(Object value) {

		// if null, then create wrapper to hold default values
		if( value != null ){
			try {
				wrap = (AxisGridWrapper)value;

			} catch( ClassCastException cce ) {}
		}

		if( wrap == null) {
			wrap = new AxisGridWrapper(numOfRadios);
		}

		// Reloads the components from the new wrapper for the axis that is currently selected, so
		// the panel never shows stale values.
		switchValues( radioSel );
	}




	/**
	 * This method is dependent on the currently selected Axis Radio Button.
	 * It loads the values stored in 'wrap' for the axis at index i
	 * into the components. Nothing is done if i is negative
	 * or 'wrap' is null.
     */
    protected void switchValues( int i ) {

		// make sure the variables are not null
		if( i < 0 || wrap == null ) {
			return;
		}


		// update the values
		if( showing_cb.isSelected() != wrap.showing[i] )
			showing_cb.setSelected( wrap.showing[i] );

		// Double.MAX_VALUE marks a spacing with no explicit value, so the field is left blank
		// instead of showing that huge number.
		if( wrap.spacing[i] != Double.MAX_VALUE )
			spacing_tf.setText( String.valueOf(wrap.spacing[i]) );
		else
			spacing_tf.setText( "" );

		width_tf.setText( String.valueOf(wrap.width[i]) );
		colorEditor.setValue(wrap.color[i]);
	}






    /**
     * Get the value of the AxisGrid as an AxisGridWrapper.
     */
    public Object getValue( ) {
		return wrap;
	}




	/**
	 * Gets a text representation of the edited object.
	 * This method is used when the property changes and
	 * a text representation must be generated.
	 *
	 * The string format will be the same format as the bean
	 * constructor for AxisGridWrapper, as a comma separated list of
	 * each of the values in the wrapper.
	 */
	public String getAsText() {
		if( wrap != null ) {
			return wrap.toString();
		}
		return null;
    }


	public void setAsText(String str) throws java.lang.IllegalArgumentException {
		AxisGridWrapper wrapper = null;

		Vector v = BeanTextParser.parse( str );
		// The text must parse into exactly five parts, in the order showing, spacing, pattern,
		// width, color, matching AxisGridWrapper.toString().
		if( v.size() != 5 ) {
			throw new IllegalArgumentException();
		} else {
			try{
				wrapper = new AxisGridWrapper(
						(String)v.elementAt(0), (String)v.elementAt(1), (String)v.elementAt(2),
						(String)v.elementAt(3), (String)v.elementAt(4) );

				setValue(wrapper);

				// Fired only after setValue succeeds, so listeners never see a half-parsed
				// wrapper.
				support.firePropertyChange("", null, null);
			} catch (Exception e) {
				// Any parse or conversion failure is reported as IllegalArgumentException, as the
				// property editor contract expects.
				throw new IllegalArgumentException();
			}
		}
	}







	/**
	 * Express the value as a string constant
	 * The bean constructor for the AxisGridWrapper class
	 * takes in values in String format, and parses them into the
	 * individual lines for each axis.
	 * Each property variable in the wrapper consists of an array,
	 * which itself is a comma separated list of this property
	 * for all the radio options in the Axis selection.
	 * Thus, each String passed in should be a comma separated
	 * list of each axis in the radio options.
	 * Since the wrapper already has this format, this one
	 * function can be used to easily construct the String format.
	 */
    public String getJavaInitializationString( ) {
		// wrap.toString() yields the five comma-separated argument strings the String constructor
		// accepts, so this source text rebuilds the same wrapper.
		return "new com.klg.jclass.chart.beans.AxisGridWrapper("+wrap+")";
    }







    /**
     * Get the preferred size for our property panel.
	 * The width and height for this panel will
	 * need to be arbitrarily large, since the wrapper
	 * may contain a rather large amount of information.
     */
    public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// The width is at least 500 and the height is always 200 more than the parent asks for,
		// e.g. a parent size of 300x100 becomes 500x300.
		d.width = Math.max( d.width, 500 );
		d.height += 200;
		return d;
	}





    /**
     * Called when the state of one of our items changes.
     */
    public void itemStateChanged(ItemEvent ie) {
    	// calls RadioEditor parent method
		super.itemStateChanged( ie );

		// The radio selection itself is handled by super.itemStateChanged; only changes from this
		// editor's own components update the wrapper below.
		Object src = ie.getSource();

		// check if a DESELECTED property event occurred.
		// This prevents firing two events if the user
		// just selects a different radio button
		if( src instanceof JComboBox)
			if( ie.getStateChange() == ItemEvent.DESELECTED ) {
				// Switching a combo box fires both DESELECTED and SELECTED; only the SELECTED
				// event is acted on, so one user change gives one update.
				return;
			}

		checkProperties( src );
    }



	/**
	 * Since only the TextFields receives this, only
	 * get the new values when they lose focus.
	 * This consequently only replaces the value
	 * of the grid in the wrapper.
	 */
	public void focusGained(FocusEvent fe) {
		// Do nothing
	}

	/**
	 * Typed text is applied when the field loses focus as well as on Enter, so an edit is kept
	 * even if Enter is never pressed.
	 */
	public void focusLost(FocusEvent fe) {
		Object src = fe.getSource();
		checkProperties( src );
	}




	/**
	 * If the user pressed the enter key in one of
	 * the listed components, call the checkProperties().
	 */
	public void actionPerformed(ActionEvent ae) {
		Object src = ae.getSource();
		checkProperties( src );
	}



	/**
	 * If the user changed the color through the color panel,
	 * then call the checkProperties method.
	 */
	public void propertyChange( PropertyChangeEvent pce ) {

		Object src = pce.getSource();
		checkProperties( src );
	}






	/**
	 * If one of the listed components was interacted with, check the component that
	 * was changed and see which value of the wrapper needs to be replaced.
	 * Changes from the check box, the color panel and the text fields send out a new
	 * PropertyChangeEvent; changes from the text fields also reload the components.
	 * Any exception is ignored.
	 */
	public void checkProperties(Object src) {

		// The try block turns a null wrap, a bad index or an unparsable number into a silent no-op
		// that leaves the wrapper unchanged.
		try {
			if( src == showing_cb ) {
				wrap.showing[radioSel] = showing_cb.isSelected();
			} else if( src == spacing_tf ) {
				// call switchValues( radioSel ) because spacing_tf may not contain correct text
				// if we are just using default value
				super.setDoubleIsDefProperty( spacing_tf.getText(), wrap.spacing, wrap.spacing_isdef, radioSel );
				// Rewrites the field from the wrapper, so a blank or default entry shows the value
				// actually stored; then a change event is fired.
				switchValues( radioSel );
				support.firePropertyChange("",null,null);
				return;
			} else if( src == width_tf ) {
				// The wrapper's width_def is passed along as the fallback value for this field.
				super.setIntProperty( width_tf.getText(), wrap.width, radioSel, wrap.width_def );
				// call switchValues( radioSel ) because width_tf may not contain correct text
				// if we are just using default value
				switchValues( radioSel );
				support.firePropertyChange("",null,null);
				return;
			} else if( src == colorEditor ) {
				wrap.color[radioSel] = ((Color)colorEditor.getValue());
			} else {
				// Events from any other source must not fire a property change.
				return;
			}

			// inform propertyeditorsupport of value changes
			support.firePropertyChange("",null,null);
		} catch( Exception e ) {
			return;
		}
	}



}
