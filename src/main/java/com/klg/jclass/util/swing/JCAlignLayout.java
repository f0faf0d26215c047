package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * Lays out components in label/field pairs: the first, third, ... component in a left
 * column as wide as the widest of them, the others beside them at their preferred size.
 * Each pair takes one row, as high as the taller of the two.
 */
public class JCAlignLayout implements LayoutManager, Serializable {

	protected int hgap = 5, vgap = 5;

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Only even indexes, the label column, are read; an empty container gives 0.
	 */
	protected int labelWidth(Container parent) {
		int w = 0;
		for (int i = 0; i < parent.getComponentCount(); i += 2)
			w = Math.max(w, parent.getComponent(i).getPreferredSize().width);
		return w;
	}

	/**
	 * Row i holds components i and i+1; a last label without a field sets the row height alone.
	 */
	protected int rowHeight(Container parent, int i) {
		int h = parent.getComponent(i).getPreferredSize().height;
		if (i + 1 < parent.getComponentCount())
			h = Math.max(h, parent.getComponent(i + 1).getPreferredSize().height);
		return h;
	}

	public Dimension preferredLayoutSize(Container parent) {
		int n = parent.getComponentCount();
		int fw = 0, h = 0;
		for (int i = 0; i < n; i += 2) {
			if (i + 1 < n)
				fw = Math.max(fw, parent.getComponent(i + 1).getPreferredSize().width);
			// vgap goes only between rows: three rows of height 20 with vgap 5 give 20+5+20+5+20 =
			// 70.
			h += rowHeight(parent, i) + (i > 0 ? vgap : 0);
		}
		Insets in = parent.getInsets();
		// hgap is added even when there are no fields.
		return new Dimension(in.left + labelWidth(parent) + hgap + fw + in.right, in.top + h + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int lw = labelWidth(parent);
		int n = parent.getComponentCount();
		int y = in.top;
		for (int i = 0; i < n; i += 2) {
			int h = rowHeight(parent, i);
			Component label = parent.getComponent(i);
			Dimension d = label.getPreferredSize();
			// Each component is centred in its row: a label 14 high in a row 24 high sits 5 below
			// the row top.
			label.setBounds(in.left, y + (h - d.height) / 2, lw, d.height);
			if (i + 1 < n) {
				Component field = parent.getComponent(i + 1);
				d = field.getPreferredSize();
				field.setBounds(in.left + lw + hgap, y + (h - d.height) / 2, d.width, d.height);
			}
			y += h + vgap;
		}
	}
}
