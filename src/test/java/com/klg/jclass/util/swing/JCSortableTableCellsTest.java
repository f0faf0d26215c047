/*
 * Checks that a JCSortableTable edits and draws its cells through the JTable-wrapped cell editors
 * and renderers. One helper builds a two-row table whose column classes come from the first row,
 * so each column's value type selects its editor and renderer. The edit test drives the integer
 * editor and the check-box editor and reads the stored values back from the table. The paint test
 * renders the table into an image and samples pixels to check selection colors and text.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.cell.editors.JCCheckBoxCellEditor;
import com.klg.jclass.cell.editors.JCIntegerCellEditor;
import com.klg.jclass.cell.swing.JCCellEditorToJTable;
import com.klg.jclass.cell.swing.JCCellRendererToJTable;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.Test;

class JCSortableTableCellsTest {

    /**
     * Column classes are taken from row 0, so the columns are Integer, Boolean and String. The
     * override is needed because DefaultTableModel otherwise reports Object for every column.
     */
    static JCSortableTable table() {
        Object[][] rows = {{1, true, "a"}, {2, false, "b"}};
        return new JCSortableTable(new DefaultTableModel(rows, new Object[] {"N", "B", "S"}) {
            public Class getColumnClass(int c) { return rows[0][c].getClass(); }
        });
    }

    @Test
    void editsCellsThroughTheRegistryEditors() {
        JCSortableTable t = table();
        assertTrue(t.getCellEditor(0, 0) instanceof JCCellEditorToJTable);
        assertTrue(t.editCellAt(0, 0));
        JCIntegerCellEditor ed = (JCIntegerCellEditor) t.getEditorComponent();
        assertEquals("1", ed.getText());
        ed.setText("x");
        ed.postActionEvent();   // Enter on bad text keeps editing
        assertTrue(t.isEditing());
        // While the text is "x", which is not an integer, stopCellEditing returns false and the
        // cell stays in edit mode.
        assertFalse(t.getCellEditor().stopCellEditing());
        ed.setText("42");
        ed.postActionEvent();   // Enter
        assertFalse(t.isEditing());
        // The typed "42" reaches the model as the Integer 42, not as a string.
        assertEquals(42, t.getValueAt(0, 0));

        assertTrue(t.editCellAt(0, 1));
        ((JCCheckBoxCellEditor) t.getEditorComponent()).doClick();
        // The click alone commits the edit: row 0 held true, one click stores FALSE and ends
        // editing.
        assertFalse(t.isEditing());
        assertEquals(Boolean.FALSE, t.getValueAt(0, 1));
    }

    @Test
    void drawsCellsThroughTheRegistryRenderers() {
        JCSortableTable t = table();
        assertTrue(t.getCellRenderer(0, 2) instanceof JCCellRendererToJTable);
        t.setBackground(Color.white);
        t.setForeground(Color.black);
        t.setSelectionBackground(Color.red);
        t.setShowGrid(false);
        t.setRowSelectionInterval(0, 0);
        // The table is made exactly two rows tall so both rows are painted into an image of the
        // same height.
        t.setSize(300, t.getRowHeight() * 2);
        BufferedImage img = new BufferedImage(300, t.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        t.paint(g);
        g.dispose();
        Rectangle sel = t.getCellRect(0, 2, false), plain = t.getCellRect(1, 2, false);
        // The pixel 3 in from the right edge and halfway down column 2 shows the red selection
        // background in selected row 0 and the white table background in row 1.
        assertEquals(Color.red.getRGB(), img.getRGB(sel.x + sel.width - 3, sel.y + sel.height / 2));
        assertEquals(Color.white.getRGB(), img.getRGB(plain.x + plain.width - 3, plain.y + plain.height / 2));
        // The selected Boolean cell in column 1 is also filled red, checked 2 pixels in from its
        // top-left corner.
        assertEquals(Color.red.getRGB(), img.getRGB(t.getCellRect(0, 1, false).x + 2, sel.y + 2));
        boolean text = false;   // "b" drawn in black near the left of its cell
        // Scans the first 20 pixel columns of the unselected "b" cell for any black pixel.
        for (int x = plain.x; x < plain.x + 20; x++)
            for (int y = plain.y; y < plain.y + plain.height; y++)
                text |= img.getRGB(x, y) == Color.black.getRGB();
        assertTrue(text);
    }
}
