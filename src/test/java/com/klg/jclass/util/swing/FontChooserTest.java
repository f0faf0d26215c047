/*
 * Checks that choices made in JCFontChooserPane's controls build the selected font and fire a
 * changing and a changed event for each edit. It also checks that FontChooserDialog's reset puts
 * back the starting font and that its default button runs the listener and hides the dialog.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class FontChooserTest {

    @Test
    void picksAFontInTheDialogAndTellsTheListeners() {
        JCFontChooserPane pane = new JCFontChooserPane();
        pane.setSelectedFont(new Font("Serif", Font.PLAIN, 12));
        List<String> events = new ArrayList<>();
        pane.addJCFontListener(new JCFontListener() {
            public void fontChanging(JCFontEvent e) { events.add("changing " + pane.getSelectedFont().getName()); }
            public void fontChanged(JCFontEvent e) { events.add("changed " + pane.getSelectedFont().getName()); }
        });
        boolean[] ok = new boolean[1];
        // A non-modal dialog, so setVisible returns at once; the listener sets ok when OK is
        // pressed.
        FontChooserDialog d = new FontChooserDialog(null, "Font", false, pane, e -> ok[0] = true);
        d.setVisible(true);
        try {
            // The three edits fire six events in all. Each fontChanging is heard before the change
            // and each fontChanged after it, so the first pair reads Serif, then Monospaced.
            pane.nameList.setSelectedValue("Monospaced", false);
            pane.boldBox.doClick();
            pane.sizeBox.setSelectedItem("20");
            assertEquals(new Font("Monospaced", Font.BOLD, 20), pane.getSelectedFont());
            assertEquals("changing Serif", events.get(0));
            assertEquals("changed Monospaced", events.get(1));
            assertEquals(6, events.size());

            // reset brings back the font that was selected before the edits, and the controls
            // follow it.
            d.reset();
            assertEquals(new Font("Serif", Font.PLAIN, 12), pane.getSelectedFont());
            assertTrue(pane.nameList.getSelectedValue().equals("Serif") && !pane.boldBox.isSelected());

            pane.underlineBox.doClick();
            assertTrue(pane.isUnderline());
            // The dialog's default button is the OK button.
            d.getRootPane().getDefaultButton().doClick();   // OK
            assertTrue(ok[0]);
            assertFalse(d.isVisible());
        } finally {
            // The dialog is disposed of even when an assertion fails.
            d.dispose();
        }
    }
}
