package com.klg.jclass.util.internal;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Product information for the about dialog.
 */
public class JClassInfo {

	/**
	 * Returns the product icon. This is a blank 32x32 placeholder: transparent, or filled
	 * with the given background color when one is given.
	 */
	public static Icon makeKLIcon(Color background) {
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		if (background != null) {
			Graphics g = image.getGraphics();
			g.setColor(background);
			g.fillRect(0, 0, 32, 32);
			g.dispose();
		}
		return new ImageIcon(image);
	}
}
