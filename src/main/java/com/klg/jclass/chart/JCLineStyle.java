package com.klg.jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * The style of a line: width, color, pattern (solid, dashed, ...), end
 * caps and joins. Used for plot lines, outlines and the hi-lo bars.
 */
public class JCLineStyle extends JCStyle
{
    /** No line is drawn. */
    public static final int NONE = 0;
    /** A solid line. */
    public static final int SOLID = 1;
    /** Long dashes. */
    public static final int LONG_DASH = 2;
    /** Short dashes. */
    public static final int SHORT_DASH = 3;
    /** Long, short, long dashes. */
    public static final int LSL_DASH = 4;
    /** Dashes and dots. */
    public static final int DASH_DOT = 5;

    /** Dash arrays of the patterns, in units of the line width. */
    static final float[][] dashes = {
        null, null, {8, 4}, {3, 3}, {8, 3, 3, 3}, {6, 3, 1, 3}
    };

    protected int width = 1;
    protected Color color;
    protected int pattern = SOLID;
    protected int cap = BasicStroke.CAP_SQUARE;
    protected int join = BasicStroke.JOIN_MITER;

    /** The stroke in force before updateGraphics, put back by resetGraphics. */
    transient Stroke oldStroke;

    /**
     * Constructs a solid black line style of width 1.
     */
    public JCLineStyle()
    {
        this(1, Color.black, SOLID, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER);
    }

    /**
     * Constructs a line style.
     * @param width the line width in pixels
     * @param color the line color
     * @param pattern one of NONE, SOLID, LONG_DASH, SHORT_DASH, LSL_DASH, DASH_DOT
     * @param cap a BasicStroke cap value
     * @param join a BasicStroke join value
     */
    public JCLineStyle(int width, Color color, int pattern, int cap, int join)
    {
        this.width = width;
        this.color = color;
        this.pattern = pattern;
        this.cap = cap;
        this.join = join;
    }

    /** Returns the line width. */
    public int getWidth()
    {
        return width;
    }

    /** Sets the line width; it must not be negative. */
    public void setWidth(int width)
    {
        // Width 0 is accepted, and then updateGraphics draws nothing.
        if (width < 0)
            throw new IllegalArgumentException("Invalid line width " + width);
        this.width = width;
        setChanged(true, 1);
    }

    /** Returns the line color. */
    public Color getColor()
    {
        return color;
    }

    /** Sets the line color. */
    public void setColor(Color color)
    {
        this.color = color;
        setChanged(true, 1);
    }

    /** Returns the line pattern. */
    public int getPattern()
    {
        return pattern;
    }

    /** Sets the line pattern, one of NONE, SOLID, LONG_DASH, SHORT_DASH, LSL_DASH, DASH_DOT. */
    public void setPattern(int pattern)
    {
        // Works because the patterns are the consecutive codes 0 to 5, which also index the dashes
        // array.
        if (pattern < NONE || pattern > DASH_DOT)
            throw new IllegalArgumentException("Invalid line pattern " + pattern);
        this.pattern = pattern;
        setChanged(true, 1);
    }

    /** Returns the cap style (a BasicStroke value). */
    public int getCap()
    {
        return cap;
    }

    /** Returns the join style (a BasicStroke value). */
    public int getJoin()
    {
        return join;
    }

    /**
     * Sets the color and the stroke of this style on g.
     * @return false if the style draws nothing (pattern NONE or width 0)
     */
    public boolean updateGraphics(Graphics g)
    {
        return updateGraphics(g, width);
    }

    /**
     * Like updateGraphics(g), with the line width kept to at most maxWidth
     * (so that a line fits a small legend symbol).
     */
    public boolean updateGraphics(Graphics g, int maxWidth)
    {
        // A maxWidth below 1 counts as 1. For example, width 4 with maxWidth 2 gives 2, width 3
        // with maxWidth 0 gives 1, and width 0 stays 0.
        int w = Math.min(width, Math.max(maxWidth, 1));
        // Returns before touching g, so a false result needs no resetGraphics.
        if (pattern == NONE || w <= 0 || color == null)
            return false;
        g.setColor(color);
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D)g;
            // A plain Graphics gets only the color, so width and pattern are lost there. oldStroke
            // is a single field, so update and reset calls on one style must not nest or run on
            // two threads.
            oldStroke = g2.getStroke();
            float[] d = dashes[pattern];
            if (d != null) {
                float[] scaled = new float[d.length];
                for (int i = 0; i < d.length; i++)
                    scaled[i] = d[i] * w;
                // 10f is the BasicStroke default miter limit, and the dash phase starts at 0.
                g2.setStroke(new BasicStroke(w, cap, join, 10f, scaled, 0f));
            } else {
                g2.setStroke(new BasicStroke(w, cap, join));
            }
        }
        return true;
    }

    /**
     * Puts back the stroke that updateGraphics replaced.
     */
    public void resetGraphics(Graphics g)
    {
        if (oldStroke != null && g instanceof Graphics2D)
            ((Graphics2D)g).setStroke(oldStroke);
        // Cleared so that a second reset, or one with no matching update, doesn't put back a stale
        // stroke.
        oldStroke = null;
    }

    /**
     * Draws a line from (x1, y1) to (x2, y2) with the stroke set on g.
     */
    public void drawLine(Graphics g, int x1, int y1, int x2, int y2)
    {
        // Uses whatever stroke g already has; call updateGraphics first to get this style's color
        // and pattern.
        g.drawLine(x1, y1, x2, y2);
    }

    /**
     * Draws the connected line through the n first points in this style.
     */
    public void drawPolyline(Graphics g, int[] x, int[] y, int n)
    {
        // A line needs at least two points. When updateGraphics returns false, both the draw and
        // the reset are skipped.
        if (n > 1 && updateGraphics(g)) {
            g.drawPolyline(x, y, n);
            resetGraphics(g);
        }
    }
}
