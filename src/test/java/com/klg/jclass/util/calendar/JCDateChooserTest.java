/*
 * Drives JCDateChooser and its DayTable through synthetic mouse events and direct calls to its
 * month and year parts. show puts a chooser over a CalendarValueModel into a visible,
 * non-focusable frame and replaces any earlier frame. clickDay looks for a day cell in the 6x7
 * grid, and pickMonth and pickYear work whichever month or year part the chooser type created. The
 * tests cover picking in each editable type, building without firing, the min and max limits,
 * marked special dates, and month lengths including leap years.
 */
package com.klg.jclass.util.calendar;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.util.value.CalendarValueModel;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JCDateChooserTest {
    /**
     * The last frame that show opened; close and the next show both dispose of it.
     */
    JFrame frame;

    @AfterEach
    void close() {
        if (frame != null)
            frame.dispose();
    }

    static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance(Locale.US);
        // clear() zeroes the time of day, so dates built here compare equal no matter when the
        // test runs.
        c.clear();
        c.set(year, month, day);
        return c;
    }

    static String ymd(Calendar c) {
        // Calendar months start at 0, so one is added to print January as 1.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
    }

    JCDateChooser show(int type, Calendar start) {
        JCDateChooser chooser = new JCDateChooser(new CalendarValueModel(start), Locale.US, type);
        if (frame != null)
            frame.dispose();
        frame = new JFrame();
        frame.add(chooser);
        frame.pack();
        // The frame is shown without taking the keyboard focus.
        frame.setFocusableWindowState(false);
        frame.setVisible(true);
        return chooser;
    }

    static void click(JTable table, int row, int col, int... ids) {
        Rectangle r = table.getCellRect(row, col, true);
        for (int id : ids)
            table.dispatchEvent(new MouseEvent(table, id, 0, 0, (int) r.getCenterX(), (int) r.getCenterY(), 1, false, MouseEvent.BUTTON1));
    }

    /** Clicks the cell showing the given day: of the displayed month, or else of the next one. */
    static void clickDay(JCDateChooser chooser, int day, boolean nextMonth) {
        DayTable dt = (DayTable) chooser.getDayComponent();
        for (int row = 0; row < 6; row++)
            for (int col = 0; col < 7; col++)
                if (dt.isSelectedMonth(row, col) != nextMonth && dt.table.getValueAt(row, col).equals(day)
                    && (!nextMonth || row > 2)) {
                    click(dt.table, row, col, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED);
                    return;
                }
        fail("no cell for day " + day);
    }

    static void pickMonth(JCDateChooser chooser, int month) {
        Object m = chooser.getMonthComponent();
        if (m instanceof MonthTable)
            click((MonthTable) m, month / 6, month % 6, MouseEvent.MOUSE_PRESSED);
        else if (m instanceof MonthSpin)
            ((MonthSpin) m).setSelectedIndex(month);
        else
            ((MonthPopdown) m).setSelectedIndex(month);
    }

    static void pickYear(JCDateChooser chooser, int year) {
        ((YearSpin) chooser.getYearComponent()).setValue(Integer.valueOf(year));
    }

    @Test
    void picksADateByDayMonthAndYearInEachChooserType() {
        int[] types = {JCDateChooser.QUICK_SELECT, JCDateChooser.DUAL_SPIN, JCDateChooser.SPIN_POPDOWN};
        for (int type : types) {
            // Starts on 31 January 2024. Clicking 15 gives 15 January, and the later month and
            // year picks keep day 15.
            JCDateChooser chooser = show(type, date(2024, 0, 31));
            Vector heard = new Vector(), changes = new Vector();
            chooser.addActionListener(e -> heard.add(e));
            ((DayTable) chooser.getDayComponent()).getCalendarModel().addValueListener(new JCValueListener() {
                public void valueChanging(JCValueEvent e) {}
                public void valueChanged(JCValueEvent e) { changes.add(e); }
            });

            clickDay(chooser, 15, false);
            assertEquals("2024-1-15", ymd(chooser.getValue()), "type " + type);
            // A day click fires exactly one ActionEvent, and its source is the chooser.
            assertEquals(1, heard.size());
            assertSame(chooser, ((ActionEvent) heard.get(0)).getSource());

            pickMonth(chooser, 5);
            assertEquals("2024-6-15", ymd(chooser.getValue()), "type " + type);
            pickYear(chooser, 2030);
            assertEquals("2030-6-15", ymd(chooser.getValue()), "type " + type);
            // The day, month and year picks each change the model once, so three events in all.
            assertEquals(3, changes.size(), "one change per pick, type " + type);
            DayTable dt = (DayTable) chooser.getDayComponent();
            // DayTable's year and month follow the value; June is 5 because months start at 0.
            assertEquals(2030, dt.year);
            assertEquals(5, dt.month);
        }

        // READ_ONLY shows the month and year as labels, and a click on a day leaves the value
        // alone.
        JCDateChooser chooser = show(JCDateChooser.READ_ONLY, date(2024, 0, 31));
        chooser.setValue(date(2030, 5, 15));
        assertEquals("June", ((MonthLabel) chooser.getMonthComponent()).getText());
        assertEquals("2030", ((YearLabel) chooser.getYearComponent()).getText());
        clickDay(chooser, 20, false);
        assertEquals("2030-6-15", ymd(chooser.getValue()));
    }

    @Test
    void buildingAChooserLeavesTheValueAlone() {
        CalendarValueModel model = new CalendarValueModel(date(2024, 5, 15));
        Vector heard = new Vector();
        model.addValueListener(new JCValueListener() {
            public void valueChanging(JCValueEvent e) {}
            public void valueChanged(JCValueEvent e) { heard.add(e); }
        });
        // The loop relies on the chooser types being consecutive ints from QUICK_SELECT to
        // READ_ONLY.
        for (int type = JCDateChooser.QUICK_SELECT; type <= JCDateChooser.READ_ONLY; type++)
            new JCDateChooser(model, Locale.US, type);
        // Building a chooser of any type over the model must not fire a value change.
        assertEquals(0, heard.size());
    }

    @Test
    void minimumAndMaximumDatesHold() {
        JCDateChooser chooser = show(JCDateChooser.QUICK_SELECT, date(2024, 5, 15));
        chooser.setMinimumDate(date(2024, 0, 1));
        chooser.setMaximumDate(date(2024, 11, 31));

        // A value past the maximum is ignored, and the earlier value stays.
        chooser.setValue(date(2025, 0, 1));
        assertEquals("2024-6-15", ymd(chooser.getValue()));
        // Picking 2023 would go below the minimum, so the date is unchanged.
        pickYear(chooser, 2023);
        assertEquals("2024-6-15", ymd(chooser.getValue()));

        chooser.setValue(date(2024, 11, 31));   // the bounds themselves are allowed
        assertEquals("2024-12-31", ymd(chooser.getValue()));
        // Clicking a day outside the limits in the grid does nothing either.
        clickDay(chooser, 1, true);             // 1 January 2025, shown after December
        assertEquals("2024-12-31", ymd(chooser.getValue()));
        chooser.setValue(date(2024, 0, 1));
        assertEquals("2024-1-1", ymd(chooser.getValue()));
    }

    @Test
    void specialDatesOfACalendarAreMarked() {
        JCCalendar holidays = new JCCalendar();
        // The chooser shows February 2024 (month 1), and exactly one cell, day 14, must get the
        // special foreground.
        holidays.addSpecialDate(new JCCalendar.MonthDayOfMonth(1, 14));
        JCDateChooser chooser = show(JCDateChooser.QUICK_SELECT, date(2024, 1, 1));
        chooser.setSpecialDates(holidays);
        DayTable dt = (DayTable) chooser.getDayComponent();
        dt.setSpecialDateForeground(Color.red);

        int marked = 0;
        for (int row = 0; row < 6; row++)
            for (int col = 0; col < 7; col++) {
                // prepareRenderer gives the component as the table would paint it, so its
                // foreground shows the marking.
                Component c = dt.table.prepareRenderer(dt.table.getCellRenderer(row, col), row, col);
                if (Color.red.equals(c.getForeground())) {
                    marked++;
                    assertEquals(14, dt.dayFromRowColumn(row, col));
                }
            }
        assertEquals(1, marked);
    }

    @Test
    void dayTableFollowsMonthLengthAndLeapYears() {
        // year, month, days in month, column of the 1st (weeks start on Sunday)
        int[][] cases = {{2024, 1, 29, 4}, {2023, 1, 28, 3}, {1900, 1, 28, 4}, {2000, 1, 29, 2}, {2024, 3, 30, 1}};
        for (int[] c : cases) {
            // A DayTable is built on its own, without a chooser or a frame.
            DayTable dt = new DayTable(new CalendarValueModel(date(c[0], c[1], 1)), null, Locale.US);
            int days = 0, lastRow = 0, lastCol = 0;
            for (int row = 0; row < 6; row++)
                for (int col = 0; col < 7; col++)
                    if (dt.isSelectedMonth(row, col)) {
                        days++;
                        lastRow = row;
                        lastCol = col;
                    }
            String at = c[0] + "-" + (c[1] + 1);
            assertEquals(c[2], days, at);
            assertEquals(1, dt.table.getValueAt(0, c[3]), at);
            assertEquals(c[2], dt.table.getValueAt(lastRow, lastCol), at);
            // The cell after the last day holds 1 of the next month; every case ends before the
            // grid's last cell, so next / 7 stays below 6.
            int next = lastRow * 7 + lastCol + 1;
            assertEquals(1, dt.table.getValueAt(next / 7, next % 7), at);
        }
    }
}
