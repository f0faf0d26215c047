package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Handles zooming: the box dragged out becomes the range of the action axes.
 */
class ZoomHandler extends ActionHandler
{
    // A drag shorter than this along an axis leaves that axis alone.
    static final int MIN_DRAG = 3;

    Point first;
    Rectangle box;    // the box shown while dragging, in chart area coordinates

    /**
     * The horizontal and vertical action axes of the chart area (the first
     * drawn axis of each direction when none is set).
     */
    static JCAxis[] actionAxes(JCChartArea area)
    {
        JCAxis h = area.getHorizActionAxis(), v = area.getVertActionAxis();
        // first(false) gives the horizontal axis, first(true) the vertical one.
        return new JCAxis[] { h != null ? h : area.first(false),
                              v != null ? v : area.first(true) };
    }

    /**
     * Sets an axis's range, in the order that keeps min below max.
     */
    static void setRange(JCAxis a, double min, double max)
    {
        // Setting min first when it is at or above the current max would put min above max for a
        // moment. Example: range 0 to 10 set to 20 to 30 sets max 30 first, then min 20.
        if (min >= a.getMax()) {
            a.setMax(max);
            a.setMin(min);
        }
        else {
            a.setMin(min);
            a.setMax(max);
        }
    }

    void start(int x, int y)
    {
        parent.setInAction(true);
        first = new Point(x,y);
        box = null;
    }

    void animate(int x, int y)
    {
        if (first == null)
            return;
        // The box is kept with a positive width and height whichever way the mouse moves, so
        // drawRect always draws it.
        box = new Rectangle(Math.min(first.x, x), Math.min(first.y, y),
                            Math.abs(x - first.x), Math.abs(y - first.y));
        parent.repaint();
    }

    void reanimate(int x, int y)
    {
        animate(x,y);
    }

    /**
     * Draws the box being dragged; the chart area calls this after painting.
     */
    void draw(Graphics g)
    {
        if (box == null)
            return;
        Color fg = parent.getForeground();
        g.setColor(fg == null ? Color.black : fg);
        g.drawRect(box.x, box.y, box.width, box.height);
    }

    void end(int x, int y)
    {
        parent.setInAction(false);
        // The box is cleared and repainted before the check on first, so it always disappears.
        box = null;
        parent.repaint();
        if (first == null)
            return;
        JCAxis[] axes = actionAxes(parent);
        boolean zoomed = false;
        for (int i = 0; i < axes.length; i++) {
            JCAxis a = axes[i];
            if (a == null)
                continue;
            int p0 = a.isVertical() ? first.y : first.x;
            int p1 = a.isVertical() ? y : x;
            // Each axis is tested on its own: a flat horizontal drag zooms only the horizontal
            // axis.
            if (Math.abs(p1 - p0) < MIN_DRAG)
                continue;
            double v0 = a.toData(p0), v1 = a.toData(p1);
            // min and max put the values in order whichever way the drag went.
            setRange(a, Math.min(v0, v1), Math.max(v0, v1));
            zoomed = true;
        }
        // Cleared so a later animate or end does nothing until the next start.
        first = null;
        JCChart p = getChart();
        // The event is sent only when some axis changed.
        if (zoomed && p != null) p.sendEvent(null);
    }
}
