package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Color;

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
public class AxisGridWrapper extends RadioAxisWrapper {


	public boolean[] showing;
	public double[] spacing;
	public int[] pattern;
	public int[] width;
	public Color[] color;


	// this boolean array keeps track of whether the spacing value being used is yours or default
	public boolean[] spacing_isdef;
	/**
	 * Default line width that is passed to the editor when the width field is parsed.
	 */
	public int width_def = 1;


	private boolean defs_done = false;





	public AxisGridWrapper( ) {
	}


	/**
	 * This constructor takes in the int value for the number of radios,
	 * which should be determined by the numOfRadios variable in RadioEditor.
	 */
	public AxisGridWrapper( int num ) {
		setWrapperArraySize( num );
	}

	/**
	 * this constructor takes in String values, which should be
	 * in the format of a String containing each individual
	 * axis values separated by commas
	 * ex) String showing = "1,0,0", spacing = "2,2,2", color = "blue,black,black"
	 *
	 * The split will be handled by the RadioAxisWrapper class
	 */
	public AxisGridWrapper( String showing, String spacing, String pattern,
				String width, String color ) {
		// Arrays are sized by the number of axis radio options, not by the count of items in the
		// strings.
		setWrapperArraySize( MultiChart.AXIS_RADIO_NAMES.length );


		// load the variables using special RadioAxisWrapper methods
		setWrapperBooleanValues( this.showing, new RadioSeries( showing ) );
		setWrapperDoubleIsDefValues( this.spacing, spacing_isdef, new RadioSeries( spacing ) );
		// Pattern names are mapped through the chart's line-pattern enum tables; the name and the
		// 1 passed here are handled inside setWrapperEnumValues.
		setWrapperEnumValues( this.pattern, new RadioSeries( pattern ),
			JCChartEnumMappings.linePattern_strings, JCChartEnumMappings.linePattern_values,
			"AxisGridPattern", 1 );
		setWrapperIntValues( this.width, new RadioSeries( width ) );
		setWrapperColorValues( this.color, new RadioSeries( color ) );
	}




	/**
	 * This method initializes all the arrays in the wrapper.
	 * It will create them based on the number of
	 * radio select options that need to be returned
	 * when the property is asked for.
	 */
	public void setWrapperArraySize( int i ) {
		showing		= new boolean[i];
		spacing		= new double[i];
		pattern		= new int[i];
		width		= new int[i];
		color		= new Color[i];
		spacing_isdef = new boolean[i];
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
		showing[i] = a.isGridVisible();

		spacing[i] = a.getGridSpacing();
		pattern[i] = a.getGridStyle().getLinePattern();
		width[i]   = a.getGridStyle().getLineWidth();
		color[i]	 = a.getGridStyle().getLineColor();

		spacing_isdef[i] = a.getGridSpacingIsDefault();
	}




	/**
	 * This method will accept our new wrapped property,
	 * and take apart the parts it needs to successfully
	 * set the original property.
	 * This is the opposite of setWrapperValue(), above.
	 */
	public void setPropertyValue( int i, JCAxis a ) {
		a.setGridVisible( showing[i] );

		// we have to use setGridSpacingIsDefault so that it doesn't keep the value used before
		if( spacing_isdef[i] )
			a.setGridSpacingIsDefault( spacing_isdef[i] );
		else
			a.setGridSpacing( spacing[i] );

		try {
			a.getGridStyle().setLinePattern( pattern[i] );
		} catch( Exception e ) {
			// If the axis rejects the pattern, the wrapper takes the axis's current pattern, so
			// the two stay in step.
			pattern[i] = a.getGridStyle().getLinePattern();
		}

		a.getGridStyle().setLineWidth( width[i] );
		a.getGridStyle().setLineColor( color[i] );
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
		// The part order must match the AxisGridWrapper(String...) constructor and setAsText:
		// showing, spacing, pattern, width, color.
		s += ",";

		// add the double arrays
		s += doubleIsDefValuesToString( spacing, spacing_isdef );
		s += ",";

	// add the enum arrays
		s += enumValuesToString( pattern, JCChartEnumMappings.linePattern_strings, JCChartEnumMappings.linePattern_values );
		s += ",";

	// add the int arrays
		s += intValuesToString( width );
		s += ",";


	// add the color arrays
		s += colorValuesToString( color );

		return s;
	}




	public boolean equals(Object testobj) {

		AxisGridWrapper tl;
		boolean eq = true;

		// check if the testobj is of the same object type
		if( testobj instanceof AxisGridWrapper ) {
			tl = (AxisGridWrapper) testobj;
		} else {
			return false;
		}

		// compare the Boolean arrays
		if( tl.showing != null && showing != null ) {
			// Loops over the other object's length; arrays of different lengths are not checked
			// and a longer one can index past this array.
			for( int i=0; i<tl.showing.length; i++ ) {
				if( tl.showing[i] != showing[i] )
					eq=false;
			}
		} else if( tl.showing != showing ) {
			eq=false;
		}

		// compare the Double arrays
		if( tl.spacing != null && spacing != null ) {
			for( int i=0; i<tl.spacing.length; i++ ) {
				// they're equal if the is_default values are both true,
				// or neither is_default value is true and the numbers are equal
				if( !(tl.spacing_isdef[i] || spacing_isdef[i]) ) {

					if( tl.spacing[i] != spacing[i] )
						eq=false;
				} else if( tl.spacing_isdef[i] != spacing_isdef[i] )
					// one of the is_default values is set and the other isn't
					eq=false;
			}
		} else if( tl.spacing != spacing ) {
			eq=false;
		}

		// compare the Integer arrays
		if( tl.pattern != null && pattern != null ) {
			for( int i=0; i<tl.pattern.length; i++ ) {
				if( tl.pattern[i] != pattern[i] )
					eq=false;
			}
		} else if( tl.pattern != pattern ) {
			eq=false;
		}

		if( tl.width != null && width != null ) {
			for( int i=0; i<tl.width.length; i++ ) {
				if( tl.width[i] != width[i] )
					eq=false;
			}
		} else if( tl.width != width ) {
			eq=false;
		}


		// compare the Color arrays
		if( tl.color != null && color != null ) {
			for( int i=0; i<tl.color.length; i++ ) {
				// Colors are compared with equals; two null entries count as equal, and one null
				// entry does not.
				if( tl.color[i] != null && color[i] != null ) {
					if( !tl.color[i].equals( color[i] ) ) {
						eq=false;
					}
				} else if( tl.color[i] != color[i] )
					eq=false;
			}
		} else if( tl.color != color ) {
			eq=false;
		}

		// Every field is compared before returning, and any single mismatch makes the result
		// false.
		return eq;
	}



}
