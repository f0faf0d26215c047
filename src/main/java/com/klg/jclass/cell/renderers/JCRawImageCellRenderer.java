package com.klg.jclass.cell.renderers;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Draws a byte[] value holding an encoded image (GIF, JPEG or PNG) centred in the cell.
 */
public class JCRawImageCellRenderer extends JCImageCellRenderer {

    protected Icon getIcon(Object o) {
        if (o instanceof byte[]) {
            ImageIcon icon = new ImageIcon((byte[]) o);
            // ImageIcon reports width -1 for bytes it cannot decode, and then only the background
            // is drawn.
            return (icon.getIconWidth() < 0 ? null : icon);
        }
        return super.getIcon(o);
    }
}
