/*
 * Presents a cell renderer and two Swing components as the JCCellInfo view that a renderer reads
 * its settings from. setRenderer turns any renderer into a component renderer. Colors and font
 * come from the parent component, and insets and the drawing area come from the renderer
 * component. Fixed defaults are returned while either component is unset, so these getters can be
 * called before setup.
 */
package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.JCComponentCellRenderer;
import com.klg.jclass.cell.JCLightCellRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

public class AbstractRendererToComponent implements JCCellInfo {

    protected JCComponentCellRenderer renderer;
    protected JComponent parentComponent;
    protected JComponent rendererComponent;
    protected Object value;

    public AbstractRendererToComponent() {
    }


    public AbstractRendererToComponent(JCCellRenderer renderer) {
        this.setRenderer(renderer);
    }

    /**
     * Light renderers are wrapped so that the field always holds a component renderer. Any other
     * renderer is cast directly, so a renderer of neither kind throws ClassCastException, while
     * null simply leaves the field null.
     */
    public void setRenderer(JCCellRenderer r) {
        if (r instanceof JCLightCellRenderer) {
            renderer = new LightRendererToComponentRenderer((JCLightCellRenderer) r);
        } else {
            renderer = (JCComponentCellRenderer) r;
        }
    }

    public JCCellRenderer getRenderer() {
        return renderer;
    }

    public void setParentComponent(JComponent c) {
        parentComponent = c;
    }

    public JComponent getParentComponent() {
        return parentComponent;
    }

    public void setRendererComponent(JComponent c) {
        rendererComponent = c;
    }

    public JComponent getRendererComponent() {
        return rendererComponent;
    }

    public void setValue(Object v) {
        value = v;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Gray, black and blue are the fallbacks when no parent is set; the font falls back to null
     * instead.
     */
    public Color getBackground() {
        return (parentComponent == null ? Color.gray : parentComponent.getBackground());
    }


    public Color getForeground() {
        return (parentComponent == null ? Color.black : parentComponent.getForeground());
    }


    public Color getSelectedBackground() {
        return (parentComponent == null ? Color.blue : parentComponent.getBackground());
    }


    public Color getSelectedForeground() {
        return (parentComponent == null ? Color.black : parentComponent.getForeground());
    }


    public Font getFont() {
        return (parentComponent == null ? null : parentComponent.getFont());
    }


    public int getHorizontalAlignment() {
        return 2;
    }


    public int getVerticalAlignment() {
        return 0;
    }


    /**
     * Without a renderer component, a new 1-pixel Insets is built on each call, so callers cannot
     * alter a shared default.
     */
    public Insets getMarginInsets() {
        return (rendererComponent == null ? new Insets(1, 1, 1, 1) : rendererComponent.getInsets());
    }


    public int getBorderStyle() {
        return 0;
    }


    public Insets getBorderInsets() {
        return (rendererComponent == null ? new Insets(1, 1, 1, 1) : rendererComponent.getInsets());
    }


    /**
     * Returns null, not an empty rectangle, until a renderer component is set.
     */
    public Rectangle getDrawingArea() {
        return (rendererComponent == null ? null : rendererComponent.getBounds());
    }


    public boolean isEditable() {
        return true;
    }


    public boolean isEnabled() {
        return true;
    }

    public boolean getSelectAll() {
        return false;
    }

    public int getClipHints() {
        return 0;
    }

    /**
     * Follows the value's runtime class, so a String value gives String.class and a null value
     * gives null.
     */
    public Class getDataType() {
        return (value == null ? null : value.getClass());
    }


}
