package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCDebug;
import java.util.HashMap;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;

import javax.swing.SwingConstants;

/**
	JCElasticLayout is a specialized layout class. It ensures that components are always as big as they
	want to be, and any excess space is divided up equally among the elastic components. 
	
	Components are laid out either horizontally (left to right) or vertically (top to bottom).
	
	Components are considered elastic in one dimension when the implement the JCElastic interface
	(which simply requires that they implement getHorizontalElasticity/getVerticalElasticity).
	Components that return a non-zero amount of elasticity in a particular axis are considered
	elastic in that axis. 
	
	JCElastic can also be used to stretch components too, by grouping a component that implements
	JCElastic into a JPanel. The JPanel will then resize in the dimensions in which the
	component is stretchy, and the Component can use an alignment constraint to be positioned within
	the JPanel.
	
	Once elasticity i dtermined, the layout is calculated as follows:
	<ol>
		<li>Initially assume all components are the size they want to be, as returned by getPreferredSize.</li>
		<li>If any space remains, divide this remaining space up into as many chunks as there are elastic components, then give one of these chunks to each elastic component in turn.</li>
	</ol>
	
	<p>The net effect of this is that components can always be as big as they want, but they expand to fill space when it is available.
	<p><b>Note:</b> You can use the following to display text (like the above) without excess 
	carriage returns:

<code>
t = new JCTextArea();
<br>t.setText("blah blah blah");
<br>t.setEditable(false);
<br>Font f = t.getFont();
<br>t.setFont(new Font(f.getName(), Font.PLAIN, f.getSize()));
<br>t.setLineWrap(true);
<br>t.setBackground(panel.getBackground());
<br>t.setForeground(panel.getForeground());
</code>

	<h2>Using JCElasticLayout</h2>
	<p>JCElasticLayout manages components based on whether or not they are elastic in the Horizontal or Vertical axis.
	Elasticity is determined by the JCElastic interface. Components can implement this interface directly, 
	or you can use the JCElastic constraint when adding components to a container using a JCElasticLayout layout manager. 
	
	<p>By using the JCElastic constraint, an AWT based component can be added to the layout and made elastic. Here's how to do this:
	<ol>
		<li>Create the layout
		<li>create the components. Note that you can use either AWT based components, or Project|JClass components. Although you can include
		completely normal components, components that are non-elastic in all directions, there isn't much point.
		<li>For components that should be elastic, when you add the component to the container, set its constraint to one of:
		<ul>
			<li>JCElasticLayout.HORIZONTALLY_ELASTIC_CONSTRAINT :: component is elastic side to side, but is fixed height
			<li>JCElasticLayout.VERTICALLY_ELASTIC_CONSTRAINT :: component is elastic up and down, but has a fixed width
			<li>JCElasticLayout.COMPLETELY_ELASTIC_CONSTRAINT :: component is elastic in both directions
		</ul>
		<li>The following example shows how to do this with a mixture of components :
		<p><code>
			Panel p = new Panel();<br>
			JCElasticLayout m_layout = new JCElasticLayout(JCElasticLayout.VERTICAL);<br>
			p.setLayout(m_layout);<br>
			<br>
			Label l = new Label("One");<br>
			p.add(l, JCElasticLayout.HORIZONTALLY_ELASTIC_CONSTRAINT);<br>
			TextField tf = new TextField("Two", 6);<br>
			p.add(tf, JCElasticLayout.VERTICALLY_ELASTIC_CONSTRAINT);<br>
			TextArea ta = new TextArea("Three", 6, 6, TextArea.SCROLLBARS_NONE);<br>
			p.add(ta, JCElasticLayout.COMPLETELY_ELASTIC_CONSTRAINT);<br>
			Button b = new Button("Four");<br>
			p.add(b, null);
		</code>
		
	</ol>
	
	@see		com.klg.jclass.util.swing.JCElastic
 */
public class JCElasticLayout implements LayoutManager2, Serializable {
	public static final int HORIZONTAL 			= 0;	/** orient components from left to right **/ 
	public static final int VERTICAL 			= 1;	/** orient components from top to bottom **/ 
	
