package com.klg.jclass.chart;

import java.awt.Point;

/**
 * Handles interactive moving of the chart's data along its action axes.
 */
class TranslateHandler extends ActionHandler
{
    Point first;
    JCAxis[] axes;
    // {min, max, pixel from min to max} of each axis at the start
    double[][] orig;

    void start(int x, int y)
    {
        parent.setInAction(true);
        first = new Point(x,y);
        axes = ZoomHandler.actionAxes(parent);
        // An entry stays null for a missing axis; animate tests the axis before reading it.
        orig = new double[axes.length][];
        for (int i = 0; i < axes.length; i++) {
            JCAxis a = axes[i];
            if (a != null)
                orig[i] = new double[] { a.getMin(), a.getMax(),
                                         a.toPixel(a.getMax()) - a.toPixel(a.getMin()) };
        }
    }

    void animate(int x, int y)
    {
        if (first == null)
            return;
        for (int i = 0; i < axes.length; i++) {
            JCAxis a = axes[i];
            double[] o = orig[i];
            // A zero pixel span would divide by zero, so such an axis is left alone.
            if (a == null || o[2] == 0)
                continue;
            // The data follows the mouse, so the range moves the other way by the
            // dragged share of the axis; a logarithmic range moves by a factor.
            double t = (a.isVertical() ? y - first.y : x - first.x) / o[2];
            // Every step starts from the range at start, so repeated steps never add up errors.
            if (a.isLogarithmic() && o[0] > 0 && o[1] > 0) {
                // Example: range 1 to 100 dragged half the span gives f = 10 and range 0.1 to 10.
                // Ranges not wholly above 0 move linearly.
                double f = Math.pow(o[1] / o[0], t);
                ZoomHandler.setRange(a, o[0] / f, o[1] / f);
            }
            else {
                double d = t * (o[1] - o[0]);
                ZoomHandler.setRange(a, o[0] - d, o[1] - d);
            }
        }
    }

    void reanimate(int x, int y) { }

    void end(int x, int y)
    {
        parent.setInAction(false);
        JCChart p = getChart();
        if (p != null) p.sendEvent(null);

        if (parent.getFastAction())
            parent.setChanged(true, 2);
    }
}
