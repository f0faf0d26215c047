package com.klg.jclass.util.swing;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

import javax.swing.ImageIcon;

/** A utility to create icons from rows of characters, each character
 *	being mapped to a color through a color map.
 */
public class JCIconCreator {
	protected ImageIcon icon;
	protected int curRow;
	protected int width;
	protected int height;
	/**
	 * One ARGB value per character code below 256; unmapped characters give 0, which is fully
	 * transparent.
	 */
	protected int colorMap[] = new int[256];
	protected int pixels[];
	public JCIconCreator(int width, int height) {
		setSize(width, height);
	}
	public JCIconCreator() {
		colorMap[' '] = 0;
	}
	/**
	 * Zeroes the pixels and restarts rows at 0; with a zero width or height the old pixels stay.
	 */
	public synchronized void clear() {
		if (width != 0 && height != 0) {
			pixels = new int[width * height];
		}
		icon = null;  // we need a new one
		curRow = 0;
	}
	public synchronized ImageIcon getIcon() {
		// The icon is built lazily and cached; every change sets icon to null so the next call
		// rebuilds it.
		if (pixels == null) {
			return icon = null;
		} else if (icon == null) {
			// The scan width equals width, so row r starts at index r * width.
			MemoryImageSource mis = new MemoryImageSource(width, height, pixels, 0, width);
			Image image = Toolkit.getDefaultToolkit().createImage(mis);
			icon = new ImageIcon(image);
		}
		return icon;
	}
	public synchronized void setColor(char c, int color) {
		// color is an ARGB value
		if (c < 256) {
			colorMap[c] = color;
			icon = null; // we need a new one
		}
	}
    public synchronized void setColor(char c, Color color) {
        setColor(c, color == null ? 0 : color.getRGB());
    }
	/** Changing the size resets the existing pixel information
	 *	to 0.
	 */
	public synchronized void setSize(int width, int height) {
		if (width != this.width || height != this.height) {
			this.width = width;
			this.height = height;
			// Only a 0 by 0 size drops the array; a 5 by 0 size gets an array of length 0.
			if (width == 0 && height == 0) {
				pixels = null;
			} else {
				pixels = new int[width * height];
			}
			icon = null;  // we need a new one
		}
	}
	/** Specify the entire image in one shot at one time.
	 *	Lines whose length doesn't match the width are silently ignored.
	 *	If too many lines are given, additional lines are silently ignored.
	 *	Each character of a line represents the color to be used from the colorMap.
	 */
	public synchronized void setPixels(String[] pixelStrings) {
		clear();
		// At most height rows are taken, filled in order from row 0.
		for (int i = 0; i < pixelStrings.length && i < height; i++) {
			setPixels(curRow++, pixelStrings[i]);
		}
		icon = null;  // we need a new one
	}
	/** Specify the pixel information one row at a time.
	 *	If the string length doesn't match, it is silently ignored.
	 *	Each character of the string represents the color to be used from the colorMap.
	 */
	public synchronized void setPixels(int row, String pixelString) {
		icon = null;  // we need a new one
		if (pixelString.length() != width) {
			return;
		}
		// Example: row 2 of a 16-wide icon starts at index 32.
		int i = row * width;
		int index;
		for (int j = 0; j < width; j++) {
			index = colorMap[pixelString.charAt(j)];
			pixels[j + i] = index;
		}
	}
	/** Return an ImageIcon created from the given image bytes,
	 *	or null if the bytes are null.
	 */
	public static ImageIcon getIcon(byte[] gif) {
		if (gif == null) {
			return null;
		}

		return new ImageIcon(gif);
	}
}
