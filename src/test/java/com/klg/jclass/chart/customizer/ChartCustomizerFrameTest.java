/*
 * Drives the chart customizer window the way a user would and checks that each edit reaches the
 * chart. Each test starts from a chart with two data views, shown in a host frame, and a
 * customizer frame whose JCChartTabs has been given that chart. All Swing work goes through edt,
 * which runs a job on the event thread and rethrows its exception on the test thread. page selects
 * nested tabs by the names in each TabbedPropertyPage's table, and find, click and type then reach
 * the editors inside the selected page. Window lookups search the component tree depth first, so
 * an editor's index depends on its position in the page.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.util.legend.JCLegend;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The customizer window on a chart with two data views, as the CUSTOMIZE trigger opens it.
 */
class ChartCustomizerFrameTest
{
    /**
     * These four are set on the event thread by open before each test, and are read by the test
     * and the helpers afterwards.
     */
    JCChart chart;
    JFrame host;
    ChartCustomizerFrame frame;
    JCChartTabs tabs;

    /**
     * A Runnable cannot throw checked exceptions; this interface lets the lambdas call reflection
     * and other code that can.
     */
    interface Job { void run() throws Exception; }

    /**
     * invokeAndWait blocks until the job is done, so whatever the job changed is finished when edt
     * returns. An Exception from the job is captured and rethrown here, while a failed assertion,
     * which is an Error, comes out of invokeAndWait wrapped in its own exception.
     */
    static void edt(Job job) throws Exception
    {
	// The one-element array is a holder the lambda can write to, since a captured local must be
	// effectively final.
	Exception[] err = new Exception[1];
	SwingUtilities.invokeAndWait(() -> {
	    try { job.run(); } catch (Exception e) { err[0] = e; }
	});
	if (err[0] != null) throw err[0];
    }

    @BeforeEach
    void open() throws Exception
    {
	edt(() -> {
	    chart = new JCChart(9);
	    // Both views get a data source of their own; the second view is made here and placed at
	    // index 1.
	    chart.getDataView(0).setDataSource(new JCDefaultDataSource());
	    ChartDataView v = new ChartDataView();
	    v.setDataSource(new JCDefaultDataSource());
	    chart.setDataView(1, v);
	    host = new JFrame();
	    // The chart sits in a host frame so the load test can check that the loaded chart takes
	    // the old chart's place in the same parent.
	    host.getContentPane().add(chart);
	    host.setSize(400, 300);
	    host.setVisible(true);
	    frame = new ChartCustomizerFrame();
	    tabs = new JCChartTabs();
	    frame.getContentPane().add(tabs);
	    tabs.init();
	    frame.setObject(chart);
	    frame.pack();
	    frame.setVisible(true);
	});
    }

