package com.klg.jclass.util.swing;

import java.awt.Component;

/**
 * The renderer of a spin box: it shows the value when the spin box is not editable.
 */
public interface JCSpinBoxRenderer {

	/**
	 * Returns the "rubber stamp" component that shows rendererKey for the given spin box.
	 */
	public Component getComponent(AbstractSpinBox box, Object rendererKey);
}
