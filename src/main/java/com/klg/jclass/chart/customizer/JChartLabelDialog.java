package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartLabel;

/**
 * The add/remove dialog of the chart label list (ChartLabelList): its editor
 * shows the label being added or removed.
 */
public class JChartLabelDialog extends JAddRemoveDialog {

    /**
     * Anything other than a JCChartLabel is ignored.
     */
    public void setObject(Object o) {
	if (o instanceof JCChartLabel) {
	    super.setObject(o);
	    // Both the dialog and its editor are given the label, so the editor shows the one being
	    // added or removed.
	    editor.setObject(o);
	}
    }
}
