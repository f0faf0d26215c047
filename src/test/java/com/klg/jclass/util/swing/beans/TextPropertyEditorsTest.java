/*
 * Checks text-based bean property editors. Each sets its value from text, gives the value back as
 * text, and writes Java source for it. Text an editor does not recognize makes setAsText throw
 * IllegalArgumentException.
 */
package com.klg.jclass.util.swing.beans;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.net.URL;
import org.junit.jupiter.api.Test;

class TextPropertyEditorsTest {

    /**
     * Registers the editor class for the type and then looks it up through PropertyEditorManager.
     * The registration stays in effect for the rest of the JVM.
     */
    static PropertyEditor editor(Class<?> type, Class<?> editorClass) {
        PropertyEditorManager.registerEditor(type, editorClass);
        return PropertyEditorManager.findEditor(type);
    }

    @Test
    void editorsFoundThroughPropertyEditorManagerSetTheirValues() throws Exception {
        PropertyEditor url = editor(URL.class, URLEditor.class);
        url.setAsText("http://example.org/a");
        assertEquals(new URL("http://example.org/a"), url.getValue());
        assertEquals("new java.net.URL(\"http://example.org/a\")", url.getJavaInitializationString());

        PropertyEditor d = editor(Double.class, DoubleEditor.class);
        // "NaN" is accepted and stored as a Double that is NaN.
        d.setAsText("NaN");
        assertTrue(((Double) d.getValue()).isNaN());

        PropertyEditor box = new BoxOrientationEditor();
        // VERTICAL_STR maps to 1, which is written as the JCBox.VERTICAL constant.
        box.setAsText(BoxOrientationEditor.VERTICAL_STR);
        assertEquals(1, box.getValue());
        assertEquals("com.klg.jclass.util.swing.JCBox.VERTICAL", box.getJavaInitializationString());

        PropertyEditor brace = new BraceOrientationEditor();
        // The value 0 is shown as "Horizontal".
        brace.setValue(0);
        assertEquals("Horizontal", brace.getAsText());

        PropertyEditor sel = new SelectionModelEditor();
        sel.setAsText("Single Interval");
        assertEquals("javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION", sel.getJavaInitializationString());

        PropertyEditor proto = new PrototypeObjectEditor();
        proto.setAsText("Wide text");
        // Prototype text is written as a quoted Java string literal.
        assertEquals("\"Wide text\"", proto.getJavaInitializationString());
    }

    @Test
    void badTextIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> new URLEditor().setAsText("no url"));
        // A comma decimal separator is refused, as are lower-case "vertical" and the label
        // "Multiple".
        assertThrows(IllegalArgumentException.class, () -> new DoubleEditor().setAsText("1,5"));
        assertThrows(IllegalArgumentException.class, () -> new BoxOrientationEditor().setAsText("vertical"));
        assertThrows(IllegalArgumentException.class, () -> new SelectionModelEditor().setAsText("Multiple"));
    }
}
