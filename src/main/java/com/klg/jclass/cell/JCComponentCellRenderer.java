package com.klg.jclass.cell;

import java.awt.Component;

/**
 * A renderer that hands back a component set up to show a cell's value.
 */
public interface JCComponentCellRenderer extends JCCellRenderer {

    /**
     * Returns the component showing the value.
     * @param info information about the cell
     * @param o the value
     * @param selected true if the cell is selected
     */
    public Component getRendererComponent(JCCellInfo info, Object o, boolean selected);
}
