package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.util.JCTypeConverter;

/**
 *  This class loads the properties of a {@link com.klg.jclass.chart.JCBarChartFormat} from a {@link PropertyAccessModel}.
 *
 */
public class JCBarChartFormatPropertyLoad implements PropertyLoadModel {

    /**
     * Stays null when the source is not a JCBarChartFormat, which makes loadProperties do nothing.
     */
    protected JCBarChartFormat format;

    /**
    *   Sets the object to use as the source for the load operation.  In this case,
    *   the object <CODE>o</CODE> should be a {@link com.klg.jclass.chart.JCBarChartFormat}.
    *
    *   @param o The object to use as the source for the load operation.
    */
    public void setSource(Object o) {
        if (o instanceof JCBarChartFormat)
	    format = (JCBarChartFormat) o;
    }

    /**
    * Loads the properties of the source object from the access model <CODE>pm</CODE> using <CODE>prefix</CODE> as the prefix for each of the property names.
    *
    * @param pm     The access model
    * @param prefix The prefix string
    */
    public void loadProperties(PropertyAccessModel pm, String prefix) {
        if (format == null) {
            System.out.println("FAILURE: No bar format set");
            return;
        }
	
        // Each value falls back to the current one when it is absent or fails to parse, so a
        // partial property set changes only the keys it holds.
        String prop = pm.getProperty (prefix + "100Percent");
	format.set100Percent (JCTypeConverter.toBoolean(prop, format.is100Percent()));

        prop = pm.getProperty (prefix + "clusterWidth");
	format.setClusterWidth (JCTypeConverter.toInt(prop, format.getClusterWidth()));

        prop = pm.getProperty (prefix + "clusterOverlap");
	format.setClusterOverlap (JCTypeConverter.toInt(prop, format.getClusterOverlap()));
    }
}
