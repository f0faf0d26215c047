/*
 * Writes a JCChart's settings to a PropertyPersistorModel as keys that JCChartPropertyLoad reads
 * back, mostly only where they differ from a default chart given by setDefault. saveProperties
 * handles the superclass properties, triggers and keys, layout hints and components, every data
 * view and every chart label, in that order. Both setSource and setDefault must have supplied
 * charts before saving.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.util.JCTypeConverter;
import java.util.ListIterator;

import java.awt.Rectangle;

import javax.swing.JComponent;

/** Saves a JCChart through a PropertyPersistorModel.
 */
public class JCChartPropertySave extends ComponentPropertySave
{
	protected JCChart chart;
	protected JCChart defaultChart;

	public void setSource( Object src ) 
	{
		super.setSource( src );
		if ( src instanceof JCChart )
			chart = (JCChart) src;
	}

	public void setDefault( Object src ) 
	{
		super.setDefault( src );
		if ( src instanceof JCChart )
			defaultChart = (JCChart) src;
	}

	public void saveProperties( PropertyPersistorModel persistor, String prefix ) 
	{
		String p;
		// Only a null prefix gives an empty p; an empty string becomes ".".
		if (prefix == null)
			p = "";
		else
			p = prefix + ".";

		super.saveProperties( persistor, p );
		
		saveEventTriggers(persistor, p);

		if ( chart.getAllowUserChanges() != defaultChart.getAllowUserChanges() )
			persistor.writeProperty( p + "allowUserChanges", 
				new Boolean( chart.getAllowUserChanges() ) );

		saveLayoutHints(persistor, chart, chart.getFooter(), "footer." );
		PropertySaveFactory.save( persistor, chart.getFooter(), 
			defaultChart.getFooter(), "footer." );

		saveLayoutHints(persistor, chart, chart.getHeader(), "header." );
		PropertySaveFactory.save( persistor, chart.getHeader(), 
			defaultChart.getHeader(), "header." );

		saveLayoutHints(persistor, chart, chart.getLegend(), "legend." );
		PropertySaveFactory.save( persistor, chart.getLegend(), 
			defaultChart.getLegend(), "legend." );

		saveLayoutHints(persistor, chart, chart.getChartArea(), "chartArea." );
		PropertySaveFactory.save( persistor, chart.getChartArea(),
			defaultChart.getChartArea(), "chartArea.");

		int i = 0;
		ChartDataView defView = defaultChart.getDataView( 0 );

		// View 0 is saved as "data" with no name key; each later view i is named p+"data"+i and
		// gets a "dataName"+i key holding that name, which the loader uses as the view's prefix,
		// e.g. prefix "c" gives c.dataName1=c.data1. Every view is compared against the default
		// chart's first view.
		for ( ListIterator l = chart.getDataView().listIterator(); l.hasNext(); i++ )
		{
			ChartDataView view = (ChartDataView) l.next();
			String s = (i == 0) ? "" : String.valueOf(i);
			String name = p + "data" + s;
			if ( i > 0 )
				persistor.writeProperty( p + "dataName" + s, name );

			PropertySaveFactory.save( persistor, view, defView, name + "." );
		}

		i = 1;
		JCChartLabelManager manager = chart.getChartLabelManager();

		// With no label manager or label list nothing more is written, including "lastLabelIndex".
		if ( manager == null ||
			 manager.getChartLabels() == null )
			return;
		
		// Labels are compared against a newly constructed label, so only properties changed from a
		// new label's values are written.
		JCChartLabel deflabel = new JCChartLabel();
		for ( ListIterator l = 
			manager.getChartLabels().listIterator(); l.hasNext(); i++ )
		{
			JCChartLabel label = (JCChartLabel) l.next();
			if ( i == 1 )
			{
				PropertySaveFactory.refresh( persistor, label, deflabel,
					"label" + i + "." );
			}
			
			// Labels are named label1, label2 and so on in list order.
			persistor.writeProperty( p + "labelName" + i, "label" + i ); 
			PropertySaveFactory.save( persistor, label, deflabel,
				"label" + i + "." );
		}
		// i has run one past the last label, so this writes the label count; e.g. three labels end
		// the loop at 4 and write 3.
		persistor.writeProperty( p + "lastLabelIndex", String.valueOf(i-1) );
	}

	protected void saveLayoutHints(PropertyPersistorModel persistor, 
		JCChart chart, JComponent c, String prefix ) 
	{
		// A null rectangle writes nothing; fields holding Integer.MAX_VALUE mean unset and are
		// skipped, matching the loader's marker.
		Rectangle r = chart.getLayoutHints( c );
		if ( r == null )
			return;

		if ( r.x != Integer.MAX_VALUE )
			persistor.writeProperty( prefix + "x", new Integer(r.x) );
		if ( r.y != Integer.MAX_VALUE )
			persistor.writeProperty( prefix + "y", new Integer(r.y) );
		if ( r.width != Integer.MAX_VALUE )
			persistor.writeProperty( prefix + "width", new Integer(r.width) );
		if ( r.height != Integer.MAX_VALUE )
			persistor.writeProperty( prefix + "height", new Integer(r.height) );
	}

	protected void saveEventTriggers(PropertyPersistorModel persistor, String prefix )
	{
		if ( chart == null )
			return;

		// Each non-null trigger writes one key, its action name plus "Trigger", whose value is its
		// modifiers' name; two triggers with the same action write the same key.
		for ( int i = 0; i < chart.getNumTriggers(); i++ )
		{
			EventTrigger trigger = chart.getTrigger(i);
			if ( trigger != null )
			{
				persistor.writeProperty( 
					prefix + JCTypeConverter.fromEnum(trigger.getAction(), 
						JCChartEnumMappings.trigger_strings, 
						JCChartEnumMappings.trigger_values) + "Trigger",
					JCTypeConverter.fromEnum(trigger.getModifiers(), 
						JCChartEnumMappings.eventMod_strings, 
						JCChartEnumMappings.eventMod_values) );
			}
		}

		// Reset and cancel keys are written only where they differ from the default chart's.
		if ( chart.getResetKey() != defaultChart.getResetKey() )
			persistor.writeProperty( prefix + "resetKey", 
				new Integer(chart.getResetKey()) );
		if ( chart.getCancelKey() != defaultChart.getCancelKey() )
			persistor.writeProperty( prefix + "cancelKey", 
				new Integer(chart.getCancelKey()) );
	}
}
