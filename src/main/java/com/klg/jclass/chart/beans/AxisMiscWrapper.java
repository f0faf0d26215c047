package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

/**
 * This class is used as an AxisEditor wrapper class.
 * The RadioEditor is a class that requires a special wrapper class that
 * contains an array of values;
 * each index in the array corresponds to an option.
 * For example, in the Axis property, each option index corresponds to the
 * Axis value.
 * Each value contained in the wrapper will be an array of the values
 * for each of the Radio options.
 */
public class AxisMiscWrapper extends RadioAxisWrapper {


	public boolean[] showing;
	public boolean[] editable;
	public boolean[] logarithmic;



	public AxisMiscWrapper( ) {
	}


	/**
	 * This constructor takes in the int value for the number of radios,
	 * which should be determined by the numOfRadios variable in RadioEditor.
	 */
	public AxisMiscWrapper( int num ) {
		setWrapperArraySize( num );
	}

	/**
	 * this constructor takes in String values, which should be
	 * in the format of a String containing each individual
	 * axis values separated by commas
	 * ex) String showing = "1,0,0", editable = "0,0,0", logarithmic = "0,1,0"
	 *
	 * The split will be handled by the RadioAxisWrapper class
	 */
	public AxisMiscWrapper( String showing, String editable, String logarithmic ) {
		// Arrays are sized by the number of axis radio options, whatever the length of the input
		// strings.
		setWrapperArraySize( MultiChart.AXIS_RADIO_NAMES.length );

		// load the variables using special RadioAxisWrapper methods
		setWrapperBooleanValues( this.showing, new RadioSeries( showing ) );
		setWrapperBooleanValues( this.editable, new RadioSeries( editable ) );
		setWrapperBooleanValues( this.logarithmic, new RadioSeries( logarithmic ) );
	}




	/**
	 * This method initializes all the arrays in the wrapper.
	 * It will create them based on the number of
	 * radio select options that need to be returned
	 * when the property is asked for.
	 */
	public void setWrapperArraySize( int i ) {
		showing		= new boolean[i];
		editable	= new boolean[i];
		logarithmic		= new boolean[i];
	}



	/**
	 * This method is used when the property was originally
	 * passed through the property sheet.
	 * When the bean is given the original property object
	 * (not the new wrapped one), the editor will calculate
	 * the values from the original property and place the
	 * values into the arrays, depending on what the "i" value
	 * is.
	 * The "i" will correspond to the RadioEditor selection index;
	 * 0 will be Axis 1, etc.
	 * This should be something that is listed in the RadioEditor index.
	 */
	public void setWrapperValue( int i, JCAxis a ) {
		showing[i] = a.isVisible();
		editable[i] = a.isEditable();
		logarithmic[i] = a.isLogarithmic();
	}




	/**
	 * This method will accept our new wrapped property,
	 * and take apart the parts it needs to successfully
	 * set the original property.
	 * This is the opposite of setWrapperValue(), above.
	 */
	public void setPropertyValue( int i, JCAxis a ) {
		a.setVisible( showing[i] );
		a.setEditable( editable[i] );
		a.setLogarithmic( logarithmic[i] );
	}





	/**
	 * This method provides a useful string representation of the
	 * variables.
	 * When the object needs to be stored in a source file,
	 * this string can be cut and pasted into the constructor
	 * of the object.
	 * Each of the arrays will be put into String format,
	 * separated by commas
	 * in the order of where they appear in the wrapper.
	 */
	public String toString() {
		String s = "";
		// add the boolean arrays
		s += booleanValuesToString( showing );
		// Order must match the constructor arguments: showing, editable, logarithmic.
		s += ",";

		s += booleanValuesToString( editable );
		s += ",";

		s += booleanValuesToString( logarithmic );

		return s;
	}




	public boolean equals(Object testobj) {

		AxisMiscWrapper tl;
		boolean eq = true;

		// check if the testobj is of the same object type
		if( testobj instanceof AxisMiscWrapper ) {
			tl = (AxisMiscWrapper) testobj;
		} else {
			return false;
		}

		// compare the Boolean arrays
		if( tl.showing != null && showing != null ) {
			// Only the other object's length is looped over; arrays of different lengths are not
			// checked against each other.
			for( int i=0; i<tl.showing.length; i++ ) {
				if( tl.showing[i] != showing[i] )
					eq=false;
			}
		} else if( tl.showing != showing ) {
			eq=false;
		}

		if( tl.editable != null && editable != null ) {
			for( int i=0; i<tl.editable.length; i++ ) {
				if( tl.editable[i] != editable[i] )
					eq=false;
			}
		} else if( tl.editable != editable ) {
			eq=false;
		}

		if( tl.logarithmic != null && logarithmic != null ) {
			for( int i=0; i<tl.logarithmic.length; i++ ) {
				if( tl.logarithmic[i] != logarithmic[i] )
					eq=false;
			}
		} else if( tl.logarithmic != logarithmic ) {
			eq=false;
		}

		return eq;
	}



}
