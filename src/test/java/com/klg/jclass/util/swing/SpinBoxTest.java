/*
 * Checks JCSpinNumberBox and JCSpinBox inside a shown frame, so the arrow buttons and text editors
 * react to real mouse and key events. Helpers press an arrow with a synthetic press and release,
 * and type text into the editor followed by Enter. The tests then check the value, the editor
 * text, which arrows are enabled and the item events the list box fires.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class SpinBoxTest {

    /**
     * Press and release both use button 1 at (2,2) with the same timestamp. dispatchEvent delivers
     * them to the button at once, so the value has changed by the time the next line runs.
     */
    static void press(JButton b) {
        long t = System.currentTimeMillis();
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, t, MouseEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, t, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Sets the text and then sends Enter as a KEY_PRESSED event only. The editor component is cast
     * to a JTextField.
     */
    static void type(AbstractSpinBox box, String text) {
        JTextField ed = (JTextField) box.getEditor().getEditorComponent();
        ed.setText(text);
        ed.dispatchEvent(new KeyEvent(ed, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
    }

    static String text(AbstractSpinBox box) {
        return ((JTextField) box.getEditor().getEditorComponent()).getText();
    }

    @Test
    void stepsANumberAndAListValueAndRefusesValuesOutOfRange() {
        JCSpinNumberBox num = new JCSpinNumberBox();
        num.setValueRange(new JCSpinNumberBox.Range(0, 10));
        // Starting at 9 in the range 0 to 10 means one increment reaches the upper limit.
        num.setValue(9);
        JCSpinBox list = new JCSpinBox();
        list.setModel(new DefaultSpinBoxModel(new String[] {"a", "b", "c"}));
        List<Object> items = new ArrayList<>();
        list.addItemListener(e -> items.add(e.getItem()));
        JFrame f = new JFrame();
        f.getContentPane().setLayout(new FlowLayout());
        f.getContentPane().add(num);
        f.getContentPane().add(list);
        f.pack();
        f.setVisible(true);
        try {
            press(num.getIncrementArrow());
            assertEquals(10, num.getValue().intValue());
            assertEquals("10", text(num));
            // At the maximum the increment arrow is disabled. After two decrements it is enabled
            // again.
            assertFalse(num.getIncrementArrow().isEnabled());
            press(num.getDecrementArrow());
            press(num.getDecrementArrow());
            assertEquals(8, num.getValue().intValue());
            assertTrue(num.getIncrementArrow().isEnabled());
            // 11 is outside the range, so the value stays 8 and the editor text is reset to "8".
            type(num, "11");
            assertEquals(8, num.getValue().intValue());
            assertEquals("8", text(num));
            type(num, "3");
            assertEquals(3, num.getValue().intValue());

            assertEquals("a", list.getValueModel().getValue());
            // On the first item "a" the decrement arrow is disabled. On the last item "c" the
            // increment arrow is disabled.
            assertFalse(list.getDecrementArrow().isEnabled());
            press(list.getIncrementArrow());
            press(list.getIncrementArrow());
            assertEquals("c", list.getValueModel().getValue());
            assertEquals(2, list.getSelectedIndex());
            assertFalse(list.getIncrementArrow().isEnabled());
            press(list.getDecrementArrow());
            assertEquals("b", list.getModel().getSelectedItem());
            // "z" is not in the list, so both the value and the editor text return to "b".
            type(list, "z");
            assertEquals("b", list.getValueModel().getValue());
            assertEquals("b", text(list));
            // The listener saw each selected item in turn: two increments, then one decrement. The
            // refused "z" added nothing.
            assertEquals(List.of("b", "c", "b"), items);
        } finally {
            f.dispose();
        }
    }

    @Test
    void rangeLimitsAreInclusiveAndStepsStopThere() {
        JCSpinNumberBox num = new JCSpinNumberBox();
        num.setValueRange(new JCSpinNumberBox.Range(0, 10));
        num.setValue(0);
        // spinDown at the lower limit returns 0 and does not go below it.
        assertEquals(0, ((Number) num.spinDown()).intValue());
        // Text that is not a number is ignored. Numeric text is stored as an Integer.
        num.setValue("abc");
        assertEquals(0, num.getValue().intValue());
        num.setValue("10");
        assertEquals(Integer.valueOf(10), num.getValue());

        JCSpinBox list = new JCSpinBox();
        list.setModel(new DefaultSpinBoxModel(new Integer[] {1, 2}));
        list.setValue("2");                      // typed text matches an item
        assertEquals(Integer.valueOf(2), list.getValueModel().getValue());
        // At the end of the list, spinUp returns 2, the last item.
        assertEquals(2, list.spinUp());          // end of the list
        // Index 2 is past the two items and throws.
        assertThrows(IllegalArgumentException.class, () -> list.setSelectedIndex(2));
    }
}
