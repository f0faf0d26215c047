package com.klg.jclass.util.swing;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JLabel;

/**
 * TextRenderer measures and draws HTML text. It is a JLabel, which renders HTML
 * strings itself; drawing goes through a CellRendererPane so that the label need not
 * be part of the container it paints into.
 */
public class TextRenderer extends JLabel {

	public TextRenderer() {
		// Not opaque, so only the text is painted over the container's own background.
		setOpaque(false);
		setVerticalAlignment(TOP);
	}

	/**
	 * Returns true if the text is HTML, i.e. it starts with &lt;html&gt; (any case).
	 */
	public static boolean isHTML(String text) {
		// Leading whitespace is skipped and the tag matches in any case, e.g. " <HTML>".
		return text != null && text.trim().regionMatches(true, 0, "<html>", 0, 6);
	}

	/**
	 * Returns the size the given HTML text needs.
	 */
	public Dimension calcHTMLTextSize(String text) {
		// Measuring leaves this text set on the label, so one instance handles one text at a time.
		setText(text);
		return getPreferredSize();
	}

	/**
	 * Draws the given HTML text into the given rectangle of container c.
	 */
	public void drawHTMLText(Graphics g, CellRendererPane cr, Container c, String text,
							 int x, int y, int w, int h) {
		setText(text);
		// The final true validates the label first, so the HTML is laid out at w by h before
		// painting.
		cr.paintComponent(g, this, c, x, y, w, h, true);
	}
}
