package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import org.junit.jupiter.api.Test;

class FontChooserTest {

    @Test
    void picksAFontInTheDialogAndTellsTheListeners() {
        JCFontChooserPane pane = new JCFontChooserPane();
        pane.setSelectedFont(new Font("Serif", Font.PLAIN, 12));
        List<String> events = new ArrayList<>();
        pane.addJCFontListener(new JCFontListener() {
            public void fontChanging(JCFontEvent e) { events.add("changing " + e.getNewFont().getName()); }
            public void fontChanged(JCFontEvent e) { events.add("changed " + e.getOldFont().getName() + ">" + e.getNewFont().getName()); }
        });
        boolean[] ok = new boolean[1];
        JDialog d = pane.createDialog(null, "Font", false, e -> ok[0] = true);
        d.setVisible(true);
        try {
            pane.nameList.setSelectedValue("Monospaced", false);
            pane.boldBox.doClick();
            pane.sizeBox.setSelectedItem("20");
            assertEquals(new Font("Monospaced", Font.BOLD, 20), pane.getSelectedFont());
            assertEquals("changing Monospaced", events.get(0));
            assertEquals("changed Serif>Monospaced", events.get(1));
            assertEquals(6, events.size());

            ((FontChooserDialog) d).reset();
            assertEquals(new Font("Serif", Font.PLAIN, 12), pane.getSelectedFont());
            assertTrue(pane.nameList.getSelectedValue().equals("Serif") && !pane.boldBox.isSelected());

            pane.underlineBox.doClick();
            assertTrue(pane.isUnderline());
            d.getRootPane().getDefaultButton().doClick();   // OK
            assertTrue(ok[0]);
            assertFalse(d.isVisible());
        } finally {
            d.dispose();
        }
    }
}
