package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Point;

/**
 * Handles interactive changes of the chart's rotation and elevation.
 */
class RotateHandler extends ActionHandler
{
    boolean doRotate = false;
    Point first;
    int orig_rotation;
    int orig_elevation;

    void start(int x, int y)
    {
        parent.setInAction(true);
        first = new Point(x,y);
        // Rotation and elevation only show on a chart that draws depth.
        doRotate = parent.getHasBar();
        orig_rotation = parent.getRotation();
        orig_elevation = parent.getElevation();
    }

    void animate(int x, int y)
    {
        // Does nothing when the chart draws no depth or when no drag was started.
        if (!doRotate || first == null)
            return;
        // One degree a pixel: dragging right turns the chart, dragging up raises the
        // viewpoint; both stay within -45 to 45, as the customizer allows.
        int new_rotation = JCNumberUtil.clamp(orig_rotation + x - first.x, -45, 45);
        // Screen y grows downwards, so the sign is swapped: elevation 10 dragged from y 100 to y
        // 80 becomes 30.
        int new_elevation = JCNumberUtil.clamp(orig_elevation + first.y - y, -45, 45);
        // Each value is set only when it changes, so a clamped drag past 45 changes nothing.
        if (new_rotation != parent.getRotation())
            parent.setRotation(new_rotation);
        if (new_elevation != parent.getElevation())
            parent.setElevation(new_elevation);
    }

    void reanimate(int x, int y) { }

    void end(int x, int y)
    {
        parent.setInAction(false);
        JCChart p = getChart();
        if (p != null) p.sendEvent(null);

        // With fast action, bit 2 (recompute the size) is set once the drag is over.
        if (parent.getFastAction())
            parent.setChanged(true, 2);
    }
}
