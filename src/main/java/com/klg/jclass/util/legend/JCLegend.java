package com.klg.jclass.util.legend;

import com.klg.jclass.util.swing.TextRenderer;
import java.util.List;
import java.util.Vector;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A legend: it asks its <code>JCLegendPopulator</code> for the items, lays
 * them out according to its orientation, and draws them, with the help of
 * its <code>JCLegendRenderer</code> for the symbols. The anchor tells the
 * layout of the enclosing component where to place the legend.
 *
 * @see JCLegendPopulator
 * @see JCLegendRenderer
 * @see com.klg.jclass.util.DefaultComponentLayout
 */
public class JCLegend extends JComponent implements Serializable
{
	/** Anchor: at the right side. */
	public static final int EAST = 1;
	/** Anchor: at the left side. */
	public static final int WEST = 2;
	/** Anchor: at the top. */
	public static final int NORTH = 16;
	/** Anchor: at the bottom. */
	public static final int SOUTH = 32;
	/** Anchor: at the top right corner (NORTH + EAST). */
	public static final int NORTHEAST = 17;
	/** Anchor: at the top left corner (NORTH + WEST). */
	public static final int NORTHWEST = 18;
	/** Anchor: at the bottom right corner (SOUTH + EAST). */
	public static final int SOUTHEAST = 33;
	/** Anchor: at the bottom left corner (SOUTH + WEST). */
	public static final int SOUTHWEST = 34;

	/** Orientation: the items run from left to right. */
	public static final int HORIZONTAL = 0;
	/** Orientation: the items run from top to bottom. */
	public static final int VERTICAL = 1;

	/**
	 * Defaults: the legend on the east side, items top to bottom, 10-pixel symbols. Corner anchors
	 * add the bits, so NORTHEAST 17 is NORTH 16 plus EAST 1.
	 */
	protected int anchor = EAST;
	protected int orientation = VERTICAL;
	protected int symbolSize = 10;
	/** Pixels between a symbol and its text, and between items. */
	protected int spacing = 4;

	protected JCLegendPopulator populator;
	protected JCLegendRenderer renderer;
	protected TextRenderer textRenderer;
	protected CellRendererPane rendererPane = new CellRendererPane();

	/** The groups of JCLegendItems placed by the last layout. */
	protected List legendItems = new Vector();

	public JCLegend()
	{
		// The renderer pane must be a child of the legend for drawItem to paint HTML text through
		// it.
		add(rendererPane);
	}

	/**
	 * Returns where the legend is placed in its container: EAST, WEST,
	 * NORTH, SOUTH, NORTHEAST, NORTHWEST, SOUTHEAST or SOUTHWEST.
	 */
	public int getAnchor()
	{
		return anchor;
	}

	/**
	 * Sets where the legend is placed in its container.
	 *
	 * @exception IllegalArgumentException if the value is not one of the anchors
	 */
	public void setAnchor(int anchor)
	{
		switch (anchor) {
			case EAST: case WEST: case NORTH: case SOUTH:
			case NORTHEAST: case NORTHWEST: case SOUTHEAST: case SOUTHWEST:
				this.anchor = anchor;
				// A what of 2 asks for a new layout as well as a repaint.
				setChanged(true, 2);
				break;
			default:
				throw new IllegalArgumentException("Invalid anchor value in JCLegend: " + anchor);
		}
	}

	/**
	 * Returns HORIZONTAL or VERTICAL.
	 */
	public int getOrientation()
	{
		return orientation;
	}

	/**
	 * Sets whether the items run across (HORIZONTAL) or down (VERTICAL).
	 *
	 * @exception IllegalArgumentException if the value is neither
	 */
	public void setOrientation(int orientation)
	{
		if (orientation != HORIZONTAL && orientation != VERTICAL)
			throw new IllegalArgumentException("Invalid orientation value in JCLegend: " + orientation);
		this.orientation = orientation;
		setChanged(true, 2);
	}

	/**
	 * Returns the side, in pixels, of the square symbols populators give their items.
	 */
	public int getSymbolSize()
	{
		return symbolSize;
	}

	/**
	 * Sets the source of the items shown.
	 */
	public void setLegendPopulator(JCLegendPopulator populator)
	{
		this.populator = populator;
		setChanged(true, 2);
	}

	/**
	 * Sets the object that draws the items' symbols.
	 */
	public void setLegendRenderer(JCLegendRenderer renderer)
	{
		this.renderer = renderer;
		// Only a repaint is needed: the renderer draws symbols, but item sizes come from the
		// populator.
		setChanged(true, 1);
	}

