/*
 * Loads chart area settings from a property source. Component properties come first through the
 * superclass, then scalar view settings, then the plot area and the two primary axes. Extra axes
 * are listed by name, and the action axes are resolved by name last. Axis keys are built from the
 * axis name, not from the prefix. The order matters, because the action axes can only be found
 * once the extra axes have been created.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.JCTypeConverter;

public class JCChartAreaPropertyLoad extends ComponentPropertyLoad {

    protected JCChartArea chartArea;

    public void setSource(Object obj) {
        // The superclass is always given the object, so component-level loading works even when
        // the object is not a JCChartArea.
        super.setSource(obj);
        if(obj instanceof JCChartArea) {
            chartArea = (JCChartArea)obj;
        }
    }

    public void loadProperties(PropertyAccessModel model, String prefix) {
        // This runs before the null check, so component properties are loaded even when no chart
        // area is set.
        super.loadProperties(model, prefix);

        if(chartArea == null) {
            System.out.println("FAILURE: No chart area set");
            return;
        }
        String tmp;

        tmp = model.getProperty(prefix + "axisBoundingBox");
        // Each scalar read passes the current value as its fallback, so a missing key leaves that
        // setting unchanged.
        chartArea.setAxisBoundingBox(
            JCTypeConverter.toBoolean(tmp, chartArea.getAxisBoundingBox()));

        tmp = model.getProperty(prefix + "depth");
        chartArea.setDepth(
            JCTypeConverter.toInt(tmp, chartArea.getDepth()));

        tmp = model.getProperty(prefix + "elevation");
        chartArea.setElevation(
            JCTypeConverter.toInt(tmp, chartArea.getElevation()));

        tmp = model.getProperty(prefix + "rotation");
        chartArea.setRotation(
            JCTypeConverter.toInt(tmp, chartArea.getRotation()));

        tmp = model.getProperty(prefix + "angleUnit");
        // The angle unit is only touched when its key is present.
        if(tmp != null) {
            chartArea.setAngleUnit(
                JCTypeConverter.toEnum(
                    tmp,
                    "angle unit",
                    JCChartEnumMappings.angleUnit_strings,
                    JCChartEnumMappings.angleUnit_values,
                    chartArea.getAngleUnit()));
        }

        tmp = model.getProperty(prefix + "fastAction");
        chartArea.setFastAction(
            JCTypeConverter.toBoolean(tmp, chartArea.getFastAction()));

        PropertyLoadFactory.load(model, chartArea.getPlotArea(), 
                                 prefix + "plotArea" + ".");

        ChartInteriorRegion region;

        // The primary axes are renamed "xaxis" and "yaxis", and their keys use these names without
        // the prefix, which matches what JCChartAreaPropertySave writes.
        region = chartArea.getXAxis(0);
        region.setName("xaxis");
        PropertyLoadFactory.load(model, region, 
                                 region.getName() + ".");
        region = chartArea.getYAxis(0);
        region.setName("yaxis");
        PropertyLoadFactory.load(model, region, 
                                 region.getName() + ".");

        JCAxis axis;
        // Indices 1 through 99 are all checked and a gap does not end the scan, so "xaxisName1"
        // and "xaxisName3" both load even without "xaxisName2".
        for(int i = 1; i < 100; ++i) {
            tmp = model.getProperty(prefix + "xaxisName" + i);
            if(tmp == null) {
                // do nothing
            }
            else {
                axis = new JCAxis(chartArea, false, 0);
                // Using the current size as the index appends the new axis after every existing x
                // axis.
                chartArea.setXAxis(chartArea.getXAxes().size(), axis);
                axis.setName(tmp);
                // The axis takes its properties from keys prefixed with the name read from the
                // property, not with the area prefix.
                PropertyLoadFactory.load(model, axis,
                                         axis.getName() + ".");
            }

            tmp = model.getProperty(prefix + "yaxisName" + i);
            if(tmp == null) {
                // do nothing
            }
            else {
                axis = new JCAxis(chartArea, true, 0);
                // Y axes are appended in the same way, with the second constructor argument set to
                // true instead of false.
                chartArea.setYAxis(chartArea.getYAxes().size(), axis);
                axis.setName(tmp);
                PropertyLoadFactory.load(model, axis,
                                         axis.getName() + ".");
            }
        }

        // The lookup happens after all axes are created, so it can find an extra axis. An unknown
        // name leaves the current action axis unchanged.
        tmp = model.getProperty(prefix + "horizActionAxis");
        if(tmp != null) {
            axis = chartArea.findAxisByName(tmp);
            if(axis != null) {
                chartArea.setHorizActionAxis(axis);
            }
        }

        tmp = model.getProperty(prefix + "vertActionAxis");
        if(tmp != null) {
            axis = chartArea.findAxisByName(tmp);
            if(axis != null) {
                chartArea.setVertActionAxis(axis);
            }
        }
    }

}
