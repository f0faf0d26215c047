/*
 * Checks that ColorEditorPanel reads text typed in its field as a name in any case, as r-g-b or as
 * #hex, and treats "inherit" and empty text as no colour, shown as "inherit". It also checks that
 * setValue takes a Color or text and ignores text that is not a colour.
 */
package com.klg.jclass.beans;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class ColorEditorPanelTest {

    @Test
    void editsNamedRgbAndInheritColours() {
        ColorEditorPanel p = new ColorEditorPanel(Color.red);
        assertEquals(Color.red, p.getValue());
        List<Object> fired = new ArrayList<>();
        // Each change records getValue, so the list follows the five posted entries in order.
        p.addPropertyChangeListener(e -> fired.add(p.getValue()));
        JTextField field = (JTextField) p.getComponent(0);
        assertEquals("red", field.getText());

        field.setText("Blue");
        field.postActionEvent();
        field.setText("10-20-30");
        field.postActionEvent();
        field.setText("inherit");
        field.postActionEvent();
        field.setText("#FF8000");
        field.postActionEvent();
        field.setText("");
        field.postActionEvent();
        // Nulls are turned into "null" first, as List.of refuses null elements.
        assertEquals(List.of(Color.blue, new Color(10, 20, 30), "null", new Color(255, 128, 0), "null"),
                     fired.stream().map(o -> o == null ? "null" : o).toList());
        assertEquals("inherit", field.getText());

        p.setValue("0-255-0");
        assertEquals(Color.green, p.getValue());
        p.setValue(new Color(1, 2, 3));
        assertEquals("1-2-3", field.getText());
        p.setValue("1-2");   // not a colour: unchanged
        assertEquals(new Color(1, 2, 3), p.getValue());
    }
}
