package com.klg.jclass.chart.beans;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * A BaseEditor with a row of radio buttons above the property panel, one per
 * axis or data view. The wrapper being edited holds an array per property;
 * the selected radio (radioSel) says which slot the panel shows and edits.
 * Subclasses load the panel from slot i in switchValues(i).
 * <p>BaseEditor's constructor runs init() before the arguments of this
 * constructor could be stored, so they are handed to init() on the side;
 * subclasses must not give initial values to fields that init() sets.
 */
public abstract class RadioEditor extends BaseEditor implements ItemListener {

    private static ThreadLocal pending = new ThreadLocal();

    protected String title;
    protected String[] names;
    protected int numOfRadios;
    /** Index of the selected radio button. */
    protected int radioSel;
    protected JRadioButton[] radioB;

    /**
     * Creates an editor with one radio button per name, in a panel titled title.
     */
    public RadioEditor(String title, String[] names) {
	// hold() runs as an argument, before any constructor body, so title and names are in pending
	// by the time BaseEditor's constructor calls init().
	this(title, names, hold(title, names));
    }

    /**
     * held is never read; it gives this constructor its own signature so that the public one can
     * run hold() first.
     */
    private RadioEditor(String title, String[] names, boolean held) {
	super();
	// Cleared once init() has read the arguments, so the thread keeps no hold on them.
	pending.set(null);
    }

    private static boolean hold(String title, String[] names) {
	pending.set(new Object[] { title, names });
	return true;
    }

    /**
     * Makes the radio buttons, then the property panel.
     */
    protected void init() {
	// args is null when init() runs again after construction; title and names then keep the values
	// they have.
	Object[] args = (Object[])pending.get();
	if (args != null) {
	    title = (String)args[0];
	    names = (String[])args[1];
	}
	// Null names give an editor with no radio buttons.
	if (names == null) {
	    names = new String[0];
	}
	numOfRadios = names.length;
	radioSel = 0;
	super.init();

	JPanel p = new JPanel();
	p.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 4));
	p.setBorder(BorderFactory.createTitledBorder(title));
	ButtonGroup group = new ButtonGroup();
	radioB = new JRadioButton[numOfRadios];
	for (int i = 0; i < numOfRadios; i++) {
	    radioB[i] = new JRadioButton(names[i], i == radioSel);
	    group.add(radioB[i]);
	    p.add(radioB[i]);
	    // The listener is added after the button is made selected, so the first button does not
	    // call switchValues(0) here.
	    radioB[i].addItemListener(this);
	}
	// fieldPanel puts the property panel in Center, under this row.
	add("North", p);
    }

    /**
     * Loads the panel from slot i of the wrapper.
     */
    protected abstract void switchValues(int i);

    /**
     * A radio button being selected makes its slot the one edited.
     */
    public void itemStateChanged(ItemEvent e) {
	// Deselection of the previous button is ignored, so each change calls switchValues once.
	// radioB is null until init() makes it after super.init(), and combo boxes from fieldPanel
	// report here too; their source matches no radio.
	if (e.getStateChange() != ItemEvent.SELECTED || radioB == null) {
	    return;
	}
	for (int i = 0; i < radioB.length; i++) {
	    if (e.getSource() == radioB[i]) {
		radioSel = i;
		switchValues(i);
		return;
	    }
	}
    }

    /**
     * Makes the property panel of editor ed, titled with the text of titleKey,
     * and puts it in ed's center: one row a field, right of the text of its
     * label key. Text fields report to ed on Enter and on losing the focus,
     * combo boxes on a selection.
     */
    static JPanel fieldPanel(BaseEditor ed, String titleKey, String[] labelKeys, JComponent[] fields) {
	JPanel temp = new JPanel();
	temp.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string(titleKey)));
	temp.setLayout(new GridBagLayout());
	GridBagConstraints c = new GridBagConstraints();
	c.gridx = GridBagConstraints.RELATIVE;
	c.gridy = 0;
	c.anchor = GridBagConstraints.WEST;
	c.insets = new Insets(4, 4, 4, 4);
	// labelKeys needs at least as many entries as fields. Each field must be a JComboBox or a
	// JTextField, and ed must implement the listener interfaces it is cast to.
	for (int i = 0; i < fields.length; i++, c.gridy++) {
	    temp.add(new JLabel(JCChartBeanBundle.string(labelKeys[i])), c);
	    temp.add(fields[i], c);
	    if (fields[i] instanceof JComboBox) {
		((JComboBox)fields[i]).addItemListener((ItemListener)ed);
	    }
	    else {
		((JTextField)fields[i]).addActionListener((ActionListener)ed);
		fields[i].addFocusListener((FocusListener)ed);
	    }
	}
	ed.add("Center", temp);
	return temp;
    }

    //--------------------------- text field parsers ---------------------------

    /**
     * Sets v[i] from the text; a blank text sets the default flag instead
     * (and v[i] to Double.MAX_VALUE, shown as an empty field).
     * @throws NumberFormatException if the text is no number
     */
    protected void setDoubleIsDefProperty(String text, double[] v, boolean[] isdef, int i) {
	text = text.trim();
	if (text.length() == 0) {
	    isdef[i] = true;
	    v[i] = Double.MAX_VALUE;
	}
	else {
	    // Parsing comes first, so a bad number leaves v[i] and isdef[i] as they were and fires no
	    // event.
	    v[i] = Double.parseDouble(text);
	    isdef[i] = false;
	}
	// Old and new values are both null, so PropertyChangeSupport fires on every call.
	support.firePropertyChange("", null, null);
    }

    /**
     * Sets v[i] from the text; a blank text sets the default flag instead.
     * @throws NumberFormatException if the text is no integer
     */
    protected void setIntIsDefProperty(String text, int[] v, boolean[] isdef, int i) {
	text = text.trim();
	if (text.length() == 0) {
	    // Unlike the double case, a blank leaves v[i] unchanged.
	    isdef[i] = true;
	}
	else {
	    v[i] = Integer.parseInt(text);
	    isdef[i] = false;
	}
	support.firePropertyChange("", null, null);
    }

    /**
     * Sets v[i] to the text; a blank text sets the default flag instead.
     */
    protected void setStringIsDefProperty(String text, String[] v, boolean[] isdef, int i) {
	if (text.trim().length() == 0) {
	    isdef[i] = true;
	    v[i] = "";
	}
	else {
	    // The text is stored untrimmed; only the blank test trims it.
	    v[i] = text;
	    isdef[i] = false;
	}
	support.firePropertyChange("", null, null);
    }

    /**
     * Sets v[i] from the text; a blank text gives def.
     * @throws NumberFormatException if the text is no integer
     */
    protected void setIntProperty(String text, int[] v, int i, int def) {
	text = text.trim();
	v[i] = (text.length() == 0) ? def : Integer.parseInt(text);
	support.firePropertyChange("", null, null);
    }

    /**
     * Sets v[i] from the text; a blank text gives def.
     * @throws NumberFormatException if the text is no number
     */
    protected void setDoubleProperty(String text, double[] v, int i, double def) {
	text = text.trim();
	v[i] = (text.length() == 0) ? def : Double.parseDouble(text);
	support.firePropertyChange("", null, null);
    }
}