	/**
	 * Returns the renderer used to measure and draw HTML item text, set to the legend font.
	 */
	public TextRenderer getTextRenderer()
	{
		if (textRenderer == null)
			textRenderer = new TextRenderer();
		// The font is set on every call so the renderer follows changes to the legend font.
		textRenderer.setFont(getLegendFont());
		return textRenderer;
	}

	/**
	 * Tells the legend that something it shows has changed. The bit 1 of
	 * <code>what</code> asks for a repaint; any other bit also for a new
	 * size and layout.
	 */
	public void setChanged(boolean changed, int what)
	{
		if (!changed)
			return;
		// Bit 1 is masked off: what 1 or 0 only repaints, while 2 or 3 also revalidates.
		if ((what & ~1) != 0)
			revalidate();
		repaint();
	}

	/**
	 * Returns whether the item is a group title. The populator decides;
	 * without one, an item without a symbol is a title.
	 */
	public boolean isTitleItem(JCLegendItem item)
	{
		if (populator != null)
			return populator.isTitleItem(item);
		// Without a populator, an item with no symbol size is a title.
		return item.symbolDim == null;
	}

	/**
	 * Returns the groups of items placed by the last layout.
	 */
	public List getLegendItems()
	{
		return legendItems;
	}

	/**
	 * The size the items need, laid out afresh from the populator.
	 */
	public Dimension getPreferredSize()
	{
		// An explicit preferred size wins and skips the layout.
		if (isPreferredSizeSet())
			return super.getPreferredSize();
		// Laying out here also replaces legendItems and the items' positions.
		return doLayoutLegend();
	}

	/**
	 * Gets the items from the populator and lays them out.
	 */
	protected Dimension doLayoutLegend()
	{
		Font f = getLegendFont();
		List items = new Vector();
		if (populator != null) {
			List got = populator.getLegendItems(getFontMetrics(f));
			// A null list from the populator counts as empty.
			if (got != null)
				items = got;
		}
		// VERTICAL means first is true, one column; HORIZONTAL means one row.
		Dimension d = layoutLegend(items, orientation == VERTICAL, f);
		legendItems = items;
		return d;
	}

	/**
	 * Places the items, setting each one's pos, symbolPos, textPos, dim and
	 * pickRectangle, and returns the size of the legend, insets included.
	 * This legend puts all items in one column (first true) or one row.
	 *
	 * @param legendItems A List of groups, each of which is a List of JCLegendItems
	 * @param first True for a column, false for a row
	 * @param legendFont The font to use for all text
	 */
	public Dimension layoutLegend(List legendItems, boolean first, Font legendFont)
	{
		Insets in = getInsets();
		int x = in.left, y = in.top, w = 0, h = 0;
		for (int i = 0; i < legendItems.size(); i++) {
			List group = (List) legendItems.get(i);
			for (int j = 0; j < group.size(); j++) {
				JCLegendItem item = (JCLegendItem) group.get(j);
				sizeItem(item);
				// An item with zero width and height is not placed and adds no spacing.
				if (item.dim.width == 0 && item.dim.height == 0)
					continue;
				placeItem(item, x, y, item.dim.width, item.dim.height);
				if (first) {
					// Every placed item adds spacing after it; the extra spacing after the last
					// one is taken off below.
					y += item.dim.height + spacing;
					w = Math.max(w, item.dim.width);
				} else {
					x += item.dim.width + spacing;
					h = Math.max(h, item.dim.height);
				}
			}
		}
		if (first)
			h = Math.max(0, y - in.top - spacing);
		else
			w = Math.max(0, x - in.left - spacing);
		// For a column w is the widest item, and for a row h is the highest.
		return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
	}

	/**
	 * Sets the item's dim, symbolPos and textPos: the symbol on the left,
	 * the text after it, both centred vertically. A title has text only.
	 */
	protected void sizeItem(JCLegendItem item)
	{
		// An item with no text size counts as 0 by 0.
		Dimension text = item.textDim == null ? new Dimension(0, 0) : item.textDim;
		// A title ignores any symbol size and is sized by its text alone.
		Dimension sym = (item.symbolDim == null || isTitleItem(item)) ? null : item.symbolDim;
		if (sym == null) {
			// This is a copy, so later changes to dim leave textDim alone.
			item.dim = new Dimension(text);
			item.symbolPos = new Point(0, 0);
			item.textPos = new Point(0, 0);
			return;
		}
		// There is no gap without text, so a symbol-only item is exactly as wide as the symbol.
		int gap = text.width > 0 ? spacing : 0;
		int h = Math.max(sym.height, text.height);
		item.dim = new Dimension(sym.width + gap + text.width, h);
		// Both are centred on the taller one. A 10-high symbol beside 16-high text sits 3 pixels
		// down.
		item.symbolPos = new Point(0, (h - sym.height) / 2);
		item.textPos = new Point(sym.width + gap, (h - text.height) / 2);
	}

