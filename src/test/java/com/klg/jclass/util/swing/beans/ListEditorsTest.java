/*
 * Checks the bean property editors for list models and spin box models. The list editor is driven
 * through its own child components, found by a depth-first search, to add a typed entry and to
 * remove a selected one. Each test also checks the Java source text the editor gives for its
 * value.
 */
package com.klg.jclass.util.swing.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.util.swing.DefaultSpinBoxModel;
import java.awt.Component;
import java.awt.Container;
import java.util.function.Predicate;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class ListEditorsTest {

    /**
     * Searches depth-first and returns the first match in child order, or null. The container
     * passed in is not itself tested.
     */
    static Component find(Container c, Predicate<Component> p) {
        for (Component child : c.getComponents()) {
            if (p.test(child)) return child;
            Component f = child instanceof Container ? find((Container) child, p) : null;
            if (f != null) return f;
        }
        return null;
    }

    @Test
    void listModelEditorSetsValueAndAddsTypedEntries() {
        ListModelEditor ed = new ListModelEditor();
        DefaultListModel m = new DefaultListModel();
        m.addElement("a");
        m.addElement("b");
        ed.setValue(m);
        int[] changes = new int[1];
        // The listener is added after setValue, so only the change made by the typed entry is
        // counted.
        ed.addPropertyChangeListener(e -> changes[0]++);
        JTextField field = (JTextField) find(ed, JTextField.class::isInstance);
        field.setText("c");
        field.postActionEvent();
        DefaultListModel v = (DefaultListModel) ed.getValue();
        // The editor's value after the edit is a different model from m, holding the old entries
        // plus "c", after exactly one property change.
        assertNotSame(m, v);
        assertArrayEquals(new Object[] {"a", "b", "c"}, v.toArray());
        assertEquals(1, changes[0]);
        // The source text builds a JCListModel from a String array, even though the value given
        // was a DefaultListModel.
        assertEquals("new com.klg.jclass.util.swing.JCListModel(new String[] {\"a\",\"b\",\"c\"})",
                     ed.getJavaInitializationString());

        ((JList) find(ed, JList.class::isInstance)).setSelectedIndex(0);
        ((JButton) find(ed, b -> b instanceof JButton && "Remove".equals(((JButton) b).getText()))).doClick();
        // Removing the selected first entry leaves "b" and "c".
        assertArrayEquals(new Object[] {"b", "c"}, ((DefaultListModel) ed.getValue()).toArray());
    }

    @Test
    void spinBoxModelEditorGivesItsInitializationString() {
        SpinBoxModelEditor ed = new SpinBoxModelEditor();
        ed.setValue(new DefaultSpinBoxModel(new String[] {"x", "y"}));
        // The spin box model is written in the same String array form.
        assertEquals("new com.klg.jclass.util.swing.DefaultSpinBoxModel(new String[] {\"x\",\"y\"})",
                     ed.getJavaInitializationString());
    }
}
