package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

/**
 *  This class loads the properties of a {@link com.klg.jclass.chart.JCAxisTitle} from a {@link PropertyAccessModel}.
 *
 */
public class JCAxisTitlePropertyLoad 	extends ChartTextPropertyLoad {

    /**
     * Stays null when the source is not a JCAxisTitle, so only the inherited text properties are
     * loaded.
     */
    protected JCAxisTitle title;

    /**
    *   Sets the object to use as the source for the load operation.  In this case,
    *   the object <CODE>o</CODE> should be a {@link com.klg.jclass.chart.JCAxisTitle}.
    *
    *   @param o The object to use as the source for the load operation.
    */
    public void setSource(Object o) {
    	super.setSource(o);
	
	if (o instanceof JCAxisTitle)
	    title = (JCAxisTitle) o;
    }

    /**
    * Loads the properties of the source object from the access model <CODE>pm</CODE> using <CODE>prefix</CODE> as the prefix for each of the property names.
    *
    * @param pm     The access model
    * @param prefix The prefix string
    */
    public void loadProperties(PropertyAccessModel pm, String prefix) {
        super.loadProperties(pm, prefix);
	
        // Checked after the superclass load, so inherited text properties are applied even when no
        // title is set.
        if (title == null) {
            System.out.println("FAILURE: No axis title set");
            return;
        }
	
        // Placement uses the legend anchor mappings, so it must be saved with the same tables by
        // JCAxisTitlePropertySave.
        String prop = pm.getProperty (prefix + "placement");
	// A missing or unknown value keeps the current placement.
	title.setPlacement (JCTypeConverter.toEnum (prop, "Placement",
		JCLegendEnumMappings.anchor_strings, JCLegendEnumMappings.anchor_values, title.getPlacement()));
    }
}
