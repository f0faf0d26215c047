/*
 * Holds a legend's orientation and anchor as enum ints, copies them from and to a JCLegend, and
 * converts them to and from the pair of quoted names used as property text.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCLegendEnumMappings;

import java.io.Serializable;

public class LegendWrapper
    implements Serializable
{
    public int orientation;
    public int anchor;

    /**
     * Leaves both fields at 0.
     */
    public LegendWrapper()
    {
    }

    public LegendWrapper(String orientation_str, String anchor_str)
    {
        orientation = JCTypeConverter.toEnum(orientation_str, "LegendOrientation",
                                             JCLegendEnumMappings.orientation_strings,
                                             JCLegendEnumMappings.orientation_values,
                                             1);
        anchor = JCTypeConverter.toEnum(anchor_str, "LegendAnchor",
                                        JCLegendEnumMappings.anchor_strings,
                                        JCLegendEnumMappings.anchor_values,
                                        1);
    }

    public void setWrapperValues(JCLegend legend)
    {
        // setPropertyValues writes these same two fields back, so a read followed by a write
        // restores both.
        orientation = legend.getOrientation();
        anchor = legend.getAnchor();
    }

    public void setPropertyValues(JCLegend legend)
    {
        legend.setOrientation(orientation);
        legend.setAnchor(anchor);
    }

    public String toString()
    {
        // Builds "orientation","anchor", with each name taken from the enum string tables;
        // LegendEditor.setAsText reads this form back and getJavaInitializationString embeds it.
        String value = "";
        value += "\"";
        value += JCTypeConverter.fromEnum(orientation,
                                            JCLegendEnumMappings.orientation_strings,
                                            JCLegendEnumMappings.orientation_values);
        value += "\"";
        value += ",";
        value += "\"";
        value += JCTypeConverter.fromEnum(anchor,
                                            JCLegendEnumMappings.anchor_strings,
                                            JCLegendEnumMappings.anchor_values);
        value += "\"";
        return(value);
    }

    public boolean equals(Object value)
    {
        boolean ret = true;

        // Anything that is not a LegendWrapper, null included, is unequal; otherwise both fields
        // must match.
        if ( value instanceof LegendWrapper)
        {
            LegendWrapper w = (LegendWrapper)value;
            if(w.orientation != orientation)
                ret = false;
            if(w.anchor != anchor)
                ret = false;
        }
        else
        {
            ret = false;
        }
        return(ret);
    }
}