	/**
		Constraint for adding components. Indicates that component is elastic horizontally 
		(side to side). This is a shortcut so you don't need to create and use a JCElastic
		object to do this.
		@see JCElastic
	*/
	public static final JCElastic HORIZONTALLY_ELASTIC_CONSTRAINT
											= new Elastic(1, 0);	

	/**
		Constraint for adding components. Indicates that component is elastic vertically 
		(up and down). This is a shortcut so you don't need to create and use a JCElastic
		object to do this.
		@see JCElastic
	*/
	public static final JCElastic VERTICALLY_ELASTIC_CONSTRAINT
											= new Elastic(0, 1);	

	/**
		Constraint for adding components. Indicates that component is elastic in both directions. 
		This is a shortcut so you don't need to create and use a JCElastic
		object to do this.
		@see JCElastic
	*/
	public static final JCElastic COMPLETELY_ELASTIC_CONSTRAINT
											= new Elastic(1, 1);	
												
	/**
		Tag for adding components through the AWT layout interface. This the elasticity equivalent 
		of {@link #HORIZONTALLY_ELASTIC_CONSTRAINT}.

		<p>Usage :
		<code><br>Panel p = new Panel();
		<br>JCElasticLayout l = new JCElasticLayout(JCElasticLayout.HORIZONTAL);
		<br>p.setLayout(l);
		<br>Button b = new Button("Press Me");
		<br>p.add(b);
		<br>l.addLayoutComponent(JCElasticLayout.HORIZONTALLY_ELASTIC_TAG, b);
		</code>
	
		@see	 #HORIZONTALLY_ELASTIC_CONSTRAINT
	*/
	
	public static final String HORIZONTALLY_ELASTIC_TAG				= "HorizontallyElastic";

	/**
		Tag for adding components through the AWT layout interface. This the elasticity equivalent 
		of {@link #VERTICALLY_ELASTIC_CONSTRAINT}.

		<p>Usage :
		<code><br>Panel p = new Panel();
		<br>JCElasticLayout l = new JCElasticLayout(JCElasticLayout.VERTICAL);
		<br>p.setLayout(l);
		<br>Button b = new Button("Press Me");
		<br>p.add(b);
		<br>l.addLayoutComponent(JCElasticLayout.VERTICALLY_ELASTIC_TAG, b);
		</code>
	
		@see	 #VERTICALLY_ELASTIC_CONSTRAINT
	*/	
		
	public static final String VERTICALLY_ELASTIC_TAG 				= "VerticallyElastic";
	
	/**
		Tag for adding components through the AWT layout interface. This the elasticity equivalent 
		of {@link #COMPLETELY_ELASTIC_CONSTRAINT}.

		<p>Usage :
		<code><br>Panel p = new Panel();
		<br>JCElasticLayout l = new JCElasticLayout(JCElasticLayout.HORIZONTAL);
		<br>p.setLayout(l);
		<br>Button b = new Button("Press Me");
		<br>p.add(b);
		<br>l.addLayoutComponent(JCElasticLayout.COMPLETELY_ELASTIC_TAG, b);
		</code>
	
		@see	 #COMPLETELY_ELASTIC_CONSTRAINT
	*/	
	
	public static final String COMPLETELY_ELASTIC_TAG 				= "CompletelyElastic";

	protected static final int NOT_ELASTIC 							= 0;	// not elastic
	protected static final int VERTICALLY_ELASTIC 					= 1;	// elastic height
	protected static final int HORIZONTALLY_ELASTIC 				= 2;	// elastic width
	
	protected int alignment;
	
	protected int orientation = 0;

	/**	Map object, stores component to constraint mappings */
	protected HashMap constraintMap = new HashMap();
	
	/**
	 * Shared by every layout and created on first use. Entries are never removed, so each distinct
	 * pair of elasticity values stays cached.
	 */
	protected static HashMap constraintCache = null;
	
