package com.klg.jclass.util.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * JCSwingTypeConverter converts colors, fonts, borders, points and insets to and from text.
 * <ul>
 * <li>Color: a name ("red", "lightGray", ...) or "r-g-b" (each 0..255).</li>
 * <li>Font: "name-STYLE-size", STYLE one of PLAIN, BOLD, ITALIC, BOLDITALIC.</li>
 * <li>Border: "none", "empty,top,left,bottom,right", "line,color,thickness",
 * "matte,top,left,bottom,right,color", "bevel|softbevel|etched,raised|lowered[,highlight,shadow]",
 * "titled,text".</li>
 * <li>Point: "x,y". Insets: "top,left,bottom,right".</li>
 * </ul>
 */
public class JCSwingTypeConverter {

	/**
	 * Parallel to color_values: name i belongs to color i, so both arrays must keep the same
	 * length and order.
	 */
	static final String[] color_names = {
		"black", "blue", "cyan", "darkGray", "gray", "green", "lightGray",
		"magenta", "orange", "pink", "red", "white", "yellow"};
	static final Color[] color_values = {
		Color.black, Color.blue, Color.cyan, Color.darkGray, Color.gray, Color.green, Color.lightGray,
		Color.magenta, Color.orange, Color.pink, Color.red, Color.white, Color.yellow};

	/**
	 * Converts text to a color; returns null if it cannot be read.
	 */
	public static Color toColor(String s) {
		return toColor(s, null);
	}

	/**
	 * Converts text to a color; returns def if s is null or cannot be read.
	 */
	public static Color toColor(String s, Color def) {
		if (s == null)
			return def;
		s = s.trim();
		// Names match ignoring case, so "LIGHTGRAY" works.
		for (int i = 0; i < color_names.length; i++) {
			if (color_names[i].equalsIgnoreCase(s))
				return color_values[i];
		}
		try {
			// "10-20-30" gives new Color(10, 20, 30). A part outside 0..255 makes Color throw
			// IllegalArgumentException, and def is returned.
			int[] rgb = toInts(s, "-", 3);
			if (rgb != null)
				return new Color(rgb[0], rgb[1], rgb[2]);
		} catch (IllegalArgumentException e) {
		}
		return def;
	}

	/**
	 * Converts a color to text: its name if it has one, else "r-g-b". null gives null.
	 */
	public static String fromColor(Color c) {
		if (c == null)
			return null;
		for (int i = 0; i < color_values.length; i++) {
			// getRGB includes alpha, so only an opaque color gets a name. The r-g-b form drops
			// alpha.
			if (color_values[i].getRGB() == c.getRGB())
				return color_names[i];
		}
		return c.getRed() + "-" + c.getGreen() + "-" + c.getBlue();
	}

	/**
	 * Converts "name-STYLE-size" to a font; returns null if s is null.
	 */
	public static Font toFont(String s) {
		return toFont(s, null);
	}

	/**
	 * Converts "name-STYLE-size" to a font; returns def if s is null or empty.
	 */
	public static Font toFont(String s, Font def) {
		if (s == null || s.trim().length() == 0)
			return def;
		return Font.decode(s.trim());
	}

	/**
	 * Converts a font to "name-STYLE-size". null gives null.
	 */
	public static String fromFont(Font f) {
		if (f == null)
			return null;
		String style;
		if (f.isBold() && f.isItalic())
			style = "BOLDITALIC";
		else if (f.isBold())
			style = "BOLD";
		else if (f.isItalic())
			style = "ITALIC";
		else
			style = "PLAIN";
		return f.getName() + "-" + style + "-" + f.getSize();
	}

	/**
	 * Converts text to a border; null, "none" or text that cannot be read give null.
	 */
	public static Border toBorder(String s) {
		if (s == null)
			return null;
		StringTokenizer st = new StringTokenizer(s, ",");
		// An empty string, or one holding only commas, has no tokens and gives null.
		if (!st.hasMoreTokens())
			return null;
		String type = st.nextToken().trim().toLowerCase();
		// Adjacent commas count as one separator, so empty arguments are never seen.
		String[] args = new String[st.countTokens()];
		for (int i = 0; i < args.length; i++)
			args[i] = st.nextToken().trim();
		try {
			if (type.equals("empty") && args.length == 4)
				return new EmptyBorder(toInt(args[0]), toInt(args[1]), toInt(args[2]), toInt(args[3]));
			if (type.equals("line") && args.length == 2)
				return new LineBorder(toColor(args[0], Color.black), toInt(args[1]));
			if (type.equals("matte") && args.length == 5)
				return new MatteBorder(toInt(args[0]), toInt(args[1]), toInt(args[2]), toInt(args[3]),
									   toColor(args[4], Color.black));
			if (type.equals("titled"))
				return new TitledBorder(args.length > 0 ? s.substring(s.indexOf(',') + 1) : "");
			if (type.equals("bevel") || type.equals("softbevel") || type.equals("etched")) {
				// Any word but "raised", or none at all, gives a lowered border.
				boolean raised = args.length > 0 && args[0].equalsIgnoreCase("raised");
				// Colors are used only when both highlight and shadow are given. A color that
				// cannot be read is null.
				Color hl = args.length > 2 ? toColor(args[1]) : null;
				Color sh = args.length > 2 ? toColor(args[2]) : null;
				if (type.equals("etched"))
					return new EtchedBorder(raised ? EtchedBorder.RAISED : EtchedBorder.LOWERED, hl, sh);
				int bt = raised ? BevelBorder.RAISED : BevelBorder.LOWERED;
				if (type.equals("bevel"))
					return hl == null ? new BevelBorder(bt) : new BevelBorder(bt, hl, sh);
				return hl == null ? new SoftBevelBorder(bt) : new SoftBevelBorder(bt, hl, sh);
			}
		} catch (NumberFormatException e) {
		}
		// "none", an unknown type and a wrong argument count all end here.
		return null;
	}

