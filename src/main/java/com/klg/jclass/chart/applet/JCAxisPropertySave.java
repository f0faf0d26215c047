package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCValueLabel;
import com.klg.jclass.util.JCTypeConverter;

import java.util.Date;

/**
 *  This class saves the properties of a {@link com.klg.jclass.chart.JCAxis}
 *  to a {@link PropertyPersistorModel}.  A property is only saved if the value of the property
 *  is different from the value of the property in the default object.
 *
 */
public class JCAxisPropertySave 	extends ChartInteriorRegionPropertySave {

    /**
     * Set only by setSource; saving stops when this or defaultAxis is null.
     */
    protected JCAxis axis;
    protected JCAxis defaultAxis;

    /**
    *   Sets the object to use as the source for the save operation.  In this case,
    *   the object <CODE>o</CODE> should be a {@link com.klg.jclass.chart.JCAxis}.
    *
    *   @param o The object to use as the source for the save operation.
    */
    public void setSource(Object o) {
    	super.setSource(o);

	if (o instanceof JCAxis)
	    axis = (JCAxis) o;
    }

    /**
    *   Sets the object to use as the default for the save operation.  In this case,
    *   the object <CODE>o</CODE> should be a {@link com.klg.jclass.chart.JCAxis}.
    *
    *   @param o The object to use as the default for the save operation.
    */
    public void setDefault(Object o) {
        super.setDefault(o);

        if (o instanceof JCAxis)	
            defaultAxis = (JCAxis) o;
    }


