package com.klg.jclass.beans;

import java.beans.EventSetDescriptor;

/**
 * Describes an event set by names, so it can be declared before the bean class is known:
 * listener pkg.listenerName, added and removed by add/remove&lt;listenerName&gt;, with the
 * listener methods given. ComponentBeanInfo turns it into a java.beans.EventSetDescriptor.
 */
public class JCEventSetDescriptor {

    protected String name;
    protected String displayKey;
    protected String packageName;
    protected String listenerName;
    protected String[] methods;

    /**
     * @param name the event set name
     * @param displayKey the locale key of its display name
     * @param packageName the package of the listener interface
     * @param listenerName the listener interface's short name
     * @param eventStem the stem of the event's names (JC&lt;stem&gt;Event; not needed here)
     * @param methods the listener methods
     */
    public JCEventSetDescriptor(String name, String displayKey, String packageName,
                                String listenerName, String eventStem, String[] methods) {
        this.name = name;
        this.displayKey = displayKey;
        this.packageName = packageName;
        this.listenerName = listenerName;
        this.methods = methods;
    }

    /**
     * Builds the descriptor for a bean class. Returns null if the listener interface or one of
     * the methods is missing.
     */
    public EventSetDescriptor getEventSetDescriptor(Class beanClass) {
        try {
            // The listener interface is loaded as packageName.listenerName.
            Class listener = Class.forName(packageName + "." + listenerName);
            // The bean class must have add<listenerName> and remove<listenerName>, and the
            // listener every named method. For example, JCFooListener needs addJCFooListener and
            // removeJCFooListener.
            EventSetDescriptor esd = new EventSetDescriptor(beanClass, name, listener, methods,
                                                            "add" + listenerName,
                                                            "remove" + listenerName);
            if (displayKey != null) {
                // Without a key, the display name stays the default, which is the event set name.
                esd.setDisplayName(JCBeanInfo.getLocaleManager().getString(displayKey));
            }
            return esd;
        } catch (Exception e) {
            return null;
        } catch (LinkageError e) {
            return null;
        }
    }
}
