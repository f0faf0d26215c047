package com.klg.jclass.beans;

import java.util.Vector;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Bean info of a component. The bean class is the name of the bean info class without its
 * "BeanInfo" ending. Properties are those introspection finds; the JCPropertyDescriptors give
 * editors for some of them, and filterPropertyDescriptors may drop some.
 */
public class ComponentBeanInfo extends JCBeanInfo {

    protected JCPropertyDescriptor[] properties;
    protected JCEventSetDescriptor[] events;
    /** "[key]:bundle": the bundle is added to the locale manager, the key is the description. */
    protected String beanDescName;
    /** Icon names in the order color 16x16, mono 16x16, color 32x32, mono 32x32. */
    protected String[] beanIcons;

    public ComponentBeanInfo(JCPropertyDescriptor[] properties, JCEventSetDescriptor[] events,
                             String beanDescName, String[] beanIcons) {
        this.properties = properties;
        this.events = events;
        this.beanDescName = beanDescName;
        this.beanIcons = beanIcons;
    }

    /**
     * Returns the bean class, or null if it cannot be loaded.
     */
    protected Class getBeanClass() {
        String name = getClass().getName();
        if (name.endsWith("BeanInfo")) {
            // For example, com.x.FooBeanInfo gives the bean class com.x.Foo. A name without the
            // ending is loaded as it is.
            name = name.substring(0, name.length() - "BeanInfo".length());
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public BeanDescriptor getBeanDescriptor() {
        Class c = getBeanClass();
        if (c == null) {
            return null;
        }
        BeanDescriptor bd = new BeanDescriptor(c);
        if (beanDescName != null) {
            int i = beanDescName.indexOf(':');
            // With no colon, the whole string is the key and no bundle is added. For example,
            // "desc:pkg.Bundle" gives the key "desc" and the bundle "pkg.Bundle".
            String key = (i < 0 ? beanDescName : beanDescName.substring(0, i));
            // A colon at the very end adds no bundle. The bundle is added before the key is looked
            // up, so the key can resolve from it.
            if (i >= 0 && i + 1 < beanDescName.length()) {
                getLocaleManager().add(beanDescName.substring(i + 1));
            }
            // An empty key (as in ":pkg.Bundle") leaves the short description unset.
            if (key.length() > 0) {
                bd.setShortDescription(getLocaleManager().getString(key));
            }
        }
        return bd;
    }

    /**
     * The bean's introspected properties, each given the editor its JCPropertyDescriptor names
     * (an editor class that cannot be loaded is left out), then filtered.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        Class c = getBeanClass();
        if (c == null) {
            return null;
        }
        PropertyDescriptor[] pds;
        try {
            // Skipping the immediate bean info keeps the Introspector from using this class, which
            // would call back into this method.
            pds = Introspector.getBeanInfo(c, Introspector.IGNORE_IMMEDIATE_BEANINFO).
                getPropertyDescriptors();
        } catch (IntrospectionException e) {
            return null;
        }
        // With no JCPropertyDescriptors, no editor is set, but filtering still runs.
        for (int i = 0; i < pds.length && properties != null; i++) {
            for (int j = 0; j < properties.length; j++) {
                // Names must match exactly. If two descriptors name the same property, the later
                // one's editor wins.
                if (pds[i].getName().equals(properties[j].getName())
                    && properties[j].getEditorClassName() != null) {
                    try {
                        // If the editor class cannot be loaded or initialized, the property keeps
                        // its default editor.
                        pds[i].setPropertyEditorClass(
                            Class.forName(properties[j].getEditorClassName()));
                    } catch (Exception e) {
                    } catch (LinkageError e) {
                    }
                }
            }
        }
        // The filter gets the array itself and may null out its slots.
        Vector v = filterPropertyDescriptors(pds);
        PropertyDescriptor[] result = new PropertyDescriptor[v.size()];
        v.copyInto(result);
        return result;
    }

    /**
     * Returns the descriptors to show, leaving out null slots. Subclasses null out slots to drop
     * properties.
     */
    protected Vector filterPropertyDescriptors(PropertyDescriptor[] descrs) {
        Vector v = new Vector();
        for (int i = 0; i < descrs.length; i++) {
            if (descrs[i] != null) {
                v.addElement(descrs[i]);
            }
        }
        return v;
    }

    /**
     * The event sets that can be built for the bean class; those whose listener is missing are
     * left out. Null (introspect) when none are given.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        Class c = getBeanClass();
        if (events == null || c == null) {
            return null;
        }
        Vector v = new Vector();
        for (int i = 0; i < events.length; i++) {
            EventSetDescriptor esd = events[i].getEventSetDescriptor(c);
            if (esd != null) {
                v.addElement(esd);
            }
        }
        // When descriptors are given but none can be built, this returns an empty array (no
        // events), not null (introspect).
        EventSetDescriptor[] result = new EventSetDescriptor[v.size()];
        v.copyInto(result);
        return result;
    }

    public Image getIcon(int kind) {
        int i;
        switch (kind) {
        case BeanInfo.ICON_COLOR_16x16: i = 0; break;
        case BeanInfo.ICON_MONO_16x16: i = 1; break;
        case BeanInfo.ICON_COLOR_32x32: i = 2; break;
        case BeanInfo.ICON_MONO_32x32: i = 3; break;
        default: return null;
        }
        // A shorter icon array or a null slot gives no icon of that kind.
        if (beanIcons == null || i >= beanIcons.length || beanIcons[i] == null) {
            return null;
        }
        // SimpleBeanInfo.loadImage finds the name as a resource relative to the runtime class, so
        // it is relative to the subclass's package.
        return loadImage(beanIcons[i]);
    }
}
