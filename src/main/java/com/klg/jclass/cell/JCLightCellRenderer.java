package com.klg.jclass.cell;

import java.awt.Graphics;

/**
 * A renderer that draws a cell's value itself, inside the cell's drawing area.
 */
public interface JCLightCellRenderer extends JCCellRenderer {

    /**
     * Draws the value.
     * @param gc the graphics to draw with
     * @param info information about the cell (its drawing area, colours, font)
     * @param o the value
     * @param selected true if the cell is selected
     */
    public void draw(Graphics gc, JCCellInfo info, Object o, boolean selected);
}
