/*
 * Loads a JCFillStyle's color, pattern, background and image from properties under a prefix,
 * keeping current values for anything absent.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCFillStyle;
import com.klg.jclass.chart.JCStyle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

public class JCFillStylePropertyLoad implements PropertyLoadModel	
{

	protected JCFillStyle style;

	public JCFillStylePropertyLoad() {}

	public void setSource(Object src) 
	{
		if (src instanceof JCFillStyle)
			style = (JCFillStyle) src;
	}

	public void loadProperties(PropertyAccessModel model, String prefix) 
	{
		if ( style == null ) 
		{
			System.out.println("FAILURE: No fill style set");
			return;
		}

		String s;
		int i;

		// An explicit "color" takes precedence; "colorIndex" is consulted only when "color" is
		// absent.
		if ( ( s = model.getProperty(prefix + "color" )) != null ) 
			style.setColor( JCSwingTypeConverter.toColor( s, style.getColor() ) );
		else 
		{
			if ( (s = model.getProperty( prefix + "colorIndex")) != null ) 
			{
				// Unparseable input falls back to -1, which the range check rejects; an index
				// equal to the style's current one also changes nothing.
				i = JCTypeConverter.toInt( s, -1 );
				// ignore indices outside the default color table
				if ( i >= 0 && i < JCStyle.getDefaultColors().length
					&& i != style.getColorIndex() )
					style.setColor( JCStyle.getDefaultColors()[i] );
			}
		}

		s = model.getProperty(prefix + "pattern");
		style.setPattern( 
			JCTypeConverter.toEnum( s, "fillPattern", JCChartEnumMappings.fillPattern_strings, 
				JCChartEnumMappings.fillPattern_values, style.getPattern() ) );

		s = model.getProperty(prefix + "background");
		style.setBackground( JCSwingTypeConverter.toColor( s, style.getBackground() ) );

		if ( (s = model.getProperty(prefix + "image")) != null ) 
		{
			// Any value containing "http" is treated as a URL and loaded through ImageIcon; a
			// malformed URL or a null image leaves the image unchanged, and the early returns skip
			// nothing else because the image is the last property read.
			if ( s.indexOf( "http" ) >= 0 )
			{
				URL myURL = null;
				try
				{                 
					myURL = new URL( s );                  
				}
				catch (MalformedURLException ex) 
				{                  
					return;               
				}               
				ImageIcon myIcon = new ImageIcon( myURL );               
				if (myIcon.getImage()!=null)                  
					style.setImage( myIcon.getImage() );                     
				return;                  
			}

			// Other values, such as a relative file name, are passed to the style as a string.
			style.setImage( s );
		}
	}
}
