package com.klg.jclass.util.swing;

import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueModel;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * JCSpinNumberBox steps a number up and down by one within an optional range. Text typed
 * in the editor is read with the number format; a value that cannot be read, or that lies
 * outside the range, is refused.
 */
public class JCSpinNumberBox extends AbstractSpinBox {

	/**
	 * The smallest and largest values allowed (either may be null for no limit).
	 */
	public static class Range implements Serializable {
		protected Number min, max;

		public Range(Number min, Number max) {
			this.min = min;
			this.max = max;
		}

		/**
		 * Returns true if n lies within the range, limits included.
		 */
		public boolean contains(Number n) {
			// Both limits are compared as doubles, so an Integer value and a Double limit compare
			// by value.
			double d = n.doubleValue();
			return (min == null || d >= min.doubleValue()) && (max == null || d <= max.doubleValue());
		}
	}

	protected Range range;
	protected NumberFormat numberFormat = NumberFormat.getNumberInstance();

	/**
	 * Sets the range of allowed values (null for none).
	 */
	public void setValueRange(Range range) {
		this.range = range;
		updateView();
	}

	/**
	 * Sets the format that shows the value in the editor and reads typed text.
	 */
	public void setNumberFormat(NumberFormat format) {
		numberFormat = format;
		updateView();
	}

	/**
	 * Returns the current value.
	 */
	public Number getValue() {
		return (Number) getValueModel().getValue();
	}

	public void setValueModel(JCValueModel m) {
		super.setValueModel(m);
		updateView();
	}

	/**
	 * Reads o as a number: a Number as it is, text through the number format (whole
	 * numbers become Integers). Returns null if o cannot be read.
	 */
	protected Number toNumber(Object o) {
		if (o instanceof Number)
			return (Number) o;
		if (o == null)
			return null;
		String s = o.toString().trim();
		ParsePosition pos = new ParsePosition(0);
		Number n = numberFormat.parse(s, pos);
		// The whole text must be consumed, so "12abc" is refused rather than read as 12.
		if (n == null || pos.getIndex() != s.length())
			return null;
		// NumberFormat returns whole numbers as Long; they become Integer only if they fit. For
		// example, "42" gives Integer 42 and "5000000000" stays Long.
		if (n instanceof Long && n.longValue() == (int) n.longValue())
			return new Integer(n.intValue());
		return n;
	}

	/**
	 * Returns value + step, in the class of value, kept within the range.
	 */
	protected Number step(int step) {
		Number v = getValue();
		if (v == null)
			return range != null && range.min != null ? range.min : new Integer(0);
		Number n;
		// A Short or Byte value comes back as an Integer after a step.
		if (v instanceof Integer || v instanceof Short || v instanceof Byte)
			n = new Integer(v.intValue() + step);
		else if (v instanceof Long)
			n = new Long(v.longValue() + step);
		else
			n = new Double(v.doubleValue() + step);
		if (range != null && !range.contains(n))
			return step > 0 ? range.max : range.min;
		return n;
	}

	protected Object spinUp() {
		return step(1);
	}

	protected Object spinDown() {
		return step(-1);
	}

	protected void checkArrowButtons() {
		Number v = getValue();
		// An arrow stays enabled when there is no value or no limit on its side.
		setArrowEnabled(upArrow, v == null || range == null || range.max == null
						|| v.doubleValue() < range.max.doubleValue());
		setArrowEnabled(downArrow, v == null || range == null || range.min == null
						|| v.doubleValue() > range.min.doubleValue());
	}

	/**
	 * Refuses a value that is not a number or lies outside the range; typed text becomes a
	 * Number.
	 */
	protected void processValueChanging(JCValueEvent evt) {
		Object v = evt.getNewValue();
		if (v != null) {
			Number n = toNumber(v);
			if (n == null || (range != null && !range.contains(n))) {
				evt.setAllowChange(false);
				// After a veto, the stored value is put back in the editor so the refused text
				// does not stay on screen.
				updateView();
				return;
			}
			// The parsed Number replaces the typed text, so the change carries a Number onward.
			evt.setNewValue(n);
		}
		super.processValueChanging(evt);
	}

	protected void processValueChanged(JCValueEvent evt) {
		updateView();
		super.processValueChanged(evt);
	}

	/**
	 * Shows the current value in the editor and the renderer.
	 */
	protected void updateView() {
		if (editor == null || getValueModel() == null)
			return;
		Object v = getValueModel().getValue();
		// A Number is shown through the format; null or any other object goes to the editor
		// unchanged.
		editor.setItem(v instanceof Number && numberFormat != null ? numberFormat.format(v) : v);
		if (renderer != null)
			renderer.getComponent(this, v);
		if (upArrow != null)
			checkArrowButtons();
		repaint();
	}
}
