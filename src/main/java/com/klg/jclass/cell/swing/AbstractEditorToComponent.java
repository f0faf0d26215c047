package com.klg.jclass.cell.swing;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Adapts a cell editor to a Swing host, answering JCCellInfo queries from the host component,
 * with fixed fallbacks while it is unset. The editor-side twin of AbstractRendererToComponent.
 */
public class AbstractEditorToComponent implements JCCellInfo {

    protected JCCellEditor editor;
    protected JComponent component;

    public AbstractEditorToComponent() {
    }

    public AbstractEditorToComponent(JCCellEditor editor) {
        this.editor = editor;
    }

    /**
     * Sets the host component (for a table, the JTable) the cell info is read from.
     */
    public void setComponent(JComponent c) {
        component = c;
    }

    public Color getBackground() {
        return (component == null ? Color.gray : component.getBackground());
    }

    public Color getForeground() {
        return (component == null ? Color.black : component.getForeground());
    }

    public Color getSelectedBackground() {
        return (component == null ? Color.blue : component.getBackground());
    }

    public Color getSelectedForeground() {
        return (component == null ? Color.black : component.getForeground());
    }

    public Font getFont() {
        return (component == null ? null : component.getFont());
    }

    public int getHorizontalAlignment() {
        // 2 is SwingConstants.LEFT, so JCStringCellRenderer places text at the left margin.
        return 2;
    }

    public int getVerticalAlignment() {
        // 0 is SwingConstants.CENTER: text is centred vertically.
        return 0;
    }

    public Insets getMarginInsets() {
        // The host's border insets serve as margins, with 1 pixel on each side while no host is
        // set.
        return (component == null ? new Insets(1, 1, 1, 1) : component.getInsets());
    }

    /**
     * The area of the editor's component, or null before it has one.
     */
    public Rectangle getDrawingArea() {
        // The bounds are in the coordinates of the editor component's parent.
        return (editor == null || editor.getComponent() == null ? null
                : editor.getComponent().getBounds());
    }

    public boolean isEnabled() {
        // Enabled while no host is set.
        return (component == null ? true : component.isEnabled());
    }

    /**
     * Editors select their whole text when they start.
     */
    public boolean getSelectAll() {
        // Fixed whatever the host; JCStringCellEditor.initialize selects all of its text when this
        // is true.
        return true;
    }
}
