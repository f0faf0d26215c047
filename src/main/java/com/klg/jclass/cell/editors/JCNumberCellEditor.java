package com.klg.jclass.cell.editors;

/**
 * Edits a number of one class as text. Empty text gives null; other text is given to the number
 * class's String constructor, so it must be a valid number of that class.
 */
public class JCNumberCellEditor extends JCStringCellEditor {

    protected Class numberClass;

    public JCNumberCellEditor(Class numberClass) {
        this.numberClass = numberClass;
    }

    protected Object parse(String text) throws Exception {
        // Whitespace-only text counts as empty, and spaces around a number are not passed to the
        // constructor.
        text = text.trim();
        if (text.length() == 0) {
            return null;
        }
        // Text the class cannot read makes the constructor throw, which the base editor takes as a
        // refusal.
        return numberClass.getConstructor(new Class[] {String.class}).
            newInstance(new Object[] {text});
    }
}
