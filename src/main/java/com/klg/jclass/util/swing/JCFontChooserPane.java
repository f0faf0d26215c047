package com.klg.jclass.util.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A font chooser panel: a list of font names, a size box, bold, italic and underline
 * check boxes (as set by setStyleControls) and a sample of the selected font. Each change
 * of the selection is sent to the JCFontListeners, fontChanging before and fontChanged after.
 */
public class JCFontChooserPane extends JCFontChooser {

	protected JList nameList;
	protected JComboBox sizeBox;
	protected JCheckBox boldBox, italicBox, underlineBox;
	protected JLabel sample;
	/** Set while the controls are being made to show the selection. */
	protected boolean updating = false;

	public JCFontChooserPane() {
		super();
		// Must run before nameList is built, because the list is filled from getNameList.
		setNameList();
		Listener l = new Listener();

		nameList = new JList(getNameList());
		nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		nameList.setVisibleRowCount(6);
		nameList.addListSelectionListener(l);

		sizeBox = new JComboBox(getSizeList());
		sizeBox.setEditable(true);
		sizeBox.addActionListener(l);

		boldBox = new JCheckBox("Bold");
		italicBox = new JCheckBox("Italic");
		underlineBox = new JCheckBox("Underline");
		boldBox.addActionListener(l);
		italicBox.addActionListener(l);
		underlineBox.addActionListener(l);

		JPanel styles = new JPanel(new GridLayout(0, 1));
		styles.add(sizeBox);
		styles.add(boldBox);
		styles.add(italicBox);
		styles.add(underlineBox);
		JPanel east = new JPanel(new BorderLayout());
		east.add(styles, BorderLayout.NORTH);

		sample = new JLabel("AaBbYyZz", SwingConstants.CENTER);
		sample.setBorder(BorderFactory.createEtchedBorder());
		sample.setPreferredSize(new Dimension(200, 60));

		setLayout(new BorderLayout(5, 5));
		add(new JScrollPane(nameList), BorderLayout.CENTER);
		add(east, BorderLayout.EAST);
		add(sample, BorderLayout.SOUTH);
		// Shows the initial selection in the controls and the sample.
		updateControls();
	}

	/**
	 * Sets which style check boxes show: a combination of BOLD, ITALIC and UNDERLINE, or NONE.
	 */
	public void setStyleControls(int controls) {
		// A hidden box keeps its selected state, which still feeds the style read in
		// controlsChanged.
		boldBox.setVisible((controls & BOLD) != 0);
		italicBox.setVisible((controls & ITALIC) != 0);
		underlineBox.setVisible((controls & UNDERLINE) != 0);
		revalidate();
	}

	/**
	 * Selects the given font (the underline state is cleared) and tells the listeners.
	 */
	public void setSelectedFont(Font font) {
		// Font carries no underline flag, so false is passed; if underline was on, the same font
		// still counts as a change.
		changeFont(font.getName(), font.getStyle(), font.getSize(), false);
	}

	/**
	 * Makes the new values the selection, telling the listeners before and after, and shows
	 * it in the controls. Nothing happens if nothing changes.
	 */
	protected void changeFont(String name, int style, int size, boolean underline) {
		// Must come first so oldFont and oldUnderline hold the previous selection for the
		// comparison.
		setOldFont();
		// A size of 0 or less is built as 1 for the comparison only; setFontValues still gets the
		// raw size.
		Font f = new Font(name, style, size > 0 ? size : 1);
		if (f.equals(oldFont) && underline == oldUnderline)
			return;
		fireJCFontChangingEvent(new JCFontEvent(this));
		setFontValues(name, style, size, underline);
		updateControls();
		fireJCFontChangedEvent(new JCFontEvent(this));
	}

	/**
	 * Shows the selection in the controls and the sample.
	 */
	protected void updateControls() {
		// Setting the controls fires their listeners; while this flag is set, controlsChanged
		// ignores those events.
		updating = true;
		nameList.setSelectedValue(getFontName(), true);
		// setSelectedValue leaves the old selection when the name is not in the list, so it is
		// cleared rather than show another font.
		if (!getFontName().equals(nameList.getSelectedValue()))
			nameList.clearSelection();
		// The size goes in as a String, matching the text typed into the editable box.
		sizeBox.setSelectedItem(String.valueOf(getFontSize()));
		boldBox.setSelected(isBold());
		italicBox.setSelected(isItalic());
		underlineBox.setSelected(isUnderline());
		sample.setFont(getSelectedFont());
		updating = false;
	}

	/**
	 * Reads the controls after the user has changed one of them.
	 */
	class Listener implements ActionListener, ListSelectionListener, Serializable {
		public void actionPerformed(ActionEvent e) {
			controlsChanged();
		}

		public void valueChanged(ListSelectionEvent e) {
			controlsChanged();
		}

		void controlsChanged() {
			if (updating)
				return;
			Object name = nameList.getSelectedValue();
			int size = getFontSize();
			// Text that is not a whole number keeps the current size.
			try {
				size = Integer.parseInt(String.valueOf(sizeBox.getSelectedItem()).trim());
			} catch (NumberFormatException ex) {
			}
			int style = (boldBox.isSelected() ? Font.BOLD : 0) | (italicBox.isSelected() ? Font.ITALIC : 0);
			// With nothing selected in the list, the current name is kept.
			changeFont(name != null ? name.toString() : getFontName(), style, size, underlineBox.isSelected());
		}
	}
}
