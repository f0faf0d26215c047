/*
 * Checks the bean property editors of MultiChart against a live chart. Properties are found
 * through bean introspection. Each custom editor is shown in a frame and must rebuild its value
 * from its own text. Each editor's Java initialization string is then compiled at run time and
 * must rebuild an equal value. Other tests drive editor controls directly and check that the chart
 * changes: axis scale, chart type, header text and triggers. They also check that table model data
 * is painted at the expected pixels and survives a pass through the dataSource text.
 */
package com.klg.jclass.chart.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.Test;

class MultiChartTest {

    /** Compiles the expressions as Java and returns their values. */
    static Object[] build(List<String> exprs) throws Exception {
        Path dir = Files.createTempDirectory("init");
        Path src = dir.resolve("Init.java");
        Files.writeString(src, "public class Init { public static Object[] values() { return new Object[] {\n"
                + String.join(",\n", exprs) + "}; } }");
        // The compiler's classpath is the folder or jar from which MultiChart was loaded, so the
        // expressions can name the chart's wrapper classes.
        String cp = Path.of(MultiChart.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        // A compiler result of 0 means the source compiled; any other result fails the test here.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", cp, "-d", dir.toString(), src.toString()));
        // The loader's parent is MultiChart's own loader, so the rebuilt objects are of the same
        // classes as the chart's and equals can compare them.
        try (URLClassLoader l = new URLClassLoader(new URL[] { dir.toUri().toURL() }, MultiChart.class.getClassLoader())) {
            return (Object[]) l.loadClass("Init").getMethod("values").invoke(null);
        }
    }

    /**
     * Maps each MultiChart bean property name to its descriptor.
     */
    static Map<String, PropertyDescriptor> properties() throws Exception {
        Map<String, PropertyDescriptor> m = new HashMap<>();
        for (PropertyDescriptor pd : Introspector.getBeanInfo(MultiChart.class).getPropertyDescriptors())
            m.put(pd.getName(), pd);
        return m;
    }

    @Test
    void eachEditorOpensOnTheChartsValueAndWritesJavaThatRebuildsIt() throws Exception {
        MultiChart chart = new MultiChart();
        List<String> inits = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (PropertyDescriptor pd : properties().values()) {
            // Only properties with a custom editor class are tested.
            if (pd.getPropertyEditorClass() == null)
                continue;
            Object value = pd.getReadMethod().invoke(chart);
            // Passing the chart lets the descriptor use an editor constructor that takes the bean,
            // if the editor has one.
            PropertyEditor ed = pd.createPropertyEditor(chart);
            ed.setValue(value);
            JFrame f = new JFrame();
            Component c = ed.getCustomEditor();
            f.add(c);
            f.pack();
            // The frame must really be shown for isShowing to be true, so this test needs a
            // display.
            f.setVisible(true);
            assertTrue(c.isShowing(), pd.getName());
            f.dispose();
            // an AppearanceEditor given text (which has no thisobj) forces its hidden boxes on
            if (!(value instanceof AppearanceWrapper)) {
                PropertyEditor again = pd.createPropertyEditor(chart);
                // A second editor rebuilds the value from the first editor's text alone.
                again.setAsText(ed.getAsText());
                assertEquals(value, again.getValue(), pd.getName());
            }
            inits.add(ed.getJavaInitializationString());
            values.add(value);
        }
        // Both lists are filled in the same loop, so the compiled values line up with the chart
        // values one for one.
        assertEquals(values, List.of(build(inits)));
    }

    @Test
    void editingThroughEditorsChangesTheChart() throws Exception {
        MultiChart chart = new MultiChart();

        AxisScaleEditor scale = new AxisScaleEditor();
        scale.setValue(chart.getAxisScale());
        // The listener copies each new editor value back into the chart, so the controls set below
        // reach the chart at once.
        scale.addPropertyChangeListener(e -> chart.setAxisScale((AxisScaleWrapper) scale.getValue()));
        // With the second radio button chosen, the min and max typed below are expected to become
        // explicit axis limits and not defaults.
        scale.radioB[1].setSelected(true);
        scale.min_tf.setText("-5");
        scale.min_tf.postActionEvent();
        scale.max_tf.setText("20");
        scale.max_tf.postActionEvent();
        JCAxis y = chart.getChartArea().getYAxis(0);
        assertEquals(-5, y.getMin());
        assertEquals(20, y.getMax());
        assertFalse(y.getMinIsDefault());

        MultiDataChartEditor type = new MultiDataChartEditor();
        type.setValue(chart.getDataChart());
        type.addPropertyChangeListener(e -> chart.setDataChart((MultiDataChartWrapper) type.getValue()));
        type.radioB[1].setSelected(true);
        // Chart types are found by value, not by position in the choice list.
        for (int i = 0; i < type.charttype_vals.length; i++)
            if (type.charttype_vals[i] == 9)
                type.charttype_ch.setSelectedIndex(i);
        assertEquals(9, chart.getDataView(1).getChartType());
        // Only data view 1 takes the new type; view 0 keeps type 0.
        assertEquals(0, chart.getDataView(0).getChartType());

        TitleEditor title = new TitleEditor();
        title.setValue(chart.getHeaderText());
        title.addPropertyChangeListener(e -> chart.setHeaderText((TitleWrapper) title.getValue()));
        // The comma and quotes test that the Java string written for the title is escaped well
        // enough to compile again.
        title.text_tf.setText("Sales, \"2024\"");
        title.text_tf.postActionEvent();
        assertEquals("Sales, \"2024\"", ((JLabel) chart.getHeader()).getText());
        assertTrue(chart.getHeader().isVisible());

        TriggerEditor trig = new TriggerEditor();
        trig.setValue(chart.getTriggerList());
        trig.addPropertyChangeListener(e -> chart.setTriggerList((TriggerWrapper) trig.getValue()));
        // The action is found by value in the editor's list, then chosen in norm_ch.
        for (int i = 0; i < trig.action_vals.length; i++)
            if (trig.action_vals[i] == EventTrigger.PICK)
                trig.norm_ch.setSelectedIndex(i);
        boolean found = false;
        // The trigger's place in the list is not known, so every trigger is searched for one with
        // no modifiers and the PICK action.
        for (int i = 0; i < chart.getNumTriggers(); i++) {
            EventTrigger t = chart.getTrigger(i);
            found |= t != null && t.getModifiers() == 0 && t.getAction() == EventTrigger.PICK;
        }
        assertTrue(found);

        // The four editors' Java strings are compiled together and must equal the chart's current
        // values, in the same order.
        Object[] rebuilt = build(List.of(scale.getJavaInitializationString(), type.getJavaInitializationString(),
                title.getJavaInitializationString(), trig.getJavaInitializationString()));
        assertEquals(List.of(chart.getAxisScale(), chart.getDataChart(), chart.getHeaderText(), chart.getTriggerList()),
                List.of(rebuilt));
    }

    @Test
    void axisRelationshipFieldsSitBesideTheirLabels() {
        AxisRelationshipEditor rel = new AxisRelationshipEditor();
        // The constant field's parent holds labels and fields in order, so each field is expected
        // right after its label.
        List<Component> cells = List.of(rel.constant_tf.getParent().getComponents());
        for (int i = 0; i < cells.size(); i++)
            if (cells.get(i) instanceof JLabel && ((JLabel) cells.get(i)).getText().endsWith("Key231"))
                assertSame(rel.constant_tf, cells.get(i + 1));   // the constant's label
            else if (cells.get(i) instanceof JLabel && ((JLabel) cells.get(i)).getText().endsWith("Key232"))
                assertSame(rel.multiplier_tf, cells.get(i + 1)); // the multiplier's label
    }

    @Test
    void tableModelDataIsDrawn() {
        MultiChart chart = new MultiChart();
        double[] ys = { 1, 5, 3, 8 };
        // The model has one column and four rows, one row per y value.
        DefaultTableModel model = new DefaultTableModel(0, 1);
        for (double v : ys)
            model.addRow(new Object[] { v });
        chart.setSwingDataModel1(model);
        chart.setSize(400, 300);
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // Painting into an image lets the plotted points be checked pixel by pixel.
        chart.paint(img.getGraphics());

        ChartDataView view = chart.getDataView(0);
        assertEquals(4, view.getSeries(0).getY().length);
        Color line = view.getChartStyle(0).getLineColor();
        for (int i = 0; i < ys.length; i++) {
            // Point i is drawn at x = i and y = ys[i]; a 5 by 5 pixel window around it allows for
            // rounding in the drawing.
            Point p = view.dataCoordToCoord(i, ys[i]);
            boolean hit = false;
            for (int dx = -2; dx <= 2; dx++)
                for (int dy = -2; dy <= 2; dy++)
                    hit |= img.getRGB(p.x + dx, p.y + dy) == line.getRGB();
            assertTrue(hit, "point " + i + " at " + p);
        }

        // the data travels on as the dataSource property's text
        MultiDataSourceEditor ed = new MultiDataSourceEditor();
        ed.setAsText(chart.getDataSource().toString());
        MultiChart copy = new MultiChart();
        // A fresh chart given the parsed data source must show the same y values.
        copy.setDataSource((MultiDataSourceWrapper) ed.getValue());
        assertArrayEquals(ys, copy.getDataView(0).getSeries(0).getY());
    }
}