    /**
    * Writes the properties of the source object to the persistor model <CODE>pm</CODE> using <CODE>prefix</CODE> as the prefix for each of the property names.
    *
    * @param pm     The persistor model
    * @param prefix The prefix string 
    */
    public void saveProperties(PropertyPersistorModel pm, String prefix) {
        super.saveProperties(pm, prefix);

        // Runs after the superclass save, so inherited region properties are written even when
        // this returns early.
        if (axis == null || defaultAxis == null) {
            System.out.println("FAILURE: No axis set");
            return;
        }
	
        if (axis.isVertical() != defaultAxis.isVertical()) {
            pm.writeProperty (prefix + "vertical", new Boolean(axis.isVertical()));
	}

	if (axis.isLogarithmic() != defaultAxis.isLogarithmic()) {
            pm.writeProperty (prefix + "logarithmic", new Boolean(axis.isLogarithmic()));
	}

        if (axis.getAnnotationRotation() != defaultAxis.getAnnotationRotation()) {
            pm.writeProperty (prefix + "annotationRotation",
		JCTypeConverter.fromEnum(axis.getAnnotationRotation(), JCChartEnumMappings.annRotation_strings, JCChartEnumMappings.annRotation_values));
	}

        // When a label generator is present the method is forced to 1, and the generated labels
        // are written below as valueLabels.
        int annMethod = axis.getAnnotationMethod();
        // a label generator's output is saved as value labels
    	if ((axis.getLabelGenerator()!=null))
    		annMethod = 1;
        if (annMethod != defaultAxis.getAnnotationMethod()) {
            pm.writeProperty (prefix + "annotationMethod",
		JCTypeConverter.fromEnum(annMethod, JCChartEnumMappings.annotationMethod_strings, JCChartEnumMappings.annotationMethod_values));
	}

        // Placement is judged by the axis's own default flag, not by comparing it with
        // defaultAxis.
        if (!axis.getPlacementIsDefault()) {
            pm.writeProperty (prefix + "placement",
		JCTypeConverter.fromEnum(axis.getPlacement(), JCChartEnumMappings.placement_strings, JCChartEnumMappings.placement_values));
	}

	// An axis placed on no other axis writes nothing here, since a null placement axis has no name
	// to save.
	if (axis.getPlacementAxis() != defaultAxis.getPlacementAxis()
		&& axis.getPlacementAxis() != null) {
            pm.writeProperty (prefix + "placementAxis",
		axis.getPlacementAxis().getName());
	}

	if (axis.isReversed() != defaultAxis.isReversed()) {
	    pm.writeProperty (prefix + "reversed", new Boolean(axis.isReversed()));
	}

	if (axis.getPlacementLocation() != defaultAxis.getPlacementLocation()) {
	    pm.writeProperty (prefix + "placementLocation", new Double(axis.getPlacementLocation()));
	}

        if (axis.getGap() != defaultAxis.getGap()) {
	    pm.writeProperty (prefix + "gap", new Integer(axis.getGap()));
	}

	// time settings are only saved for time-based annotation
	if (annMethod == 2) {
	    // Compares Date references, not their values, so an equal but separate Date is still
	    // written.
	    if (axis.getTimeBase() != defaultAxis.getTimeBase()) {
            Date v = axis.getTimeBase();
	        pm.writeProperty (prefix + "timeBase", JCTypeConverter.fromDate(v,String.valueOf(v)));
	    }

	    if (axis.getTimeUnit() != defaultAxis.getTimeUnit()) {
	        pm.writeProperty (prefix + "timeUnit",
		    JCTypeConverter.fromEnum(axis.getTimeUnit(), JCChartEnumMappings.timeUnit_strings, JCChartEnumMappings.timeUnit_values));
	    }

	    if (!axis.getTimeFormatIsDefault()) {
        	pm.writeProperty (prefix + "timeFormat", axis.getTimeFormat());
	    }
	}

        // These numeric properties are written only when the axis flags them as non-default,
        // whatever defaultAxis holds.
        if (!axis.getMinIsDefault()) {
	    pm.writeProperty (prefix + "min", new Double(axis.getMin()));
	}

        if (!axis.getMaxIsDefault()) {
	    pm.writeProperty (prefix + "max", new Double(axis.getMax()));
	}

        if (!axis.getPrecisionIsDefault()) {
	    pm.writeProperty (prefix + "precision", new Integer(axis.getPrecision()));
	}

        if (!axis.getTickSpacingIsDefault()) {
	    pm.writeProperty (prefix + "tickSpacing", new Double(axis.getTickSpacing()));
	}

        if (!axis.getNumSpacingIsDefault()) {
	    pm.writeProperty (prefix + "numSpacing", new Double(axis.getNumSpacing()));
	}

        if (!axis.getOriginIsDefault()) {
	    pm.writeProperty (prefix + "origin", new Double(axis.getOrigin()));
	}

        if (!axis.getOriginPlacementIsDefault()) {
	    pm.writeProperty (prefix + "originPlacement",
		JCTypeConverter.fromEnum(axis.getOriginPlacement(), JCChartEnumMappings.originPlacement_strings, JCChartEnumMappings.originPlacement_values));
	}

        if (axis.isGridVisible() != defaultAxis.isGridVisible()) {
	    pm.writeProperty (prefix + "grid.visible", new Boolean(axis.isGridVisible()));
	}

        if (!axis.getGridSpacingIsDefault()) {
	    pm.writeProperty (prefix + "grid.spacing", new Double(axis.getGridSpacing()));
	}

        PropertySaveFactory.save (pm,
            axis.getGridStyle().getLineStyle(), 
            defaultAxis.getGridStyle().getLineStyle(), 
            prefix + "grid.");

	JCValueLabel [] vL;
    	// Explicit labels are saved when there is no generator; otherwise the generated ones are.
    	if ((axis.getLabelGenerator() == null)) 
    		vL = axis.getValueLabels();
    	else
    		vL = axis.getGeneratedValueLabels();
    	if ((vL != null)&&(vL.length)>0){
    		StringBuffer sb = new StringBuffer();
    		for (int i=0; i<vL.length; i++){
    			// Null entries are skipped, but the separator check still uses the full array
    			// length, so a null last entry leaves a trailing ';'.
    			if (vL[i] != null){
    			sb.append(String.valueOf(vL[i].getValue()));
    			sb.append(";");
    			// Label text is not escaped, so text containing ';' shifts the pairs when the list
    			// is loaded back.
    			sb.append(vL[i].getText());
                if (i != vL.length-1)
                        sb.append(";");
    			}
    		}
    		// Value labels are written whenever any exist, with no comparison to defaultAxis.
    		pm.writeProperty (prefix + "valueLabels", new String(sb));
    	}        

        if (axis.isEditable() != defaultAxis.isEditable()) {
	    pm.writeProperty (prefix + "editable", new Boolean(axis.isEditable()));
	}

	PropertySaveFactory.save (pm,
	   axis.getTitle(), defaultAxis.getTitle(),
	   prefix + "title.");

	PropertySaveFactory.save (pm,
	   axis.getFormula(), defaultAxis.getFormula(),
	   prefix + "formula.");

    }
}
