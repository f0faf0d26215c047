/*
 * Writes a JCDataIndex's fields as integer properties under the same three keys that
 * JCDataIndexPropertyLoad reads with the same prefix.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCDataIndex;

/** Saves a JCDataIndex's point, distance and seriesIndex properties
 * where they differ from the default index.
 */
public class JCDataIndexPropertySave implements PropertySaveModel
{
	protected JCDataIndex index;
	protected JCDataIndex defaultIndex;

	public JCDataIndexPropertySave() {}

		public void setSource(Object src)
		{
		if (src instanceof JCDataIndex)
			index = (JCDataIndex) src;
	}

	public void setDefault( Object src ) 
	{
		if (src instanceof JCDataIndex)
			defaultIndex = (JCDataIndex) src;
	}


	public void saveProperties( PropertyPersistorModel persistor, String prefix ) 
	{
		// A source or default that was not a JCDataIndex leaves its field null, so nothing is
		// written.
		if ( index == null || defaultIndex == null ) {
			System.out.println("FAILURE: No index set");
			return;
		}

		// A field that is not written is restored by the loader only as whatever the target index
		// already holds, so a round trip relies on that target starting with the default's values.
		if ( index.getPoint() != defaultIndex.getPoint() ) 
			persistor.writeProperty( prefix + "point", 
				new Integer(index.getPoint()) );
		if ( index.getDistance() != defaultIndex.getDistance() ) 
			persistor.writeProperty( prefix + "distance", 
				new Integer(index.getDistance()) );
		if ( index.getSeriesIndex() != defaultIndex.getSeriesIndex() ) 
			persistor.writeProperty( prefix + "seriesIndex", 
				new Integer(index.getSeriesIndex()) );
	}
}