	/**
		Utility method to return an elasticity constraint.
		This method handles sharing of JCElastic objects, so at any given level
		a particular elasticity is only ever represented by one object.
	*/

	public static JCElastic createElasticConstraint(int h, int v) {
		if (constraintCache == null) {
			constraintCache = new HashMap();
		}
		// This probe only looks up a match. Elastic compares by value, so a pair stored earlier
		// comes back and the probe is dropped. For example, two calls with (1, 0) return the same
		// object, although that object is not the HORIZONTALLY_ELASTIC_CONSTRAINT constant.
		Elastic e = new Elastic(h, v);
		if (constraintCache.containsKey(e)) {
			return((JCElastic)constraintCache.get(e));
		} else {
			constraintCache.put(e, e);
			return(e);
		}	
	}
	
	/**
		Creates an elastic layout with a specified orientation. Components are 
		stretched in the horizontal axis if layout is {@link JCElasticLayout#HORIZONTAL},
		otherwise they are stretched in the vertical axis.
		@param	orient		The orientation to use for laying out components.		
	*/
	public JCElasticLayout(int orient) {
		// The default alignment puts components at the start of the cross axis: LEFT when stacking
		// vertically, TOP when stacking horizontally.
		this(orient, (orient == VERTICAL) ? SwingConstants.LEFT : SwingConstants.TOP);
	}

	public JCElasticLayout(int orient, int align) {
		super();
		orientation = orient;
		// Five values are accepted. In layout, TOP and LEFT act alike, and so do BOTTOM and RIGHT.
		if (align != SwingConstants.LEFT
				&& align != SwingConstants.TOP
				&& align != SwingConstants.CENTER
				&& align != SwingConstants.BOTTOM
				&& align != SwingConstants.RIGHT)
			throw new IllegalArgumentException("Incorrect value; use one of: SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT");
		alignment = align;
	}
	
	/**
	 * An unrecognised tag registers nothing, so the component stays non-elastic unless it
	 * implements JCElastic itself. A null tag throws NullPointerException.
	 */
	public void addLayoutComponent(String tag, Component comp) {
		if (tag.equals(HORIZONTALLY_ELASTIC_TAG))
			addLayoutComponent(comp, HORIZONTALLY_ELASTIC_CONSTRAINT);
		else if (tag.equals(VERTICALLY_ELASTIC_TAG))
			addLayoutComponent(comp, VERTICALLY_ELASTIC_CONSTRAINT);
		else if (tag.equals(COMPLETELY_ELASTIC_TAG))
			addLayoutComponent(comp, COMPLETELY_ELASTIC_CONSTRAINT);
	}
	
	public void removeLayoutComponent(Component c) {
		if (constraintMap.containsKey(c)) {
			constraintMap.remove(c);
		}	
	}
	
	public Dimension preferredLayoutSize(Container c) {
		Dimension d = new Dimension();

		getPreferredLayoutSize(c, d);

		return(d);
	}
	
	/**
		Calculate the preferred size of the container. This method will
		calculate the required size according to which orientation is in
		use (horizontal runs from left to right, vertical from top to 
		bottom) and then return the total elasticity of the components 
		(components that are stretched due to some excess space being
		available).
	*/		
	protected int getPreferredLayoutSize(Container c, Dimension d) {
		int cnt = c.getComponentCount();
		int pw = 0;
		int ph = 0;
		int elasticity = 0;
		int elastic_count = 0;

		// Along the layout axis, preferred sizes add up. Across it, the largest one wins. Insets
		// are added afterwards.
		if (orientation == VERTICAL) {

			for (int i = 0; i < cnt; i++) {
				Component cc = c.getComponent(i);
				Dimension dd = cc.getPreferredSize();

				pw = Math.max(pw, dd.width);

				ph += dd.height;

				// This sums elasticity values rather than counting components. For example,
				// vertical elasticities 1 and 2 give 3 slices, so the second component gets twice
				// the share.
				if ((elasticity = getElasticity(cc)) != 0) {
					elastic_count += elasticity;
				}
			}
		} else {

			for (int i = 0; i < cnt; i++) {
				Component cc = c.getComponent(i);
				Dimension dd = cc.getPreferredSize();

				ph = Math.max(ph, dd.height);

				pw += dd.width;
				if ((elasticity = getElasticity(cc)) != 0) {
					elastic_count += elasticity;
				}
			}
		}

		Insets e = c.getInsets();

		pw += e.right + e.left;
		ph += e.top + e.bottom;

		if (d != null) {
			d.width = pw;
			d.height = ph;
		}
		return(elastic_count);
	}
	
