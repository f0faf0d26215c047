package com.klg.jclass.util.legend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * This interface allows you to customize how a JCLegend draws its items.
 * The legend lays the items out and draws their text; the renderer draws
 * what depends on the data an item stands for.
 *
 * @see JCLegend#setLegendRenderer
 */
public interface JCLegendRenderer
{
	/**
	 * Called for every item after the legend has drawn it, to add any
	 * further drawing.
	 *
	 * @param g The Graphics object to draw onto
	 * @param f The font of the legend
	 * @param li The item, positioned by the legend's layout
	 */
	public void drawLegendItem(Graphics g, Font f, JCLegendItem li);

	/**
	 * Draws the symbol of an item whose drawType is neither a filled box
	 * (1) nor an image (2, 3).
	 *
	 * @param g The Graphics object to draw onto
	 * @param f The font of the legend
	 * @param li The item, positioned by the legend's layout
	 */
	public void drawLegendItemSymbol(Graphics g, Font f, JCLegendItem li);

	/**
	 * Returns the color of the outline drawn around a filled box symbol.
	 */
	public Color getOutlineColor(JCLegendItem li);

	/**
	 * Sets up the Graphics (colour, paint) with which the legend fills the
	 * box symbol of an item of drawType 1.
	 */
	public void setFillGraphics(Graphics g, JCLegendItem li);
}
