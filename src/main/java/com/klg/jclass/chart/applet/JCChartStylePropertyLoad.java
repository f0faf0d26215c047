/*
 * Loads a JCChartStyle by handing its line, fill and symbol styles to PropertyLoadFactory under
 * the prefixes "line.", "fill." and "symbol."; without a JCChartStyle source it prints a failure
 * and loads nothing.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartStyle;

public class JCChartStylePropertyLoad implements PropertyLoadModel
{
	protected JCChartStyle style;

	public JCChartStylePropertyLoad() {}

		public void setSource(Object src) {
		if (src instanceof JCChartStyle)
			style = (JCChartStyle) src;
	}

	public void loadProperties(PropertyAccessModel model, String prefix) {
		if ( style == null ) {
			System.out.println("FAILURE: No style set");
			return;
		}

		PropertyLoadFactory.load( model, style.getLineStyle(),
			prefix + "line." );
		PropertyLoadFactory.load( model, style.getFillStyle(), 
			prefix + "fill." );
		PropertyLoadFactory.load( model, style.getSymbolStyle(), 
			prefix + "symbol." );


	}
}
