/*
 * Checks how EditorRendererRegistry looks up cell editors and renderers. The central registry
 * matches by exact class, then superclass, ending at Object, or by class name with a constraint
 * string. A registry without a parent searches super-interfaces and gives null on a miss, and a
 * child registry falls back to its parent for what it lacks.
 */
package com.klg.jclass.cell;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.cell.editors.*;
import com.klg.jclass.cell.renderers.*;
import org.junit.jupiter.api.Test;

class EditorRendererRegistryTest {

    /**
     * Both reaches Base only through Sub, which makes the search walk the interfaces of
     * interfaces.
     */
    interface Base {}
    interface Sub extends Base {}
    interface Other {}
    static class Both implements Sub, Other {}

    @Test
    void centralRegistryFindsEditorAndRendererByClassAndSuperclass() {
        EditorRendererRegistry reg = EditorRendererRegistry.getCentralRegistry();
        assertTrue(reg.getCellEditorInstance(Integer.class, null) instanceof JCIntegerCellEditor);
        assertTrue(reg.getCellRendererInstance(Integer.class, null) instanceof JCStringCellRenderer);
        // exact class before its superclass; a subclass of Date gets Date's editor
        assertTrue(reg.getCellEditorInstance(java.sql.Time.class, null) instanceof JCSqlTimeCellEditor);
        // The anonymous subclass is a class nobody registered, so its editor must come from
        // java.util.Date.
        assertTrue(reg.getCellEditorInstance(new java.util.Date() {}.getClass(), null) instanceof JCDateCellEditor);
        assertTrue(reg.getCellRendererInstance(byte[].class, null) instanceof JCRawImageCellRenderer);
        // A class given by name together with a constraint string selects a specialised renderer
        // or editor.
        assertTrue(reg.getCellRendererInstance("java.lang.String", "WordWrap") instanceof JCWordWrapCellRenderer);
        assertTrue(reg.getCellEditorInstance("java.lang.String", "MultiLine") instanceof JCMultilineCellEditor);
        // anything else ends at Object
        assertTrue(reg.getCellEditorInstance(Thread.class, null) instanceof JCStringCellEditor);
    }

    @Test
    void interfacesAndParentRegistry() {
        EditorRendererRegistry alone = new EditorRendererRegistry(null);
        JCStringCellEditor ed = new JCStringCellEditor();
        alone.addClass(Base.class, null, ed, new JCStringCellRenderer());
        // found through Sub's super-interface, not lost to the miss on Other
        assertSame(ed, alone.getCellEditorInstance(Both.class, null));
        // With no parent and nothing registered for Thread or Object, both lookups give null.
        assertNull(alone.getCellEditorInstance(Thread.class, null));
        assertNull(alone.getCellRendererInstance(Thread.class, null));

        EditorRendererRegistry child = new EditorRendererRegistry(EditorRendererRegistry.getCentralRegistry());
        JCCheckBoxCellEditor cb = new JCCheckBoxCellEditor();
        child.addClass(Integer.class, null, cb, null);
        assertSame(cb, child.getCellEditorInstance(Integer.class, null));
        // a renderer missing here comes from the parent
        assertTrue(child.getCellRendererInstance(Integer.class, null) instanceof JCStringCellRenderer);
        // Long is not in the child, so its editor comes from the central registry.
        assertTrue(child.getCellEditorInstance(Long.class, null) instanceof JCLongCellEditor);
        // A class name that cannot be found makes addClass return false.
        assertFalse(child.addClass("no.such.Type", null, "x", "y"));
    }
}