    @AfterEach
    void close() throws Exception
    {
	// Every open window is disposed, including the host, the customizer, any dialogs and the frame
	// made for the fake file dialog, so no window carries over into the next test.
	edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    /** Selects, tab by tab, the pages of the given classes; a list page leads to its editor. */
    Component page(String... names)
    {
	// Example: page("DataViewList", "DataViewGeneralPage", "BarChartPage") selects the
	// DataViewList tab, moves to that list page's editor, selects DataViewGeneralPage, then finds
	// the tabbed page inside it and selects BarChartPage. A name that no tab has runs the index
	// past the end of getPages and throws.
	Component c = tabs;
	for (String name : names) {
	    if (c instanceof OutlinedPropertyPage)
		c = ((OutlinedPropertyPage)c).editor;
	    // A page that is not itself tabbed is searched for its first TabbedPropertyPage, so the
	    // next name is looked up there.
	    if (!(c instanceof TabbedPropertyPage))
		c = find((Container)c, TabbedPropertyPage.class, 0);
	    TabbedPropertyPage t = (TabbedPropertyPage)c;
	    int i = 0;
	    while (!t.getPages()[i][1].equals(name)) i++;
	    t.tabManager.setSelectedIndex(i);
	    c = t.tabManager.getComponentAt(i);
	}
	return c;
    }

    /** The n-th component of the given type under c, depth first. */
    static <T> T find(Container c, Class<T> type, int n)
    {
	// n counts from 0 in depth-first order; fewer than n + 1 matches makes get throw.
	List<T> all = new ArrayList<>();
	collect(c, type, all);
	return all.get(n);
    }

    static <T> void collect(Container c, Class<T> type, List<T> all)
    {
	// A parent is added before its children, and a match is still searched, so nested matches are
	// found too.
	for (Component k : c.getComponents()) {
	    if (type.isInstance(k)) all.add(type.cast(k));
	    if (k instanceof Container) collect((Container)k, type, all);
	}
    }

    /** Clicks the button of the page whose text ends with the given key. */
    static void click(Container c, String key)
    {
	List<JButton> all = new ArrayList<>();
	collect(c, JButton.class, all);
	for (JButton b : all)
	    if (b.getText() != null && b.getText().endsWith("customizer." + key)) { b.doClick(); return; }
	fail("no button " + key);
    }

    static void type(JTextField field, String text)
    {
	field.setText(text);
	// postActionEvent fires the field's action listeners as if Enter were pressed, so an editor
	// that reads its field on that event takes the new text.
	field.postActionEvent();
    }

    /** Opens every tab of every tabbed page and selects every node of every list under c. */
    static void visit(Component c, List<String> seen)
    {
	// The names of tabs whose page is a DefaultPropertyPage are added to the list; the test
	// expects it to stay empty.
	if (c instanceof TabbedPropertyPage) {
	    TabbedPropertyPage t = (TabbedPropertyPage)c;
	    for (int i = 0; i < t.getPages().length; i++) {
		t.tabManager.setSelectedIndex(i);
		Component page = t.tabManager.getComponentAt(i);
		if (page instanceof DefaultPropertyPage)
		    seen.add(t.getPages()[i][1]);
		visit(page, seen);
	    }
	    // The tabs have already been visited through the loop above, so the generic child walk
	    // below is skipped for a tabbed page.
	    return;
	}
	if (c instanceof JTree) {
	    JTree tree = (JTree)c;
	    // getRowCount is read again on each pass, so rows that appear as their parents expand are
	    // expanded as well before any row is selected.
	    for (int r = 0; r < tree.getRowCount(); r++) tree.expandRow(r);
	    // Selecting each row in turn makes the list page show the editor for every node.
	    for (int r = 0; r < tree.getRowCount(); r++) tree.setSelectionRow(r);
	}
	if (c instanceof Container)
	    for (Component k : ((Container)c).getComponents()) visit(k, seen);
    }

    @Test
    void opensEveryTabAndListPage() throws Exception
    {
	List<String> missing = new ArrayList<>();
	edt(() -> visit(tabs, missing));
	// every tab finds its page
	assertEquals(List.of(), missing);
	assertTrue(frame.isShowing());
	// The frame hands back the very chart it was given, not a copy.
	assertSame(chart, frame.getObject());
    }

    @Test
    void headerTextAndLegendAnchor() throws Exception
    {
	edt(() -> {
	    Component p = page("HeaderTabs", "TitleGeneralPage");
	    find((Container)p, JTextArea.class, 0).setText("Sales");
	    click((Container)p, "Key109");
	    p = page("LegendTabs", "LegendGeneralPage");
	    // The anchor is set through the editor's value alone, with no button click.
	    find((Container)p, JEnumEditor.class, 0).setValue(JCLegend.SOUTH);
	});
	assertEquals("Sales", ((JLabel)chart.getHeader()).getText());
	assertEquals(JCLegend.SOUTH, chart.getLegend().getAnchor());
    }

    @Test
    void axisMinAndMax() throws Exception
    {
	edt(() -> {
	    Container p = (Container)page("ChartAxisList", "AxisScalePage");
	    // The first two double editors in depth-first order get 2 and 40; the asserts show these
	    // are the first x axis's min and max.
	    type(find(p, JDoubleEditor.class, 0).textField, "2");
	    type(find(p, JDoubleEditor.class, 1).textField, "40");
	});
	JCAxis x = chart.getChartArea().getXAxis(0);
	assertEquals(2, x.getMin());
	assertEquals(40, x.getMax());
    }

    @Test
    void viewChartTypeAndBarClusterWidth() throws Exception
    {
	edt(() -> {
	    Container p = (Container)page("DataViewList", "DataViewGeneralPage", "BarChartPage");
	    type(find(p, JIntegerEditor.class, 0).box.getTextField(), "40");
	});
	assertEquals(40, ((JCBarChartFormat)chart.getDataView(0).getChartFormat()).getClusterWidth());
	edt(() -> {
	    Container p = (Container)page("DataViewList", "DataViewGeneralPage");
	    // The chart type is changed after the bar cluster width has been checked, with the same
	    // page path up to the general page.
	    find(p, JEnumEditor.class, 0).setValue(11);
	});
	assertEquals(11, chart.getDataView(0).getChartType());
    }

    @Test
    void seriesLineColour() throws Exception
    {
	edt(() -> {
	    Container p = (Container)page("DataBindingTabs", "ChartDataList", "LineStylePage");
	    // The first text field of the line style page takes a colour name, and "red" must come out
	    // as Color.red.
	    type(find(p, JTextField.class, 0), "red");
	});
	assertEquals(Color.red, chart.getDataView(0).getSeries(0).getStyle().getLineColor());
    }

    @Test
    void chartLabelText() throws Exception
    {
	JCChartLabel label = new JCChartLabel("Old");
	edt(() -> {
	    chart.getChartLabelManager().addChartLabel(label);
	    Container p = (Container)page("ChartLabelList", "ChartLabelGeneralPage");
	    find(p, JTextArea.class, 0).setText("New");
	    click(p, "Key109");
	});
	assertEquals("New", ((JLabel)label.getComponent()).getText());
    }

    @Test
    void triggerAction() throws Exception
    {
	edt(() -> {
	    Container p = (Container)page("ChartTriggerPage");
	    // row 1 is the Shift modifier
	    find(p, JCustomTable.class, 0).setValueAt("Rotate", 1, 0);
	    click(p, "Key247");
	});
	EventTrigger shift = null;
	// The trigger with exactly the Shift mask is found by its modifiers, since its index is not
	// fixed. A slot that gives null is skipped, and if no trigger has Shift, shift stays null and
	// the assertion throws.
	for (int i = 0; i < chart.getNumTriggers(); i++)
	    if (chart.getTrigger(i) != null && chart.getTrigger(i).getModifiers() == InputEvent.SHIFT_MASK)
		shift = chart.getTrigger(i);
	assertEquals(EventTrigger.ROTATE, shift.getAction());
    }

    @Test
    void saveLoadAndClose() throws Exception
    {
	File file = File.createTempFile("chart", ".txt");
	file.deleteOnExit();
	edt(() -> {
	    // a file dialog that answers at once with the temporary file
	    FileDialog fd = new FileDialog(new JFrame()) {
		public void setVisible(boolean b) {}
		public String getDirectory() { return file.getParent() + File.separator; }
		public String getFile() { return file.getName(); }
	    };
	    // The frame's private dialog field is replaced by reflection, so its Save and Load items
	    // use the fake.
	    Field f = ChartCustomizerFrame.class.getDeclaredField("dialog");
	    f.setAccessible(true);
	    f.set(frame, fd);
	    ((JLabel)chart.getHeader()).setText("Saved");
	    chart.getHeader().setVisible(true);
	    // The item at index 2 of the first menu writes the chart; the assertion on the file's text
	    // below shows this.
	    frame.getJMenuBar().getMenu(0).getItem(2).doClick();
	});
	String text = new String(Files.readAllBytes(file.toPath()));
	assertTrue(text.contains("<PARAM NAME=") && text.contains("Saved"), text);

	// Item 0 reads the same file back and builds a new chart, which must replace the old one in
	// the host frame.
	edt(() -> frame.getJMenuBar().getMenu(0).getItem(0).doClick());
	JCChart loaded = (JCChart)frame.getObject();
	assertNotSame(chart, loaded);
	assertSame(host.getContentPane(), loaded.getParent());
	assertEquals("Saved", ((JLabel)loaded.getHeader()).getText());

	// Item 4 closes the customizer, which must leave it hidden.
	edt(() -> frame.getJMenuBar().getMenu(0).getItem(4).doClick());
	assertFalse(frame.isVisible());
    }

    @Test
    void badNumberIsRefusedWithTheErrorMessage() throws Exception
    {
	// The axis count is taken first, so the end of the test can show that the refused axis was
	// never added.
	int axes = chart.getChartArea().getXAxes().size() + chart.getChartArea().getYAxes().size();
	JCAxisDialog[] dialog = new JCAxisDialog[1];
	edt(() -> {
	    ChartAxisList list = (ChartAxisList)page("ChartAxisList");
	    list.addButton.doClick();
	    dialog[0] = (JCAxisDialog)list.dialog;
	    AxisAttachPage attach = find(dialog[0], AxisAttachPage.class, 0);
	    // relate the new axis to the first x axis, times "abc"
	    find(attach, JBooleanEditor.class, 1).setSelected(true);
	    AxisRelationPage rel = find(attach, AxisRelationPage.class, 0);
	    find(rel, JEnumEditor.class, 0).setValue(1);
	    find(rel, JDoubleEditor.class, 0).setValue("abc");
	    find(rel, JDoubleEditor.class, 1).setValue("1");
	});
	// invokeLater is used instead of edt because the error box is modal: invokeAndWait would not
	// return while it is open.
	SwingUtilities.invokeLater(() -> dialog[0].addButton.doClick());
	JOptionPane pane = null;
	// The box is polled for up to 100 times 50 ms, about five seconds, as any showing JDialog that
	// holds a JOptionPane.
	for (int i = 0; i < 100 && pane == null; i++) {
	    Thread.sleep(50);
	    for (Window w : Window.getWindows())
		if (w instanceof JDialog && w.isShowing())
		    pane = find((Container)w, JOptionPane.class, 0);
	}
	// The message is the resource key string itself.
	assertEquals("com.klg.jclass.chart.customizer.Key288", pane.getMessage());
	JOptionPane shown = pane;
	// Disposing the error box lets the pending click finish on the event thread.
	edt(() -> SwingUtilities.getWindowAncestor(shown).dispose());
	// The refused axis is never given a parent chart.
	assertNull(((JCAxis)dialog[0].getValue()).getParentChart());
	assertEquals(axes, chart.getChartArea().getXAxes().size() + chart.getChartArea().getYAxes().size());
    }

    /** Selects the node of the given object in a list page's tree. */
    static void select(OutlinedPropertyPage list, Object data)
    {
	// findNode gives the tree node holding the object, and its path becomes the selection.
	list.tree.setSelectionPath(new javax.swing.tree.TreePath(
	    list.tree.findNode(list.tree.getRoot(), data).getPath()));
    }

    @Test
    void addsAndRemovesDataViews() throws Exception
    {
	edt(() -> {
	    DataViewList list = (DataViewList)page("DataViewList");
	    list.addButton.doClick();
	    // Both the list's add button and the dialog's add button are clicked; the counts below
	    // hold only after both.
	    list.dialog.addButton.doClick();
	    assertEquals(3, chart.getNumData());
	    assertEquals(3, list.tree.getRoot().getChildCount());
	    ChartDataView last = chart.getDataView(2);
	    select(list, last);
	    list.removeButton.doClick();
	    list.dialog.removeButton.doClick();
	    assertEquals(2, chart.getNumData());
	    assertFalse(chart.getDataView().contains(last));
	    assertEquals(2, list.tree.getRoot().getChildCount());
	});
    }

    @Test
    void addsAndRemovesChartLabels() throws Exception
    {
	edt(() -> {
	    ChartLabelList list = (ChartLabelList)page("ChartLabelList");
	    list.addButton.doClick();
	    // The label is read from the dialog before it is confirmed, so the assertion can check
	    // that this same object ends up in the chart.
	    JCChartLabel added = (JCChartLabel)list.dialog.getValue();
	    list.dialog.addButton.doClick();
	    assertEquals(List.of(added), chart.getChartLabelManager().getChartLabels());
	    select(list, added);
	    list.removeButton.doClick();
	    list.dialog.removeButton.doClick();
	    List<?> left = chart.getChartLabelManager().getChartLabels();
	    // After the last label is removed, the manager may give either null or an empty list.
	    assertTrue(left == null || left.isEmpty());
	});
    }

    @Test
    void addsAndRemovesAxes() throws Exception
    {
	edt(() -> {
	    ChartAxisList list = (ChartAxisList)page("ChartAxisList");
	    list.addButton.doClick();
	    JCAxis added = (JCAxis)list.dialog.getValue();
	    // attach the new axis as the y axis of the second view
	    AxisAttachPage attach = find(list.dialog, AxisAttachPage.class, 0);
	    ViewAxisPage view = find(attach, ViewAxisPage.class, 0);
	    find(view, JEnumEditor.class, 0).setValue(2);
	    find(view, JBooleanEditor.class, 1).setSelected(true);
	    list.dialog.addButton.doClick();
	    // The new axis must become the second view's y axis and also be listed among the chart
	    // area's y axes.
	    assertSame(added, chart.getDataView(1).getYAxis());
	    assertTrue(chart.getChartArea().getYAxes().contains(added));
	    assertNotNull(list.tree.findNode(list.tree.getRoot(), added));
	    select(list, added);
	    list.removeButton.doClick();
	    list.dialog.removeButton.doClick();
	    assertFalse(chart.getChartArea().getYAxes().contains(added));
	});
    }
}
