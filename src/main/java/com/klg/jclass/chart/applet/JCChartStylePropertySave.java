/*
 * Saves a JCChartStyle by passing each of its line, fill and symbol styles, paired with the
 * matching style of the default, to PropertySaveFactory under the same "line.", "fill." and
 * "symbol." prefixes the loader reads. Both setSource and setDefault must have received a
 * JCChartStyle, since a missing one makes saveProperties print a failure and write nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartStyle;

/** Saves a JCChartStyle's line, fill and symbol styles through a
 * PropertyPersistorModel.
 */
public class JCChartStylePropertySave implements PropertySaveModel
{
	protected JCChartStyle style;
	protected JCChartStyle defaultStyle;

	public JCChartStylePropertySave() {}

	public void setSource(Object src) 
	{
		if (src instanceof JCChartStyle)
			style = (JCChartStyle) src;
	}

	public void setDefault( Object src ) 
	{
		if (src instanceof JCChartStyle)
			defaultStyle = (JCChartStyle) src;
	}
	public void saveProperties( PropertyPersistorModel persistor, String prefix ) 
	{
		if ( style == null || defaultStyle == null ) {
			System.out.println("FAILURE: No style set ");
			return;
		}
		//store property information
		PropertySaveFactory.save( persistor, style.getLineStyle(), defaultStyle.getLineStyle(), 
			prefix + "line." );
		PropertySaveFactory.save( persistor, style.getFillStyle(), defaultStyle.getFillStyle(), 
			prefix + "fill." );
		PropertySaveFactory.save( persistor, style.getSymbolStyle(), defaultStyle.getSymbolStyle(), 
			prefix + "symbol." );
	}
}
