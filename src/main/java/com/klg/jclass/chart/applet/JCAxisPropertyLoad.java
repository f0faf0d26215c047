package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCValueLabel;
import com.klg.jclass.util.JCTypeConverter;

/**
 *  This class loads the properties of a {@link com.klg.jclass.chart.JCAxis} from a {@link PropertyAccessModel}.
 *
 */
public class JCAxisPropertyLoad 	extends ChartInteriorRegionPropertyLoad {

    /**
     * Set only by setSource; stays null when the source is not a JCAxis, which makes
     * loadProperties stop after the superclass load.
     */
    protected JCAxis axis;

    /**
    *   Sets the object to use as the source for the load operation.  In this case,
    *   the object <CODE>o</CODE> should be a {@link com.klg.jclass.chart.JCAxis}.
    *
    *   @param o The object to use as the source for the load operation.
    */
    public void setSource(Object o) {
    	super.setSource(o);
	
	// A non-axis source still reaches the superclass, but leaves any axis from an earlier call in
	// place.
	if (o instanceof JCAxis)
	    axis = (JCAxis) o;
    }

    /**
    * Loads the properties of the source object from the access model <CODE>pm</CODE> using <CODE>prefix</CODE> as the prefix for each of the property names.
    *
    * @param pm     The access model
    * @param prefix The prefix string
    */
    public void loadProperties(PropertyAccessModel pm, String prefix) {
    	String prop;
        super.loadProperties(pm, prefix);
	
        // Runs after the superclass load, so inherited region properties are applied even when no
        // axis is set.
        if (axis == null) {
            System.out.println("FAILURE: No axis set");
            return;
        }
	
        prop = pm.getProperty(prefix + "vertical");
        // A missing or unparsable value keeps the current setting, because the current value is
        // passed as the fallback.
        axis.setVertical (JCTypeConverter.toBoolean(prop, axis.isVertical()));

	prop = pm.getProperty (prefix + "logarithmic");
	axis.setLogarithmic (JCTypeConverter.toBoolean(prop, axis.isLogarithmic()));

        prop = pm.getProperty (prefix + "annotationRotation");
	axis.setAnnotationRotation (JCTypeConverter.toEnum (prop,
	    "annotationRotation",
	    JCChartEnumMappings.annRotation_strings,
	    JCChartEnumMappings.annRotation_values,
	    axis.getAnnotationRotation()));

        prop = pm.getProperty (prefix + "annotationMethod");
	axis.setAnnotationMethod (JCTypeConverter.toEnum (prop,
	    "annotationMethod",
	    JCChartEnumMappings.annotationMethod_strings,
	    JCChartEnumMappings.annotationMethod_values,
	    axis.getAnnotationMethod()));

        prop = pm.getProperty (prefix + "placement");
        // Placement is set only when the property is present, so an absent key never calls
        // setPlacement.
        if (prop != null) {
	    axis.setPlacement (JCTypeConverter.toEnum (prop, "Placement",
		JCChartEnumMappings.placement_strings, JCChartEnumMappings.placement_values,
		axis.getPlacement()));
            }
	    
        prop = pm.getProperty (prefix + "placementAxis");
        if (prop != null) {
        	// The name is looked up in the axis's chart area, so that axis must already exist
        	// there when this runs; an unknown name gives whatever findAxisByName returns for it.
        	JCAxis placementAxis = axis.getChartArea().findAxisByName(prop);
	    // setPlacementAxis is skipped when the axis is already placed on the found axis.
	    if (placementAxis != axis.getPlacementAxis())
		axis.setPlacementAxis(placementAxis);
	    }

        prop = pm.getProperty (prefix + "reversed");
	axis.setReversed (JCTypeConverter.toBoolean(prop, axis.isReversed()));

        prop = pm.getProperty (prefix + "placementLocation");
        if (prop != null) 
        	axis.setPlacementLocation (JCTypeConverter.toDouble(prop, axis.getPlacementLocation()));

        prop = pm.getProperty (prefix + "gap");
        axis.setGap (JCTypeConverter.toInt(prop, axis.getGap()));

        prop = pm.getProperty (prefix + "timeBase");
        if (prop != null) 
        	axis.setTimeBase (JCTypeConverter.toDate(prop, axis.getTimeBase()));

        prop = pm.getProperty (prefix + "timeUnit");
        if (prop != null) 
        	axis.setTimeUnit (JCTypeConverter.toEnum (prop, "timeUnit",
		JCChartEnumMappings.timeUnit_strings, JCChartEnumMappings.timeUnit_values, axis.getTimeUnit()));

        prop = pm.getProperty (prefix + "timeFormat");
        if (prop != null) 
        	axis.setTimeFormat (prop);

        // Min and max are set only when present, so an explicit value is not written over by the
        // current one.
        prop = pm.getProperty (prefix + "min");
        if (prop != null) 
        	axis.setMin (JCTypeConverter.toDouble(prop, axis.getMin()));
	
        prop = pm.getProperty (prefix + "max");
        if (prop != null) 
        	axis.setMax (JCTypeConverter.toDouble(prop, axis.getMax()));

        prop = pm.getProperty (prefix + "precision");
        if (prop != null) 
        	axis.setPrecision (JCTypeConverter.toInt(prop, axis.getPrecision()));

        prop = pm.getProperty (prefix + "tickSpacing");
        if (prop != null) 
        	axis.setTickSpacing (JCTypeConverter.toDouble(prop, axis.getTickSpacing()));

        prop = pm.getProperty (prefix + "numSpacing");
        if (prop != null) 
        	axis.setNumSpacing (JCTypeConverter.toDouble(prop, axis.getNumSpacing()));

        prop = pm.getProperty (prefix + "origin");
        if (prop != null) 
        	axis.setOrigin (JCTypeConverter.toDouble(prop, axis.getOrigin()));

        prop = pm.getProperty (prefix + "originPlacement");
        if (prop != null) 
        	axis.setOriginPlacement (JCTypeConverter.toEnum (prop, "originPlacement",
		JCChartEnumMappings.originPlacement_strings, JCChartEnumMappings.originPlacement_values, axis.getOriginPlacement()));

        prop = pm.getProperty (prefix + "grid.visible");
        if (prop != null) 
        	axis.setGridVisible (JCTypeConverter.toBoolean (prop, axis.isGridVisible()));

        prop = pm.getProperty (prefix + "grid.spacing");
        if (prop != null) 
        	axis.setGridSpacing (JCTypeConverter.toDouble (prop, axis.getGridSpacing()));
	
        // Grid line style keys share the "grid." prefix with grid.visible and grid.spacing.
        PropertyLoadFactory.load (pm, 
        	  axis.getGridStyle().getLineStyle(), 
        	  prefix + "grid.");

        prop = pm.getProperty (prefix + "valueLabels");
        if (prop != null){
            // value/text pairs separated by ';'
            String [] dataValues = JCTypeConverter.toStringList(prop, ';');
			// Entries are read in value/text pairs; for example "0;Low;10;High" adds labels 0 ->
			// "Low" and 10 -> "High". With an odd count, the last value has no text and is skipped.
			for (int i = 0; i + 1 < dataValues.length; i+=2){
				// A value that does not parse becomes 0.
				double v = JCTypeConverter.toDouble(dataValues[i], 0D);
				// Labels are added to any the axis already has; nothing here clears them first.
				axis.addValueLabel(new JCValueLabel(v, dataValues[i+1]));
			}
        }

        prop = pm.getProperty (prefix + "editable");
        axis.setEditable (JCTypeConverter.toBoolean(prop, axis.isEditable()));
	
        // Title and formula are loaded last, each under its own sub-prefix.
        PropertyLoadFactory.load (pm,
        	  axis.getTitle(), 
		  prefix + "title.");

        PropertyLoadFactory.load (pm,
        	  axis.getFormula(), 
		  prefix + "formula.");

    }
}
