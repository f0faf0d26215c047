package com.klg.jclass.util.swing;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * JCRectUtil keeps a list of free rectangles: an area starts as one rectangle, and parts
 * are cut out of it. The list holds the largest rectangles left free (they may overlap).
 */
public class JCRectUtil {

	/**
	 * Starts the free-rectangle list v with the rectangle r.
	 */
	public static void rlInit(Rectangle r, Vector v) {
		v.removeAllElements();
		// A copy, so later cuts never change the caller's rectangle.
		v.addElement(new Rectangle(r));
	}

	/**
	 * Cuts r out of every rectangle in list in and puts the rectangles left free in out
	 * (in and out may be the same list). A rectangle that r overlaps is replaced by the
	 * strips of it to the left, right, top and bottom of r.
	 */
	public static void rlRemove(Rectangle r, Vector in, Vector out) {
		// Results are built apart from in, so in and out may be the same Vector.
		Vector result = new Vector();
		for (int i = 0; i < in.size(); i++) {
			Rectangle f = (Rectangle) in.elementAt(i);
			if (!f.intersects(r)) {
				result.addElement(f);
				continue;
			}
			// Cutting 40,40,20,20 out of 0,0,100,100 leaves 0,0,40,100; 60,0,40,100; 0,0,100,40
			// and 0,60,100,40.
			if (r.x > f.x)
				result.addElement(new Rectangle(f.x, f.y, r.x - f.x, f.height));
			if (r.x + r.width < f.x + f.width)
				result.addElement(new Rectangle(r.x + r.width, f.y, f.x + f.width - r.x - r.width, f.height));
			if (r.y > f.y)
				result.addElement(new Rectangle(f.x, f.y, f.width, r.y - f.y));
			if (r.y + r.height < f.y + f.height)
				result.addElement(new Rectangle(f.x, r.y + r.height, f.width, f.y + f.height - r.y - r.height));
		}
		// drop rectangles that lie inside another one
		for (int i = result.size() - 1; i >= 0; i--) {
			// Walking backwards keeps the indexes still to visit valid after a removal; of two
			// equal rectangles, the earlier one stays.
			Rectangle a = (Rectangle) result.elementAt(i);
			for (int j = 0; j < result.size(); j++) {
				if (j != i && ((Rectangle) result.elementAt(j)).contains(a)) {
					result.removeElementAt(i);
					break;
				}
			}
		}
		out.removeAllElements();
		for (int i = 0; i < result.size(); i++)
			out.addElement(result.elementAt(i));
	}

	/**
	 * Returns the rectangle of largest area in list v (the first one on a tie),
	 * or null if v is empty.
	 */
	public static Rectangle largestRect(Vector v) {
		Rectangle largest = null;
		for (int i = 0; i < v.size(); i++) {
			Rectangle r = (Rectangle) v.elementAt(i);
			// The strict comparison keeps the first rectangle on a tie.
			if (largest == null || r.width * r.height > largest.width * largest.height)
				largest = r;
		}
		return largest;
	}
}
