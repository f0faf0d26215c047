/*
 * Checks the Java expression FontChooserEditor gives for its font, and that picking a font in its
 * chooser fires a change and updates that expression.
 */
package com.klg.jclass.beans;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import org.junit.jupiter.api.Test;

class FontChooserEditorTest {

    @Test
    void editsAFontAndGivesItsInitializationString() {
        FontChooserEditor ed = new FontChooserEditor();
        ed.setValue(new Font("Serif", Font.BOLD, 14));
        // The style appears as its int value, Font.BOLD being 1.
        assertEquals("new java.awt.Font(\"Serif\", 1, 14)", ed.getJavaInitializationString());

        int[] changes = new int[1];
        ed.addPropertyChangeListener(e -> changes[0]++);
        ed.fontChooser.setSelectedFont(new Font("Dialog", Font.ITALIC, 20));
        assertTrue(changes[0] > 0);
        assertEquals("new java.awt.Font(\"Dialog\", 2, 20)", ed.getJavaInitializationString());
    }
}
