package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

/**
 *  This class saves the properties of a {@link com.klg.jclass.chart.JCAxisTitle}
 *  to a {@link PropertyPersistorModel}.  A property is only saved if the value of the property
 *  is different from the value of the property in the default object.
 *
 */
public class JCAxisTitlePropertySave 	extends ChartTextPropertySave {

    /**
     * Both this and defaultTitle must be set for placement to be saved.
     */
    protected JCAxisTitle title;
    protected JCAxisTitle defaultTitle;

    /**
    *   Sets the object to use as the source for the save operation.  In this case,
    *   the object <CODE>o</CODE> should be a {@link com.klg.jclass.chart.JCAxisTitle}.
    *
    *   @param o The object to use as the source for the save operation.
    */
    public void setSource(Object o) {
    	super.setSource(o);

	if (o instanceof JCAxisTitle)
	    title = (JCAxisTitle) o;
    }

    /**
    *   Sets the object to use as the default for the save operation.  In this case,
    *   the object <CODE>o</CODE> should be a {@link com.klg.jclass.chart.JCAxisTitle}.
    *
    *   @param o The object to use as the default for the save operation.
    */
    public void setDefault(Object o) {
        super.setDefault(o);

        if (o instanceof JCAxisTitle)	
            defaultTitle = (JCAxisTitle) o;
    }

    /**
    * Writes the properties of the source object to the persistor model <CODE>pm</CODE> using <CODE>prefix</CODE> as the prefix for each of the property names.
    *
    * @param pm     The persistor model
    * @param prefix The prefix string 
    */
    public void saveProperties(PropertyPersistorModel pm, String prefix) {
        super.saveProperties(pm, prefix);

        // Runs after the superclass save, so inherited text properties are written even when this
        // returns early.
        if (title == null || defaultTitle == null) {
            System.out.println("FAILURE: No axis title set");
            return;
        }
	
        // Written only when the title's own default flag is clear; defaultTitle is not compared
        // for placement.
        if (!title.getPlacementIsDefault()) {
            // Uses the same anchor tables that JCAxisTitlePropertyLoad reads, so the saved string
            // maps back to the same value.
            pm.writeProperty (prefix + "placement",
            	JCTypeConverter.fromEnum(title.getPlacement(), JCLegendEnumMappings.anchor_strings, JCLegendEnumMappings.anchor_values));
	}	
    }
}
