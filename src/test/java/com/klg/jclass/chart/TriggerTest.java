/*
 * Drives the chart area's mouse triggers by dispatching synthetic mouse and key events to a shown
 * chart, then reads axis ranges, area angles, table values, pick events and the customizer.
 * withChart builds the window and the chart in the frame and chart fields and runs each test body
 * on the event thread. close runs after every test and disposes them again, so each test must go
 * through withChart. drag sends a press, two drags and an optional release, so a test can stop
 * mid-action and send Escape.
 */
package com.klg.jclass.chart;

import static java.awt.event.InputEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.data.JCChartSwingDataSource;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Mouse triggers driving the chart area's actions, with real mouse and key events. */
class TriggerTest
{
    /**
     * Set by withChart and disposed by close after each test.
     */
    JFrame frame;
    JCChart chart;

    /**
     * A test body that may throw checked exceptions.
     */
    interface Body { void run() throws Exception; }

    /** Shows a chart of type t (user changes allowed) and runs the body on the event thread. */
    void withChart(int t, Body body) throws Exception
    {
	// The body runs on the event thread right after the window is laid out, and invokeAndWait
	// blocks until it has finished.
	SwingUtilities.invokeAndWait(() -> {
	    chart = ChartImage.chart(t);
	    chart.setAllowUserChanges(true);
	    frame = new JFrame();
	    frame.getContentPane().add(chart);
	    frame.setSize(500, 400);
	    frame.setVisible(true);
	    frame.validate();
	    try {
		body.run();
	    } catch (Exception e) {
		// Checked exceptions from the body are wrapped, since the Runnable cannot throw them.
		throw new RuntimeException(e);
	    }
	});
    }

    @AfterEach
    void close() throws Exception
    {
	SwingUtilities.invokeAndWait(() -> {
	    if (chart.customizer != null)
		chart.customizer.dispose();
	    frame.dispose();
	});
    }

    /** The chart location of a data coordinate. */
    Point at(double x, double y)
    {
	return chart.getDataView(0).dataCoordToCoord(x, y);
    }

    void mouse(int id, int mods, Point p)
    {
	// The button comes from the modifiers: button 3 if its mask is set, otherwise button 1.
	int button = (mods & BUTTON3_DOWN_MASK) != 0 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
	// A button 1 press also carries the button 1 down mask, as a real press would.
	if (id == MouseEvent.MOUSE_PRESSED && button == MouseEvent.BUTTON1)
	    mods |= BUTTON1_DOWN_MASK;
	chart.dispatchEvent(new MouseEvent(chart, id, System.currentTimeMillis(), mods, p.x, p.y, 1, false, button));
    }

    /** Presses with the modifiers at a, drags to b and, if release is set, lets go there. */
    void drag(int mods, Point a, Point b, boolean release)
    {
	mouse(MouseEvent.MOUSE_PRESSED, mods, a);
	// Dragging through the midpoint gives the action an intermediate step before the end point.
	// Drag events always carry the button 1 down mask.
	mouse(MouseEvent.MOUSE_DRAGGED, mods | BUTTON1_DOWN_MASK, new Point((a.x + b.x) / 2, (a.y + b.y) / 2));
	mouse(MouseEvent.MOUSE_DRAGGED, mods | BUTTON1_DOWN_MASK, b);
	if (release)
	    mouse(MouseEvent.MOUSE_RELEASED, mods, b);
    }

