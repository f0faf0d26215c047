package com.klg.jclass.util;

import java.beans.Beans;

/**
 * Tells in what environment the components run: at design time in a GUI
 * builder or not, and whether a workaround for an old VM is needed.
 */
public class JCEnvironment {

    /**
     * Whether the components run inside a GUI builder (at design time).
     */
    public static boolean isDesignTime() {
        // This is true only when the builder has called Beans.setDesignTime(true).
        return Beans.isDesignTime();
    }

    /**
     * Whether the components run inside the VisualCafe builder: its bean
     * support classes can be loaded.
     */
    public static boolean isVisualCafe() {
        try {
            // Throwable is caught, so a class that is missing or fails to link gives false instead
            // of an error.
            Class.forName("com.symantec.itools.vcafe.beans.ObjectReferenceAttributes");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Whether a feature that some old VMs got wrong works on this one.
     * "SetResizableToFalseOnDialogs": Dialog.setResizable(false) keeps the
     * dialog's size and decorations.
     * @return 1 if it works, 0 if it does not, -1 for a feature not known here.
     */
    public static int isWorking(String feature) {
        // A constant is compared with equals, so a null feature name does not fail and falls
        // through to -1.
        if ("SetResizableToFalseOnDialogs".equals(feature)) {
            // broken only on the 1.1 and 1.2 VMs; this build needs a far newer one
            return 1;
        }
        // -1 marks a feature not known here; it does not mean the feature is broken.
        return -1;
    }
}
