/*
 * Paints a value directly, with no component: draw fills the cell's area, then places the text by
 * alignment and margins; subclasses change only the text through getText.
 */
package com.klg.jclass.cell.renderers;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCLightCellRenderer;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

/**
 * Draws a cell's value as one line of text (its toString), over the cell's background, placed
 * by the cell's alignment.
 */
public class JCStringCellRenderer implements JCLightCellRenderer {

    public void draw(Graphics gc, JCCellInfo info, Object o, boolean selected) {
        Rectangle area = info.getDrawingArea();
        // Without a drawing area the clip bounds are used; with neither, nothing is painted.
        if (area == null) {
            area = gc.getClipBounds();
            if (area == null) {
                return;
            }
        }
        gc.setColor(selected ? info.getSelectedBackground() : info.getBackground());
        gc.fillRect(area.x, area.y, area.width, area.height);
        String s = getText(o);
        // The background is already filled, so null or empty text leaves a blank cell.
        if (s == null || s.length() == 0) {
            return;
        }
        Font f = info.getFont();
        if (f != null) {
            gc.setFont(f);
        }
        FontMetrics fm = gc.getFontMetrics();
        Insets m = info.getMarginInsets();
        if (m == null) {
            m = new Insets(0, 0, 0, 0);
        }
        int x, y;
        switch (info.getHorizontalAlignment()) {
        case SwingConstants.CENTER:
            x = area.x + (area.width - fm.stringWidth(s)) / 2;
            break;
        case SwingConstants.RIGHT:
        case SwingConstants.TRAILING:
            // Example: area x 10, width 100, right margin 2 and text width 30 give x = 10 + 100 -
            // 2 - 30 = 78. Centred text ignores the margins; any other alignment starts at the
            // left margin.
            x = area.x + area.width - m.right - fm.stringWidth(s);
            break;
        default:
            x = area.x + m.left;
        }
        switch (info.getVerticalAlignment()) {
        case SwingConstants.TOP:
            y = area.y + m.top + fm.getAscent();
            break;
        case SwingConstants.BOTTOM:
            y = area.y + area.height - m.bottom - fm.getDescent();
            break;
        default:
            // Centres the ascent-plus-descent box and puts the baseline an ascent below its top:
            // height 20, ascent 12 and descent 4 give y = area.y + 2 + 12.
            y = area.y + (area.height - fm.getAscent() - fm.getDescent()) / 2 + fm.getAscent();
        }
        gc.setColor(selected ? info.getSelectedForeground() : info.getForeground());
        gc.drawString(s, x, y);
    }

    /**
     * The text shown for a value: its toString, or nothing for null.
     */
    protected String getText(Object o) {
        return (o == null ? null : o.toString());
    }
}
