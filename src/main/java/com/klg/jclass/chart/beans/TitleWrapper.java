package com.klg.jclass.chart.beans;

import java.awt.Font;
import java.io.Serializable;

/**
 * Wrapper for titles.
 *
 */
public class TitleWrapper implements Serializable
{
	public Font font;
	/**
	 * Each wrapper has its own 12-point plain default, used when no font is given.
	 */
	public Font default_font = new Font("helvetica", Font.PLAIN, 12);
	public String text;
	public String prefix;

	public TitleWrapper()
	{
		font = default_font;
		prefix = "";
	}

	/**
	 * The first argument is a font in converter text form; the second is the title text, which
	 * must not be null.
	 */
	public TitleWrapper(String wrapper, String text)
	{
		// create the new font
		this.font = com.klg.jclass.util.swing.JCSwingTypeConverter.toFont(wrapper);
		// copy the title string
		this.text = new String(text);
		this.prefix = "";
	}

	public void setWrapperValues(javax.swing.JComponent component)
	{
		if (component instanceof javax.swing.JLabel)
			text = ((javax.swing.JLabel)component).getText();
		// A component that is not a label keeps the previous text, or gets an empty one if there
		// was none.
		if (text == null)
			text = new String("");
		font = component.getFont();
		if (font == null)
			font = default_font;
	}
	
	public void setPropertyValues(javax.swing.JComponent component)
	{
		if (component instanceof javax.swing.JLabel)
		{
			((javax.swing.JLabel)component).setText(text);
		}
		// A null font here throws; setFont is called only when the font actually differs.
		if (!font.equals(component.getFont()))
			component.setFont(font);
	}

	/**
	 * Yields two quoted items, font then text; quote marks and backslashes in the text are escaped.
	 */
	public String toString()
	{
		String ret = "";

		ret += "\"";
		ret += com.klg.jclass.util.swing.JCSwingTypeConverter.fromFont(font);
		ret += "\"";
		ret += ",";
		ret += RadioSeries.toLiteral(String.valueOf(text), false);

		return ret;
	}

	/**
	 * Two nulls count as equal; the prefix and default font are not compared.
	 */
	public boolean equals(Object obj)
	{
		boolean ret = true;
		if (obj instanceof TitleWrapper)
		{
			TitleWrapper wrap = (TitleWrapper)obj;
			// font and text are the same if
			// they are the same object or if
			// they are equal
			if ((wrap.font != null) && (font != null))
			{
				if (!wrap.font.equals(font))
					ret = false;
			}
			else
			{
				if (wrap.font != font)
					ret = false;
			}
			if ((wrap.text != null) && (text != null))
			{
				if (!wrap.text.equals(text))
					ret = false;
			}
			else
			{
				if (wrap.text != text)
					ret = false;
			}
		}
		else
		{
			ret = false;
		}

		return ret;
	}
}
