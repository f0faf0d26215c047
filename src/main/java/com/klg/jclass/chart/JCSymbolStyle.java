package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The style of the symbol drawn at each data point of plot and scatter
 * charts: shape, size and color.
 */
public class JCSymbolStyle extends JCStyle
{
    /** No symbol. */
    public static final int NONE = 0;
    /** A filled circle. */
    public static final int DOT = 1;
    /** A filled square. */
    public static final int BOX = 2;
    /** A filled triangle. */
    public static final int TRIANGLE = 3;
    /** A filled diamond. */
    public static final int DIAMOND = 4;
    /** A star of four lines. */
    public static final int STAR = 5;
    /** A vertical line. */
    public static final int VERT_LINE = 6;
    /** A horizontal line. */
    public static final int HORIZ_LINE = 7;
    /** A diagonal cross. */
    public static final int CROSS = 8;
    /** An open circle. */
    public static final int CIRCLE = 9;
    /** An open square. */
    public static final int SQUARE = 10;

    protected int shape = DOT;
    protected int size = 6;
    protected Color color;

    /**
     * Constructs a black DOT symbol style of size 6.
     */
    public JCSymbolStyle()
    {
        this(DOT, Color.black, 6);
    }

    /**
     * Constructs a symbol style.
     * @param shape one of the shape constants
     * @param color the symbol color
     * @param size the symbol size in pixels
     */
    public JCSymbolStyle(int shape, Color color, int size)
    {
        this.shape = shape;
        this.color = color;
        this.size = size;
    }

    /** Returns the shape. */
    public int getShape()
    {
        return shape;
    }

    /** Sets the shape, one of NONE to SQUARE. */
    public void setShape(int shape)
    {
        // This range check relies on NONE to SQUARE being 0 to 10 with no gap.
        if (shape < NONE || shape > SQUARE)
            throw new IllegalArgumentException("Invalid symbol shape " + shape);
        this.shape = shape;
        setChanged(true, 1);
    }

    /** Returns the size in pixels. */
    public int getSize()
    {
        return size;
    }

    /** Sets the size in pixels. */
    public void setSize(int size)
    {
        // 0 is allowed; draw() then draws nothing.
        if (size < 0)
            throw new IllegalArgumentException("Invalid symbol size " + size);
        this.size = size;
        setChanged(true, 1);
    }

    /** Returns the color. */
    public Color getColor()
    {
        return color;
    }

    /** Sets the color. */
    public void setColor(Color color)
    {
        this.color = color;
        setChanged(true, 1);
    }

    /**
     * Draws the symbol centred on (x, y) at its own size.
     */
    public void draw(Graphics g, int x, int y)
    {
        draw(g, x, y, size);
    }

    /**
     * Draws the symbol centred on (x, y) at the given size.
     */
    public void draw(Graphics g, int x, int y, int size)
    {
        // Tests the size passed in, not the field, so a caller can draw this style at another
        // size.
        if (shape == NONE || size <= 0 || color == null)
            return;
        g.setColor(color);
        // Integer halving: size 6 at (10, 10) gives a box from (7, 7) that is 6 wide; odd sizes
        // lose half a pixel.
        int h = size / 2;
        int x0 = x - h, y0 = y - h;
        switch (shape) {
        case DOT:
            g.fillOval(x0, y0, size, size);
            break;
        case BOX:
            g.fillRect(x0, y0, size, size);
            break;
        case TRIANGLE:
            // Apex at the top centre, base along the bottom edge of the size-by-size box.
            g.fillPolygon(new int[] {x, x0 + size, x0},
                          new int[] {y0, y0 + size, y0 + size}, 3);
            break;
        case DIAMOND:
            // Corners at the middle of each edge of the box: top, right, bottom, left.
            g.fillPolygon(new int[] {x, x0 + size, x, x0},
                          new int[] {y0, y, y0 + size, y}, 4);
            break;
        // Horizontal, vertical and both diagonal lines through the centre.
        case STAR:
            g.drawLine(x0, y, x0 + size, y);
            g.drawLine(x, y0, x, y0 + size);
            g.drawLine(x0, y0, x0 + size, y0 + size);
            g.drawLine(x0, y0 + size, x0 + size, y0);
            break;
        case VERT_LINE:
            g.drawLine(x, y0, x, y0 + size);
            break;
        case HORIZ_LINE:
            g.drawLine(x0, y, x0 + size, y);
            break;
        case CROSS:
            g.drawLine(x0, y0, x0 + size, y0 + size);
            g.drawLine(x0, y0 + size, x0 + size, y0);
            break;
        case CIRCLE:
            g.drawOval(x0, y0, size, size);
            break;
        case SQUARE:
            g.drawRect(x0, y0, size, size);
            break;
        }
    }
}
