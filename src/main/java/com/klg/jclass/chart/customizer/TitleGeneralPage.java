/*
 * Builds a customizer page that edits a chart title, held either as a Swing JLabel or as a
 * JCChartLabel that wraps a component. setObject copies the title's text, visibility, alignments
 * and font into the editors. Each editor is registered with this page, and propertyChanged writes
 * a single property back to the title, chosen by which editor is the source. The text is written
 * only when the apply button fires actionPerformed. Until setObject receives one of the two
 * accepted types, the title is null and both write paths return at once.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TitleGeneralPage extends JPropertyPage implements ActionListener {

	private JBooleanEditor visibleCheck;
	private JTextArea titleTextArea;
	private JEnumEditor halignCombo;
	private JEnumEditor valignCombo;
	private JFontEditor titleFont;
	/**
	 * Title being edited, either a JLabel or a JCChartLabel; it stays null until setObject accepts
	 * one.
	 */
	private Object title;

    public void init() {
	super.init();
	setToolTipText(getPageTitle());
	setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
	GridBagConstraints gbc = new GridBagConstraints();
	GridBagLayout gbl = new GridBagLayout();
	this.setLayout(gbl);
	
	// Labels are added with default one-cell constraints, and each component given REMAINDER width
	// closes its row, so the visibility label and checkbox share row one, while the text label,
	// text area and apply button share row two.
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.insets = new Insets(5, 10, 5, 10);
	gbc.weightx = 1;
	
	JLabel label = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27")+":");
	this.add(label);

	visibleCheck = new JBooleanEditor("");
	visibleCheck.addPropertyChangeListener(this);
	gbl.setConstraints(visibleCheck, gbc);
	this.add(visibleCheck);
	
	label = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109")+":");
	this.add(label);

	titleTextArea = new JTextArea(5,30);
	JScrollPane textScrollPane = new JScrollPane();
	textScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
	// Sizes the scroll pane to the text area's 5-row by 30-column viewport so the pane opens at
	// that size.
	textScrollPane.setPreferredSize(new Dimension(titleTextArea.getPreferredScrollableViewportSize()));
	textScrollPane.getViewport().add(titleTextArea);
	this.add(textScrollPane); 
	
	JButton applyButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key110")+JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109"));
	applyButton.addActionListener(this);
	gbl.setConstraints(applyButton, gbc);
	this.add(applyButton);
	
	// Empty first-column cell, so the alignment panel lines up under the editors rather than under
	// the labels.
	JLabel filler = new JLabel("");
	this.add(filler);

	JPanel panel = new JPanel();
	panel.setLayout(new FlowLayout());
	
	label = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key111")+":");
	panel.add(label);

	halignCombo = new JEnumEditor(JCChartEnumMappings.halign_i18n_strings,JCChartEnumMappings.halign_values);
	halignCombo.addPropertyChangeListener(this);
	panel.add(halignCombo);

	label = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key333")+":");
	panel.add(label);

	valignCombo = new JEnumEditor(JCChartEnumMappings.valign_i18n_strings,JCChartEnumMappings.valign_values);
	valignCombo.addPropertyChangeListener(this);
	panel.add(valignCombo);
	
	gbl.setConstraints(panel, gbc);
	this.add(panel);
	
	label = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112")+":");
	this.add(label);	

	titleFont = new JFontEditor();
	titleFont.addPropertyChangeListener(this);
	gbl.setConstraints(titleFont, gbc);
	this.add(titleFont);	
    }
    public Object getObject() {
	return title;
    }
    /**
     * Any object other than a JLabel or JCChartLabel leaves the previous title and editor contents
     * in place. Text is copied only when non-null, so a title without text keeps whatever the text
     * area already held.
     */
    public void setObject(Object obj) {
	if (obj instanceof JLabel ) {
	    title = obj;
	    if (title != null) {
		JLabel label = (JLabel)title;
		String string = label.getText();
		if (string != null)
		    titleTextArea.setText(new String(string));
		visibleCheck.setValue(new Boolean(label.isVisible()));
		halignCombo.setValue(new Integer(label.getHorizontalAlignment()));
		valignCombo.setValue(new Integer(label.getVerticalAlignment()));
		titleFont.setValue(label.getFont());
	    }
	}
	else if (obj instanceof JCChartLabel ) {
	    title = obj;
	    if (title != null) {
		JCChartLabel jcLabel = (JCChartLabel)title;
		JComponent label = jcLabel.getComponent();
		// When the chart label's component is not a JLabel, only visibility and font are loaded,
		// and the text area and alignment combos keep their previous values.
		if (label instanceof JLabel) {
		    String string  = ((JLabel)label).getText();
		    if (string != null)
			titleTextArea.setText(new String(string));
		    halignCombo.setValue(new Integer(((JLabel)label).getHorizontalAlignment()));
		    valignCombo.setValue(new Integer(((JLabel)label).getVerticalAlignment()));
		}
		visibleCheck.setValue(new Boolean(((JCChartLabel)jcLabel).getComponent().isVisible()));
		titleFont.setValue(((JCChartLabel)jcLabel).getComponent().getFont());
	    }
	}
    }
    /**
     * Copies the text area into the title when the apply button is pressed. For a chart label, if
     * any of the four parents is missing or the fourth is not a JPropertyPage, nothing is
     * refreshed.
     */
    public void actionPerformed(ActionEvent e) {
	if (title == null)
	    return;
	if (title instanceof JLabel)
	    ((JLabel)title).setText(titleTextArea.getText());
	else if (title instanceof JCChartLabel) {
	    ((JCChartLabel)title).setText(titleTextArea.getText());

	    // refresh the enclosing property page four levels up
	    Component comp;
	    if ((comp = this.getParent()) != null)
		if ((comp = comp.getParent()) != null)
		    if ((comp = comp.getParent()) != null)
			if ((comp = comp.getParent()) != null && comp instanceof JPropertyPage) {
			    JPropertyPage myParent = (JPropertyPage) comp;
			    myParent.setObject();
			    myParent.repaint();
			}
	}
    }
    
    /**
     * A null value or a missing title is ignored. Alignment needs a JLabel, either the title
     * itself or the chart label's component, and is skipped otherwise; visibility and font apply
     * to any component.
     */
    public void propertyChanged(Object source, Object value) {
	if (title == null || value == null)
	    return;
	JLabel label = null;
	JComponent comp = null;
	JCChartLabel chartLabel = null;
	if (title instanceof JLabel) {
	    label = (JLabel)title;
	    comp = (JComponent)title;
	}
	else 
	    if (title instanceof JCChartLabel) {
		chartLabel = (JCChartLabel)title;
		comp = (JComponent)(((JCChartLabel)title).getComponent());
		if (comp instanceof JLabel)
		    label = (JLabel)comp;
	    }
	if (source == halignCombo) {
	    if (label != null)
		label.setHorizontalAlignment(((Integer)value).intValue());
	    return;
	}
	if (source == valignCombo) {
	    if (label != null)
		label.setVerticalAlignment(((Integer)value).intValue());
	    return;
	}
	if (source == visibleCheck) {
	    boolean isVisible = ((Boolean)value).booleanValue();
	    if (comp != null)
		comp.setVisible(isVisible);
	    return;
	}
	if (source == titleFont && comp != null) {	
	    comp.setFont((Font)value);
	    // 2 marks the font as changed
	    if (chartLabel != null)
		((JCChartLabel)chartLabel).setChanged(true,2);
	}
    }
    /**
     * Standalone preview: it creates the custom frame class by name and falls back to a plain
     * JFrame on any failure. No title is set, so edits change nothing.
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
	TitleGeneralPage page = new TitleGeneralPage();
	page.setBackground(Color.lightGray); 
	page.init();
	mainFrame.getContentPane().add(page);
	mainFrame.pack();
	Dimension size = page.getPreferredSize();
	mainFrame.setSize(size.width + 200, size.height + 100);
	mainFrame.show();
    }
    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key113");
    }

    public static String getPageName() {
	return "TitleGeneralPage";
    }
}
