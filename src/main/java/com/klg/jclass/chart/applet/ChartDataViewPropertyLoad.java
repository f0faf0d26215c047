package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.data.JCInputStreamDataSource;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.io.ByteArrayInputStream;

/**
 * Loads a ChartDataView: its chart type and display settings, its data (the "data" property, in
 * the text form ChartDataSourceUtil writes), the style of each series ("series1." ...) and the
 * settings of its chart type ("format.").
 */
public class ChartDataViewPropertyLoad implements PropertyLoadModel
{
	protected ChartDataView view;

	public ChartDataViewPropertyLoad() {}

	public void setSource(Object src)
	{
		if (src instanceof ChartDataView)
			view = (ChartDataView) src;
	}

	public void loadProperties(PropertyAccessModel model, String prefix)
	{
		if ( view == null )
		{
			System.out.println("FAILURE: No data view set");
			return;
		}

		String s = model.getProperty(prefix + "chartType");
		// Each converter gets the current value as its fallback.
		view.setChartType( JCTypeConverter.toEnum( s, "chartType",
			JCChartEnumMappings.chartType_strings,
			JCChartEnumMappings.chartType_values, view.getChartType() ) );

		s = model.getProperty(prefix + "inverted");
		view.setInverted( JCTypeConverter.toBoolean( s, view.isInverted() ) );

		s = model.getProperty(prefix + "visible");
		view.setVisible( JCTypeConverter.toBoolean( s, view.isVisible() ) );

		s = model.getProperty(prefix + "visibleInLegend");
		view.setVisibleInLegend( JCTypeConverter.toBoolean( s, view.isVisibleInLegend() ) );

		s = model.getProperty(prefix + "autoLabel");
		view.setAutoLabel( JCTypeConverter.toBoolean( s, view.getAutoLabel() ) );

		s = model.getProperty(prefix + "drawFrontPlane");
		view.setDrawFrontPlane( JCTypeConverter.toBoolean( s, view.getDrawFrontPlane() ) );

		// Only a present color is read; without the key the outline color stays.
		if ( (s = model.getProperty(prefix + "outlineColor")) != null )
			view.setOutlineColor( JCSwingTypeConverter.toColor( s, view.getOutlineColor() ) );

		// Data that cannot be read keeps the current data.
		if ( (s = model.getProperty(prefix + "data")) != null )
		{
			try
			{
				// The text is turned into bytes with the platform's default charset.
				view.setDataSource( new JCInputStreamDataSource(
					new ByteArrayInputStream( s.getBytes() ) ) );
			}
			catch ( Exception e )
			{
				System.out.println("Cannot read " + prefix + "data: " + e.getMessage());
			}
		}

		// After the data, which also names the view.
		if ( (s = model.getProperty(prefix + "name")) != null )
			view.setName( s );

		// Series styles are loaded after the data, which sets the number of series; the keys count
		// from series1.
		for ( int i = 0; i < view.getNumSeries(); i++ )
			PropertyLoadFactory.load( model, view.getChartStyle(i),
				prefix + "series" + (i+1) + "." );

		// The format belongs to the chart type, so it is loaded after setChartType above.
		PropertyLoadFactory.load( model, view.getChartFormat(), prefix + "format." );
	}
}