		/**
		 * This uses the same stacking rule as the preferred size but reads getMinimumSize.
		 * Elasticity plays no part here.
		 */
		public Dimension minimumLayoutSize(Container c) {
			int cnt = c.getComponentCount();
			int pw = 0;
			int ph = 0;

			if (orientation == VERTICAL) {
	
				for (int i = 0; i < cnt; i++) {
					Component cc = c.getComponent(i);
					Dimension dd = cc.getMinimumSize();
	
					pw = Math.max(pw, dd.width);
	
					ph += dd.height;
				}
			} else {
	
				for (int i = 0; i < cnt; i++) {
					Component cc = c.getComponent(i);
					Dimension dd = cc.getMinimumSize();
	
					ph = Math.max(ph, dd.height);
	
					pw += dd.width;
				}
			}
			return(new Dimension(pw, ph));
		}
	public void layoutContainer(Container c) {
		Dimension target_preferred_size = new Dimension();

		
		// One pass yields both the preferred size, with insets, and the total number of slices.
		int elastic_count = getPreferredLayoutSize(c, target_preferred_size);
			
		Dimension target_size = c.getSize();

		Insets e = c.getInsets();
		
		// Trimming the trailing insets makes target_size the far inner edge, so subtracting the
		// leading inset (pos1) below leaves the inner cross-axis space. The same amount comes off
		// the preferred size, so it cancels out of the excess.
		target_size.height -= e.bottom;
		target_size.width -= e.right;
		target_preferred_size.height -= e.bottom;
		target_preferred_size.width -= e.right;
		int excess1 = 0, pos1 = 0, pos2 = 0;
		
		if (orientation == VERTICAL) {
			// The excess is negative when the container is smaller than its preferred size.
			// Elastic components then shrink below their preferred length.
			excess1 = target_size.height - target_preferred_size.height;

			pos1 = e.left;			
			pos2 = e.top;
		} else {
			excess1 = target_size.width - target_preferred_size.width;
			pos1 = e.top;
			pos2 = e.left;
		}

		int h = 0;
		int fatter_slice_count = 0;
		
		// Java division truncates toward zero. With excess 10 and 3 slices, h is 3 and 1 slice
		// gets an extra unit (4 + 3 + 3). With excess -7 and 2 slices, h is -3 and the remainder
		// -1 never qualifies, so the total is -6. With no elastic components, the extra space is
		// left after the last component.
		if (elastic_count > 0) {
			h = excess1 / elastic_count;
			fatter_slice_count = excess1 % elastic_count;
		}
		
		JCDebug.println("elastic", "ElasticLayout.layout(" +
			((c.getName() != null) ? c.getName() : c.getClass().getName()) 
			+ ") to width = " + target_size.width
			+ "; height = " + target_size.height);
		JCDebug.println("elastic", "\telastic_count = " + elastic_count
			+ "; slice = " + h
			+ "; fatter_slice_count = " + fatter_slice_count);
			
		
							
		int cnt = c.getComponentCount();
		
		// dim1 runs across the layout direction, dim2 along it
		int x1 = 0, y1 = pos2,
			avail1 = 0, w1 = 0, h2 = 0;
		int elasticNum = 0;
		
		for (int i = 0; i < cnt; i++) {
			Component cc = c.getComponent(i);
			

			if (orientation == VERTICAL) {
				h2 = 0;
		
				avail1 = target_size.width - pos1;
			
				// The cross size starts from the maximum size, falls back to the preferred size
				// when negative, and is then capped at the available space.
				w1 = cc.getMaximumSize().width;
				if (w1 < 0) w1 = cc.getPreferredSize().width;
	
				h2 = cc.getPreferredSize().height;
			} else {
				h2 = 0;
		
				avail1 = target_size.height - pos1;
			
				w1 = cc.getMaximumSize().height;
				if (w1 < 0) w1 = cc.getPreferredSize().height;
	
				h2 = cc.getPreferredSize().width;
			
			}
			w1 = Math.min(avail1, w1);
			x1 = pos1;
			
			// Alignment and cross-axis elasticity matter only when the component cannot exactly
			// fill the cross axis. Cross-elastic components take the full space. CENTER splits the
			// slack: avail1 100 and w1 60 give an offset of 20. An alignment outside the five
			// accepted values keeps the leading inset.
			if (w1 != avail1)
				if (isDim1Elastic(cc)) {
					x1 = pos1;
					w1 = avail1;
				} else {
					if (alignment == SwingConstants.TOP || alignment==SwingConstants.LEFT) {
						x1 = pos1;
					} else if (alignment == SwingConstants.CENTER) {
						x1 = pos1 + (avail1 - w1) / 2;
					} else if (alignment == SwingConstants.RIGHT || alignment==SwingConstants.BOTTOM) {
						x1 = pos1 + avail1 - w1;
					}
				}
					
			int elasticity = getElasticity(cc);
			if (elasticity > 0) {
				// elasticNum counts the slices already handed out. Components earlier in container
				// order therefore receive the one-unit-larger slices.
				h2 += calcStretch(h, elasticity, elasticNum, fatter_slice_count);

		 		if (orientation == VERTICAL) {
					cc.setBounds(x1, y1, w1, h2);
					JCDebug.println("elastic", "\tDim2 is Elastic " 
						+ ((cc.getName() != null) ? cc.getName() : cc.getClass().getName())
						+ "; x = " + x1
						+ "; y = " + y1
						+ "; w = " + w1
						+ "; h = " + h2);
						
				} else {
					// In horizontal layout the roles swap, with y1 as x and x1 as y.
					cc.setBounds(y1, x1, h2, w1);
					JCDebug.println("elastic", "\tDim2 is Elastic " 
						+ ((cc.getName() != null) ? cc.getName() : cc.getClass().getName())
						+ "; x = " + y1
						+ "; y = " + x1
						+ "; w = " + h2
						+ "; h = " + w1);
						
				}
				elasticNum += elasticity;
				y1 += h2;
			} else {
				JCDebug.println("elastic", "\tDim2 is Normal : " 
						+ ((cc.getName() != null) ? cc.getName() : cc.getClass().getName())
						+ "; x = " + x1
						+ "; y = " + y1
						+ "; w = " + w1
						+ "; h = " + h2);
				if (orientation == VERTICAL) {
					cc.setBounds(x1, y1, w1, h2);
				} else {
					cc.setBounds(y1, x1, h2, w1);
				}					
				y1 += h2;
			}
		}
	}	
		
