/*
 * Checks two panel-based bean editors: the font style editor's check boxes and source text, and
 * the date editor's response to its chooser. Each test adds its change listener after setting the
 * value, so only the change caused by the UI action is counted.
 */
package com.klg.jclass.util.swing.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.util.swing.JCFontChooser;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.jupiter.api.Test;

class PanelEditorsTest {

    @Test
    void styleControlsEditorSetsValueAndFollowsItsCheckBoxes() {
        StyleControlsEditor ed = new StyleControlsEditor();
        ed.setValue(JCFontChooser.BOLD | JCFontChooser.ITALIC);
        // Each style flag is written as a fully qualified JCFontChooser constant, joined by " | ".
        assertEquals("com.klg.jclass.util.swing.JCFontChooser.BOLD | com.klg.jclass.util.swing.JCFontChooser.ITALIC",
                     ed.getJavaInitializationString());
        int[] changes = new int[1];
        ed.addPropertyChangeListener(e -> changes[0]++);
        ed.boldCheckbox.doClick();
        // Clicking the bold box clears only BOLD, leaving ITALIC, and fires one change.
        assertEquals(JCFontChooser.ITALIC, ed.getValue());
        assertEquals(1, changes[0]);
    }

    @Test
    void dateChooserEditorSetsValueAndTakesTheChosenDate() {
        DateChooserEditor ed = new DateChooserEditor();
        Calendar c = new GregorianCalendar(2001, Calendar.MARCH, 3);
        ed.setValue(c);
        // Calendar months count from zero, so March is written as 2.
        assertEquals("new java.util.GregorianCalendar(2001, 2, 3)", ed.getJavaInitializationString());

        int[] changes = new int[1];
        ed.addPropertyChangeListener(e -> changes[0]++);
        // An action whose source is the editor's dateChooser copies the chooser's value into the
        // editor and fires one change.
        ed.actionPerformed(new ActionEvent(ed.dateChooser, ActionEvent.ACTION_PERFORMED, ""));
        assertEquals(1, changes[0]);
        assertEquals(ed.dateChooser.getValue(), ed.getValue());
    }
}
