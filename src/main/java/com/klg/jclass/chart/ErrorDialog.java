/*
 * Shows error messages in one shared dialog with a text area and an OK button that hides it. The
 * chart and axis overloads return without showing anything when the chart has warnings off, copy
 * colors, then delegate to raise(String).
 */
package com.klg.jclass.chart;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class ErrorDialog extends JDialog implements ActionListener
{
    /**
     * Created on the first raise and reused afterward, so a new message replaces the old one.
     */
    static ErrorDialog dialog;
    JTextArea text;
    JButton ok;

    ErrorDialog()
    {
	getContentPane().setLayout(new BorderLayout());
	text = new JTextArea();
	getContentPane().add("Center",text);

	Container c = new JPanel();
	getContentPane().add("South", c);
	c.setLayout(new FlowLayout());
	// Clicking it only hides the dialog, keeping it for reuse.
	c.add(ok = new JButton(JCChartBundle.string("com.klg.jclass.chart.Key1")));
	ok.addActionListener(this);
    }

    static void raise(String message)
    {
	if(dialog==null) {
	    dialog = new ErrorDialog();
	}
	dialog.text.setText(message);

	// Invalidating before pack lets the dialog resize to fit the new message.
	dialog.text.invalidate();
	dialog.invalidate();
	dialog.validate();
	dialog.pack();
	dialog.setVisible(true);
	dialog.toFront();
    }

    static void raise(Component chart, String message)
    {
	if(dialog==null) {
	    dialog = new ErrorDialog();
	}
	if(chart!=null) {
	    // Components other than JCChart are never suppressed by the warning flag.
	    if(chart instanceof JCChart && !((JCChart)chart).isWarningDialog()) {
	    	return;
	    }
	    dialog.setBackground(chart.getBackground());
	    dialog.setForeground(chart.getForeground());
	}
	ErrorDialog.raise(message);
    }

    static void raise(JCAxis axis, String message)
    {
	if(dialog==null) {
	    dialog = new ErrorDialog();
	}
	if(axis!=null) {
	    JCChart chart = axis.getParentChart();

	    // A null parent chart does not suppress the dialog.
	    if(chart!=null && !chart.isWarningDialog()) {
		return;
	    }
	    dialog.setBackground(axis.getBackground());
	    dialog.setForeground(axis.getForeground());
        }
	ErrorDialog.raise(message);
    }

    public void actionPerformed(ActionEvent e)
    {
	setVisible(false);
    }
}
