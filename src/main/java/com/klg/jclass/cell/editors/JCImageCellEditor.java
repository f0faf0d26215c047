package com.klg.jclass.cell.editors;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellEditorListener;
import com.klg.jclass.cell.JCCellEditorSupport;
import com.klg.jclass.cell.JCCellInfo;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;

/**
 * Edits an image value (an Image, or a byte[] holding an encoded image). It shows the image on
 * a button; pressing it picks an image file, which becomes the value (in the same form as the
 * value it started with) and stops editing.
 */
public class JCImageCellEditor extends JButton implements JCCellEditor, ActionListener {

    protected JCCellEditorSupport support = new JCCellEditorSupport(this);
    /**
     * The value is kept as given. Its form decides whether a newly picked file becomes bytes or an
     * Image.
     */
    protected Object value;

    public JCImageCellEditor() {
        addActionListener(this);
    }

    public void initialize(AWTEvent ev, JCCellInfo info, Object o) {
        setValue(o);
        if (info != null) {
            setBackground(info.getBackground());
        }
    }

    /**
     * Sets the value and shows it.
     */
    public void setValue(Object o) {
        value = o;
        if (o instanceof Image) {
            setIcon(new ImageIcon((Image) o));
        } else if (o instanceof byte[]) {
            setIcon(new ImageIcon((byte[]) o));
        } else {
            // Any other value shows no icon but is kept and handed back unchanged.
            setIcon(null);
        }
    }

    public Component getComponent() {
        return this;
    }

    public Object getCellEditorValue() {
        return value;
    }

    public boolean stopCellEditing() {
        return true;
    }

    public void cancelCellEditing() {
    }

    public void addCellEditorListener(JCCellEditorListener l) {
        support.addCellEditorListener(l);
    }

    public void removeCellEditorListener(JCCellEditorListener l) {
        support.removeCellEditorListener(l);
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser fc = new JFileChooser();
        // Closing or cancelling the dialog cancels editing and keeps the old value.
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            support.fireEditingCanceled();
            return;
        }
        try {
            byte[] bytes = Files.readAllBytes(fc.getSelectedFile().toPath());
            // A byte[] value stays bytes. Anything else, null included, becomes an Image. The
            // file's contents are not checked as an image here.
            setValue(value instanceof byte[] ? (Object) bytes
                     : Toolkit.getDefaultToolkit().createImage(bytes));
            support.fireEditingStopped();
        } catch (IOException ex) {
            // A file that cannot be read beeps and cancels, keeping the old value.
            Toolkit.getDefaultToolkit().beep();
            support.fireEditingCanceled();
        }
    }
}
