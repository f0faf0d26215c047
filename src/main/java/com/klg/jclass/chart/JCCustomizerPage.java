package com.klg.jclass.chart;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The panel base of the chart's property pages.
 */
public class JCCustomizerPage extends JPanel
{
    /**
     * Shows an error message to the user.
     * @param message the message
     */
    public static void showError(String message)
    {
	// A null parent makes the dialog use a default frame, so it isn't tied to any chart window.
	JOptionPane.showMessageDialog(null, message, null, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Returns the frame a component is in, or null.
     * @param c the component
     */
    public static JFrame getFrame(Component c)
    {
	// A frame counts as its own frame, since getWindowAncestor would look above it. Dialogs and
	// components not in a window give null.
	Component w = (c instanceof JFrame) ? c : SwingUtilities.getWindowAncestor(c);
	return (w instanceof JFrame) ? (JFrame)w : null;
    }

    /**
     * Returns a new frame to show a page in.
     */
    public JFrame getPropertyFrame()
    {
	return new JFrame();
    }
}
