package com.klg.jclass.util.legend;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * This class is returned as a list by <B>getLegendItems()</B> method of 
 * <B>JCLegendPopulator</B>. The individual item in the list holds 
 * information which is required to render an entry in the legend.
 * 
 * @see		JCLegendPopulator
 */
public class JCLegendItem implements Serializable
{
	public Object		contents;
	public Object		symbol;
	public Object		itemInfo;

	public Dimension	dim;

	// set at layout time
	public Point		pos;
	public Point		textPos;
	public Point		symbolPos;

	// set at layout time
	public Dimension	symbolDim;
	public Dimension	textDim;
	public int		drawType;

	public Rectangle	pickRectangle;

	/**
	 * Only the three positions are created here. dim, symbolDim, textDim and pickRectangle stay
	 * null until set. JCMultiColLegend reads textDim of any title item, so it must be set before
	 * layout.
	 */
	public JCLegendItem() 
	{
		pos = new Point(0, 0);
		symbolPos = new Point(0, 0);
		textPos = new Point(0, 0);
		drawType = 0;
	}
}
