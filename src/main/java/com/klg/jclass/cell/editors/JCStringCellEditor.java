package com.klg.jclass.cell.editors;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellEditorListener;
import com.klg.jclass.cell.JCCellEditorSupport;
import com.klg.jclass.cell.JCCellInfo;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Edits a value as one line of text. Subclasses turn the text into their value type through
 * format and parse; Enter stops editing when the text parses.
 */
public class JCStringCellEditor extends JTextField implements JCCellEditor, ActionListener {

    protected JCCellEditorSupport support = new JCCellEditorSupport(this);

    public JCStringCellEditor() {
        setBorder(new LineBorder(Color.black));
        // The field listens to its own Enter key; see actionPerformed.
        addActionListener(this);
    }

    public void initialize(AWTEvent ev, JCCellInfo info, Object o) {
        // The text is set first, so selectAll below covers the new text and not the old.
        setText(format(o));
        if (info != null) {
            if (info.getFont() != null) {
                setFont(info.getFont());
            }
            setForeground(info.getForeground());
            setBackground(info.getBackground());
            if (info.getSelectAll()) {
                selectAll();
            }
        }
    }

    public Component getComponent() {
        return this;
    }

    /**
     * The parsed text, or null if it does not parse.
     */
    public Object getCellEditorValue() {
        try {
            // Unparsable text gives null, the same value a number editor gives for empty text.
            return parse(getText());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Refuses (with a beep) text that does not parse.
     */
    public boolean stopCellEditing() {
        try {
            // Parsed only as a test; the value is parsed again when it is read.
            parse(getText());
            return true;
        } catch (Exception e) {
            Toolkit.getDefaultToolkit().beep();
            return false;
        }
    }

    public void cancelCellEditing() {
    }

    public void addCellEditorListener(JCCellEditorListener l) {
        support.addCellEditorListener(l);
    }

    public void removeCellEditorListener(JCCellEditorListener l) {
        support.removeCellEditorListener(l);
    }

    /**
     * Enter: stop editing if the text is acceptable.
     */
    public void actionPerformed(ActionEvent e) {
        // Only acceptable text tells the listeners; otherwise there is just the beep and the text
        // stays.
        if (stopCellEditing()) {
            support.fireEditingStopped();
        }
    }

    /**
     * The text shown for a value.
     */
    protected String format(Object o) {
        return (o == null ? "" : o.toString());
    }

    /**
     * The value for a text; throws an exception if the text is not acceptable.
     */
    protected Object parse(String text) throws Exception {
        return text;
    }
}
