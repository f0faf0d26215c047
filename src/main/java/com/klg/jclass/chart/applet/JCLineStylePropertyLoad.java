/*
 * Reads the color, width and pattern keys under the prefix into the style given to setSource,
 * which must be set first or nothing loads.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCLineStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/**
 * Loads a JCLineStyle's color, width and pattern; a missing or unreadable value keeps the current
 * one.
 */
public class JCLineStylePropertyLoad implements PropertyLoadModel
{
	protected JCLineStyle style;

	public JCLineStylePropertyLoad() {}

	public void setSource(Object src)
	{
		if (src instanceof JCLineStyle)
			style = (JCLineStyle) src;
	}

	public void loadProperties(PropertyAccessModel model, String prefix)
	{
		if ( style == null )
		{
			System.out.println("FAILURE: No line style set");
			return;
		}

		String s;
		// An absent key skips the setter, and the current value is passed as the fallback, so an
		// unreadable string sets the value it already had.
		if ( (s = model.getProperty(prefix + "color")) != null )
			style.setColor( JCSwingTypeConverter.toColor( s, style.getColor() ) );

		if ( (s = model.getProperty(prefix + "width")) != null )
			style.setWidth( JCTypeConverter.toInt( s, style.getWidth() ) );

		// Pattern names are matched through the same line-pattern mappings that
		// JCLineStylePropertySave writes with.
		if ( (s = model.getProperty(prefix + "pattern")) != null )
			style.setPattern( JCTypeConverter.toEnum( s, "linePattern",
				JCChartEnumMappings.linePattern_strings,
				JCChartEnumMappings.linePattern_values, style.getPattern() ) );
	}
}
