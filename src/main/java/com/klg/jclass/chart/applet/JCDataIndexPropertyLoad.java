/*
 * Sets a JCDataIndex's point, distance and seriesIndex from integer properties under the given
 * prefix.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.JCTypeConverter;

public class JCDataIndexPropertyLoad implements PropertyLoadModel
{
	protected JCDataIndex index;

	public JCDataIndexPropertyLoad() {}

		public void setSource(Object src) {
		if (src instanceof JCDataIndex)
			index = (JCDataIndex) src;
	}

	public void loadProperties(PropertyAccessModel model, String prefix) {
		if ( index == null ) {
			System.out.println("FAILURE: No index set");
			return;
		}
		// Each value falls back to the index's current setting, so a missing key leaves that field
		// unchanged; e.g. only prefix+"point" present changes just the point.
		String s = model.getProperty(prefix + "point");
		index.setPoint( JCTypeConverter.toInt(s, index.getPoint()) );

		s = model.getProperty(prefix + "distance");
		index.setDistance( JCTypeConverter.toInt(s, index.getDistance()) );

		s = model.getProperty(prefix + "seriesIndex");
		index.setSeriesIndex( JCTypeConverter.toInt(s, index.getSeriesIndex()) );
	}
}
