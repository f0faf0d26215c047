/*
 * Holds the axis scale settings for every axis position as parallel arrays, one slot per position.
 * A matching flag array for each setting says whether the axis default applies instead of the
 * stored value. setWrapperValue reads a slot from a JCAxis, and setPropertyValue writes it back,
 * calling the default setter when the flag is set. toString writes five comma-separated groups in
 * the order min, max, numspacing, tickspacing, precision, which is the order the five-string
 * constructor reads. equals ignores stored values wherever a default flag is set.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCAxis;

//
// Wrapper for axis property.
//
public class AxisScaleWrapper extends RadioAxisWrapper
{
	/**
	 * Indexed by axis position; setWrapperArraySize gives all ten arrays the same length.
	 */
	public double[] min;
	public double[] max;
	public double[] numspacing;
	public double[] tickspacing;
	public int[] precision;

	/**
	 * When a flag is true, setPropertyValue and equals ignore the matching value.
	 */
	public boolean[] min_isdef;
	public boolean[] max_isdef;
	public boolean[] numspacing_isdef;
	public boolean[] tickspacing_isdef;
	public boolean[] precision_isdef;


	/**
	 * Leaves every array null; equals treats two null arrays as matching.
	 */
	public AxisScaleWrapper() {}

	public AxisScaleWrapper(int size) {
		setWrapperArraySize(size);
	}

	public AxisScaleWrapper(String min_s, String max_s,
				String nsp_s, String tsp_s,
				String prec_s) {
		// Sized to MultiChart.AXIS_RADIO_NAMES, the same list AxisScaleEditor passes to its
		// superclass.
		setWrapperArraySize(MultiChart.AXIS_RADIO_NAMES.length);

		// Set min
		setWrapperDoubleIsDefValues(min, min_isdef, new RadioSeries(min_s));

		// Set max
		setWrapperDoubleIsDefValues(max, max_isdef, new RadioSeries(max_s));

		// Set numspacing
		setWrapperDoubleIsDefValues(numspacing, numspacing_isdef, new RadioSeries(nsp_s));

		// Set tickspacing
		setWrapperDoubleIsDefValues(tickspacing, tickspacing_isdef, new RadioSeries(tsp_s));

		// Set precision
		setWrapperIntIsDefValues(precision, precision_isdef, new RadioSeries(prec_s));
	}

	/**
	 * Replaces every array with a new one and discards earlier contents: values start at 0 and all
	 * default flags start false.
	 */
	public void setWrapperArraySize(int size) {
		min = new double[size];
		max = new double[size];
		numspacing = new double[size];
		tickspacing = new double[size];
		precision = new int[size];

		min_isdef = new boolean[size];
		max_isdef = new boolean[size];
		numspacing_isdef = new boolean[size];
		tickspacing_isdef = new boolean[size];
		precision_isdef = new boolean[size];
	}

	public void setWrapperValue(int pos, JCAxis axis){
		min[pos] =  axis.getMin();
		max[pos] = axis.getMax();
		numspacing[pos] = axis.getNumSpacing();
		tickspacing[pos] = axis.getTickSpacing();
		precision[pos] = axis.getPrecision();

		min_isdef[pos] = axis.getMinIsDefault();
		max_isdef[pos] = axis.getMaxIsDefault();
		numspacing_isdef[pos] = axis.getNumSpacingIsDefault();
		tickspacing_isdef[pos] = axis.getTickSpacingIsDefault();
		precision_isdef[pos] = axis.getPrecisionIsDefault();
	}

	public void setPropertyValue(int pos, JCAxis axis) {
		// A set flag calls the IsDefault setter with true; otherwise the explicit value is
		// applied.
		if (min_isdef[pos])
			axis.setMinIsDefault(min_isdef[pos]);
		else
			axis.setMin(min[pos]);
		if (max_isdef[pos])
			axis.setMaxIsDefault(max_isdef[pos]);
		else
			axis.setMax(max[pos]);
		if (numspacing_isdef[pos])
			axis.setNumSpacingIsDefault(numspacing_isdef[pos]);
		else
			axis.setNumSpacing(numspacing[pos]);
		if (tickspacing_isdef[pos])
			axis.setTickSpacingIsDefault(tickspacing_isdef[pos]);
		else
			axis.setTickSpacing(tickspacing[pos]);
		if (precision_isdef[pos])
			axis.setPrecisionIsDefault(precision_isdef[pos]);
		else
			axis.setPrecision(precision[pos]);
	}

	public String toString() {
		// Make string comma delimited where each element represents a
		// property and all values for that property.

		// Make string for min
		String str = "";
		str += doubleIsDefValuesToString(min, min_isdef);

		// Add comma for max
		str += ",";

		// Make string for max
		str += doubleIsDefValuesToString(max, max_isdef);

		// Add comma for numspacing
		str += ",";

		// Make string for numspacing
		str += doubleIsDefValuesToString(numspacing, numspacing_isdef);

		// Add comma for tickspacing
		str += ",";
		// Make string for tickspacing
		str += doubleIsDefValuesToString(tickspacing, tickspacing_isdef);

		// Add comma for precision
		str += ",";
		// Make string for precision
		str += intIsDefValuesToString(precision, precision_isdef);
		return str;
	}
	
	/**
	 * Returns true if the properties are the same.
	 *
	 */
	public boolean equals(Object o) {
		boolean same = true;

		// Returns false for null or any other type, because instanceof fails on null.
		if (! (o instanceof AxisScaleWrapper))
			return false;
		
		AxisScaleWrapper other = (AxisScaleWrapper)o;

		if ((other.min != null) && (min != null)) {
			// Loops to the other wrapper's length, so this wrapper's arrays must be at least as
			// long. Where either side flags the default, only the flags are compared: e.g. both
			// min_isdef true with min 1.0 and 5.0 still match.
			for (int i=0; i<other.min.length; i++) {
				if (other.min_isdef[i] || min_isdef[i]) {
					if (other.min_isdef[i] != min_isdef[i]) {
						same = false;
					}
				} else {
					if (other.min[i] != min[i]) {
						same = false;
					}
				}
			}
		} else if (other.min != min) {
			// If either array is null, the two match only when both are null, since they are
			// compared by reference.
			same = false;
		}

		if ((other.max != null) && (max != null)) {
			for (int i=0; i<other.max.length; i++) {
				if (other.max_isdef[i] || max_isdef[i]) {
					if (other.max_isdef[i] != max_isdef[i]) {
						same = false;
					}
				} else {
					if (other.max[i] != max[i]) {
						same = false;
					}
				}
			}
		} else if (other.max != max) {
			same = false;
		}

		if ((other.tickspacing != null) && (tickspacing != null)) {
			for (int i=0; i<other.tickspacing.length; i++) {
				if (other.tickspacing_isdef[i] ||
				    tickspacing_isdef[i]) {
					if (other.tickspacing_isdef[i] !=
					    tickspacing_isdef[i]) {
						same = false;
					}
				} else {
					if (other.tickspacing[i] !=
					    tickspacing[i]) {
						same = false;
					}
				}
			}
		} else if (other.tickspacing != tickspacing) {
			same = false;
		}

		if ((other.numspacing != null) && (numspacing != null)) {
			for (int i=0; i<other.numspacing.length; i++) {
				if (other.numspacing_isdef[i] ||
				    numspacing_isdef[i]) {
					if (other.numspacing_isdef[i] !=
					    numspacing_isdef[i]) {
						same = false;
					}
				} else {
					if (other.numspacing[i] !=
					    numspacing[i]) {
						same = false;
					}
				}
			}
		} else if (other.numspacing != numspacing) {
			same = false;
		}

		if ((other.precision != null) && (precision != null)) {
			for (int i=0; i<other.precision.length; i++) {
				if (other.precision_isdef[i] ||
				    precision_isdef[i]) {
					if (other.precision_isdef[i] !=
					    precision_isdef[i]) {
						same = false;
					}
				} else {
					if (other.precision[i] != precision[i]) {
						same = false;
					}
				}
			}
		} else if (other.precision != precision) {
			same = false;
		}

		return same;
	}
}
