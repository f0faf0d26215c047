package com.klg.jclass.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

/**
 * A bean editor for a list of values: a list (on a DefaultListModel), a text field whose text
 * parse turns into an entry, and buttons to add it or remove the selected entries. Every change
 * is fired to the listeners.
 */
public abstract class AbstractListEditor extends AbstractBeanEditor implements ActionListener {

    /**
     * These fields have no initializers because getEditorComponent sets them from the superclass
     * constructor. An initializer (even "= null") would wipe them out once that constructor
     * returns.
     */
    protected JList list;
    protected JTextField textField;
    protected JButton addButton;
    protected JButton removeButton;

    public AbstractListEditor(String bundle, String helpId, String title) {
        super(bundle, helpId, title);
    }

    /**
     * Turns a text typed by the user into an entry of the list.
     */
    protected abstract Object parse(String value);

    /**
     * True if this editor is itself the ListCellRenderer of its entries.
     */
    protected abstract boolean hasListCellRenderer();

    public Component getEditorComponent() {
        JPanel panel = new JPanel(new BorderLayout());
        list = new JList(new DefaultListModel());
        // The cast is made only when this editor really is a ListCellRenderer, whatever
        // hasListCellRenderer claims.
        if (hasListCellRenderer() && this instanceof ListCellRenderer) {
            list.setCellRenderer((ListCellRenderer) this);
        }
        panel.add(new JScrollPane(list), BorderLayout.CENTER);

        JPanel south = new JPanel(new BorderLayout());
        textField = new JTextField();
        // Enter in the field fires an action event, which actionPerformed treats like Add.
        textField.addActionListener(this);
        south.add(textField, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new GridLayout(1, 2));
        addButton = new JButton(JCBeanInfo.getLocaleManager().getString("Add"));
        addButton.addActionListener(this);
        removeButton = new JButton(JCBeanInfo.getLocaleManager().getString("Remove"));
        removeButton.addActionListener(this);
        buttons.add(addButton);
        buttons.add(removeButton);
        south.add(buttons, BorderLayout.EAST);
        panel.add(south, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * Enter in the text field or Add appends the parsed text; Remove drops the selected entries.
     */
    public void actionPerformed(ActionEvent e) {
        DefaultListModel model = (DefaultListModel) list.getModel();
        if (e.getSource() == textField || e.getSource() == addButton) {
            // Empty text is added too, as whatever parse makes of it.
            model.addElement(parse(textField.getText()));
            textField.setText("");
        } else if (e.getSource() == removeButton) {
            int[] sel = list.getSelectedIndices();
            if (sel.length == 0) {
                return;
            }
            // Removes from the highest index down, so each removal leaves the lower indices still
            // to go in place. For example, with 1 and 3 selected, entry 3 goes first, then entry
            // 1.
            for (int i = sel.length - 1; i >= 0; i--) {
                model.removeElementAt(sel[i]);
            }
        } else {
            // Any other source changes nothing and fires nothing.
            return;
        }
        // With a null old and new value, PropertyChangeSupport always fires, so every edit reaches
        // the listeners.
        support.firePropertyChange(null, null, null);
    }

    /**
     * The entries, separated by commas.
     */
    protected String getValueAsText() {
        StringBuffer sb = new StringBuffer();
        DefaultListModel model = (DefaultListModel) list.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            // A null entry is written as "null". An empty list gives "".
            sb.append(model.getElementAt(i));
        }
        return sb.toString();
    }

    /**
     * An entry as a Java literal for generated code: null as null, any other entry quoted, with
     * its quote marks, backslashes and line breaks escaped.
     */
    protected static String quote(Object entry) {
        if (entry == null) {
            return "null";
        }
        // Backslashes are doubled first, so the ones added before quotes are not doubled again.
        // For example, a"b\ becomes "a\"b\\".
        return "\"" + entry.toString().replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }
}
