/*
 * Describes the multi-chart bean's properties to bean tools. A table pairs each exposed property
 * name with the editor class that handles it, or with null for none. The constructor passes that
 * table, a resource name and the icon names to ChartBeanInfo. filterPropertyDescriptors then
 * removes the inherited properties listed in omit_properties before the superclass filter runs.
 * Several appearance properties share one editor class, and legendLayout goes to LegendEditor.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.JCPropertyDescriptor;
import java.util.Vector;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;

//-------------------------- CLASS MultiChartBeanInfo --------------------------
public class MultiChartBeanInfo extends ChartBeanInfo
{
//--------------------------------- VARIABLES ----------------------------------
    protected final static JCPropertyDescriptor multi_properties[] =
    {
        new JCPropertyDescriptor("axisAnnotations", "com.klg.jclass.chart.beans.AxisAnnoEditor"),
        new JCPropertyDescriptor("axisGrid", "com.klg.jclass.chart.beans.AxisGridEditor"),
        new JCPropertyDescriptor("axisMisc", "com.klg.jclass.chart.beans.AxisMiscEditor"),
        new JCPropertyDescriptor("axisOrientation", "com.klg.jclass.chart.beans.AxisOrientationEditor"),
        new JCPropertyDescriptor("axisOrigin", "com.klg.jclass.chart.beans.AxisOriginEditor"),
        new JCPropertyDescriptor("axisPlacement", "com.klg.jclass.chart.beans.AxisPlacementEditor"),
        new JCPropertyDescriptor("axisPointLabels", "com.klg.jclass.chart.beans.AxisPointLabelEditor"),
        new JCPropertyDescriptor("axisRelationship", "com.klg.jclass.chart.beans.AxisRelationshipEditor"),
        new JCPropertyDescriptor("axisScale", "com.klg.jclass.chart.beans.AxisScaleEditor"),
        new JCPropertyDescriptor("axisTimeLabels", "com.klg.jclass.chart.beans.AxisTimeLabelEditor"),
        new JCPropertyDescriptor("axisTitle", "com.klg.jclass.chart.beans.AxisTitleEditor"),
        new JCPropertyDescriptor("axisValueLabels", "com.klg.jclass.chart.beans.AxisValueLabelEditor"),
        new JCPropertyDescriptor("chartAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("chartAreaAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("dataChart", "com.klg.jclass.chart.beans.MultiDataChartEditor"),
        new JCPropertyDescriptor("dataMisc", "com.klg.jclass.chart.beans.MultiDataMiscEditor"),
        new JCPropertyDescriptor("dataSource", "com.klg.jclass.chart.beans.MultiDataSourceEditor"),
        new JCPropertyDescriptor("font", null),
        new JCPropertyDescriptor("footerAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("footerText", "com.klg.jclass.chart.beans.TitleEditor"),
        new JCPropertyDescriptor("headerAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("headerText", "com.klg.jclass.chart.beans.TitleEditor"),
        new JCPropertyDescriptor("legendAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("legendLayout", "com.klg.jclass.chart.beans.LegendEditor"),
        new JCPropertyDescriptor("plotAreaAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("swingDataModel1", null),
        new JCPropertyDescriptor("swingDataModel2", null),
        new JCPropertyDescriptor("triggerList", "com.klg.jclass.chart.beans.TriggerEditor"),
        new JCPropertyDescriptor("view3D", "com.klg.jclass.chart.beans.View3DEditor"),
    };

    //Hide properties that are irrelevant for this component
    protected final static String[] omit_properties =
    {
        "enabled",
        "opaque",
        "background",
        "foreground"
    };

    /**
     * Four icon file names, handed in this order to the superclass.
     */
    protected final static String[] multi_icons =
    {
        "MultiChart16.gif",
        "MultiChart16.gif",
        "MultiChart32.gif",
        "MultiChart32.gif"
    };

//------------------------------- CONSTRUCTORS ---------------------------------
    public MultiChartBeanInfo()
    {
        super(multi_properties, null, ":com.klg.jclass.chart.beans.resources.LocaleBeanInfo", multi_icons);
    }

//----------------------------- PROTECTED METHODS ------------------------------
    protected Vector filterPropertyDescriptors(PropertyDescriptor[] pd)
    {
        // Omitted properties are marked by nulling their slot in the caller's array, not by
        // building a new one, so the superclass receives the same array with gaps.
        for (int i = 0; i < pd.length; ++i)
        {
            FeatureDescriptor fd = pd[i];
            // Slots that are already null are skipped.
            if (fd != null)
            {
                String name = fd.getName();
                for (int x = 0; x < omit_properties.length; ++x)
                {
                    // Matching ignores case, so "Background" is dropped as well as "background"; a
                    // descriptor with a null name is kept.
                    if (name != null && name.equalsIgnoreCase(omit_properties[x]))
                    {
                        pd[i] = null;
                        // One match is enough, so the rest of the omit list is not checked for
                        // this slot.
                        break;
                    }
                }
            }
        }
        // The superclass filter runs on the thinned array, and its Vector is returned unchanged.
        return super.filterPropertyDescriptors(pd);
    }
}
