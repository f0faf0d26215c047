/*
 * Checks the customizer's editors and property pages. JEnumEditor maps item values to displayed
 * strings and back, and fires a change only for values it knows. JFontEditor reads the text it
 * writes. HeaderTabs builds a tab's page only when it is first selected, and hands it the current
 * object each time it is shown. A DataViewGeneralPage loads a named data file into the chart, and
 * a TimeLabelPage writes time settings into an axis. Pages are used in the same order each time:
 * init, then setObject, then their controls.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.data.ChartDataSourceUtil;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class PageRulesTest
{
    @Test
    void enumEditorMapsValuesToItemsAndBack()
    {
	// The editor pairs each display string with the value at the same index; indexOf turns a value
	// into that index.
	JEnumEditor types = new JEnumEditor(JCChartEnumMappings.chartType_i18n_strings,
					    JCChartEnumMappings.chartType_values);
	List<Object> fired = new ArrayList<>();
	types.addPropertyChangeListener(e -> fired.add(e.getNewValue()));
	// 11 is the pie's value, not its position in the list
	types.setValue(11);
	assertEquals(JCChartEnumMappings.chartType_i18n_strings[types.indexOf(11)], types.getAsText());
	// Setting a known value fires exactly one change event, carrying the value.
	assertEquals(List.of(11), fired);
	// A display string is also accepted, and the editor stores the value paired with it, here 9.
	types.setValue(JCChartEnumMappings.chartType_i18n_strings[types.indexOf(9)]);
	assertEquals(9, types.getValue());
	// a value of no item is shown after the items, and fires nothing
	fired.clear();
	types.setValue(99);
	assertEquals(List.of(), fired);
	// After the unknown value, setting 11 again counts as a change and fires one event.
	types.setValue(11);
	assertEquals(JCChartEnumMappings.chartType_i18n_strings[types.indexOf(11)], types.getAsText());
	assertEquals(List.of(11), fired);

	// without values, the editor maps positions to the items it was given
	JEnumEditor items = new JEnumEditor();
	Object item = new Object();
	// Here getValue gives the Integer position of the chosen item, and getItem turns that position
	// back into the object.
	items.setItems(new String[] {"None", "one"}, new Object[] {null, item});
	items.setValue(item);
	assertSame(item, items.getItem((Integer)items.getValue()));
    }

    @Test
    void fontEditorReadsTheTextItWrites()
    {
	JFontEditor font = new JFontEditor();
	// The text form is family, style and size joined by dashes.
	font.setAsText("Serif-BOLD-20");
	assertEquals(new Font("Serif", Font.BOLD, 20), font.getValue());
	font.setValue(new Font("Dialog", Font.ITALIC, 12));
	// The editor's own text for an italic font must read back to an equal font.
	font.setAsText(font.getAsText());
	assertEquals(new Font("Dialog", Font.ITALIC, 12), font.getValue());
    }

    @Test
    void tabsBuildTheirPageWhenFirstShownAndHandItTheObject()
    {
	JCChart chart = new JCChart();
	HeaderTabs tabs = new HeaderTabs();
	// init builds the tabs and must run before setObject.
	tabs.init();
	tabs.setObject(chart);
	// Only tab 0 has its page built at first; tab 3 holds something else until it is selected.
	assertTrue(tabs.tabManager.getComponentAt(0) instanceof TitleGeneralPage);
	assertFalse(tabs.tabManager.getComponentAt(3) instanceof JPropertyPage);

	tabs.tabManager.setSelectedIndex(3);
	ChartColorPage colors = (ChartColorPage)tabs.tabManager.getComponentAt(3);
	// The colour page is given the chart's header component, not the chart itself.
	assertSame(chart.getHeader(), colors.getObject());

	// a page shown again gets the object set since it was last shown
	JLabel other = new JLabel();
	tabs.tabManager.setSelectedIndex(0);
	// The object is changed while tab 3 is not shown, so the page can only learn of it when it is
	// shown again.
	tabs.setObject(other);
	tabs.tabManager.setSelectedIndex(3);
	assertSame(other, colors.getObject());
    }

    /**
     * Depth-first search for the first DataSourceEditor below c, or null if there is none.
     */
    static DataSourceEditor dataSourceEditor(Container c)
    {
	for (Component k : c.getComponents()) {
	    if (k instanceof DataSourceEditor) return (DataSourceEditor)k;
	    if (k instanceof Container && dataSourceEditor((Container)k) != null)
		return dataSourceEditor((Container)k);
	}
	return null;
    }

    @Test
    void dataSourceEditorLoadsTheFileNamedIntoTheView() throws Exception
    {
	File file = File.createTempFile("data", ".dat");
	file.deleteOnExit();
	// The file holds one series with x values 1 to 3 and y values 4 to 6, written in the text form
	// the editor reads.
	Files.writeString(file.toPath(), ChartDataSourceUtil.buildDataSourceString(
	    new JCDefaultDataSource(new double[][] {{1, 2, 3}}, new double[][] {{4, 5, 6}}, null, null, "file")));
	JCChart chart = new JCChart();
	DataViewGeneralPage page = new DataViewGeneralPage();
	page.init();
	page.setObject(chart);
	// The file name editor is the first child of the data source editor.
	JFileNameEditor name = (JFileNameEditor)dataSourceEditor(page).getComponent(0);
	name.nameField.textField.setText(file.getPath());
	// The action event commits the typed name and loads the file into view 0.
	name.nameField.textField.postActionEvent();
	assertEquals(1, chart.getDataView(0).getNumSeries());
	// The third y value of the file's series is 6.
	assertEquals(6, chart.getDataView(0).getSeries(0).getY(2));
    }

    @Test
    void timeLabelPageWritesTheAxisTimeLabels()
    {
	JCAxis axis = new JCAxis();
	TimeLabelPage page = new TimeLabelPage();
	page.init();
	page.setObject(axis);
	((JEnumEditor)page.getComponent(3)).setValue(JCAxis.YEARS);
	assertEquals(JCAxis.YEARS, axis.getTimeUnit());
	JFieldEditor base = (JFieldEditor)page.getComponent(1);
	// Months in GregorianCalendar count from 0, so 1 is February; the time is midnight, which
	// Date.toString keeps in full.
	java.util.Date date = new GregorianCalendar(2001, 1, 3).getTime();
	// The base is typed as Date.toString text and must parse back to the same date.
	base.textField.setText(date.toString());
	base.textField.postActionEvent();
	assertEquals(date, axis.getTimeBase());
	JFieldEditor format = (JFieldEditor)page.getComponent(5);
	format.textField.setText("yyyy");
	format.textField.postActionEvent();
	assertEquals("yyyy", axis.getTimeFormat());
	// the default box, enabled once the format is set, puts it back
	((JBooleanEditor)page.getComponent(6)).setValue(Boolean.TRUE);
	assertTrue(axis.getTimeFormatIsDefault());
    }
}
