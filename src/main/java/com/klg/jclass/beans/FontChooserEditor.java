/*
 * Bean property editor for java.awt.Font built around a JCFontChooserPane. getEditorComponent
 * creates the pane and subscribes to its font events, and fontChanged copies the pane's selection
 * into font and underline before notifying listeners through the inherited support. getValue and
 * non-null setValue both use fontChooser, so getEditorComponent must have run first.
 * getJavaInitializationString emits constructor code from the stored font's name, style and size.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCFontChooser;
import com.klg.jclass.util.swing.JCFontChooserPane;
import com.klg.jclass.util.swing.JCFontEvent;
import com.klg.jclass.util.swing.JCFontListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FontChooserEditor
        extends AbstractBeanEditor
        implements JCFontListener {

    public static final String FONT_CHOOSER_HELP = "Font Chooser";

    protected Font font;
    protected boolean underline;
    protected JCFontChooserPane fontChooser;

    public FontChooserEditor() {
        super("com.klg.jclass.beans.resources.LocaleInfo", FONT_CHOOSER_HELP, "Font Editor");
    }

    public Component getEditorComponent() {
        Container cont = new JPanel();
        cont.setLayout(new BoxLayout(cont, BoxLayout.Y_AXIS));
        fontChooser = new JCFontChooserPane();
        fontChooser.setStyleControls(3);
        fontChooser.addJCFontListener(this);
        cont.add(fontChooser);

        return cont;
    }

    public String getJavaInitializationString() {
        if (font == null) {
            return "null";
        } else {
            // For Font("Serif", Font.BOLD, 12) this yields new java.awt.Font("Serif", 1, 12);
            // underline is not included.
            return (new StringBuffer()).append("new java.awt.Font(\"").
                    append(font.getName()).append("\", ").
                    append(font.getStyle()).append(", ").
                    append(font.getSize()).append(")").toString();
        }
    }

    public Object getValue() {
        // Underline is taken from the pane's state at read time rather than from the stored field.
        return JCFontChooser.
                setUnderline(font, fontChooser.isUnderline());
    }

    protected String getValueAsText() {
        return null;
    }

    public void setValue(Object val) {
        if (val == null) {
            font = null;

        } else {
            Font f = (Font) val;
            // The copy keeps only name, style and size, dropping any other attributes the incoming
            // font carried.
            font = new Font(f.getName(), f.getStyle(), f.getSize());
            fontChooser.setSelectedFont(font);
            underline = fontChooser.isUnderline();
        }
    }

    public void fontChanging(JCFontEvent e) {
    }

    public void fontChanged(JCFontEvent e) {
        if (e.getSource() == fontChooser) {
            font = fontChooser.getSelectedFont();
            underline = fontChooser.isUnderline();
            // A null property name tells listeners the value changed without naming a property.
            support.firePropertyChange(null, null, null);
        }
    }


    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.getContentPane().add(new FontChooserEditor());
        frame.pack();
        frame.show();
    }
}
