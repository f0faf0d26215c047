/*
 * Reads a chart's settings from a property model into the JCChart given by setSource and applies
 * them in one batched pass. loadProperties first replays an optional parameter file, then applies
 * the superclass properties and event triggers, the footer, header, legend and chart area through
 * PropertyLoadFactory, extra data views, named data indices and chart labels. Named indices are
 * kept in indexHashtable so that labels loaded afterwards can look them up through toDataIndex.
 * setSource must be called before loadProperties, and toDataIndex only works once loadProperties
 * has created the table.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JComponent;

/** Loads a JCChart from Applet Parameters.
 */
public class JCChartPropertyLoad extends ComponentPropertyLoad
{
	/**
	 * Maps each name read from an "indexName" property to the JCDataIndex built for it; a new
	 * table is created on every loadProperties call.
	 */
	protected Hashtable indexHashtable;
	protected JCChart chart;

	public void setSource( Object src ) 
	{
		super.setSource( src );
		if ( src instanceof JCChart )
			chart = (JCChart) src;
	}

	/**
	 * Returns the index loaded under name, or defVal when the name is null or was never loaded; a
	 * non-null name before loadProperties has run hits a null table and throws
	 * NullPointerException.
	 */
	public JCDataIndex toDataIndex(String name, JCDataIndex defVal ) {
		if ( name == null ) return defVal;
		if ( indexHashtable.containsKey( name ) )
			return (JCDataIndex) indexHashtable.get( name );
		else
			return defVal;
	}

	public void loadProperties( PropertyAccessModel model, String prefix ) 
	{
		indexHashtable = new Hashtable();
		// Batching stays on for the whole load and is only released in the final steps.
		chart.setBatched( true );

		String s = model.getProperty( "paramFile" );
		if ( s != null )
		{
			// A nested call loads the file's properties first, so any value that model also gives
			// is applied afterwards and wins.
			JCFileAccessor access = new JCFileAccessor( s, chart );
			loadProperties( access, prefix );
		}
		String p;
		if (prefix == null || prefix.equals(""))
			p = "";
		else
			p = (prefix + ".");

		super.loadProperties( model, p );

		loadEventTriggers( model, p );

		s = model.getProperty(p + "allowUserChanges");
		chart.setAllowUserChanges( 
			JCTypeConverter.toBoolean( s, chart.getAllowUserChanges() ) );

		PropertyLoadFactory.load( model, chart.getFooter(), "footer." );
		loadLayoutHints( model, chart, chart.getFooter(), "footer." );

		PropertyLoadFactory.load( model, chart.getHeader(), "header." );
		loadLayoutHints( model, chart, chart.getHeader(), "header." );

		PropertyLoadFactory.load( model, chart.getLegend(), "legend." );
		loadLayoutHints( model, chart, chart.getLegend(), "legend." );

		// Slot j holds the prefix name of the view at chart index j, so a "dataView" value can be
		// turned back into a view; unused slots stay null and never match.
		String viewnames[] = new String[100];

		// load the first data view
		PropertyLoadFactory.load( model, chart.getDataView( 0 ), "data." );
		viewnames[0] = "data";

		// make more data views, if required
		for ( int i = 1; i < 100; i++ )
		{
			String name;
			// Each "dataName"+i found appends a new view and stores its name in slot i; for
			// example dataName1=sales adds a view whose properties are read with the prefix
			// "sales.".
			if ( ( name = model.getProperty(
				p + "dataName" + i ) ) != null )
			{
				ChartDataView view = chart.addDataView( chart.getNumData() );
				viewnames[i] = name;

				PropertyLoadFactory.load( model, view, name + "." );
			}
		}

		PropertyLoadFactory.load( model, chart.getChartArea(), "chartArea." );
		loadLayoutHints( model, chart, chart.getChartArea(), "chartArea." );

		// Without "lastLabelIndex", names 1 through 99 are probed for both indices and labels; a
		// non-numeric value throws NumberFormatException.
		int num = 99;
		if ( (s = model.getProperty(p + "lastLabelIndex")) != null )
			num = new Integer(s).intValue();

		// Indices are loaded before labels because the label loop resolves "dataIndex" values
		// through indexHashtable.
		for ( int i = 1; i <= num; i++ )
		{
			String name = null;
			if ( (name  = model.getProperty( "indexName" + i )) != null )
			{
				JCDataIndex index = new JCDataIndex();
				indexHashtable.put( name, index );

				PropertyLoadModel l = PropertyLoadFactory.makeLoader(index);
				if ( l != null )
				{
					// check the dataview property
					if ( ( s = model.getProperty(p + name + ".dataView") ) != null )
					{
						// The view is set before the index's own properties load, by matching the
						// value against the view names collected above.
						for ( int j = 0; j < viewnames.length; j++ )
						{
							if ( s.equals(viewnames[j]) )
							{
								index.setDataView( chart.getDataView(j) );
								break;
							}
						}
					}
					l.loadProperties( model, name + "." );
				}
			}
		}

		for ( int i = 1; i <= num; i++ )
		{
			String name = null;
			if ( (name  = model.getProperty( "labelName" + i )) != null )
			{
				JCChartLabel label = new JCChartLabel();
				chart.getChartLabelManager().addChartLabel( label );

				PropertyLoadModel l = PropertyLoadFactory.makeLoader( label );
				if ( l != null )
				{
					// The label's own properties load first, so the "dataView" and "dataIndex"
					// values read below override anything the loader set for them.
					l.loadProperties( model, name + "." );

					// check the dataview property
					if ( ( s = model.getProperty(p + name + ".dataView") ) != null )
					{
						for ( int j = 0; j < viewnames.length; j++ )
						{
							if ( s.equals(viewnames[j]) )
							{
								label.setDataView( chart.getDataView(j) );
								break;
							}
						}
					}
					// check the data index property
					if ( ( s = model.getProperty(p + name + ".dataIndex") ) != null )
					{
						// An unknown index name yields the label's current index, so the label
						// keeps it.
						JCDataIndex index = toDataIndex(s, label.getDataIndex());
						if ( index != null )
							label.setDataIndex( index );
					}
				}
			}
		}
		// Batching is switched off, then set from the "batched" property with the now-current
		// value as fallback, so the chart stays unbatched unless that property asks otherwise.
		chart.setBatched( false );
		s = model.getProperty( "batched" );
		chart.setBatched( JCTypeConverter.toBoolean( s, chart.isBatched() ) );
	}

