package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The base class of the tabbed property pages. Each row of the table returned by
 * getPages() gives a tab: { tab title, page class name }. A page is built (by
 * JPropertyPage.getPage) when its tab is first shown, and the selected page is
 * handed the object returned by getObject().
 */
public class TabbedPropertyPage extends JPropertyPage implements ChangeListener {

    /**
     * The tabbed pane holding one tab per row of getPages().
     */
    protected JTabbedPane tabManager;

    /**
     * Keys are written as a short suffix. For example, s("Key4") looks up
     * "com.klg.jclass.chart.customizer.Key4".
     */
    private static String s(String key) {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer." + key);
    }

    /** Tabs of a JCChart (JCChartTabs). */
    public static String[][] chartPages = {
	{ s("Key4"), "ChartGeneralPage" },
	{ s("Key46"), "HeaderTabs" },
	{ s("Key47"), "FooterTabs" },
	{ s("Key12"), "LegendTabs" },
	{ s("Key11"), "ChartAreaTabs" },
	{ s("Key192"), "ChartAxisList" },
	{ s("Key139"), "DataViewList" },
	{ s("Key13"), "DataBindingTabs" },
	{ s("Key244"), "ChartLabelList" },
	{ s("Key264"), "ChartTriggerPage" },
	{ s("Key165"), "ChartBorderPage" },
	{ s("Key22"), "ChartColorPage" }
    };

    /** Tabs of the chart header and footer (HeaderTabs, FooterTabs). */
    public static String[][] headerPages = {
	{ s("Key113"), "TitleGeneralPage" },
	{ s("Key126"), "AreaLocationPage" },
	{ s("Key165"), "ChartBorderPage" },
	{ s("Key22"), "ChartColorPage" }
    };

    /** Tabs of a chart label (JCTitleTabs). */
    public static String[][] titlePages = {
	{ s("Key241"), "ChartLabelGeneralPage" },
	{ s("Key256"), "ChartLabelLocationPage" },
	{ s("Key261"), "ChartLabelAttachPage" },
	{ s("Key165"), "ChartBorderPage" },
	{ s("Key22"), "ChartColorPage" }
    };

    /** Tabs of the legend (LegendTabs). */
    public static String[][] legendPages = {
	{ s("Key171"), "LegendGeneralPage" },
	{ s("Key126"), "AreaLocationPage" },
	{ s("Key165"), "ChartBorderPage" },
	{ s("Key22"), "ChartColorPage" }
    };

    /** Tabs of the chart area (ChartAreaTabs). */
    public static String[][] chartAreaPages = {
	{ s("Key128"), "ChartAreaGeneralPage" },
	{ s("Key172"), "View3DPage" },
	{ s("Key126"), "AreaLocationPage" },
	{ s("Key165"), "ChartBorderPage" },
	{ s("Key22"), "ChartColorPage" }
    };

    /** Tabs of an axis (AxisTabs). */
    public static String[][] axisPages = {
	{ s("Key197"), "AxisGeneralPage" },
	{ s("Key222"), "AxisScalePage" },
	{ s("Key238"), "AxisAnnoPage" },
	{ s("Key51"), "AxisLabelTabs" },
	{ s("Key201"), "AxisGridPage" },
	{ s("Key203"), "AxisTitlePage" }
    };

    /**
     * How an axis is attached (AxisAttachTabs): to a view, to another axis
     * through a formula, or placed against another axis.
     */
    public static String[][] axisAttachPages = {
	{ s("Key233"), "ViewAxisPage" },
	{ s("Key207"), "AxisRelationPage" },
	{ s("Key208"), "AxisPlacementPage" }
    };

    /**
     * Axis labels by annotation method (AxisLabelTabs): values, time labels,
     * value labels.
     */
    public static String[][] axisLabelPages = {
	{ s("Key272"), "LabelValuePage" },
	{ JCChartEnumMappings.annotationMethod_i18n_strings[2], "TimeLabelPage" },
	{ s("Key268"), "ValueLabelPage" }
    };

    /** Tabs of a data view (DataViewTabs). */
    public static String[][] dataViewPages = {
	{ s("Key8"), "DataViewGeneralPage" },
	{ s("Key231"), "AxisOrientPage" },
	{ s("Key154"), "ViewOutlinePage" }
    };

    /** The data of a data view: its series and labels (DataBindingTabs). */
    public static String[][] dataBindingPages = {
	{ s("Key176"), "ChartDataList" },
	{ s("Key251"), "DataViewLabelPage" }
    };

    /** One tab per group of chart types (ChartTypeTabs). */
    public static String[][] typeSpecificPages = {
	{ s("Key180"), "BarChartPage" },
	{ s("Key191"), "PieChartPage" },
	{ s("Key182"), "CandleChartPage" },
	{ s("Key186"), "HiLoChartPage" },
	{ s("Key346"), "AreaChartPage" }
    };

    /** The styles of a series (DataStyleTabs). */
    public static String[][] dataStylePages = {
	{ s("Key118"), "LineStylePage" },
	{ s("Key158"), "FillStylePage" }
    };

    /**
     * Returns the rows { tab title, page class name } of this page. Subclasses
     * that do not override it get the table of the object they edit.
     */
    public String[][] getPages() {
	// The instanceof checks pick the table of the subclass. Any subclass not listed here, and not
	// overriding this method, gets chartPages.
	if (this instanceof AxisTabs)
	    return axisPages;
	if (this instanceof DataViewTabs)
	    return dataViewPages;
	if (this instanceof JCTitleTabs)
	    return titlePages;
	return chartPages;
    }

    /**
     * Adds one tab per row of getPages() and builds the page of the first tab.
     */
    public void init() {
	super.init();
	tabManager = new JTabbedPane();
	String[][] rows = getPages();
	for (int i = 0; i < rows.length; i++) {
	    // Tabs are added in row order, because getPageAt maps tab i back to row i of getPages().
	    // Each tab holds a plain JPanel until its page is built.
	    tabManager.addTab(rows[i][0], new JPanel());
	}
	add(tabManager);
	// The first tab is selected once tabs exist. With no rows the index is -1, and getPageAt
	// builds nothing.
	getPageAt(tabManager.getSelectedIndex());
	// The listener is added last, so the tabs added above do not call updateCurrentPage while init
	// is still running.
	tabManager.addChangeListener(this);
    }

    /**
     * Returns the page of tab i, building and initializing it on first use.
     */
    protected JPropertyPage getPageAt(int i) {
	if (i < 0)
	    return null;
	Component c = tabManager.getComponentAt(i);
	// Once built, the page replaces the placeholder in its tab, so each page is built only once.
	if (c instanceof JPropertyPage)
	    return (JPropertyPage) c;
	// If no page comes back, the placeholder stays, and the next call tries again.
	JPropertyPage page = getPage(getPages()[i][1]);
	if (page != null) {
	    // A page that was already initialized is not initialized a second time.
	    if (!page.init)
		page.init();
	    tabManager.setComponentAt(i, page);
	}
	return page;
    }

    /**
     * Hands the object being customized to the page of the selected tab.
     */
    public void updateCurrentPage() {
	if (tabManager == null)
	    return;
	// Only the selected page receives the object; the other pages get it when their tab is
	// selected.
	JPropertyPage page = getPageAt(tabManager.getSelectedIndex());
	Object o = getObject();
	// With no object, the page keeps what it shows.
	if (page != null && o != null)
	    page.setObject(o);
    }

    /**
     * Called when another tab is selected.
     */
    public void stateChanged(ChangeEvent e) {
	updateCurrentPage();
    }
}
