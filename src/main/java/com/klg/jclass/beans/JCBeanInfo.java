package com.klg.jclass.beans;

import com.klg.jclass.util.JCLocaleManager;

import java.beans.SimpleBeanInfo;

/**
 * Base of the bean infos: gives access to the locale manager the bean editors read their
 * strings through, and merges event set lists.
 */
public class JCBeanInfo extends SimpleBeanInfo {

    /**
     * The beans' own manager: their bundles answer every key, so they stay out of the shared
     * default manager.
     */
    private static JCLocaleManager localeManager = new JCLocaleManager();

    /**
     * Returns the locale manager that bean infos and bean editors add their bundles to.
     */
    public static JCLocaleManager getLocaleManager() {
        // One static manager, shared by every bean info and bean editor.
        return localeManager;
    }

    /**
     * Returns the events of a followed by those of b; either may be null.
     */
    public static JCEventSetDescriptor[] mergeEvents(JCEventSetDescriptor[] a,
                                                     JCEventSetDescriptor[] b) {
        // When one side is null, the other array itself is returned, not a copy. When both are
        // null, the result is null.
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        // For example, lengths 2 and 3 give 5 slots, with b's events at 2 to 4.
        JCEventSetDescriptor[] all = new JCEventSetDescriptor[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