	/**
	 * Puts the item at the left of the cell (x, y, w, h), centred vertically.
	 */
	protected void placeItem(JCLegendItem item, int x, int y, int w, int h)
	{
		// The item is centred in the cell height: in a 21-high cell, a 10-high item sits 5 pixels
		// down.
		item.pos = new Point(x, y + (h - item.dim.height) / 2);
		// The pick rectangle is the item's own box, not the whole cell.
		item.pickRectangle = new Rectangle(item.pos, item.dim);
	}

	/**
	 * Lays the items out afresh and draws them.
	 */
	protected void paintComponent(Graphics g)
	{
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		// Layout is redone on every paint, so positions always match the populator's current
		// items.
		doLayoutLegend();
		Font f = getLegendFont();
		for (int i = 0; i < legendItems.size(); i++) {
			List group = (List) legendItems.get(i);
			for (int j = 0; j < group.size(); j++) {
				JCLegendItem item = (JCLegendItem) group.get(j);
				// Items with no dim or a zero size were never placed by layoutLegend and are
				// skipped.
				if (item.dim != null && (item.dim.width > 0 || item.dim.height > 0))
					drawItem(g, f, item);
			}
		}
	}

	/**
	 * Draws one item: its symbol by drawType (1 a filled box, 2 and 3 the
	 * item's image, others through the renderer), then its text.
	 */
	protected void drawItem(Graphics g, Font f, JCLegendItem item)
	{
		// Black is used when there is no foreground.
		Color fg = getForeground() == null ? Color.black : getForeground();
		if (item.symbolDim != null && !isTitleItem(item)) {
			int x = item.pos.x + item.symbolPos.x;
			int y = item.pos.y + item.symbolPos.y;
			int w = item.symbolDim.width, h = item.symbolDim.height;
			switch (item.drawType) {
				case 1:
					// The fill uses a copy, so any settings made by setFillGraphics do not carry
					// into the outline or text.
					Graphics fill = g.create();
					fill.setColor(fg);
					if (renderer != null)
						renderer.setFillGraphics(fill, item);
					fill.fillRect(x, y, w, h);
					fill.dispose();
					Color outline = renderer == null ? null : renderer.getOutlineColor(item);
					g.setColor(outline == null ? fg : outline);
					// w - 1 and h - 1 keep the outline on the edge pixels of the filled w by h
					// box.
					g.drawRect(x, y, w - 1, h - 1);
					break;
				case 2:
				case 3:
					// Draw types 2 and 3 show a symbol only when it is an Image.
					if (item.symbol instanceof Image)
						g.drawImage((Image) item.symbol, x, y, this);
					break;
				default:
					// Without a renderer, other draw types show no symbol.
					if (renderer != null)
						renderer.drawLegendItemSymbol(g, f, item);
					break;
			}
		}
		if (item.contents != null && item.textDim != null) {
			String text = item.contents.toString();
			int x = item.pos.x + item.textPos.x;
			int y = item.pos.y + item.textPos.y;
			g.setColor(fg);
			g.setFont(f);
			if (TextRenderer.isHTML(text)) {
				// getTextRenderer must be called here: it creates textRenderer and sets its font,
				// and the next line then uses the field directly.
				getTextRenderer().setForeground(fg);
				textRenderer.drawHTMLText(g, rendererPane, this, text, x, y, item.textDim.width, item.textDim.height);
			} else {
				FontMetrics fm = g.getFontMetrics(f);
				// drawString takes the baseline, so adding the ascent puts the top of the text at
				// y.
				g.drawString(text, x, y + fm.getAscent());
			}
		}
		if (renderer != null)
			renderer.drawLegendItem(g, f, item);
	}

	/**
	 * The font of the legend, or the look and feel's label font when none is set or inherited.
	 */
	protected Font getLegendFont()
	{
		Font f = getFont();
		// UIManager returns null when the look and feel has no Label.font.
		return f != null ? f : UIManager.getFont("Label.font");
	}
}
