package com.klg.jclass.chart;

import java.util.EventListener;

/**
 * Told of changes in a chart data model; a ChartDataView routes them
 * to its DataHandler.
 */
public interface ChartDataListener extends EventListener {

    /** Called when the data of the model changes. */
    public void chartDataChange(ChartDataEvent e);
}