	protected void loadLayoutHints(PropertyAccessModel model, JCChart chart,
		JComponent c, String prefix ) 
	{
		String s;
		// Any coordinate not given becomes Integer.MAX_VALUE, the marker the save side skips; for
		// example only "footer.x=10" yields x 10 and the other three fields MAX_VALUE.
		Rectangle r = chart.getLayoutHints( c );
		boolean setRect = false;

		if ( (s = model.getProperty( prefix + "x") ) != null )
		{
			setRect = true;
			r.x = Integer.parseInt( s );
		}
		else 
			r.x = Integer.MAX_VALUE;

		if ( (s = model.getProperty(prefix + "y") ) != null )
		{
			setRect = true;
			r.y = Integer.parseInt( s );
		}
		else
			r.y = Integer.MAX_VALUE;

		if ( (s = model.getProperty(prefix + "width") ) != null )
		{
			setRect = true;
			r.width = Integer.parseInt( s );
		}
		else
			r.width = Integer.MAX_VALUE;

		if ( (s = model.getProperty(prefix + "height") ) != null )
		{
			setRect = true;
			r.height = Integer.parseInt( s );
		}
		else
			r.height = Integer.MAX_VALUE;

		// Hints are replaced only when at least one of the four properties was present.
		if ( setRect )
			chart.setLayoutHints( c, r );
	}

	protected void loadEventTriggers(PropertyAccessModel model, String prefix)
	{
		// The loop starts at 1, so entry 0 of the trigger tables is never read; each key is the
		// trigger string followed by "Trigger".
		for ( int i = 1; i < JCChartEnumMappings.trigger_values.length; i++ )
		{
			loadTrigger( model, prefix + JCChartEnumMappings.trigger_strings[i] + 
										"Trigger", JCChartEnumMappings.trigger_values[i] );
		}

		// A non-numeric key code throws NumberFormatException.
		if ( model.getProperty("resetKey") != null )
			chart.setResetKey( Integer.parseInt(model.getProperty("resetKey")) );

		if ( model.getProperty("cancelKey") != null )
			chart.setCancelKey( Integer.parseInt(model.getProperty("cancelKey")) );
	}


	protected void loadTrigger( PropertyAccessModel model, String propname, int action )
	{
		String value = model.getProperty(propname);
		if ( value != null)
		{
			// One new trigger is added per property present; the value is matched against the
			// modifier names, with 0 as the fallback modifier.
			EventTrigger trigger = chart.addTrigger();
			int mod = JCTypeConverter.toEnum( value, propname, 
				JCChartEnumMappings.eventMod_strings, 
				JCChartEnumMappings.eventMod_values, 0 );
			trigger.setModifiers(mod);
			trigger.setAction(action);
		}
	}
}
