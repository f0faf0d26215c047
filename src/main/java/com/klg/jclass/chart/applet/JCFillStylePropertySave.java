/*
 * Writes a fill style's differing properties to a persistor under the given prefix. setSource and
 * setDefault must both have been given JCFillStyle objects first.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCFillStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/** Saves a JCFillStyle's color, pattern and background where they differ from the default style,
 * under the keys JCFillStylePropertyLoad reads.
 */
public class JCFillStylePropertySave implements PropertySaveModel
{
	protected JCFillStyle style;
	protected JCFillStyle defaultStyle;

	public JCFillStylePropertySave() {}

	public void setSource(Object src)
	{
		// An object of another type is ignored, so the earlier source stays in place.
		if (src instanceof JCFillStyle)
			style = (JCFillStyle) src;
	}

	public void setDefault( Object src )
	{
		if (src instanceof JCFillStyle)
			defaultStyle = (JCFillStyle) src;
	}

	public void saveProperties( PropertyPersistorModel persistor, String prefix )
	{
		if ( style == null || defaultStyle == null ) {
			System.out.println("FAILURE: No fill style set");
			return;
		}

		// A null color is never written, even when the default has one; colors are compared with
		// equals, so an equal color held in a different object is not written.
		if ( style.getColor() != null && !style.getColor().equals( defaultStyle.getColor() ) )
			persistor.writeProperty( prefix + "color",
				JCSwingTypeConverter.fromColor( style.getColor() ) );
		// Patterns are compared as ints and written by name through the fill-pattern enum
		// mappings.
		if ( style.getPattern() != defaultStyle.getPattern() )
			persistor.writeProperty( prefix + "pattern",
				JCTypeConverter.fromEnum( style.getPattern(),
					JCChartEnumMappings.fillPattern_strings,
					JCChartEnumMappings.fillPattern_values ) );
		if ( style.getBackground() != null
			&& !style.getBackground().equals( defaultStyle.getBackground() ) )
			persistor.writeProperty( prefix + "background",
				JCSwingTypeConverter.fromColor( style.getBackground() ) );
	}
}