	/**
		Calculates the height/width stretch to be applied to the component.
		@param	slice		base slice amount.
		@param  elasticity	elasticity of current component
		@param  elasticNum	total of component elasticity to this point.
		@param  fatterSliceCount number of leading slices that get one extra unit.
	*/
	protected int calcStretch(int slice, int elasticity, int elasticNum, int fatterSliceCount) {
		// A component with elasticity e takes the e consecutive slices starting at elasticNum.
		// Each slice whose index is below fatterSliceCount is one unit larger. For example, slice
		// 3, fatterSliceCount 1, elasticity 2 and elasticNum 0 give 4 + 3 = 7.
		int stretch = 0;
		for (int j=elasticNum; j<elasticNum+elasticity; j++){
			stretch +=  slice + ((j < fatterSliceCount) ? 1 : 0);
		}
		return stretch;
	}
		
	/**
	 * This checks the cross axis, which is horizontal when components stack vertically.
	 */
	protected boolean isDim1Elastic(Component c) {
		if (orientation == VERTICAL) {
			return isHorizontallyElastic(c);
		} else {
			return isVerticallyElastic(c);
		}
	}
	
	/**
	 * A component that implements JCElastic wins over any constraint registered for it. The result
	 * is null when there is neither.
	 */
	protected JCElastic getElastic(Component c) {
		JCElastic e = null;
		if (c instanceof JCElastic) {
			e = (JCElastic)c;
		} else {
			Object constraint = constraintMap.get(c);
			if (constraint != null && constraint instanceof JCElastic) {
				e = (JCElastic)constraint;
			}
		}
		return (e);
	}

