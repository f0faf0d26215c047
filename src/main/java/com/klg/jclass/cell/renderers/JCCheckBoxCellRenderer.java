/*
 * Shows a value as a tick box; getRendererComponent reuses this one instance, setting it up for
 * each cell in turn.
 */
package com.klg.jclass.cell.renderers;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCComponentCellRenderer;

import java.awt.Component;

import javax.swing.JCheckBox;

/**
 * Shows a Boolean value as a centred check box, ticked for true.
 */
public class JCCheckBoxCellRenderer extends JCheckBox implements JCComponentCellRenderer {

    public JCCheckBoxCellRenderer() {
        setHorizontalAlignment(CENTER);
        setBorderPainted(false);
        setOpaque(true);
    }

    public Component getRendererComponent(JCCellInfo info, Object o, boolean selected) {
        // Other values are read from their text, so "true" in any case ticks the box; null and any
        // other text leave it clear.
        setSelected(o instanceof Boolean ? ((Boolean) o).booleanValue()
                    : o != null && Boolean.valueOf(o.toString()).booleanValue());
        setBackground(selected ? info.getSelectedBackground() : info.getBackground());
        setForeground(selected ? info.getSelectedForeground() : info.getForeground());
        setEnabled(info.isEnabled());
        return this;
    }
}
