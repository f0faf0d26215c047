/*
 * Provides a Swing panel for picking and configuring a Border. A combo box offers seven border
 * kinds, and a CardLayout panel below it shows the matching card: margin fields with an optional
 * color, bevel radio buttons with two colors, line color and thickness, or title text. Each widget
 * change (Enter, focus loss, radio click, color-editor property change, combo selection) calls
 * changeBorder, which rebuilds currentBorder from the widgets for the selected kind and notifies
 * listeners added through addPropertyChangeListener. setValue goes the other way: updateCard
 * copies an existing border into the widgets and selects its combo entry, which triggers a rebuild
 * when the selection changes. init creates every widget the handlers read, so it must run first.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCAlignLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

//------------------------------------------------------------------------------
public class BorderEditorPanel extends JPanel
    implements ActionListener, ItemListener, FocusListener, PropertyChangeListener
{
    /**
     * Entries are in the same order as the type constants, so the selected index is used directly
     * as a border type.
     */
    protected JComboBox borderCB;
    /**
     * Uses a CardLayout with four cards named by border_cards; several border types share one
     * card.
     */
    protected JPanel subPanel;

    /**
     * Kept as a field so cardChanging can hide it, together with matteColorEditor, when the margin
     * card serves the Empty type.
     */
    protected JLabel matteColorLabel;
    protected ColorEditorPanel lineColorEditor;
    protected ColorEditorPanel matteColorEditor;
    protected ColorEditorPanel shadowColorEditor;
    /**
     * The highlight and shadow editors sit on the shared bevel card and are read for the Bevel,
     * Etched and Soft Bevel types.
     */
    protected ColorEditorPanel highlightColorEditor;
    /**
     * The four margin fields are read by getBorderInsets for both the Empty and the Matte types.
     */
    protected JTextField topTF;
    protected JTextField leftTF;
    protected JTextField bottomTF;
    protected JTextField rightTF;
    /**
     * Neither radio button starts selected, so getBevelType returns -1 until the user clicks one
     * or updateCard selects one.
     */
    protected javax.swing.ButtonGroup bevelGroup;
    protected JRadioButton bevelLoweredRB;
    protected JRadioButton bevelRaisedRB;
    /**
     * Starts empty, which changeBorder parses as thickness 0.
     */
    protected JTextField thickTF;
    protected JTextField titledTF;

    /**
     * These values equal the combo box indexes and index border_cards, so their order must match
     * border_i18n_names.
     */
    static final int EMPTY = 0;
    static final int BEVEL = 1;
    static final int ETCHED = 2;
    static final int LINE = 3;
    static final int SOFTBEVEL = 4;
    static final int TITLED = 5;
    static final int MATTE = 6;

    /**
     * These strings are used as locale lookup keys, and BORDER_BEVEL, BORDER_LINE and
     * BORDER_TITLED also serve as card names.
     */
    public static final String BORDER_EMPTY = "Empty";
    public static final String BORDER_BEVEL = "Bevel";
    public static final String BORDER_ETCHED = "Etched";
    public static final String BORDER_LINE = "Line";
    public static final String BORDER_SOFT_BEVEL = "Soft Bevel";
    public static final String BORDER_TITLED = "Titled";
    public static final String BORDER_PROP_TITLE = "Border Properties";
    public static final String BORDER_LOWERED = "Lowered";
    public static final String BORDER_RAISED = "Raised";
    public static final String BORDER_HIGH_COLOR = "Highlight Color";
    public static final String BORDER_SHAD_COLOR = "Shadow Color";
    public static final String BORDER_LINE_COLOR = "Line Color";
    public static final String BORDER_LINE_THICKNESS = "Line Thickness";
    public static final String BORDER_TOP_MARGIN = "Top Margin";
    public static final String BORDER_LEFT_MARGIN = "Left Margin";
    public static final String BORDER_BOTTOM_MARGIN = "Bottom Margin";
    public static final String BORDER_RIGHT_MARGIN = "Right Margin";
    public static final String BORDER_MATTE_COLOR = "Matte Color";
    public static final String BORDER_TITLE_TEXT = "Title Text";

    static int[] border_values = {EMPTY, BEVEL, ETCHED, LINE, SOFTBEVEL, TITLED};
    /**
     * Static and reassigned by every init call, so all instances share the array built most
     * recently.
     */
    static String[] border_i18n_names = null;
    /**
     * Maps each type index to its card name: Empty and Matte share the margin card, and Bevel,
     * Etched and Soft Bevel share the bevel card.
     */
    static String[] border_cards = {
        "Matte", BORDER_BEVEL, BORDER_BEVEL, BORDER_LINE, BORDER_BEVEL, BORDER_TITLED, "Matte"};

    /**
     * Starts at 0 (EMPTY), matching the combo box's initial selection; it changes only in
     * itemStateChanged.
     */
    int currentBorderType;
    /**
     * Replaced by each changeBorder call, or by setValue when it receives a different border.
     */
    Border currentBorder = BorderFactory.createEmptyBorder();

    /**
     * Stays null until the first addPropertyChangeListener call; changeBorder fires nothing while
     * it is null.
     */
    protected java.beans.PropertyChangeSupport listeners;

    // =========================================================================
    /** Sole constructor. Initialize the GUI. */
    public BorderEditorPanel() {
        init();
    }

    public void init() {
        // Registers the resource bundle before any getString call below, so the labels can be
        // translated.
        JCBeanInfo.getLocaleManager().add("com.klg.jclass.beans.resources.LocaleInfo");

        // Order must follow the type constants because the combo box index is read back as
        // currentBorderType.
        border_i18n_names = new String[] {
            JCBeanInfo.getLocaleManager().getString(BORDER_EMPTY),
            JCBeanInfo.getLocaleManager().getString(BORDER_BEVEL),
            JCBeanInfo.getLocaleManager().getString(BORDER_ETCHED),
            JCBeanInfo.getLocaleManager().getString(BORDER_LINE),
            JCBeanInfo.getLocaleManager().getString(BORDER_SOFT_BEVEL),
            JCBeanInfo.getLocaleManager().getString(BORDER_TITLED),
            JCBeanInfo.getLocaleManager().getString(border_cards[MATTE]),
        };

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        GridBagLayout gridBag = new GridBagLayout();

        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);

        setLayout(new BorderLayout());
        // The listener is added after the items are set, so the constructor's initial selection of
        // index 0 fires no item event here.
        borderCB = new JComboBox(border_i18n_names);
        borderCB.addItemListener(this);
        add("North", borderCB);
        subPanel = new JPanel();
        subPanel.setBorder(BorderFactory.createTitledBorder(
                                           JCBeanInfo.getLocaleManager().getString(BORDER_PROP_TITLE)));
        subPanel.setLayout(new java.awt.CardLayout());
        // Matte is added first, so CardLayout shows it at start; this matches the initial EMPTY
        // type, which maps to the same card.
        subPanel.add(createMatteCard(), border_cards[MATTE]);
        subPanel.add(createBevelCard(), border_cards[BEVEL]);
        subPanel.add(createLineCard(), border_cards[LINE]);
        subPanel.add(createTitledCard(), border_cards[TITLED]);

        add("Center", subPanel);
        // Hides the matte color widgets for the initial EMPTY type, then builds an empty border
        // from the blank margin fields (all margins 0); no listener can exist yet, so nothing is
        // fired.
        cardChanging();
        changeBorder();
    }

    private JPanel createBevelCard() {
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());

        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1, 2));
        // Frames the radio pair in a one-pixel line of the panel's foreground color.
        panel.setBorder(BorderFactory.createLineBorder(getForeground(), 1));
        bevelGroup = new javax.swing.ButtonGroup();
        bevelLoweredRB = new JRadioButton(JCBeanInfo.getLocaleManager().getString(BORDER_LOWERED));
        bevelRaisedRB = new JRadioButton(JCBeanInfo.getLocaleManager().getString(BORDER_RAISED));
        bevelLoweredRB.addActionListener(this);
        bevelRaisedRB.addActionListener(this);
        bevelGroup.add(bevelLoweredRB);
        bevelGroup.add(bevelRaisedRB);
        panel.add(bevelLoweredRB);
        panel.add(bevelRaisedRB);
        p.add("North", panel);

        panel = new JPanel();
        panel.setLayout(new JCAlignLayout());
        JLabel label = new JLabel(
            JCBeanInfo.getLocaleManager().getString(BORDER_HIGH_COLOR));
        JLabel label2 = new JLabel(
            JCBeanInfo.getLocaleManager().getString(BORDER_SHAD_COLOR));
        // Both editors start with null, which makes changeBorder fall back to the default-colored
        // bevel factories until a color is chosen.
        highlightColorEditor = new ColorEditorPanel(null);
        highlightColorEditor.addPropertyChangeListener(this);
        shadowColorEditor = new ColorEditorPanel(null);
        shadowColorEditor.addPropertyChangeListener(this);
        panel.add(label);
        panel.add(highlightColorEditor);
        panel.add(label2);
        panel.add(shadowColorEditor);
        p.add("Center", panel);

        return p;
    }

    private JPanel createLineCard() {
        JPanel p = new JPanel();
        p.setLayout(new JCAlignLayout());
        JLabel label = new JLabel(
                          JCBeanInfo.getLocaleManager().getString(BORDER_LINE_COLOR));
        // Starts with the panel's foreground color, so a Line border has a color even before the
        // user picks one.
        lineColorEditor = new ColorEditorPanel(getForeground());
        lineColorEditor.addPropertyChangeListener(this);
        JLabel label2 = new JLabel(
                           JCBeanInfo.getLocaleManager().getString(BORDER_LINE_THICKNESS));
        thickTF = new JTextField(5);
        thickTF.addActionListener(this);
        thickTF.addFocusListener(this);
        p.add(label);
        p.add(lineColorEditor);
        p.add(label2);
        p.add(thickTF);
        return p;
    }

    private JPanel createMatteCard() {
        JPanel p = new JPanel();
        p.setLayout(new JCAlignLayout());
        JLabel label1 = new JLabel(
                           JCBeanInfo.getLocaleManager().getString(BORDER_TOP_MARGIN));
        JLabel label2 = new JLabel(
                           JCBeanInfo.getLocaleManager().getString(BORDER_LEFT_MARGIN));
        JLabel label3 = new JLabel(
                           JCBeanInfo.getLocaleManager().getString(BORDER_BOTTOM_MARGIN));
        JLabel label4 = new JLabel(
                           JCBeanInfo.getLocaleManager().getString(BORDER_RIGHT_MARGIN));
        topTF = new JTextField(5);
        leftTF = new JTextField(5);
        bottomTF = new JTextField(5);
        rightTF = new JTextField(5);
        topTF.addActionListener(this);
        topTF.addFocusListener(this);
        leftTF.addActionListener(this);
        leftTF.addFocusListener(this);
        bottomTF.addActionListener(this);
        bottomTF.addFocusListener(this);
        rightTF.addActionListener(this);
        rightTF.addFocusListener(this);
        matteColorLabel = new JLabel(
            JCBeanInfo.getLocaleManager().getString(BORDER_MATTE_COLOR));
        // Also starts with the foreground color, which the Matte case passes to createMatteBorder.
        matteColorEditor = new ColorEditorPanel(getForeground());
        matteColorEditor.addPropertyChangeListener(this);
        p.add(label1);
        p.add(topTF);
        p.add(label2);
        p.add(leftTF);
        p.add(label3);
        p.add(bottomTF);
        p.add(label4);
        p.add(rightTF);
        p.add(matteColorLabel);
        p.add(matteColorEditor);
        return p;
    }

    private JPanel createTitledCard() {
        JPanel p = new JPanel();
        p.setLayout(new JCAlignLayout());
        p.add(
            new JLabel(
                JCBeanInfo.getLocaleManager().getString(BORDER_TITLE_TEXT)));
        titledTF = new JTextField(20);
        titledTF.addActionListener(this);
        titledTF.addFocusListener(this);
        p.add(titledTF);
        return p;
    }

    private void cardChanging() {
        // Only EMPTY and MATTE change visibility; the other types show cards without these
        // widgets, so they need no change.
        switch (currentBorderType) {
        case EMPTY:
            matteColorLabel.setVisible(false);
            matteColorEditor.setVisible(false);
            break;
        case MATTE:
            matteColorLabel.setVisible(true);
            matteColorEditor.setVisible(true);
            break;
        }
    }

    private void updateCard(Border border, JComponent c) {
        // MatteBorder is a subclass of EmptyBorder, so this branch handles both and tells them
        // apart below; the margins are read from the border's stored insets.
        if (border instanceof EmptyBorder) {
            Insets insets = ((EmptyBorder)border).getBorderInsets(null);
            topTF.setText(String.valueOf(insets.top));
            leftTF.setText(String.valueOf(insets.left));
            bottomTF.setText(String.valueOf(insets.bottom));
            rightTF.setText(String.valueOf(insets.right));
            if (border instanceof MatteBorder)
                borderCB.setSelectedIndex(MATTE);
            else
                borderCB.setSelectedIndex(EMPTY);
        } else if (border instanceof BevelBorder) {
            BevelBorder bevel = (BevelBorder)border;
            // Reads the colors through the given component, so a bevel without explicit colors
            // reports the colors derived from that component.
            Color highColor = bevel.getHighlightInnerColor(c);
            Color shadColor = bevel.getShadowOuterColor(c);
            highlightColorEditor.setValue(highColor);
            shadowColorEditor.setValue(shadColor);
            if (bevel.getBevelType() == BevelBorder.RAISED)
                bevelRaisedRB.setSelected(true);
            else
                bevelLoweredRB.setSelected(true);
            // SoftBevelBorder extends BevelBorder, so it is caught here and told apart only when
            // choosing the combo entry.
            if (border instanceof SoftBevelBorder)
                borderCB.setSelectedIndex(SOFTBEVEL);
            else
                borderCB.setSelectedIndex(BEVEL);
        } else if (border instanceof EtchedBorder) {
            EtchedBorder etched = (EtchedBorder)border;
            Color highColor = etched.getHighlightColor(c);
            Color shadColor = etched.getShadowColor(c);
            highlightColorEditor.setValue(highColor);
            shadowColorEditor.setValue(shadColor);

            // Etched borders reuse the bevel radio buttons to show the etch direction.
            if (etched.getEtchType() == EtchedBorder.RAISED)
                bevelRaisedRB.setSelected(true);
            else
                bevelLoweredRB.setSelected(true);
            // Each branch selects the combo entry last; if the index changes, itemStateChanged
            // rebuilds currentBorder from the widgets just filled and shows the matching card.
            borderCB.setSelectedIndex(ETCHED);
        } else if (border instanceof LineBorder) {
            LineBorder line = (LineBorder)border;
            int thickness = line.getThickness();
            thickTF.setText(String.valueOf(thickness));
            lineColorEditor.setValue(line.getLineColor());
            borderCB.setSelectedIndex(LINE);
        } else if (border instanceof TitledBorder) {
            // Reads currentBorder rather than the argument, which relies on setValue assigning
            // currentBorder before it calls this method.
            titledTF.setText(((TitledBorder)currentBorder).getTitle());
            borderCB.setSelectedIndex(TITLED);
        }
    }

    // =========================================================================
    /** Sets the edited border, either directly or from a component's border. */
    public void setValue(Object o) {
        if (o instanceof Border) {
            // Skips equal borders so that the widgets are not reset and no combo event is
            // triggered.
            if (!java.util.Objects.equals(currentBorder, o)) {
                currentBorder = (Border)o;
                // Passes this panel as the component, so colors that depend on a component come
                // from this panel.
                updateCard((Border)o, this);
            }
        } else if (o instanceof JComponent) {
            JComponent c = (JComponent)o;
            if (c != null) {
                // A component without a border sets currentBorder to null; updateCard matches no
                // branch, so the widgets keep their old state. A null argument matches neither
                // branch and changes nothing.
                Border border = c.getBorder();
                if (!java.util.Objects.equals(currentBorder, border)) {
                    currentBorder = border;
                    updateCard(border, c);
                }
            }
        }
    }

    /** Returns the edited border. */
    public Object getValue() {
        return currentBorder;
    }

    //==========================================================================
    /** The border type selection changed. Change the way the
    Border is displayed to reflect the user's choice.
    */
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == borderCB) {
            // JComboBox fires DESELECTED for the old item as well; only the SELECTED event is
            // handled, so each choice rebuilds the border once.
            if (event.getStateChange() == ItemEvent.SELECTED) {
                currentBorderType = borderCB.getSelectedIndex();
                java.awt.CardLayout cl =
                    (java.awt.CardLayout)subPanel.getLayout();
                // currentBorderType is updated first so that changeBorder builds the newly chosen
                // kind; the card switch follows, e.g. choosing Soft Bevel (4) shows card "Bevel".
                changeBorder();
                cardChanging();
                cl.show(subPanel, border_cards[currentBorderType]);
            }
        }
    }

    /** The ActionListener set up, so done something. Change the way the
    Border is displayed to reflect the user's choice.
     * @param event The parameter passed by the ActionListener.
    */
    public void actionPerformed(ActionEvent event) {
        // Fired by Enter in any text field and by clicks on either bevel radio button.
        changeBorder();
    }

    /** Does nothing.
     * @param event The parameter passed by the FocusEvent listener.
    */
    public void focusGained(FocusEvent event) {
    }

    /** The FocusListener set up, so done something. Change the way the
    Border is displayed to reflect the user's choice.
     * @param event The parameter passed by the FocusEvent listener.
    */
    public void focusLost(FocusEvent event) {
        // Commits typed margin, thickness or title text when the field loses focus, so the value
        // is applied without pressing Enter.
        changeBorder();
    }

    public void propertyChange(java.beans.PropertyChangeEvent event) {
        // Receives changes from the four color editors, which all have this panel as a listener.
        changeBorder();
    }

    /** Change the way the Border looks based on what the user did with
        the GUI. */
    public void changeBorder() {
        // Each case reads only the widgets of its own card, so values typed on other cards are
        // kept but ignored.
        switch (currentBorderType) {
        case EMPTY:
            // Blank or unparsable margins count as 0, e.g. top "4" with the others empty gives
            // insets (4, 0, 0, 0).
            Insets insets = getBorderInsets();
            currentBorder = BorderFactory.createEmptyBorder(insets.top,
                                                            insets.left,
                                                            insets.bottom,
                                                            insets.right);
            break;
        case BEVEL:
            Color high = (Color)highlightColorEditor.getValue();
            Color shad = (Color)shadowColorEditor.getValue();
            int type = getBevelType();
            // With no radio button selected, the bevel defaults to lowered.
            if (type < 0)
                type = BevelBorder.LOWERED;
            // Explicit colors are used only when both are set; one missing color falls back to the
            // factory's default colors.
            if ((high == null) || (shad == null))
                currentBorder = BorderFactory.createBevelBorder(type);
            else {
                currentBorder = BorderFactory.createBevelBorder(type, high, shad);
            }
            break;
        case ETCHED:
            high = (Color)highlightColorEditor.getValue();
            shad = (Color)shadowColorEditor.getValue();
            type = getBevelType();
            // With no direction chosen, the factory's two-color etched border is used; otherwise
            // the etch type comes from the radio buttons.
            if (type < 0)
                currentBorder = BorderFactory.createEtchedBorder(high, shad);
            else
                currentBorder = new EtchedBorder(type, high, shad);
            break;
        case LINE:
            Color color = (Color)lineColorEditor.getValue();
            int thickness = 0;
            try {
                // Blank or non-numeric text leaves the thickness at 0; e.g. "3" gives 3 and "3px"
                // gives 0.
                thickness = Integer.valueOf(thickTF.getText()).intValue();
            } catch (NumberFormatException e) {
            }
            // Uses the lineColorEditor value as it stands, which starts as the foreground color.
            currentBorder = BorderFactory.createLineBorder(color, thickness);
            break;
        case SOFTBEVEL:
            high = (Color)highlightColorEditor.getValue();
            shad = (Color)shadowColorEditor.getValue();
            type = getBevelType();
            if (type < 0)
                type = BevelBorder.LOWERED;
            if ((high == null) || (shad == null))
                currentBorder = new SoftBevelBorder(type);
            else
                currentBorder = new SoftBevelBorder(type, high, shad);
            break;
        case TITLED:
            currentBorder = BorderFactory.createTitledBorder(titledTF.getText());
            break;
        case MATTE:
            insets = getBorderInsets();
            color = (Color)matteColorEditor.getValue();
            currentBorder = BorderFactory.createMatteBorder(insets.top,
                                                            insets.left,
                                                            insets.bottom,
                                                            insets.right, color);
            break;
        default:
            currentBorder = BorderFactory.createEmptyBorder();
        }

        // The old value is always null, so PropertyChangeSupport fires on every call; the property
        // name is empty and the new value is the rebuilt border.
        if (listeners != null)
            listeners.firePropertyChange("", null, currentBorder);
    }

    //--------------------------------------------------------------------------
    /** Returns the selected bevel/etch type, or -1 if none is selected. */
    private int getBevelType() {
        // Returns EtchedBorder constants for the Etched type and BevelBorder constants otherwise;
        // the lowered button is checked first.
        int type = -1;
        if (bevelLoweredRB.isSelected())
            type = (currentBorderType == ETCHED) ? EtchedBorder.LOWERED : BevelBorder.LOWERED;
        else if (bevelRaisedRB.isSelected())
            type = (currentBorderType == ETCHED) ? EtchedBorder.RAISED : BevelBorder.RAISED;
        return type;
    }

    //--------------------------------------------------------------------------
    /** Reads the margins from the text fields; unparsable values become 0. */
    private Insets getBorderInsets() {
        // Each side is parsed on its own, so one bad field zeroes only that side; e.g. "5", "",
        // "x", "-2" gives (5, 0, 0, -2), and negatives pass through.
        Insets insets = new Insets(0, 0, 0, 0);
        try {
            insets.top = Integer.valueOf(topTF.getText()).intValue();
        } catch (NumberFormatException e) {
        }
        try {
            insets.left = Integer.valueOf(leftTF.getText()).intValue();
        } catch (NumberFormatException e) {
        }
        try {
            insets.bottom = Integer.valueOf(bottomTF.getText()).intValue();
        } catch (NumberFormatException e) {
        }
        try {
            insets.right = Integer.valueOf(rightTF.getText()).intValue();
        } catch (NumberFormatException e) {
        }
        return insets;
    }

    /** Do nothing. */
    public void setBackground(Color newcolor) {
    }

    public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
        // Removing before any listener was added is a no-op.
        if (listeners == null)
            return;
        listeners.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        // Creates the support lazily, with this panel as the event source; listeners added here
        // receive only the events fired by changeBorder.
        if (listeners == null) {
            listeners = new java.beans.PropertyChangeSupport(this);
        }
        listeners.addPropertyChangeListener(listener);
    }
}
