package com.klg.jclass.cell.renderers;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCLightCellRenderer;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Draws an Image (or an Icon) value centred in the cell, over the cell's background.
 */
public class JCImageCellRenderer implements JCLightCellRenderer {

    public void draw(Graphics gc, JCCellInfo info, Object o, boolean selected) {
        Rectangle area = info.getDrawingArea();
        // Without a drawing area the clip is used; with neither, not even the background is drawn.
        if (area == null) {
            area = gc.getClipBounds();
            if (area == null) {
                return;
            }
        }
        gc.setColor(selected ? info.getSelectedBackground() : info.getBackground());
        gc.fillRect(area.x, area.y, area.width, area.height);
        Icon icon = getIcon(o);
        if (icon != null) {
            // The offsets go negative when the icon is larger: an area 40 wide and an icon 50 wide
            // give area.x - 5, overhanging equally on both sides.
            icon.paintIcon(null, gc, area.x + (area.width - icon.getIconWidth()) / 2,
                           area.y + (area.height - icon.getIconHeight()) / 2);
        }
    }

    /**
     * The value as a fully loaded icon, or null if it holds no image.
     */
    protected Icon getIcon(Object o) {
        if (o instanceof Icon) {
            return (Icon) o;
        }
        if (o instanceof Image) {
            return new ImageIcon((Image) o);
        }
        return null;
    }
}
