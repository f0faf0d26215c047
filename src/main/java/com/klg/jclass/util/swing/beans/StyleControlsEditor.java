/*
 * Edits an int bit mask of JCFontChooser style flags, BOLD and ITALIC, with one checkbox for each.
 * getEditorComponent builds the checkboxes and listens to them; a click rebuilds the mask from
 * both checkbox states and fires a change, while setValue stores a new mask and pushes it into the
 * checkboxes. getJavaInitializationString writes the set flags as an OR of fully qualified
 * constants. setValue uses the checkbox fields through updateControls, so getEditorComponent must
 * run before the first setValue or a NullPointerException follows.
 */
package com.klg.jclass.util.swing.beans;

import com.klg.jclass.beans.AbstractBeanEditor;
import com.klg.jclass.util.swing.JCFontChooser;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
* Property editor for style controls.
* Used by JCFontChooser
* @see com.klg.jclass.util.swing.JCFontChooser#setStyleControls
*/
public class StyleControlsEditor extends AbstractBeanEditor implements ActionListener {
    /** Help id for this editor. */
    public static final String STYLECONTROLS_HELP = "StyleControls";
    /**
     * Public mask shared by getValue, setValue, the checkboxes and the generated code.
     */
    public int styleControls;

    protected JCheckBox boldCheckbox, italicCheckbox;


    public StyleControlsEditor() {
        super("com.klg.jclass.util.swing.beans.resources.LocaleInfo", STYLECONTROLS_HELP, "Style Controls Editor");
    }

    /**
    * Returns a new instance of the editor component.
    */
    public Component getEditorComponent() {
        // Each call builds new checkboxes and rebinds the fields, so only the latest panel is
        // tracked by actionPerformed and updateControls.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setBorder(new TitledBorder("Style"));

        boldCheckbox = new JCheckBox("Bold");
        boldCheckbox.addActionListener(this);
        panel.add(boldCheckbox);

        italicCheckbox = new JCheckBox("Italic");
        italicCheckbox.addActionListener(this);
        panel.add(italicCheckbox);

        return panel;
    }

    public String getJavaInitializationString() {
        String style = new String();
        // A zero mask is written as NONE rather than as an empty expression.
        if (styleControls == 0) {
            return new String("com.klg.jclass.util.swing.JCFontChooser.NONE");
        }

        boolean orTag = false;

        // With both bits set the result is "...JCFontChooser.BOLD | ...JCFontChooser.ITALIC"; bits
        // other than these two are not written, so a nonzero mask holding only such bits yields an
        // empty string.
        if ((styleControls & JCFontChooser.BOLD) != 0) {
            style += "com.klg.jclass.util.swing.JCFontChooser.BOLD";
            orTag = true;
        }

        if ((styleControls & JCFontChooser.ITALIC) != 0) {
            if (orTag)
                style += " | ";
            style += "com.klg.jclass.util.swing.JCFontChooser.ITALIC";
            orTag = true;
        }

        return style;

    }

    public Object getValue() {
        return new Integer(styleControls);
    }

    protected String getValueAsText() {
        return null;
    }

    public void setValue(Object value) {
        // The value must be an Integer; null or another type throws before the mask changes.
        styleControls = ((Integer)value).intValue();
        updateControls();
    }

    protected void updateControls() {
        // Each checkbox is selected exactly when its flag bit is set in the mask.
        boldCheckbox.setSelected((styleControls & JCFontChooser.BOLD) != 0);
        italicCheckbox.setSelected((styleControls & JCFontChooser.ITALIC) != 0);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == boldCheckbox || e.getSource() == italicCheckbox) {
            // The mask is rebuilt from NONE instead of toggled, so it always matches both
            // checkboxes; bits from an earlier setValue other than BOLD and ITALIC are replaced.
            styleControls = JCFontChooser.NONE;
            if (boldCheckbox.isSelected())
                styleControls |= JCFontChooser.BOLD;
            if (italicCheckbox.isSelected())
                styleControls |= JCFontChooser.ITALIC;
            support.firePropertyChange(null, null, null);
        }
    }

    public static void main(String args[]) {        
        JFrame f = new JFrame();
        f.getContentPane().add(new StyleControlsEditor());
        f.pack();
        f.show();
    }

}
