/*
 * Writes a line style's differing properties to a persistor under the given prefix, with the keys
 * that JCLineStylePropertyLoad reads. setSource and setDefault must both have received JCLineStyle
 * objects first; objects of other types are ignored.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCLineStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/** Saves a JCLineStyle's color, width and pattern where they differ from the default style.
 */
public class JCLineStylePropertySave implements PropertySaveModel
{
	protected JCLineStyle style;
	protected JCLineStyle defaultStyle;

	public JCLineStylePropertySave() {}

	public void setSource(Object src)
	{
		if (src instanceof JCLineStyle)
			style = (JCLineStyle) src;
	}

	public void setDefault( Object src )
	{
		if (src instanceof JCLineStyle)
			defaultStyle = (JCLineStyle) src;
	}

	public void saveProperties( PropertyPersistorModel persistor, String prefix )
	{
		if ( style == null || defaultStyle == null ) {
			System.out.println("FAILURE: No line style set");
			return;
		}

		// A null color is skipped; colors are compared by equals.
		if ( style.getColor() != null && !style.getColor().equals( defaultStyle.getColor() ) )
			persistor.writeProperty( prefix + "color",
				JCSwingTypeConverter.fromColor( style.getColor() ) );
		// Width is written as an Integer: a width of 2 against a default of 1 writes the prefix
		// plus "width" with the value 2.
		if ( style.getWidth() != defaultStyle.getWidth() )
			persistor.writeProperty( prefix + "width", new Integer( style.getWidth() ) );
		// Patterns are written by name from the line-pattern mappings.
		if ( style.getPattern() != defaultStyle.getPattern() )
			persistor.writeProperty( prefix + "pattern",
				JCTypeConverter.fromEnum( style.getPattern(),
					JCChartEnumMappings.linePattern_strings,
					JCChartEnumMappings.linePattern_values ) );
	}
}
