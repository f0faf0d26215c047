package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCSymbolStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/**
 * Loads a JCSymbolStyle's shape (a number, as the JCSymbolStyle constants), color and size; a
 * missing or unreadable value keeps the current one.
 */
public class JCSymbolStylePropertyLoad implements PropertyLoadModel
{
	protected JCSymbolStyle style;

	public JCSymbolStylePropertyLoad() {}

	public void setSource(Object src)
	{
		if (src instanceof JCSymbolStyle)
			style = (JCSymbolStyle) src;
	}

	public void loadProperties(PropertyAccessModel model, String prefix)
	{
		if ( style == null )
		{
			System.out.println("FAILURE: No symbol style set");
			return;
		}

		String s;
		// Read as a plain number with no name mapping, as JCSymbolStylePropertySave writes it.
		if ( (s = model.getProperty(prefix + "shape")) != null )
			style.setShape( JCTypeConverter.toInt( s, style.getShape() ) );

		if ( (s = model.getProperty(prefix + "color")) != null )
			style.setColor( JCSwingTypeConverter.toColor( s, style.getColor() ) );

		// An unreadable size keeps the current size.
		if ( (s = model.getProperty(prefix + "size")) != null )
			style.setSize( JCTypeConverter.toInt( s, style.getSize() ) );
	}
}
