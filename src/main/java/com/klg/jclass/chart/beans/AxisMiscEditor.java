package com.klg.jclass.chart.beans;

import java.util.Vector;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * An Editor for JClass Chart Axis Misc property.
 * The misc property consists of different
 * enabled, show, log properties for the axes;
 * these variables are wrapped and surrounded by
 * a RadioBox for selecting between the axes.
 * <p>The RadioEditor needs to have all the variables wrapped
 * in a surrounding class, so this wrapper stores them all.
 * The wrapper will contain arrays that store the values
 * for each of the axes.
 * <p>
 */
public class AxisMiscEditor extends RadioEditor
	implements ItemListener {



	protected JCheckBox show_cb, edit_cb, log_cb;


	// This object will store all of the values in each of the axes
	AxisMiscWrapper wrap;




	public AxisMiscEditor() {
		super(MultiChart.AXIS_RADIO_TITLE, MultiChart.AXIS_RADIO_NAMES);
   }



    /**
     * Create a panel for editing axis misc properties.
     */
    protected JPanel makePropertyPanel( ) {
    	JPanel miscPanel = new JPanel();
		miscPanel.setBorder( BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key210")) );
		miscPanel.setLayout(new GridLayout( 1,3 ));

		show_cb 	= new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key191"));
		edit_cb		= new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key211"));
		log_cb		= new JCheckBox(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key212"));
		miscPanel.add( show_cb );
		miscPanel.add( edit_cb );
		miscPanel.add( log_cb );

		add(BorderLayout.CENTER, miscPanel);


		// add listeners
		show_cb.addItemListener(this);
		edit_cb.addItemListener(this);
		log_cb.addItemListener(this);

		return miscPanel;
	}





    public void setValue(Object value) {

		// if null, then create wrapper to hold default values
		if( value != null ){
			try {
				// A value that is not an AxisMiscWrapper is ignored and the previous wrap is kept;
				// a default wrapper is made only when none exists.
				wrap = (AxisMiscWrapper)value;

			} catch( ClassCastException cce ) {}
		}

		if( wrap == null) {
			wrap = new AxisMiscWrapper(numOfRadios);
		}

		switchValues( radioSel );
	}


    /**
     * This method is dependent on the currently selected Axis Radio Button.
     */
    protected void switchValues( int i ) {

		// make sure the variables are not null
		if( i < 0 || wrap == null ) {
			return;
		}


		// update the values
		if( show_cb.isSelected() != wrap.showing[i] )
			show_cb.setSelected( wrap.showing[i] );

		if( edit_cb.isSelected() != wrap.editable[i] )
			edit_cb.setSelected( wrap.editable[i] );

		if( log_cb.isSelected() != wrap.logarithmic[i] )
			log_cb.setSelected( wrap.logarithmic[i] );
	}




    /**
     * Get the value of the AxisMisc as an AxisMiscWrapper.
     */
    public Object getValue( ) {
		return wrap;
	}


	public void setAsText(String str) throws java.lang.IllegalArgumentException{
		AxisMiscWrapper wrapper = null;

		Vector v = BeanTextParser.parse( str );
		// Exactly three parts are required, in the order showing, editable, logarithmic, matching
		// AxisMiscWrapper.toString().
		if( v.size() != 3 ) {
			throw new IllegalArgumentException();
		} else {
			try{
				wrapper = new AxisMiscWrapper(
						(String)v.elementAt(0), (String)v.elementAt(1), (String)v.elementAt(2));

				setValue(wrapper);

				support.firePropertyChange("", null, null);
			} catch (Exception e) {
				throw new IllegalArgumentException();
			}
		}
	}







	/**
	 * Gets a text representation of the edited object.
	 * The string format will be the same format as the bean
	 * constructor for AxisMiscWrapper, as a comma separated list of
	 * each of the values in the wrapper.
	 */
	public String getAsText() {
		if( wrap != null ) {
			return wrap.toString();
		}
		return null;
    }





    public String getJavaInitializationString( ) {
		// wrap.toString() yields the three comma-separated arguments of the String constructor.
		return "new com.klg.jclass.chart.beans.AxisMiscWrapper("+wrap+")";
    }







    /**
     * Get the preferred size for our property panel.
     */
    public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// The width is at least 400 and the height is 200 more than the parent's, e.g. 300x100
		// becomes 400x300.
		d.width = Math.max( d.width, 400 );
		d.height += 200;
		return d;
	}





    /**
     * Called when the state of one of our checkboxes changes.
     */
    public void itemStateChanged(ItemEvent ie) {
    	// calls RadioEditor parent method
		super.itemStateChanged( ie );
		Object src;

		// Each checkbox writes only the entry for the selected axis and fires one change; other
		// sources, such as the radio selector, change nothing here.
		if( (src = ie.getSource()) instanceof JCheckBox ) {
  			if( src == show_cb ) {
		    	wrap.showing[radioSel] = show_cb.isSelected();
		    	support.firePropertyChange("",null,null);
		    } else if( src == edit_cb ) {
		    	wrap.editable[radioSel] = edit_cb.isSelected();
		    	support.firePropertyChange("",null,null);
  			} else if( src == log_cb ) {
		    	wrap.logarithmic[radioSel] = log_cb.isSelected();
		    	support.firePropertyChange("",null,null);
		    }
		}
    }




}
