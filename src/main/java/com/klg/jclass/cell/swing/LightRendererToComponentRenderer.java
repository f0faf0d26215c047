package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCComponentCellRenderer;
import com.klg.jclass.cell.JCLightCellRenderer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Turns a JCLightCellRenderer into a JCComponentCellRenderer: the component it hands back
 * paints by calling the light renderer's draw.
 */
public class LightRendererToComponentRenderer extends JComponent implements JCComponentCellRenderer {

    protected JCLightCellRenderer lightRenderer;
    protected JCCellInfo info;
    protected Object value;
    protected boolean selected;

    public LightRendererToComponentRenderer(JCLightCellRenderer r) {
        lightRenderer = r;
    }

    /**
     * Remembers the cell to draw and returns this component.
     */
    public Component getRendererComponent(JCCellInfo info, Object o, boolean selected) {
        this.info = info;
        this.value = o;
        this.selected = selected;
        return this;
    }

    /**
     * The light renderer draws in the cell info's drawing area, which is given in the parent's
     * coordinates when it is this component's bounds, so the graphics is moved there first.
     */
    protected void paintComponent(Graphics g) {
        // Nothing is drawn before the first getRendererComponent call.
        if (info == null) {
            return;
        }
        Rectangle area = info.getDrawingArea();
        // A copy, so the translation does not stay on g; it is disposed after drawing.
        Graphics gc = g.create();
        // Any other area is used as given. Example: bounds (100, 20, 50, 16) translate by (-100,
        // -20), so the area starts at 0, 0.
        if (area != null && area.equals(getBounds())) {
            gc.translate(-getX(), -getY());
        }
        lightRenderer.draw(gc, info, value, selected);
        gc.dispose();
    }
}
