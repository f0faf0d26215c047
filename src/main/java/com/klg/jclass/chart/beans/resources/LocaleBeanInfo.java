package com.klg.jclass.chart.beans.resources;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * Descriptions of the chart beans: every lookup hands back the key it is asked for.
 */
public class LocaleBeanInfo extends ResourceBundle {

    /**
     * Every key maps to itself, so getString never fails for a missing key, and the raw key is
     * what gets shown.
     */
    protected Object handleGetObject(String key) {
	return key;
    }

    /**
     * No keys are listed, yet handleGetObject still answers any key asked for.
     */
    public Enumeration getKeys() {
	return Collections.emptyEnumeration();
    }
}
