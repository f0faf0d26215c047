/*
 * Writes a chart label's properties that differ from a default label, then writes its attachment
 * according to the attach method: a pixel point for 1, a data coordinate for 2, or a data index
 * for 3. Data-index attachments also write entries without the prefix, "indexNameN" and
 * "attachIndexN.", numbered by a static counter that all instances share. refreshProperties resets
 * that counter to 1 so each save pass starts again at attachIndex1. Both setSource and setDefault
 * must receive a JCChartLabel.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.JCTypeConverter;
import java.util.ListIterator;

import java.awt.Point;

public class JCChartLabelPropertySave 
implements PropertySaveModel, PropertyRefreshModel {

    protected JCChartLabel label;
    protected JCChartLabel defaultLabel;

    public void setSource(Object obj) {
        if(obj instanceof JCChartLabel) {
            label = (JCChartLabel)obj;
        }
    }

    public void setDefault(Object obj) {
        if(obj instanceof JCChartLabel) {
            defaultLabel = (JCChartLabel)obj;
        }
    }

    /**
     * This counter is shared by every instance. Each label attached by data index takes the next
     * number, so two such labels produce attachIndex1 and attachIndex2.
     */
    protected static int dataIndex = 1;

    public void refreshProperties(PropertyPersistorModel model, String prefix) {
        // restart the attach-index numbering
        dataIndex = 1;
    }

    public void saveProperties(PropertyPersistorModel model, String prefix) {
        if(label == null || defaultLabel == null) {
            System.out.println("FAILURE: No label set");
            return;
        }

        // Component properties are saved under the label's own prefix, which matches the loader.
        PropertySaveFactory.save(model, label.getComponent(),
                                 defaultLabel.getComponent(), prefix);
        if(label.getAnchor() != defaultLabel.getAnchor()) {
            model.writeProperty(prefix + "anchor",
                                 JCTypeConverter.fromEnum(
                                         label.getAnchor(),
                                         JCChartEnumMappings.chartLabelAnchor_strings,
                                         JCChartEnumMappings.chartLabelAnchor_values));
        }
        if(label.getAttachMethod() != defaultLabel.getAttachMethod()) {
            model.writeProperty(prefix + "attachMethod",
                                 JCTypeConverter.fromEnum(
                                         label.getAttachMethod(),
                                         JCChartEnumMappings.attachMethod_strings,
                                         JCChartEnumMappings.attachMethod_values));
        }

        Point thisOffset = label.getOffset();
        Point defaultOffset = defaultLabel.getOffset();
        // The points are compared field by field and written as "x,y" text.
        if(thisOffset.x != defaultOffset.x ||
           thisOffset.y != defaultOffset.y) {
            model.writeProperty(prefix + "offset",
                                 thisOffset.x + "," + thisOffset.y);
        }
        if(label.isConnected() != defaultLabel.isConnected()) {
            model.writeProperty(prefix + "connected",
                                 new Boolean(label.isConnected()));
        }
        if(label.isDwellLabel() != defaultLabel.isDwellLabel()) {
            model.writeProperty(prefix + "dwellLabel",
                                 new Boolean(label.isDwellLabel()));
        }

        // The attach method decides which attachment keys are written. Any value other than 1, 2
        // or 3 writes nothing more.
        switch(label.getAttachMethod()) {
        case 1:
            // attached to a pixel coordinate
            Point thisCoord = label.getCoord();
            Point defaultCoord = defaultLabel.getCoord();
            if(thisCoord.x != defaultCoord.x ||
               thisCoord.y != defaultCoord.y) {
                model.writeProperty(prefix + "coord",
                                     thisCoord.x + "," + thisCoord.y);
            }
            break;
        case 2:
            // attached to a data coordinate
            JCDataCoord thisData = label.getDataCoord();
            JCDataCoord defaultData = defaultLabel.getDataCoord();
            // If either component differs, both X and Y are written, so the loader restores the
            // full pair.
            if(thisData.getX() != defaultData.getX() ||
               thisData.getY() != defaultData.getY()) {
                model.writeProperty(prefix + "dataAttachX",
                                     new Double(thisData.getX()));
                model.writeProperty(prefix + "dataAttachY",
                                     new Double(thisData.getY()));
            }
            break;
        case 3:
            // attached to a data index
            model.writeProperty("indexName" + dataIndex,
                                 "attachIndex" + dataIndex);
            String viewName = null;

            JCChart parent = label.getParentChart();
            ChartDataView idv = label.getDataView();

            if(parent != null && idv != null) {
                ListIterator li;

                int i = 0;
                // The view's name follows its position among the parent's data views: "data",
                // "data1", and so on. If the view is not found, viewName stays null and no view
                // name is written.
                li = parent.getDataView().listIterator();
                while(li.hasNext()) {
                    ChartDataView cdv = (ChartDataView)li.next();
                    if(cdv == idv) {
                        viewName = "data" + (i == 0? "" : String.valueOf(i));
                        break;
                    }
                    ++i;
                }
            }

            // The label points to its index entry by name, not by position.
            model.writeProperty(prefix + "dataIndex",
                                 "attachIndex" + dataIndex);
            if(viewName != null) {
                model.writeProperty(prefix + "dataView", viewName);
                // The view name goes both under the label's prefix and under the index entry.
                model.writeProperty("attachIndex" + dataIndex + ".dataView",
                                     viewName);
            }

            // A fresh JCDataIndex serves as the default, so only fields that differ from a new
            // index are written.
            PropertySaveFactory.save(model, label.getDataIndex(),
                                     new JCDataIndex(),
                                     "attachIndex" + dataIndex + ".");
            // The counter advances only after every key for this label is written, so the next
            // data-index label gets a fresh number.
            ++dataIndex;
            break;
        }
    }

}
