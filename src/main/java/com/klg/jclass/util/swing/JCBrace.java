package com.klg.jclass.util.swing;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * An invisible spacer of fixed length: a horizontal brace is as wide as its size,
 * a vertical one as high.
 */
public class JCBrace extends JComponent {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	protected int orientation;
	protected int size;

	public JCBrace(int orientation, int size) {
		this.orientation = orientation;
		this.size = size;
	}

	/**
	 * Creates a horizontal brace the given number of pixels wide.
	 */
	public static JCBrace createHorizontalBrace(int width) {
		return new JCBrace(HORIZONTAL, width);
	}

	public Dimension getPreferredSize() {
		// No room across its direction: a horizontal brace of size 10 prefers 10 by 0.
		return orientation == HORIZONTAL ? new Dimension(size, 0) : new Dimension(0, size);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public Dimension getMaximumSize() {
		// It may stretch up to Short.MAX_VALUE across its direction but never past size along it.
		return orientation == HORIZONTAL ? new Dimension(size, Short.MAX_VALUE)
			: new Dimension(Short.MAX_VALUE, size);
	}
}
