/*
 * Builds a modal-less Swing dialog showing an HTML message in a scrolling pane, with an OK button
 * and, when an item listener is given, a "don't show again" checkbox. The message text is set
 * through setMessage, which adds a fixed footer of resource links and rebuilds the HTML pane via
 * init. Closing the window and pressing OK both only hide the dialog, so the same instance can be
 * shown again.
 */
package com.klg.jclass.util.internal;

import com.klg.jclass.util.swing.JCHTMLPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AboutDialog extends JDialog implements WindowListener, ActionListener
{
    protected static final String IDE_PREAMBLE = 
	"<P>You are using a LITE version of a JClass product. "+
	"This version is permanently enabled, but is missing many of the " +
	"advanced features found in the full product. To evaluate "+
	"or purchase the full product, please visit " +
	"<A HREF=\"http://www.vendor.example/jclass\">http://www.vendor.example/jclass</A>.<p>";

    protected static final String IDE_TEXT = "";

    protected String message;
    protected Component supercomp;
    protected JButton okButton = new JButton("OK");
    protected JCheckBox noMoreCB = new JCheckBox("Don't bring up this dialog again");
    protected JScrollPane scroller;
    protected JCHTMLPane htmlPane;
    protected JPanel buttonPanel = new JPanel();

    public AboutDialog()
    {
	// Passing null means no checkbox is added and the button panel holds only the OK button.
	this((ItemListener)null);
    }

    public AboutDialog(ItemListener listener)
    {
	addWindowListener(this);

	// The layout must be BorderLayout before setMessage runs, because init adds the scroll pane
	// under the "Center" constraint.
	getContentPane().setLayout(new BorderLayout(5,5));

	setMessage("");

	GridBagLayout        gbl = new GridBagLayout();
	GridBagConstraints   gbc = new GridBagConstraints();
	buttonPanel.setLayout(gbl);

	gbc.gridwidth = 1;
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = 0;
	// The checkbox starts selected, and the listener is told so at once with a SELECTED event
	// built here, using the checkbox as source and its label as the item.
	if (listener != null)
	{
	    noMoreCB.addItemListener(listener);
	    noMoreCB.setSelected(true);
	    listener.itemStateChanged(new ItemEvent(noMoreCB,
		0, noMoreCB.getLabel(), ItemEvent.SELECTED));
	    buttonPanel.add(noMoreCB,gbc);
	    // Moves the OK button to the row under the checkbox, since gridy is fixed and only gridx
	    // is relative.
	    gbc.gridy++;
	}
	buttonPanel.add(okButton,gbc);
	getContentPane().add("South",buttonPanel);

	getContentPane().add("North",
		new JLabel(JClassInfo.makeKLIcon((Color)null)));

	okButton.addActionListener(this);
    }

    /**
     * String.valueOf turns a null msg into the text "null". The fixed footer is always appended
     * after the caller's text, so an empty msg shows only the footer.
     */
    public void setMessage(String msg) {
	message = new StringBuffer(String.valueOf(msg))
	    .append("<font size=2>For information about JClass products:"+
		"<TABLE><TR><TD>JClass General Info:</TD>"+
                "<TD><A HREF=http://www.vendor.example/jclass/>http://www.vendor.example/jclass/</A></TD>"+
                "</TR><TR><TD>JClass Developers Forum:</TD>"+
                "<TD><A HREF=news://news.vendor.example/vendor.forum.jclass>news://news.vendor.example/vendor.forum.jclass</A></TD>"+
                "</TR></TABLE><p>")
	    .append("<font size=2>For product documentation and support:"+
		"<TABLE><TR><TD>Local:</TD><TD>JCLASS_HOME/docs</TD></TR>"+
                "<TR><TD>Online at Vendor:</TD>"+
                "<TD><A HREF=http://www.vendor.example/jclass/>http://www.vendor.example/jclass</A></TD>"+
                "</TR><TR><TD>Download Centre:</TD>"+
                "<TD><A HREF=http://www.vendor.example/download/>http://www.vendor.example/download</A></TD></TR>"+
                "<TR><TD>Knowledge Base:</TD>"+
                "<TD><A HREF=http://services.vendor.example/cgi-bin/jcl_search.cgi>http://services.vendor.example/cgi-bin/jcl_search.cgi</A></TD></TR></TABLE><p>")
	    .toString(); 
	init();
    }

    public void setLimitedMessage() {
	setMessage(IDE_PREAMBLE);
    }

    private void init() {
	// Removes the pane made by an earlier call, so repeated setMessage calls replace the view
	// rather than stacking scroll panes.
	if (scroller != null) remove(scroller);
        htmlPane = new JCHTMLPane(message);
        // Matches the dialog background so the read-only pane blends in.
        htmlPane.setBackground(getBackground());
        htmlPane.setEditable(false);
        scroller = new JScrollPane(htmlPane);
        scroller.setPreferredSize(new Dimension(500,500));
        getContentPane().add("Center",scroller);
    }

    public void windowClosing(WindowEvent e)
    {
	// Hides rather than disposes, leaving the dialog reusable.
	setVisible(false);
    }

    public void windowActivated(WindowEvent e)
    {
    }
    public void windowClosed(WindowEvent e)
    {
    }
    public void windowDeactivated(WindowEvent e)
    {
    }
    public void windowDeiconified(WindowEvent e)
    {
    }
    public void windowIconified(WindowEvent e)
    {
    }
    public void windowOpened(WindowEvent e)
    {
    }

    public void actionPerformed(ActionEvent e)
    {
	// The only action source registered here is the OK button, so any action just hides the
	// dialog.
	setVisible(false);
    }
}
