package com.klg.jclass.cell;

import java.util.EventObject;

/**
 * Sent by a JCCellEditor to its listeners; the source is the editor.
 */
public class JCCellEditorEvent extends EventObject {

    public JCCellEditorEvent(Object source) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
    }
}
