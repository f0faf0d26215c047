/*
 * Builds a customizer page that edits the value labels of a chart axis as a table whose first
 * column holds a numeric value and whose second holds the label text. setObject loads the axis
 * labels into the table and enables the controls only for value-label annotation. Apply rebuilds
 * the axis label array from the table rows and then reloads the table. Add appends a blank row,
 * and remove drops the selected row together with any axis label that has the same value.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCValueLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

public class ValueLabelPage extends JPropertyPage implements ActionListener {

    private JCustomTable valueLabelList; 
    private JButton applyButton, addRow, removeRow;
    /**
     * Blank value and text cells, used for every appended row.
     */
    private static final Object [] newRow = { new String(""), new String("") };
    private JCAxis target;

    static final String valueLabel_columns[] = {
	JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key97"), 
	JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key267")
    };

    public void init() {
	super.init();
	setToolTipText(getPageTitle());
	this.setLayout(new BorderLayout());
	this.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	valueLabelList = new JCustomTable();
	valueLabelList.setRowHeight(20);
	valueLabelList.setIntercellSpacing(new Dimension(3,3));
	valueLabelList.setToolTipText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key305"));
	// The model returns true from isCellEditable for every cell, so both columns can be typed into
	// directly.
	valueLabelList.setModel(new DefaultTableModel(new Object[5][3], valueLabel_columns) {
		public boolean isCellEditable(int x, int y) {return true;}});
	this.add(valueLabelList.createTablePanel(), BorderLayout.CENTER);
	// add in five rows
	for (int br = 0; br < 5; br++) {
	    valueLabelList.setValueAt(new String(""),br,0);
	    valueLabelList.setValueAt(new String(""),br,1);
	}
	JPanel panel = new JPanel();
	panel.setLayout(new FlowLayout(FlowLayout.CENTER,3,3));
	panel.add(applyButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key247")));
	panel.add(addRow = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key306")));
	panel.add(removeRow = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key307")));

	applyButton.addActionListener(this);
	addRow.addActionListener(this);
	removeRow.addActionListener(this);

	this.add(panel, BorderLayout.SOUTH);
    }
	
    /**
     * Blanks every row before loading, and the table only ever grows: an axis with 7 labels turns
     * a 5-row table into 7 rows, but a later axis with 2 labels leaves rows 2 to 6 empty rather
     * than removing them.
     */
    public void setObject(Object obj) {
	Vector items = null;
	for (int i = 0; i < valueLabelList.getRowCount(); i++) {
	    valueLabelList.setValueAt("",i,0);
	    valueLabelList.setValueAt("",i,1);
	}

	if (obj instanceof JCAxis) {
	    target = (JCAxis)obj;
	    JCValueLabel list[] = target.getValueLabels();
	    if (list != null) {
		for (int i = 0; i < list.length; i++) {
		    if (valueLabelList.getRowCount() <= i)
			valueLabelList.addRow(newRow);
		    // Values are stored as strings so the apply and remove code can parse them back with
		    // Double.
		    valueLabelList.setValueAt(Double.toString(list[i].getValue()),i,0);
		    valueLabelList.setValueAt(list[i].getText(),i,1);
		}
	    }
	}
	valueLabelList.setItems(items);

	// editing is only enabled when the axis is annotated by value labels
	boolean editable = (target.getAnnotationMethod() == JCAxis.VALUE_LABELS);
	if (editable) { 
	    valueLabelList.setEnabled(true);
	    applyButton.setEnabled(true);
	    addRow.setEnabled(true);
	    removeRow.setEnabled(true);
	}
	else {
	    valueLabelList.setEnabled(false);
	    applyButton.setEnabled(false);
	    addRow.setEnabled(false);
	    removeRow.setEnabled(false);
	}
    }

    public void actionPerformed(ActionEvent e) {
	if (target == null)
	    return;
	if (e.getSource() instanceof JButton) {
	    JButton  button = (JButton)e.getSource();
	    if (button == addRow) {
                //add an empty row
		valueLabelList.addRow(newRow);
	    }
	    else if (button == removeRow) {
		// With no selection, getSelectedRow returns -1 and nothing is removed.
		int x = valueLabelList.getSelectedRow();
		if (x >= 0) { 
		    /* remove the item from the list */
		    try {
			// Drops every axis label whose value equals the selected row's parsed value. If the
			// cell does not parse, the exception skips the axis update, but the table row is still
			// removed below.
			double label_value = new Double((String)valueLabelList.getValueAt(x,0)).doubleValue();
			JCValueLabel all[] = target.getValueLabels();
			if (all != null) {
			    JCValueLabel newVLList[] = new JCValueLabel[all.length - 1];
			    int k = 0;
			    for (int i = 0; i < all.length; i++) {
				if (all[i].getValue() == label_value) 
				    continue;
				else {
				    newVLList[k] = all[i];
				    k++;
				}
			    }
                            target.setValueLabels(newVLList);
			}
		    }
		    catch (Exception ee) { /* catch the number format error*/
		    }
		    valueLabelList.removeRow(x);
		}
	    }
	    else if (button == applyButton) {
		/* build a value label from each row; invalid rows are skipped */
		int rowCount;
		// For rows ("1.5","Low"), ("","") and ("3","High"), the blank row fails to parse and is
		// skipped, so the axis receives two labels in row order.
		rowCount = valueLabelList.getRowCount();
		double value;
		Vector list = new Vector();
		for (int j = 0; j < rowCount; j++) {
		    String text = null;
                    try {
			value = new Double((String)
				valueLabelList.getValueAt(j,0)).doubleValue();
			text = (String)valueLabelList.getValueAt(j,1);

			list.addElement(new JCValueLabel(value,text));
		    }
		    catch (Exception ex) { /* catch the number format error*/
			
		    }
		}
		// Turn the Vector of value labels into a JCValueLabels array for setValueLabels.
		int size = list.size();
		JCValueLabel newList [] = new JCValueLabel[size];
		for (int ix = 0; ix < size; ix++) {
		    newList[ix] = (JCValueLabel)list.elementAt(ix);
		}
		target.setValueLabels(newList);
	    }
	    // Reloads the table from the axis only after apply, so rows typed before add or remove
	    // are kept.
	    if (button == applyButton)
		setObject(target);
	}
    }

    /**
     * Preview loads a fresh JCAxis, so the table and the button enablement can be tried out; it
     * falls back to a plain JFrame if the custom frame cannot be created.
     */
    public static void main(String [] argv) {
	JFrame mainFrame;
	try {
	    mainFrame = (JFrame)(Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
	}
	catch (Exception e) {
	    System.out.println(e);
	    mainFrame = new JFrame();
	}
	mainFrame.setTitle(getPageTitle());

	ValueLabelPage page = new ValueLabelPage();
	page.setBackground(Color.lightGray); 
	page.init();
	page.setObject(new JCAxis());
	mainFrame.getContentPane().add(page);
	mainFrame.pack();
	Dimension size = page.getPreferredSize();
	mainFrame.setSize(size.width + 200, size.height + 100);
	mainFrame.show();
    }

    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key268");
    }

    public static String getPageName() {
	return "ValueLabelPage";
    }
}
