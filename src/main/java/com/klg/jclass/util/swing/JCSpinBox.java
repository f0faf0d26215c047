package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

/**
 * JCSpinBox steps through the values of a JCSpinBoxModel. The up arrow selects the next
 * value in the list and the down arrow the previous one; a value that is not in the list
 * is refused. Item listeners hear of every new selection.
 */
public class JCSpinBox extends AbstractSpinBox implements ItemSelectable {

	protected JCSpinBoxModel model;
	protected JCListenerList itemListeners;

	/**
	 * Sets the list of values; the model's selected item becomes the value.
	 */
	public void setModel(JCSpinBoxModel model) {
		JCSpinBoxModel old = this.model;
		this.model = model;
		// The model's selected item becomes the value; a null model clears it.
		getValueModel().setValue(model == null ? null : model.getSelectedItem());
		updateView();
		firePropertyChange("model", old, model);
	}

	public JCSpinBoxModel getModel() {
		return model;
	}

	/**
	 * Returns the index of the value in the model, or -1.
	 */
	public int getSelectedIndex() {
		return indexOf(getValueModel().getValue());
	}

	/**
	 * Selects the value at index i of the model.
	 */
	public void setSelectedIndex(int i) {
		// Also refused when no model is set.
		if (model == null || i < 0 || i >= model.getSize())
			throw new IllegalArgumentException("setSelectedIndex: " + i + " out of bounds");
		setValue(model.getElementAt(i));
	}

	public void setValueModel(JCValueModel m) {
		super.setValueModel(m);
		updateView();
	}

	public void addItemListener(ItemListener l) {
		itemListeners = JCListenerList.add(itemListeners, l);
	}

	public void removeItemListener(ItemListener l) {
		itemListeners = JCListenerList.remove(itemListeners, l);
	}

	public Object[] getSelectedObjects() {
		Object v = getValueModel().getValue();
		return v == null ? new Object[0] : new Object[] {v};
	}

	/**
	 * Index in the model of o, or of the item whose text equals o when o is a String.
	 */
	protected int indexOf(Object o) {
		// Exact matches are searched first, so an equal item wins over an earlier item whose text
		// merely equals o.
		if (model == null || o == null)
			return -1;
		for (int i = 0; i < model.getSize(); i++) {
			if (o.equals(model.getElementAt(i)))
				return i;
		}
		for (int i = 0; i < model.getSize(); i++) {
			Object e = model.getElementAt(i);
			if (o instanceof String && e != null && o.equals(e.toString()))
				return i;
		}
		return -1;
	}

	/**
	 * A value not in the model (index -1) spins up to the first item; at the last item the value
	 * stays.
	 */
	protected Object spinUp() {
		int i = getSelectedIndex();
		if (model == null || i + 1 >= model.getSize())
			return getValueModel().getValue();
		return model.getElementAt(i + 1);
	}

	/**
	 * At the first item, or with a value not in the model, the value stays.
	 */
	protected Object spinDown() {
		int i = getSelectedIndex();
		if (model == null || i <= 0)
			return getValueModel().getValue();
		return model.getElementAt(i - 1);
	}

	protected void checkArrowButtons() {
		int i = getSelectedIndex();
		int n = model == null ? 0 : model.getSize();
		// The arrows follow the same limits as spinUp and spinDown.
		setArrowEnabled(upArrow, i + 1 < n);
		setArrowEnabled(downArrow, i > 0);
	}

	/**
	 * Refuses a value that is not in the model; a typed text becomes the model's item.
	 */
	protected void processValueChanging(JCValueEvent evt) {
		Object v = evt.getNewValue();
		if (v != null) {
			int i = indexOf(v);
			if (i < 0) {
				// A refused value puts the current value back in the editor.
				evt.setAllowChange(false);
				updateView();
				return;
			}
			// The model is set here, since indexOf found an item; a typed String is replaced by
			// the model's own element.
			evt.setNewValue(model.getElementAt(i));
		}
		super.processValueChanging(evt);
	}

	/**
	 * Selects the new value in the model, shows it and tells the item listeners.
	 */
	protected void processValueChanged(JCValueEvent evt) {
		Object v = evt.getNewValue();
		// The model is updated only when it does not already hold this same object.
		if (model != null && model.getSelectedItem() != v)
			model.setSelectedItem(v);
		updateView();
		super.processValueChanged(evt);
		// A null value fires no ItemEvent.
		if (v != null) {
			ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, v, ItemEvent.SELECTED);
			for (Enumeration en = JCListenerList.elements(itemListeners); en.hasMoreElements(); )
				((ItemListener) en.nextElement()).itemStateChanged(e);
		}
	}

	/**
	 * Shows the current value in the editor and the renderer.
	 */
	protected void updateView() {
		// Does nothing until both the editor and a value model exist.
		if (editor == null || getValueModel() == null)
			return;
		Object v = getValueModel().getValue();
		editor.setItem(v);
		if (renderer != null)
			renderer.getComponent(this, v);
		if (upArrow != null)
			checkArrowButtons();
		repaint();
	}
}
