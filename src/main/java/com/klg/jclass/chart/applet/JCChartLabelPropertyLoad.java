/*
 * Loads a chart label. Component properties are read first under the same prefix, then text,
 * anchor, attach method, pixel coordinate, offset, the two flags and finally the data coordinate.
 * setSource must first receive a JCChartLabel, or a failure is printed and nothing loads.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

public class JCChartLabelPropertyLoad implements PropertyLoadModel {

    protected JCChartLabel label;

    public void setSource(Object obj) {
        if(obj instanceof JCChartLabel) {
            label = (JCChartLabel)obj;
        }
    }

    public void loadProperties(PropertyAccessModel model, String prefix) {
        if(label == null) {
            System.out.println("FAILURE: No label set");
            return;
        }

        // Component keys share the label's prefix directly, without any sub-prefix.
        PropertyLoadFactory.load(model, label.getComponent(), prefix);

        String tmp;

        tmp = model.getProperty(prefix + "text");
        // Unlike the other keys, text has no fallback, so the raw value is passed on, null
        // included when the key is absent.
        label.setText(tmp);

        tmp = model.getProperty(prefix + "anchor");
        // The enum conversions receive the current anchor and attach method as fallbacks, so
        // missing keys keep those values.
        label.setAnchor(
            JCTypeConverter.toEnum(
                tmp,
                "anchor",
                JCChartEnumMappings.chartLabelAnchor_strings,
                JCChartEnumMappings.chartLabelAnchor_values,
                label.getAnchor()));

        tmp = model.getProperty(prefix + "attachMethod");
        label.setAttachMethod(
            JCTypeConverter.toEnum(
                tmp,
                "AttachMethod",
                JCChartEnumMappings.attachMethod_strings,
                JCChartEnumMappings.attachMethod_values,
                label.getAttachMethod()));

        tmp = model.getProperty(prefix + "coord");
        // The coordinate and offset are parsed as points, with the current point as the fallback.
        label.setCoord(JCSwingTypeConverter.toPoint(tmp, label.getCoord()));

        tmp = model.getProperty(prefix + "offset");
        label.setOffset(JCSwingTypeConverter.toPoint(tmp, label.getOffset()));

        tmp = model.getProperty(prefix + "connected");
        label.setConnected(JCTypeConverter.toBoolean(tmp, label.isConnected()));

        tmp = model.getProperty(prefix + "dwellLabel");
        label.setDwellLabel(JCTypeConverter.toBoolean(tmp, label.isDwellLabel()));

        // The current data coordinate seeds both values, so a missing key keeps that component.
        // For example, from (2, 5) with only dataAttachX=7 present, the label gets (7, 5). A new
        // JCDataCoord is set in every case.
        JCDataCoord coord = label.getDataCoord();
        double x = coord.getX();
        double y = coord.getY();

        tmp = model.getProperty(prefix + "dataAttachX");
        x = JCTypeConverter.toDouble(tmp, x);

        tmp = model.getProperty(prefix + "dataAttachY");
        y = JCTypeConverter.toDouble(tmp, y);

        label.setDataCoord(new JCDataCoord(x, y));
    }
}