	/**
	 * Converts a border to text. Colors a bevel or etched border derives from the component c
	 * are written out when c is given. null gives "none"; a border of another kind gives null.
	 */
	public static String fromBorder(Border b, Component c) {
		if (b == null)
			return "none";
		if (b instanceof TitledBorder)
			return "titled," + ((TitledBorder) b).getTitle();
		// MatteBorder extends EmptyBorder, so it must be tested first. A matte border without a
		// color is written as empty.
		if (b instanceof MatteBorder) {
			MatteBorder m = (MatteBorder) b;
			Insets i = m.getBorderInsets();
			if (m.getMatteColor() != null)
				return "matte," + fromInsets(i) + "," + fromColor(m.getMatteColor());
			return "empty," + fromInsets(i);
		}
		if (b instanceof EmptyBorder)
			return "empty," + fromInsets(((EmptyBorder) b).getBorderInsets());
		if (b instanceof LineBorder) {
			LineBorder l = (LineBorder) b;
			return "line," + fromColor(l.getLineColor()) + "," + l.getThickness();
		}
		if (b instanceof EtchedBorder) {
			EtchedBorder etched = (EtchedBorder) b;
			String s = "etched," + (etched.getEtchType() == EtchedBorder.RAISED ? "raised" : "lowered");
			// Without c, only colors set explicitly are known. If either is null, just the type is
			// written.
			Color hl = c != null ? etched.getHighlightColor(c) : etched.getHighlightColor();
			Color sh = c != null ? etched.getShadowColor(c) : etched.getShadowColor();
			return (hl != null && sh != null) ? s + "," + fromColor(hl) + "," + fromColor(sh) : s;
		}
		// SoftBevelBorder extends BevelBorder, so one branch serves both, and only the prefix
		// differs.
		if (b instanceof BevelBorder) {
			BevelBorder bevel = (BevelBorder) b;
			String s = (b instanceof SoftBevelBorder ? "softbevel," : "bevel,")
				+ (bevel.getBevelType() == BevelBorder.RAISED ? "raised" : "lowered");
			// The two-color constructor keeps the given highlight as the inner highlight and the
			// shadow as the outer shadow, so these two read back what toBorder passed in.
			Color hl = c != null ? bevel.getHighlightInnerColor(c) : bevel.getHighlightInnerColor();
			Color sh = c != null ? bevel.getShadowOuterColor(c) : bevel.getShadowOuterColor();
			return (hl != null && sh != null) ? s + "," + fromColor(hl) + "," + fromColor(sh) : s;
		}
		return null;
	}

	/**
	 * Converts "x,y" to a point; returns def if s is null or cannot be read.
	 */
	public static Point toPoint(String s, Point def) {
		int[] v = toInts(s, ",", 2);
		return v == null ? def : new Point(v[0], v[1]);
	}

	/**
	 * Converts "top,left,bottom,right" to insets; returns def if s is null or cannot be read.
	 */
	public static Insets toInsets(String s, Insets def) {
		int[] v = toInts(s, ",", 4);
		return v == null ? def : new Insets(v[0], v[1], v[2], v[3]);
	}

	static String fromInsets(Insets i) {
		// Same order as the Insets constructor and toInsets.
		return i.top + "," + i.left + "," + i.bottom + "," + i.right;
	}

	static int toInt(String s) {
		// Throws NumberFormatException on text that is not an integer; callers catch it.
		return Integer.parseInt(s.trim());
	}

	/**
	 * Reads exactly n integers separated by delim; null if s is null or does not hold them.
	 */
	static int[] toInts(String s, String delim, int n) {
		if (s == null)
			return null;
		StringTokenizer st = new StringTokenizer(s, delim);
		// A wrong count gives null, such as "1-2" for a color. Adjacent delimiters merge, so
		// "1--2-3" still reads as three.
		if (st.countTokens() != n)
			return null;
		int[] v = new int[n];
		try {
			for (int i = 0; i < n; i++)
				v[i] = toInt(st.nextToken());
		} catch (NumberFormatException e) {
			return null;
		}
		return v;
	}
}
