/*
 * Checks that JCChartSwingDataSource turns each column of a table model into a series, with the
 * row index as x, a null cell as a hole and a numeric string as its number. It also checks that
 * changes to the table reach listeners as events, and that an edit made through the data source is
 * written back into the table.
 */
package com.klg.jclass.chart.data;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataEvent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class JCChartSwingDataSourceTest {

    @Test
    void followsItsTableModel() {
        DefaultTableModel tm = new DefaultTableModel(
            new Object[][] {{1.0, 5}, {2.0, null}, {3.0, "7"}}, new Object[] {"East", "West"});
        JCChartSwingDataSource ds = new JCChartSwingDataSource(tm, new String[] {"Jan", "Feb", "Mar"}, "Sales");
        assertEquals(2, ds.getNumSeries());
        // x is the row index: 0, 1, 2 for three rows.
        assertArrayEquals(new double[] {0, 1, 2}, ds.getXSeries(1));
        // In column West, the null cell becomes the hole value and the string "7" becomes 7.
        assertArrayEquals(new double[] {5, ds.getHoleValue(), 7}, ds.getYSeries(1));
        assertArrayEquals(new String[] {"East", "West"}, ds.getSeriesLabels());

        List<ChartDataEvent> events = new ArrayList<>();
        ds.getChartDataManager().addChartDataListener(events::add);
        tm.setValueAt(4.0, 0, 1);                      // one cell: reload that series
        tm.addRow(new Object[] {4.0, 8});               // rows added: reset
        // Series 0, point 2 is row 2 of column 0, so the table cell there must now hold 9.5.
        assertTrue(ds.setDataItem(0, 2, 9.5));         // an edit goes back into the table
        assertEquals(9.5, tm.getValueAt(2, 0));
        // The row added above gives series 0 a fourth point, 4.
        assertArrayEquals(new double[] {1, 2, 9.5, 4}, ds.getYSeries(0));

        // Setting cell (0, 1) reloads series 1, the column index; adding a row resets; the edit
        // through the data source reloads series 0.
        assertEquals(List.of(ChartDataEvent.RELOAD_SERIES, ChartDataEvent.RESET, ChartDataEvent.RELOAD_SERIES),
                     events.stream().map(ChartDataEvent::getType).toList());
        assertEquals(1, events.get(0).getSeriesIndex());
        assertEquals(0, events.get(2).getSeriesIndex());
    }
}
