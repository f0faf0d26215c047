package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.data.ChartDataSourceUtil;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

/** Saves a ChartDataView's settings that differ from the default view, its data as the text
 * ChartDataSourceUtil writes, its series styles and its chart type's settings, under the keys
 * ChartDataViewPropertyLoad reads.
 */
public class ChartDataViewPropertySave implements PropertySaveModel
{
	protected ChartDataView view;
	protected ChartDataView defaultView;

	public ChartDataViewPropertySave() {}

	public void setSource(Object src)
	{
		if (src instanceof ChartDataView)
			view = (ChartDataView) src;
	}

	public void setDefault( Object src )
	{
		if (src instanceof ChartDataView)
			defaultView = (ChartDataView) src;
	}

	public void saveProperties( PropertyPersistorModel persistor, String prefix )
	{
		// Both views are needed, since only differences from the default are written.
		if ( view == null || defaultView == null ) {
			System.out.println("FAILURE: No data view set");
			return;
		}

		// Only settings that differ from the default view are written; on load, a missing key
		// keeps the view's value.
		if ( view.getChartType() != defaultView.getChartType() )
			persistor.writeProperty( prefix + "chartType",
				JCTypeConverter.fromEnum( view.getChartType(),
					JCChartEnumMappings.chartType_strings,
					JCChartEnumMappings.chartType_values ) );
		if ( view.isInverted() != defaultView.isInverted() )
			persistor.writeProperty( prefix + "inverted", new Boolean( view.isInverted() ) );
		if ( view.isVisible() != defaultView.isVisible() )
			persistor.writeProperty( prefix + "visible", new Boolean( view.isVisible() ) );
		if ( view.isVisibleInLegend() != defaultView.isVisibleInLegend() )
			persistor.writeProperty( prefix + "visibleInLegend",
				new Boolean( view.isVisibleInLegend() ) );
		if ( view.getAutoLabel() != defaultView.getAutoLabel() )
			persistor.writeProperty( prefix + "autoLabel", new Boolean( view.getAutoLabel() ) );
		if ( view.getDrawFrontPlane() != defaultView.getDrawFrontPlane() )
			persistor.writeProperty( prefix + "drawFrontPlane",
				new Boolean( view.getDrawFrontPlane() ) );
		// A null outline color is never written.
		if ( view.getOutlineColor() != null
			&& !view.getOutlineColor().equals( defaultView.getOutlineColor() ) )
			persistor.writeProperty( prefix + "outlineColor",
				JCSwingTypeConverter.fromColor( view.getOutlineColor() ) );

		// The data is written whatever the default holds, but empty text is skipped.
		if ( view.getDataSource() != null )
		{
			String data = ChartDataSourceUtil.buildDataSourceString( view.getDataSource() );
			if ( data.length() > 0 )
				persistor.writeProperty( prefix + "data", data );
		}

		// A null name is never written.
		if ( view.getName() != null && !view.getName().equals( defaultView.getName() ) )
			persistor.writeProperty( prefix + "name", view.getName() );

		// Each series is compared with the style the default chart hands out next, as a new
		// chart does for the series in a reload.
		for ( int i = 0; i < view.getNumSeries(); i++ )
			PropertySaveFactory.save( persistor, view.getChartStyle(i),
				JCChartStyle.makeDefault( defaultView.getParentChart() ),
				prefix + "series" + (i+1) + "." );

		// The format is compared with that of a new view of the same chart type.
		if ( view.getChartFormat() != null )
		{
			// This view is used only for its format's values and is not kept.
			ChartDataView v = new ChartDataView();
			v.setChartType( view.getChartType() );
			PropertySaveFactory.save( persistor, view.getChartFormat(), v.getChartFormat(),
				prefix + "format." );
		}
	}
}
