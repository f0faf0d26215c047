/*
 * Edits a java.awt.Color through one row of three widgets: a text field for typed colors, a swatch
 * panel whose background shows the current color, and a button that opens a modal JColorChooser
 * dialog. setValue pushes a Color or text into the field and swatch without notifying anyone,
 * while actionPerformed handles Enter in the field, the button and the dialog's OK, then fires a
 * property change to any registered listeners. The swatch background is where the value lives:
 * getValue reads it back, and an unset background stands for the localized inherit choice.
 * getColorName and toColor convert between colors and text, accepting localized names, hex forms
 * and decimal red-green-blue triples.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * An editor for java.awt.Color values that can be placed in a JPanel.
 *
 */

public class ColorEditorPanel extends JPanel
        implements ActionListener {

    //===================================================================
    // PUBLIC
    //===================================================================
    public static final String COLOR_INHERIT = "inherit";
    public static final String COLOR_BLACK = "black";
    public static final String COLOR_BLUE = "blue";
    public static final String COLOR_CYAN = "cyan";
    public static final String COLOR_DARKGRAY = "darkGray";
    public static final String COLOR_GRAY = "gray";
    public static final String COLOR_GREEN = "green";
    public static final String COLOR_LIGHTGRAY = "lightGray";
    public static final String COLOR_MAGENTA = "magenta";
    public static final String COLOR_ORANGE = "orange";
    public static final String COLOR_PINK = "pink";
    public static final String COLOR_RED = "red";
    public static final String COLOR_WHITE = "white";
    public static final String COLOR_YELLOW = "yellow";

    //===================================================================
    // PRIVATE
    //===================================================================
    private String inherit_string = "";
    private JButton colorButton;
    private JPanel colorLabel;
    private JTextField colorField;
    private JColorChooser colorChooser;
    private JDialog colorChooserDialog;
    /**
     * Created lazily by addPropertyChangeListener, which is why every fire site checks it for null
     * first.
     */
    protected PropertyChangeSupport listeners;

    /**
     * Constructs a ColorEditorPanel.
     */
    public ColorEditorPanel() {
        this(null);
    }

    /**
     * Constructs a ColorEditorPanel with the specified initial color.
     */
    public ColorEditorPanel(Color color) {
        if (color == null) {
            getBackground();
        }
        this.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // RELATIVE x with a fixed row 0 places the three widgets one after another on a single row
        // in the order they are added.
        c.gridwidth = 3;
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0, 3, 0, 3);
        colorField = new JTextField("", 15);
        colorField.addActionListener(this);
        add(colorField, c);
        colorLabel = new JPanel();
        // The empty border pads the swatch so its background color has visible area even though
        // the panel holds no children.
        colorLabel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        add(colorLabel, c);
        colorButton = new JButton(new ImageIcon(rainbowImage(this)));
        colorButton.addActionListener(this);
        add(colorButton, c);

        // Pick up the locale strings.
        JCBeanInfo.getLocaleManager().add("com.klg.jclass.beans.resources.LocaleInfo");
        inherit_string = JCBeanInfo.getLocaleManager().getString(COLOR_INHERIT);

        // A null color leaves the field showing the inherit text and the swatch background unset.
        setValue(color);
    }

    /**
     * Accepts null, a Color or a String, and silently ignores any other type. A String is applied
     * only when toColor parses it, so unreadable text leaves both field and swatch unchanged. No
     * property change is fired here, and each branch repaints the whole swatch synchronously
     * through paintImmediately.
     */
    public void setValue(Object value) {
        if (value == null) {
            colorField.setText(inherit_string);
            // A null background makes isBackgroundSet false, which getValue reports as null, the
            // inherit choice.
            colorLabel.setBackground(null);
            colorLabel.paintImmediately(new Rectangle(colorLabel.getWidth(),
                    colorLabel.getHeight()));
            return;
        }
        if (value instanceof Color) {
            Color color = (Color) value;
            String colorName = getColorName(color);
            colorField.setText(colorName);
            colorLabel.setBackground(color);
            colorLabel.paintImmediately(new Rectangle(colorLabel.getWidth(),
                    colorLabel.getHeight()));

        } else if (value instanceof String) {
            String color_text = (String) value;
            Color color = toColor(color_text);
            if (color != null) {
                // The text is shown exactly as given, so "#ff0000" stays as typed rather than
                // being replaced by the localized name for red.
                colorField.setText(color_text);
                colorLabel.setBackground(color);
                colorLabel.paintImmediately(new Rectangle(colorLabel.getWidth(),
                        colorLabel.getHeight()));
            }
        }
    }

    /**
     * Returns the swatch background, or null after an inherit choice.
     */
    public Object getValue() {
        return (colorLabel.isBackgroundSet() ? (Object) colorLabel.getBackground() : null);
    }

    /**
     * The chooser and dialog are built once and reused. The dialog is modal and parented to
     * colorButton, and this panel is passed as both its OK and Cancel listener, so the dialog's
     * buttons arrive in actionPerformed's generic JButton branch.
     */
    public java.awt.Component getCustomEditor() {
        if (colorChooser == null) {
            colorChooser = new JColorChooser();
            colorChooser.setColor((Color) getValue());
        }
        if (colorChooserDialog == null) {
            colorChooserDialog = JColorChooser.createDialog(
                    colorButton, "Choose Color", true,
                    colorChooser, this, this);
        }
        return (Component) colorChooserDialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Enter pressed in the text field.
        if (e.getSource() == colorField) {
            String color_text = colorField.getText();
            Color color = toColor(color_text);
            // Text that fails to parse, equals "null" in any case, or contains the inherit text
            // becomes the inherit choice; for example "foo" falls back to inherit while "255-0-0"
            // sets red.
            if (color == null || color_text.equalsIgnoreCase("null") ||
                    color_text.indexOf(inherit_string) >= 0) {
                colorField.setText(inherit_string);
                colorLabel.setBackground(null);
                if (listeners != null) {
                    // Listeners are still notified with both old and new values null, because
                    // PropertyChangeSupport suppresses only equal non-null pairs.
                    listeners.firePropertyChange("", null, null);
                }
            } else {
                colorLabel.setBackground(color);
                if (listeners != null) {
                    listeners.firePropertyChange("", null, getValue());
                }
            }
            colorLabel.paintImmediately(new Rectangle(colorLabel.getWidth(),
                    colorLabel.getHeight()));

        } else if (e.getSource() == colorButton) {
            if (colorChooserDialog == null) {
                colorChooserDialog = (JDialog) getCustomEditor();
            }
            // The chooser is reseeded on each open so it reflects edits made through the text
            // field since the dialog was created.
            if (colorChooser != null) {
                colorChooser.setColor((Color) getValue());
            }
            // The dialog is modal, so this call blocks; the OK choice arrives later as its own
            // action event.
            colorChooserDialog.show();

        } else if (e.getSource() instanceof JButton) {
            // Only the OK command changes the value; any other command, such as the dialog's
            // cancel button, leaves field and swatch as they were.
            if (e.getActionCommand().compareTo("OK") == 0) {
                Color color = colorChooser.getColor();
                colorField.setText(getColorName(color));
                colorLabel.setBackground(color);
                colorLabel.paintImmediately(new Rectangle(colorLabel.getWidth(),
                        colorLabel.getHeight()));
                if (listeners != null) {
                    listeners.firePropertyChange("", null, getValue());
                }
            }
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (listeners == null) {
            return;
        }
        listeners.removePropertyChangeListener(l);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (listeners == null) {
            // Support is created on the first add; remove before any add is a no-op.
            listeners = new PropertyChangeSupport(this);
        }
        listeners.addPropertyChangeListener(l);
    }

    //===================================================================
    // PRIVATE
    //===================================================================
    private String getColorName(Color color) {
        // Exact matches with thirteen Color constants map to localized names; any other color
        // becomes a decimal red-green-blue triple, e.g. new Color(10, 20, 30) gives "10-20-30",
        // which toColor parses back. Alpha is not carried.
        if (color == null) {
            return inherit_string;
        } else if (color.equals(Color.black)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_BLACK);
        } else if (color.equals(Color.blue)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_BLUE);
        } else if (color.equals(Color.cyan)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_CYAN);
        } else if (color.equals(Color.darkGray)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_DARKGRAY);
        } else if (color.equals(Color.gray)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_GRAY);
        } else if (color.equals(Color.green)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_GREEN);
        } else if (color.equals(Color.lightGray)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_LIGHTGRAY);
        } else if (color.equals(Color.magenta)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_MAGENTA);
        } else if (color.equals(Color.orange)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_ORANGE);
        } else if (color.equals(Color.pink)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_PINK);
        } else if (color.equals(Color.red)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_RED);
        } else if (color.equals(Color.white)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_WHITE);
        } else if (color.equals(Color.yellow)) {
            return JCBeanInfo.getLocaleManager().getString(COLOR_YELLOW);
        } else {
            return (new StringBuffer()).append(color.getRed()).
                    append("-").append(color.getGreen()).
                    append("-").append(color.getBlue()).toString();
        }
    }

    /**
     * Returns null on null or unparsable text. Named colors are matched case-insensitively against
     * localized names; any exception while parsing numbers, including missing tokens or channel
     * values outside 0 to 255 rejected by the Color constructor, is caught below and turned into
     * null.
     */
    private static Color toColor(String color_text) {
        if (color_text == null) {
            return null;
        }
        // Splitting on '-' means names and hex forms are read from the first token only, so
        // "red-anything" still yields red.
        StringTokenizer st = new StringTokenizer(color_text, "-");
        String token = st.hasMoreTokens() ? st.nextToken("-") : null;
        if (token == null) {
            return null;
        }
        token = token.trim();

        if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_BLACK))) {
            return Color.black;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_BLUE))) {
            return Color.blue;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_CYAN))) {
            return Color.cyan;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_DARKGRAY))) {
            return Color.darkGray;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_GRAY))) {
            return Color.gray;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_GREEN))) {
            return Color.green;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_LIGHTGRAY))) {
            return Color.lightGray;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_MAGENTA))) {
            return Color.magenta;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_ORANGE))) {
            return Color.orange;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_PINK))) {
            return Color.pink;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_RED))) {
            return Color.red;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_WHITE))) {
            return Color.white;
        } else if (token.equalsIgnoreCase(JCBeanInfo.getLocaleManager().
                getString(COLOR_YELLOW))) {
            return Color.yellow;
        } else {
            try {
                if (token.startsWith("#")) {
                    // Four hex digits per channel: "#ffff00000000" gives 65535 / 256 = 255 for red
                    // and 0 for green and blue.
                    if (token.length() >= 13) {
                        // 16 bits per channel, scaled down to 8 bits
                        int r = Integer.valueOf(token.substring(1, 5), 16).intValue() / 256;
                        int g = Integer.valueOf(token.substring(5, 9), 16).intValue() / 256;
                        int b = Integer.valueOf(token.substring(9, 13), 16).intValue() / 256;
                        return new Color(r, g, b);
                    } else if (token.length() >= 7) {
                        // Two hex digits per channel: "#ff8000" gives red 255, green 128, blue 0.
                        int r = Integer.valueOf(token.substring(1, 3), 16).intValue();
                        int g = Integer.valueOf(token.substring(3, 5), 16).intValue();
                        int b = Integer.valueOf(token.substring(5, 7), 16).intValue();
                        return new Color(r, g, b);
                    } else {
                        // Shorter hex is read as one packed RGB integer, so "#ff" gives 0x0000ff,
                        // which is blue; a bare "#" fails to parse and returns null.
                        return new Color(Integer.valueOf(token.substring(1), 16).intValue());
                    }
                } else {
                    // Decimal triple such as "255-128-0"; a missing second or third part throws
                    // and yields null.
                    int red = Integer.parseInt(token);
                    int green = Integer.parseInt(st.nextToken("-"));
                    int blue = Integer.parseInt(st.nextToken("-"));
                    return new Color(red, green, blue);
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Pixel map for the button icon: 14 columns by 13 rows, with red, green and blue bars on top
     * and three pairs of dots below; spaces are given no color by rainbowImage.
     */
    private static String[] rainbow = {
    "rrrr gggg bbbb",
    "rrrr gggg bbbb",
    "rrrr gggg bbbb",
    "rrrr gggg bbbb",
    "rrrr gggg bbbb",
    "rrrr gggg bbbb",
    "rrrr gggg bbbb",
    "rrrr gggg bbbb",
    "              ",
    "              ",
    "              ",
    "  ..  ..  ..  ",
    "  ..  ..  ..  ", };

    private static Image rainbowImage(Component c) {
        // Icon width comes from the first row's length and height from the row count.
        JCIconCreator icn_creator = new JCIconCreator(rainbow[0].length(),
                rainbow.length);
        icn_creator.setColor('.', new Color(0));
        icn_creator.setColor('r', new Color(0xff0000));
        icn_creator.setColor('g', new Color(0x00ff00));
        icn_creator.setColor('b', new Color(0x0000ff));
        icn_creator.setPixels(rainbow);
        return icn_creator.getIcon().getImage();
    }
}