	protected boolean isVerticallyElastic(Component c) {
		boolean ret = false;
		
		JCElastic e = getElastic(c);
		if (e != null && e.getVerticalElasticity() != 0)
			ret = true;
		return ret;
	}
	
	protected boolean isHorizontallyElastic(Component c) {
		boolean ret = false;

		JCElastic e = getElastic(c);
		if (e != null && e.getHorizontalElasticity() != 0)
			ret = true;
		return ret;
	}

	/**
	 * This returns elasticity along the layout axis. Any orientation value other than the two
	 * constants gives 0, so nothing stretches.
	 */
	protected int getElasticity(Component c) {
		int e = 0;
	
		JCElastic el = getElastic(c);
		if (el != null) {
			if (orientation == HORIZONTAL) {
				e = el.getHorizontalElasticity();
			} else if (orientation == VERTICAL) {
				e = el.getVerticalElasticity();
			}
		}
		return(e);
	}
	
	/**
	 * A null constraint is stored as well. A later call for the same component replaces the
	 * earlier constraint, and entries stay until removeLayoutComponent is called.
	 */
	public void addLayoutComponent(Component comp, Object constraints) {
		if (constraints != null && !(constraints instanceof JCElastic)) {
			throw new IllegalArgumentException("constraint must be null or an instance of JCElastic");
		}
		constraintMap.put(comp, constraints);
	}
	
	/**
	 * Maximum sizes add along the axis and take the largest across it. Insets are not added.
	 */
	public Dimension maximumLayoutSize(Container target) {
		int maxx = 0;
		int maxy = 0;
		
		int cnt = target.getComponentCount();
		
		for (int i = 0; i < cnt; i++) {
			Component c = target.getComponent(i);
		
			Dimension d = c.getMaximumSize();
			
			if (orientation == VERTICAL) {
				maxx = Math.max(maxx, d.width);
				maxy = maxy + d.height;
			} else {
				maxy = Math.max(maxy, d.height);
				maxx = maxx + d.width;
			}
		}
		return new Dimension(maxx, maxy);
	}
	
	/**
	 * Reports zero alignment on both axes regardless of the alignment property.
	 */
	public float getLayoutAlignmentX(Container target) {
		return 0;
	}
	
	public float getLayoutAlignmentY(Container target) {
		return 0;
	}
	
	public int getAlignment() {
		return (alignment);
	}
	
	/**
	 * Unlike the constructor, this takes any int without checking it.
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}
	
	/**
	 * The layout caches nothing per container, so there is nothing to discard.
	 */
	public void invalidateLayout(Container target) {
	}
	
	/**
	 * An immutable value pair. equals and hashCode compare both fields, which lets it serve as its
	 * own key in the constraint cache.
	 */
	static class Elastic implements JCElastic, Serializable {
		protected int horizontal, vertical;
		public Elastic(int h, int v) {
			horizontal = h;
			vertical = v;
		}
		
		public int getHorizontalElasticity() {
			return horizontal;
		}
		
		public int getVerticalElasticity() {
			return vertical;
		}

		public boolean equals(Object o) {
			if (!(o instanceof Elastic)) {
				return false;
			}
			Elastic other = (Elastic)o;
			return horizontal == other.horizontal && vertical == other.vertical;
		}

		/**
		 * For example, (1, 0) hashes to 31, (0, 1) to 1 and (1, 1) to 32.
		 */
		public int hashCode() {
			return horizontal * 31 + vertical;
		}
	}
}
