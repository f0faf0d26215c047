/*
 * Measures and places only the visible components: preferredLayoutSize adds their heights and gaps
 * and takes the widest preferred width, while layoutContainer sets each one's width to the
 * container's inner width and ignores its preferred width.
 */
package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * Stacks the visible components in one column, top to bottom, each at its preferred
 * height and as wide as the container, with the given gap between them.
 */
public class JCColumnLayout implements LayoutManager, Serializable {

	protected int gap;

	public JCColumnLayout(int gap) {
		this.gap = gap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		int w = 0, h = 0, count = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			// Hidden components take neither space nor a gap.
			if (!c.isVisible())
				continue;
			Dimension d = c.getPreferredSize();
			w = Math.max(w, d.width);
			h += d.height;
			count++;
		}
		// Gaps fall only between visible components, so three of height 20 with gap 5 need 20*3 +
		// 5*2 = 70; with one or none there is no gap.
		if (count > 1)
			h += gap * (count - 1);
		Insets in = parent.getInsets();
		return new Dimension(in.left + w + in.right, in.top + h + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int w = parent.getWidth() - in.left - in.right;
		int y = in.top;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			if (!c.isVisible())
				continue;
			int h = c.getPreferredSize().height;
			c.setBounds(in.left, y, w, h);
			y += h + gap;
		}
	}
}
