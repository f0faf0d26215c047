package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChartStyle;

/**
 * Tabs for the line and fill style of a series. It is the editor of the
 * series list (ChartDataList); its pages edit the series' JCChartStyle.
 */
public class DataStyleTabs extends TabbedPropertyPage {

    private JCChartStyle style;

    public String[][] getPages() {
	return dataStylePages;
    }

    /**
     * Takes a ChartDataViewSeries (its style is edited) or a JCChartStyle;
     * other objects keep the current style.
     */
    public void setObject(Object o) {
	// A series hands over its current style object, so the pages edit that style directly.
	if (o instanceof ChartDataViewSeries)
	    style = ((ChartDataViewSeries) o).getStyle();
	else if (o instanceof JCChartStyle)
	    style = (JCChartStyle) o;
	// Pages are only updated once a style is known.
	if (style != null)
	    updateCurrentPage();
    }

    public Object getObject() {
	return style;
    }
}
