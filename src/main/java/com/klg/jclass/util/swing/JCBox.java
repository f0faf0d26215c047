package com.klg.jclass.util.swing;

import javax.swing.JComponent;

/**
 * A container that lays its children out in a row or a column with a JCElasticLayout.
 */
public class JCBox extends JComponent {

	/** Children run from left to right. */
	public static final int HORIZONTAL = 0;
	/** Children run from top to bottom. */
	public static final int VERTICAL = 1;

	public JCBox(int orientation) {
		// The orientation goes to JCElasticLayout as given; the box keeps no copy of it.
		setLayout(new JCElasticLayout(orientation));
	}
}
