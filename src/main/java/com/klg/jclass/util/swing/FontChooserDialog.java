package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCEnvironment;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Provides a dialog box that enables font selection
 *
 * @see      JDialog
 */
class FontChooserDialog extends JDialog {

    private Font initialFont;
    private JCFontChooserPane chooserPane;

    /**
     * The constructor.
     *
     * @param c     The parent component
     * @param title The title string 
     * @param modal Whether or not the dialog is modal 
     * @param cp    The JCFontChooserPane 
     * @param l     An optional action listener 
     */
    public FontChooserDialog(Component c, String title, boolean modal, JCFontChooserPane cp, ActionListener l) {
        // Owned by the frame that contains c. JOptionPane supplies a shared frame when c has none
        // or is null.
        super(JOptionPane.getFrameForComponent(c), title, modal);
        // Resizing is turned off only when the check returns exactly 1.
        if (JCEnvironment.isWorking("SetResizableToFalseOnDialogs") == 1){
            setResizable(false);
        }
        chooserPane = cp;
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(cp, "Center");

        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER));
        JButton b = new JButton("OK");
        // Enter triggers OK.
        getRootPane().setDefaultButton(b);
        b.setActionCommand("OK");
        if (l != null) {
            // The caller's listener is attached to OK only. Cancel, Escape and Reset never notify
            // it.
            b.addActionListener(l);
        }
        b.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        panel.add(b);
        b = new JButton("Cancel");
        // Escape closes the dialog
        b.registerKeyboardAction(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        }, KeyStroke.getKeyStroke('\u001b'), JComponent.WHEN_IN_FOCUSED_WINDOW);
        b.setActionCommand("cancel");
        b.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Cancel just hides the dialog. The pane keeps whatever font was selected, and
                // nothing restores initialFont.
                setVisible(false);
            }
        });
        panel.add(b);
        b = new JButton("Reset");
        b.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                reset();
            }
        });
        panel.add(b);
        contentPane.add(panel, "South");
        // pack() must come first so the dialog is positioned using its final size.
        pack();
        setLocationRelativeTo(c);
    }

    /**
     * Override of superclass show() method that will set the initial font
     * selection before displaying the dialog box
     */
    public void show() {
        // Captured on every show, so Reset returns to the font from the latest opening, not from
        // construction.
        initialFont = chooserPane.getSelectedFont();
        super.show();
    }

    /**
     * Sets the font back to the font seen when the dialog was first displayed
     */
    public void reset() {
        // Before the first show, initialFont is still null.
        chooserPane.setSelectedFont(initialFont);
    }
}
