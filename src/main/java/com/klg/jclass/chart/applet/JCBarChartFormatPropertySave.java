package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCBarChartFormat;

/**
 *  This class saves the properties of a {@link com.klg.jclass.chart.JCBarChartFormat}
 *  to a {@link PropertyPersistorModel}.  A property is only saved if the value of the property
 *  is different from the value of the property in the default object.
 *
 */
public class JCBarChartFormatPropertySave implements PropertySaveModel {

    /**
     * Both this and defaultFormat must be set, or nothing is saved.
     */
    protected JCBarChartFormat format;
    protected JCBarChartFormat defaultFormat;

    /**
    *   Sets the object to use as the source for the save operation.  In this case,
    *   the object <CODE>o</CODE> should be a {@link com.klg.jclass.chart.JCBarChartFormat}.
    *
    *   @param o The object to use as the source for the save operation.
    */
    public void setSource(Object o) {
        if (o instanceof JCBarChartFormat)
	    format = (JCBarChartFormat) o;
    }

    /**
    *   Sets the object to use as the default for the save operation.  In this case,
    *   the object <CODE>o</CODE> should be a {@link com.klg.jclass.chart.JCBarChartFormat}.
    *
    *   @param o The object to use as the default for the save operation.
    */
    public void setDefault(Object o) {
        if (o instanceof JCBarChartFormat)	
	    defaultFormat = (JCBarChartFormat) o;
    }

    /**
    * Writes the properties of the source object to the persistor model <CODE>pm</CODE> using <CODE>prefix</CODE> as the prefix for each of the property names.
    *
    * @param pm     The persistor model
    * @param prefix The prefix string 
    */
    public void saveProperties(PropertyPersistorModel pm, String prefix) {
        // Unlike the axis classes there is no superclass here, so this check is the whole guard.
        if (format == null || defaultFormat == null) {
            System.out.println("FAILURE: No bar format set");
            return;
        }

        // Each property is written only when it differs from defaultFormat. The key names must
        // match those read by JCBarChartFormatPropertyLoad.
        if (format.is100Percent() != defaultFormat.is100Percent()) {
	    pm.writeProperty (prefix + "100Percent", new Boolean(format.is100Percent()));
	}

        if (format.getClusterWidth() != defaultFormat.getClusterWidth()) {
	    pm.writeProperty (prefix + "clusterWidth", new Integer(format.getClusterWidth()));
	}

        if (format.getClusterOverlap() != defaultFormat.getClusterOverlap()) {
	    pm.writeProperty (prefix + "clusterOverlap", new Integer(format.getClusterOverlap()));
	}
    }
}
