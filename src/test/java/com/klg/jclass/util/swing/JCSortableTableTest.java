/*
 * Checks that JCSortableTable sorts rows by a column without changing its model. Sorting happens
 * from header clicks or direct calls and can be reversed or undone. Rows with equal keys keep
 * their model order unless more key columns are set. Model changes still reach the view while a
 * column is hidden or no column is sorted. The table wraps its model in a
 * DefaultRowSortTableModel, whose wrapped model can be swapped.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import org.junit.jupiter.api.Test;

class JCSortableTableTest {

    /**
     * Rows a and c share N = 1, and one S value is null, so ties and null ordering both show.
     */
    static final Object[][] ROWS = {{"b", 2}, {"a", 1}, {"c", 1}, {null, 3}};

    /**
     * Joins column 0 in view order; a null cell adds the text null.
     */
    static String column0(JCSortableTable t) {
        StringBuilder s = new StringBuilder();
        for (int r = 0; r < t.getRowCount(); r++)
            s.append(t.getValueAt(r, 0));
        return s.toString();
    }

    /**
     * Sends one left click to the centre of the column's header rectangle.
     */
    static void clickHeader(JCSortableTable t, int column) {
        JTableHeader h = t.getTableHeader();
        Rectangle r = h.getHeaderRect(column);
        h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void sortsByAHeaderClickBothWaysAndUnsorts() {
        JCSortableTable t = new JCSortableTable(new DefaultTableModel(ROWS, new Object[] {"S", "N"}));
        JFrame f = new JFrame();
        f.getContentPane().add(new JScrollPane(t));
        f.pack();
        f.setVisible(true);
        try {
            clickHeader(t, 0);
            // The first click sorts up, with null first; the second click sorts down, with null
            // last.
            assertEquals("nullabc", column0(t));
            clickHeader(t, 0);
            assertEquals("cbanull", column0(t));
            // View row 2 holds a, which is row 1 of the model.
            assertEquals(1, t.getUnsortedRow(2));
            t.unsort();
            // unsort puts the rows back in model order.
            assertEquals("bacnull", column0(t));
        } finally {
            f.dispose();
        }
    }

    @Test
    void equalKeysKeepTheirOrderUnlessMoreKeyColumnsAreSet() {
        JCSortableTable t = new JCSortableTable(new DefaultTableModel(ROWS, new Object[] {"S", "N"}));
        t.sort(1);
        // On N, a and c tie at 1 and keep their model order, then b with 2 and null with 3.
        assertEquals("acbnull", column0(t));
        t.sort(1);
        assertEquals("nullbca", column0(t));   // reverse order reads the stable forward order backwards

        t = new JCSortableTable(new Object[][] {{"x", 1}, {"b", 1}, {"a", 0}}, new Object[] {"S", "N"});
        // With N and then S as keys, a with 0 comes first, and b comes before x in the tie at 1,
        // giving abx.
        t.setKeyColumns(1, new int[] {1, 0});  // ties on N are broken by S
        t.sort(1);
        assertEquals("abx", column0(t));
    }

    @Test
    void modelChangesReachHeadersOfOtherKindsAndHiddenSortColumns() {
        DefaultTableModel model = new DefaultTableModel(ROWS, new Object[] {"S", "N"});
        JCSortableTable t = new JCSortableTable(model);
        JButton button = new JButton();
        // Column 0's header is drawn by a custom renderer and column 1 has none, so both kinds of
        // header are handled.
        t.getColumnModel().getColumn(0).setHeaderRenderer((table, v, s, f, r, c) -> button);
        t.getColumnModel().getColumn(1).setHeaderRenderer(null);
        t.setAutoSort(true);
        t.sort(0);
        // Sorting set an arrow icon on the custom header's button.
        assertNotNull(button.getIcon());
        t.removeColumn(t.getColumnModel().getColumn(0));
        model.setValueAt(9, 0, 1);
        // Ascending on S gives null, a, b, c, so b sits at view row 2; with S removed, view column
        // 0 is now N, which shows the new 9.
        assertEquals(9, t.getValueAt(2, 0));   // still sorted by the hidden column
    }

    @Test
    void changesWithNoSortColumnAndNewModelsReachTheTable() {
        DefaultTableModel model = new DefaultTableModel(ROWS, new Object[] {"S", "N"});
        JCSortableTable t = new JCSortableTable(model);
        // The table's model is a DefaultRowSortTableModel wrapped around the model given.
        DefaultRowSortTableModel sorted = (DefaultRowSortTableModel) t.getModel();
        List<TableModelEvent> events = new ArrayList<>();
        sorted.addTableModelListener(events::add);
        t.setAutoSort(true);
        model.addRow(new Object[] {"d", 4});
        // With auto sort on but no column sorted yet, adding a row sends exactly one event to the
        // table's listeners.
        assertEquals(1, events.size());
        t.sort(0);
        // Swapping the wrapped model shows the new rows even while a sort is set.
        sorted.setModel(new DefaultTableModel(new Object[][] {{"z", 1}}, new Object[] {"S", "N"}));
        assertEquals("z", column0(t));
    }
}
