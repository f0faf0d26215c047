package com.klg.jclass.util.swing;

/**
 * A component (or a JCElasticLayout constraint) that can be stretched. A non-zero
 * elasticity makes it elastic in that direction; JCElasticLayout shares extra room among
 * elastic components in proportion to their elasticity.
 */
public interface JCElastic {

	/**
	 * Returns the elasticity side to side (0 for none).
	 */
	public int getHorizontalElasticity();

	/**
	 * Returns the elasticity up and down (0 for none).
	 */
	public int getVerticalElasticity();
}