    void key(int code)
    {
	chart.dispatchEvent(new KeyEvent(chart, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    void zoomTranslateAndReset() throws Exception
    {
	withChart(0, () -> {
	    JCAxis x = chart.getChartArea().getXAxis(0), y = chart.getChartArea().getYAxis(0);
	    List<JCChartEvent> changes = new ArrayList<>();
	    chart.addJCChartListener(new JCChartListener() {
		public void changeChart(JCChartEvent e) { changes.add(e); }
		public void paintChart(JCChartEvent e) { }
	    });
	    // A shift drag from (2, 8) to (4, 3) zooms to that box: x 2..4 and y 3..8. It fires one
	    // change event.
	    drag(SHIFT_DOWN_MASK, at(2, 8), at(4, 3), true);
	    assertEquals(2, x.getMin(), 0.05);
	    assertEquals(4, x.getMax(), 0.05);
	    assertEquals(3, y.getMin(), 0.1);
	    assertEquals(8, y.getMax(), 0.1);
	    assertEquals(1, changes.size());

	    // the data follows the mouse: dragging right by one unit moves the range left by one
	    drag(CTRL_DOWN_MASK, at(3, 5), at(4, 6), true);
	    assertEquals(1, x.getMin(), 0.05);
	    assertEquals(3, x.getMax(), 0.05);
	    assertEquals(2, y.getMin(), 0.1);
	    assertEquals(7, y.getMax(), 0.1);

	    // R restores the default ranges of the data, x from 1 and y up to 9.
	    key(KeyEvent.VK_R);
	    assertTrue(x.getMinIsDefault() && x.getMaxIsDefault() && y.getMinIsDefault());
	    assertEquals(1, x.getMin());
	    assertEquals(9, y.getMax());
	});
    }

    @Test
    void rotateAndDepthOnBars() throws Exception
    {
	withChart(9, () -> {
	    JCChartArea area = chart.getChartArea();
	    // Slot 4 gets DEPTH without modifiers, so a plain drag changes depth.
	    chart.setTrigger(4, new EventTrigger(0, EventTrigger.DEPTH));
	    Point p = at(3, 5);
	    // An alt drag of 20 pixels right and 10 up turns into a rotation of 20 and an elevation of
	    // 10.
	    drag(ALT_DOWN_MASK, p, new Point(p.x + 20, p.y - 10), true);
	    assertEquals(20, area.getRotation());
	    assertEquals(10, area.getElevation());
	    // A plain drag of 30 pixels down sets the depth to 30.
	    drag(0, p, new Point(p.x, p.y + 30), true);
	    assertEquals(30, area.getDepth());

	    key(KeyEvent.VK_R);	// undoes the rotation, not the depth
	    assertEquals(0, area.getRotation());
	    assertEquals(0, area.getElevation());
	    assertEquals(30, area.getDepth());
	});
    }

    @Test
    void editLandsInTheTable() throws Exception
    {
	withChart(0, () -> {
	    // One column of four rows. Row 2 holds 2.0 and is drawn at (2, 2).
	    DefaultTableModel tm = new DefaultTableModel(new Object[][] {{3.0}, {7.0}, {2.0}, {9.0}}, new Object[] {"A"});
	    chart.getDataView(0).setDataSource(new JCChartSwingDataSource(tm));
	    chart.setTrigger(4, new EventTrigger(0, EventTrigger.EDIT));
	    frame.validate();
	    // Dragging point 2 from 2 to 5 changes only that table cell.
	    drag(0, at(2, 2), at(2, 5), true);
	    assertEquals(5, ((Number)tm.getValueAt(2, 0)).doubleValue(), 0.1);
	    assertEquals(7.0, tm.getValueAt(1, 0));
	});
    }

    @Test
    void pickTellsSeriesAndPoint() throws Exception
    {
	withChart(0, () -> {
	    List<JCDataIndex> picks = new ArrayList<>();
	    chart.addJCPickListener(e -> picks.add(e.getPickResult()));
	    chart.setTrigger(4, new EventTrigger(0, EventTrigger.PICK));
	    Point p = at(4, 3);	// series 2, point 4
	    // A press 2 pixels right of and 1 above the point still picks it.
	    mouse(MouseEvent.MOUSE_PRESSED, 0, new Point(p.x + 2, p.y - 1));
	    assertEquals(1, picks.size());
	    assertSame(chart.getDataView(0).getSeries(1), picks.get(0).getSeries());
	    // The point index counts from 0, so the fourth point is 3.
	    assertEquals(3, picks.get(0).getPoint());
	});
    }

    @Test
    void customizeOpensTheCustomizerOnThisChart() throws Exception
    {
	withChart(0, () -> {
	    Point p = at(3, 5);
	    mouse(MouseEvent.MOUSE_PRESSED, BUTTON3_DOWN_MASK, p);	// META, the default customize trigger
	    // The chart keeps the opened customizer in this field, and close disposes it.
	    JFrame f = (JFrame)chart.customizer;
	    assertTrue(f.isVisible());
	    assertEquals("com.klg.jclass.chart.customizer.ChartCustomizerFrame", f.getClass().getName());
	    // getObject is called by reflection and must return this chart.
	    assertSame(chart, f.getClass().getMethod("getObject").invoke(f));

	    f.setVisible(false);
	    // After hiding, a new press reopens the same frame instead of making another.
	    mouse(MouseEvent.MOUSE_RELEASED, BUTTON3_DOWN_MASK, p);
	    mouse(MouseEvent.MOUSE_PRESSED, BUTTON3_DOWN_MASK, p);
	    assertSame(f, chart.customizer);
	    assertTrue(f.isVisible());
	});
    }

    @Test
    void triggersMatchTheirModifiersOnly() throws Exception
    {
	withChart(0, () -> {
	    JCAxis x = chart.getChartArea().getXAxis(0);
	    // Neither shift with ctrl nor a drag without modifiers matches a trigger, so the x range
	    // stays at its defaults.
	    drag(SHIFT_DOWN_MASK | CTRL_DOWN_MASK, at(2, 8), at(4, 3), true);	// no such trigger
	    drag(0, at(2, 8), at(4, 3), true);					// none without modifiers
	    assertTrue(x.getMinIsDefault() && x.getMaxIsDefault());

	    // the first trigger of the modifiers counts: NONE before a zoom takes shift away
	    chart.setTrigger(0, new EventTrigger(SHIFT_MASK, EventTrigger.NONE));
	    chart.setTrigger(4, new EventTrigger(SHIFT_MASK, EventTrigger.ZOOM));
	    drag(SHIFT_DOWN_MASK, at(2, 8), at(4, 3), true);
	    assertTrue(x.getMinIsDefault());

	    // Removing the NONE trigger lets the shift zoom through, but only while user changes are
	    // allowed.
	    chart.removeTrigger(0);
	    chart.setAllowUserChanges(false);
	    drag(SHIFT_DOWN_MASK, at(2, 8), at(4, 3), true);
	    assertTrue(x.getMinIsDefault());
	    chart.setAllowUserChanges(true);
	    drag(SHIFT_DOWN_MASK, at(2, 8), at(4, 3), true);
	    assertEquals(2, x.getMin(), 0.05);
	});
    }

    @Test
    void cancelEndsTheActionWhereItBegan() throws Exception
    {
	withChart(0, () -> {
	    JCAxis x = chart.getChartArea().getXAxis(0);
	    // Without release, the ctrl drag of one unit right has moved x min from 1 to 0.
	    drag(CTRL_DOWN_MASK, at(3, 5), at(4, 5), false);
	    assertEquals(0, x.getMin(), 0.05);
	    // Escape puts the range back where the drag began, 1..5.
	    key(KeyEvent.VK_ESCAPE);
	    assertEquals(1, x.getMin(), 1e-9);
	    assertEquals(5, x.getMax(), 1e-9);
	    mouse(MouseEvent.MOUSE_DRAGGED, CTRL_DOWN_MASK | BUTTON1_DOWN_MASK, at(5, 5));	// the action is over
	    assertEquals(1, x.getMin(), 1e-9);

	    // A zoom box cancelled by Escape leaves the range unchanged even after the button is
	    // released.
	    drag(SHIFT_DOWN_MASK, at(2, 8), at(4, 3), false);
	    key(KeyEvent.VK_ESCAPE);
	    mouse(MouseEvent.MOUSE_RELEASED, SHIFT_DOWN_MASK, at(4, 3));
	    assertEquals(1, x.getMin(), 1e-9);
	});
    }
}
