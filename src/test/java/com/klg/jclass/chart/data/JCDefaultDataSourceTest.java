/*
 * Checks that each setter of JCDefaultDataSource sends one ChartDataEvent, in call order and with
 * the source as the event's source, and that a removed listener gets none.
 */
package com.klg.jclass.chart.data;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataEvent;
import com.klg.jclass.chart.ChartDataListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JCDefaultDataSourceTest {

    @Test
    void itsSettersFireEvents() {
        // One x row serves both y series.
        double[][] x = {{1, 2, 3}};
        double[][] y = {{10, 20, 30}, {5, 6, 7}};
        JCDefaultDataSource ds = new JCDefaultDataSource(x, y, new String[] {"a", "b", "c"},
                                                         new String[] {"S1", "S2"}, "Sales");
        List<ChartDataEvent> events = new ArrayList<>();
        ChartDataListener l = events::add;
        ds.addChartDataListener(l);
        ds.setYSeries(1, new double[] {1, 1, 1});      // existing series: reload it
        ds.setYSeries(2, new double[] {2, 2, 2});      // new series: reset
        ds.setPointLabels(new String[] {"p", "q", "r"});
        ds.setSeriesLabels(new String[] {"A", "B", "C"});
        ds.setData(x, y);
        // There is one event for each of the five setter calls, in order; adding a new series and
        // calling setData give the same type.
        assertEquals(List.of(1, 12, 6, 8, 12), events.stream().map(ChartDataEvent::getType).toList());
        assertEquals(1, events.get(0).getSeriesIndex());
        assertSame(ds, events.get(0).getSource());
        // setData with the original two y rows drops the third series that setYSeries(2) had
        // added.
        assertEquals(2, ds.getNumSeries());            // setData put back the two series

        ds.removeChartDataListener(l);
        // This call comes after the listener is removed, so the list must still hold five events.
        ds.setPointLabels(null);
        assertEquals(5, events.size());
    }
}
