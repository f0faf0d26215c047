/*
 * Describes chart beans to builder tools. The constructor merges the Chart and Pick event sets
 * with whatever events a subclass passes in. Property filtering first marks TableModel-typed
 * properties with an object-reference attribute when a particular builder environment is detected,
 * then hands all descriptors on to the superclass.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.ComponentBeanInfo;
import com.klg.jclass.beans.JCBeanInfo;
import com.klg.jclass.beans.JCEventSetDescriptor;
import com.klg.jclass.beans.JCPropertyDescriptor;
import com.klg.jclass.util.JCEnvironment;
import java.util.Vector;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;

public abstract class ChartBeanInfo extends ComponentBeanInfo {

    /**
     * Compared against the fully qualified name returned by getPropertyType().getName(), so it
     * must stay fully qualified.
     */
    protected String tableModelClassString = new String("javax.swing.table.TableModel");

    /** 
     * @grouping Event Listeners
     */
    public static final String[] chart_listeners = {
        "changeChart", "paintChart",
    };

    /** 
     * @grouping Event Listeners
     */
    public static final String[] pick_listeners = {
        "pick",
    };

    /** 
     * @grouping Event Listeners
     */
    public static final JCEventSetDescriptor[] chart_events = {
        new JCEventSetDescriptor("Chart", "Chart",
                              "com.klg.jclass.chart",
                              "JCChartListener",
                              "Chart", chart_listeners),
        
        new JCEventSetDescriptor("Pick", "Pick",
                              "com.klg.jclass.chart",
                              "JCPickListener",
                              "Pick", pick_listeners),

    };

    /**
     * Every subclass gets the Chart and Pick event sets, because the extra events are merged with
     * chart_events before reaching the superclass.
     */
    public ChartBeanInfo (JCPropertyDescriptor[] exprops, JCEventSetDescriptor[] exevents, String beanDescName, String[] beanIcons) {
        super(exprops, JCBeanInfo.mergeEvents(exevents, chart_events), beanDescName, beanIcons);
    }

    /**
     * Descriptors are changed in place; null entries are skipped, and the result comes from the
     * superclass.
     */
    protected Vector filterPropertyDescriptors(PropertyDescriptor[] descrs) {
        for (int i=0; i < descrs.length; i++) {
            PropertyDescriptor pd = descrs[i];
            if(pd == null) {
                continue;
            }

            // Under VisualCafe, mark TableModel properties as object references.
            if(JCEnvironment.isVisualCafe() && pd.getPropertyType().getName().equals(tableModelClassString)) {
                // Use reflection to load VisualCafe Classes
                Class refClass;

                // The attribute class is loaded by reflection, so nothing here depends on it at
                // compile time; the attribute key is read from a static field through a fresh
                // instance.
                try {
                    refClass = Class.forName("com.symantec.itools.vcafe.beans.ObjectReferenceAttributes");
                    // Get the Field to Use from the ObjectReferenceAttributes
                    Field field = refClass.getDeclaredField("OBJECTREFERENCE_SHOW_POSSIBLE_COMPONENT_REFERENCES_ATTRIBUTE");
                    Object obj = refClass.newInstance();
                    // Set the Attribute for the Given Property
                    pd.setValue((String)field.get(obj), Boolean.TRUE);
                } catch(Exception e) {
                    // Any reflection failure leaves that descriptor unmarked and moves on to the
                    // next one.
                    continue;
                }
            }
        }
        return super.filterPropertyDescriptors(descrs);
    }
}
