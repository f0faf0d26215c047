/*
 * Writes the chart area properties that differ from a default chart area, after the inherited
 * component properties. It then names every axis by its position and records the names of the
 * extra axes. Each axis is saved against the default area's first axis of the same kind, and the
 * action axes are written by name. The naming pass changes the names on the live axes, and it must
 * run before the axis and action-axis writes, which rely on those names.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;
import java.util.ListIterator;

public class JCChartAreaPropertySave extends ComponentPropertySave {

    protected JCChartArea chartArea;
    protected JCChartArea defaultChartArea;

    public void setSource(Object obj) {
        super.setSource(obj);
        if(obj instanceof JCChartArea) {
            chartArea = (JCChartArea)obj;
        }
    }

    public void setDefault(Object obj) {
        // The superclass is given the default too, so the inherited component properties are
        // compared against it.
        super.setDefault(obj);
        if(obj instanceof JCChartArea) {
            defaultChartArea = (JCChartArea)obj;
        }
    }

    public void saveProperties(PropertyPersistorModel model, String prefix) {
        // This runs before the null check, so component properties are written even if the area or
        // its default is missing.
        super.saveProperties(model, prefix);

        if(chartArea == null || defaultChartArea == null) {
            System.out.println("FAILURE: No chart area set");
            return;
        }
        if(chartArea.getAxisBoundingBox() !=
           defaultChartArea.getAxisBoundingBox()) {
            model.writeProperty(prefix + "axisBoundingBox",
                                new Boolean(chartArea.getAxisBoundingBox()));
        }
        if(chartArea.getDepth() !=
           defaultChartArea.getDepth()) {
            model.writeProperty(prefix + "depth",
                                new Integer(chartArea.getDepth()));
        }
        if(chartArea.getElevation() !=
           defaultChartArea.getElevation()) {
            model.writeProperty(prefix + "elevation",
                                new Integer(chartArea.getElevation()));
        }
        if(chartArea.getRotation() !=
           defaultChartArea.getRotation()) {
            model.writeProperty(prefix + "rotation",
                                new Integer(chartArea.getRotation()));
        }
        if(chartArea.getAngleUnit() !=
           defaultChartArea.getAngleUnit()) {
            // The angle unit is written as its mapped string, which the loader's toEnum turns back
            // into the value.
            model.writeProperty(prefix + "angleUnit",
                JCTypeConverter.fromEnum(
                    chartArea.getAngleUnit(),
                    JCChartEnumMappings.angleUnit_strings,
                    JCChartEnumMappings.angleUnit_values));
        }
        if(chartArea.getFastAction() !=
           defaultChartArea.getFastAction()) {
            model.writeProperty(prefix + "fastAction",
                                new Boolean(chartArea.getFastAction()));
        }

        // Plot area properties are saved against the default's plot area under "plotArea.".
        PropertySaveFactory.save(model, chartArea.getPlotArea(),
                                 defaultChartArea.getPlotArea(),
                                 prefix + "plotArea" + ".");

        int i;
	ListIterator li;

        // Axis 0 is named "xaxis" and axis i is named "xaxisi". Only i > 0 gets an "xaxisNameN"
        // entry, because the loader names the primary axis itself. For example, three x axes give
        // xaxis, xaxis1 and xaxis2, with xaxisName1=xaxis1 and xaxisName2=xaxis2.
        i = 0;
	li = chartArea.getXAxes().listIterator();
	while(li.hasNext()) {
	    ChartInteriorRegion region = (JCAxis)li.next();
            String name = "xaxis" + (i == 0? "" : String.valueOf(i));
            if(i > 0) {
                model.writeProperty(prefix + "xaxisName" + i, name);
            }
            region.setName(name);
	    ++i;
	}

        i = 0;
	li = chartArea.getYAxes().listIterator();
	while(li.hasNext()) {
	    ChartInteriorRegion region = (JCAxis)li.next();
            String name = "yaxis" + (i == 0? "" : String.valueOf(i));
            if(i > 0) {
                model.writeProperty(prefix + "yaxisName" + i, name);
            }
            region.setName(name);
	    ++i;
	}

	// Every x axis, extras included, is compared with the default's first x axis, so an extra axis
	// writes only what differs from that primary default.
	JCAxis defaultXaxis = defaultChartArea.getXAxis(0);
	li = chartArea.getXAxes().listIterator();
	while(li.hasNext()) {
	    ChartInteriorRegion region = (JCAxis)li.next();
	    // Null entries in the axis list are skipped.
	    if(region == null) {
                // do nothing
            }
	    else {
		PropertySaveFactory.save(model, region, defaultXaxis,
                                         region.getName() + ".");
	    }
	    ++i;
	}

	// Y axes are saved the same way against the default's first y axis.
	JCAxis defaultYaxis = defaultChartArea.getYAxis(0);
	li = chartArea.getYAxes().listIterator();
	while(li.hasNext()) {
	    ChartInteriorRegion region = (JCAxis)li.next();
	    if(region == null) {
            }
	    else {
		PropertySaveFactory.save(model, region, defaultYaxis,
                                         region.getName() + ".");
	    }
	    ++i;
	}

        // The comparison is by object identity, and a null action axis is never written. The name
        // written is the one set by the naming pass above.
        if(chartArea.getHorizActionAxis() !=
           defaultChartArea.getHorizActionAxis() &&
           chartArea.getHorizActionAxis() != null) {
            model.writeProperty(prefix + "horizActionAxis",
                                chartArea.getHorizActionAxis().getName());
        }
        if(chartArea.getVertActionAxis() !=
           defaultChartArea.getVertActionAxis() &&
           chartArea.getVertActionAxis() != null) {
            model.writeProperty(prefix + "vertActionAxis",
                                chartArea.getVertActionAxis().getName());
        }
    }

}
