package com.klg.jclass.util.internal;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Product information for the about dialog.
 */
public class JClassInfo {

	/**
	 * Returns the product icon. This is a blank, transparent 32x32 placeholder; the about
	 * dialog passes no background.
	 */
	public static Icon makeKLIcon(Color background) {
		// A new ARGB image starts with every pixel zero, which is fully transparent, so nothing
		// needs drawing.
		return new ImageIcon(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB));
	}
}
