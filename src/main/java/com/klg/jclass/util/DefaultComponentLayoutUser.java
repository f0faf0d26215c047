package com.klg.jclass.util;

import com.klg.jclass.util.legend.JCLegend;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
* Interface used for all classes that can use the <code>DefaultComponentLayout</code>.
*/
public interface DefaultComponentLayoutUser {

    /**
     * The layout divides this height and width among the parts instead of the container's own
     * size, and the outer spacing is a thirtieth of each.
     */
    public int getDrawingAreaHeight();

    public int getDrawingAreaWidth();

    /**
     * Get the Header Component.
     * @return The Header Component.
     */
    public JComponent getHeader();

    /**
     * Get the Footer Component.
     * @return The Footer Component.
     */
    public JComponent getFooter();

    /**
     * Get the ComponentArea Component.
     * @return The ComponentArea Component.
     */
    public JComponent getComponentArea();

    /**
     * Get the Legend Component.
     * @return The Legend Component.
     */
    public JCLegend getLegend();

    /**
    * <CODE>getLayoutHints</CODE> returns the hints specified for a component (for example ComponentArea, Header, Legend, ...).  This method is used by the <CODE>DefaultComponentLayout</CODE> to get the needed layout information.
    * A hint of Integer.MAX_VALUE means there is no hint defined.
    */
    public Rectangle getLayoutHints(JComponent component);

    /**
     * Gets the preferred size.
     * @return The preferred size.
     */
    public Dimension getPreferredSize();

}
