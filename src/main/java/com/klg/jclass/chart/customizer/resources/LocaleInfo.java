package com.klg.jclass.chart.customizer.resources;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * The customizer's strings: every lookup hands back the key it is asked for.
 */
public class LocaleInfo extends ResourceBundle {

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
