/*
 * Writes a symbol style's properties to a persistor under the given prefix. Both setSource and
 * setDefault must have received JCSymbolStyle objects first.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCSymbolStyle;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/** Saves a JCSymbolStyle's shape, color and size where they differ from the default style.
 */
public class JCSymbolStylePropertySave implements PropertySaveModel
{
	protected JCSymbolStyle style;
	protected JCSymbolStyle defaultStyle;

	public JCSymbolStylePropertySave() {}

	public void setSource(Object src)
	{
		if (src instanceof JCSymbolStyle)
			style = (JCSymbolStyle) src;
	}

	public void setDefault( Object src )
	{
		if (src instanceof JCSymbolStyle)
			defaultStyle = (JCSymbolStyle) src;
	}

	public void saveProperties( PropertyPersistorModel persistor, String prefix )
	{
		if ( style == null || defaultStyle == null ) {
			System.out.println("FAILURE: No symbol style set");
			return;
		}

		// The shape is written as its number, not a name, which matches JCSymbolStylePropertyLoad
		// reading it with toInt.
		if ( style.getShape() != defaultStyle.getShape() )
			persistor.writeProperty( prefix + "shape", new Integer( style.getShape() ) );
		// A null color is never written, whatever the default holds.
		if ( style.getColor() != null && !style.getColor().equals( defaultStyle.getColor() ) )
			persistor.writeProperty( prefix + "color",
				JCSwingTypeConverter.fromColor( style.getColor() ) );
		if ( style.getSize() != defaultStyle.getSize() )
			persistor.writeProperty( prefix + "size", new Integer( style.getSize() ) );
	}
}
