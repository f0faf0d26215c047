/*
 * Shows a value's text in a wrapping text area; getRendererComponent refills and recolours this
 * one instance for each cell and returns it.
 */
package com.klg.jclass.cell.renderers;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCComponentCellRenderer;

import java.awt.Component;

import javax.swing.JTextArea;

/**
 * Shows a value's text over several lines, wrapping it at word boundaries to the cell's width.
 */
public class JCWordWrapCellRenderer extends JTextArea implements JCComponentCellRenderer {

    public JCWordWrapCellRenderer() {
        setLineWrap(true);
        setWrapStyleWord(true);
        // Opaque, so the area paints the background chosen for each cell.
        setOpaque(true);
    }

    public Component getRendererComponent(JCCellInfo info, Object o, boolean selected) {
        setText(o == null ? "" : o.toString());
        // A null font keeps the font left from an earlier cell.
        if (info.getFont() != null) {
            setFont(info.getFont());
        }
        setBackground(selected ? info.getSelectedBackground() : info.getBackground());
        setForeground(selected ? info.getSelectedForeground() : info.getForeground());
        return this;
    }
}
