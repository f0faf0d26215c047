package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCTypeConverter;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * This class is a generic version of {@link javax.swing.DefaultComboBoxModel
 * javax.swing.DefaultComboBoxModel} suitable for use with the spin box.
 *
 */
public class DefaultSpinBoxModel extends DefaultComboBoxModel implements JCSpinBoxMutableModel {
	/**
	 * Constructs an empty DefaultSpinBoxModel object.
	 */
	public DefaultSpinBoxModel() {
		super();
	}


	/**
	 * Constructs a DefaultSpinBoxModel object initialized with 
	 * an array of objects.
	 *
	 * @param items  an array of Object objects
	 */
	public DefaultSpinBoxModel(Object [] items) {
		super(items);
	}

	/**
	 * Constructs a DefaultSpinBoxModel object initialized with 
	 * a vector.
	 *
	 * @param v  a vector containing the items to insert into the model
	 */
	public DefaultSpinBoxModel(Vector v) {
		// DefaultComboBoxModel takes a java.util.Vector, so the com.sun.java.util.collections
		// Vector is converted first.
		super(JCTypeConverter.toJavaUtilVector(v));
	}
}
