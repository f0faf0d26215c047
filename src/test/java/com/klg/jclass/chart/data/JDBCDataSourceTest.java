/*
 * Checks that JDBCDataSource turns a query result into chart series, point labels and x values,
 * using an in-memory H2 table of three rows. One part names the x, label and y columns. Another
 * hands over every column and lets the source work out labels and x itself. The last part replaces
 * the data with setData and checks what the registered listener hears.
 */
package com.klg.jclass.chart.data;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataEvent;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JDBCDataSourceTest {

    @Test
    void buildsSeriesFromAResultSet() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:")) {
            c.createStatement().execute("CREATE TABLE SALES(X INT, NAME VARCHAR(10), EAST DOUBLE, WEST INT)");
            PreparedStatement ins = c.prepareStatement("INSERT INTO SALES VALUES (?, ?, ?, ?)");
            // February's WEST value is NULL, so every later read of that column has to deal with a
            // missing number.
            Object[][] rows = {{1, "Jan", 10.0, 5}, {2, "Feb", 20.0, null}, {3, "Mar", 30.0, 7}};
            for (Object[] row : rows) {
                for (int i = 0; i < row.length; i++)
                    ins.setObject(i + 1, row[i]);
                ins.executeUpdate();
            }
            // Each row is the expected y data of one series, and the NULL read from WEST comes
            // back as Double.MAX_VALUE.
            double[][] y = {{10, 20, 30}, {5, Double.MAX_VALUE, 7}};
            String[] months = {"Jan", "Feb", "Mar"}, names = {"EAST", "WEST"};

            // named columns: series come in result-set order
            ResultSet rs = c.createStatement().executeQuery("SELECT * FROM SALES ORDER BY X");
            // The y columns are asked for as WEST, EAST, but the expected series order and names
            // below are EAST, WEST.
            JDBCDataSource named = new JDBCDataSource(rs, "X", "NAME", new String[] {"WEST", "EAST"});
            // The expected source is given the same name as the one under test, so assertSameData
            // compares only the data.
            ChartDataSourceUtilTest.assertSameData(
                new JCDefaultDataSource(new double[][] {{1, 2, 3}}, y, months, names, named.getDataSourceName()), named);

            // a NULL in the x column is read as in y
            JDBCDataSource nullX = new JDBCDataSource(c.createStatement().executeQuery(
                "SELECT * FROM SALES ORDER BY X"), "WEST", "NAME", new String[] {"EAST"});
            // With WEST as the x column, February's NULL turns into Double.MAX_VALUE here too.
            assertArrayEquals(y[1], nullX.getXSeries(0));

            // all columns: a leading text column gives the point labels, x is generated
            JDBCDataSource all = new JDBCDataSource(
                c.createStatement().executeQuery("SELECT NAME, EAST, WEST FROM SALES ORDER BY X"));
            // No numeric x column is chosen, so x runs 0, 1, 2 over the three rows.
            assertArrayEquals(new double[] {0, 1, 2}, all.getXSeries(1));
            assertArrayEquals(y[1], all.getYSeries(1));
            assertArrayEquals(months, all.getPointLabels());
            assertArrayEquals(names, all.getSeriesLabels());

            List<ChartDataEvent> events = new ArrayList<>();
            all.addChartDataListener(events::add);
            // setData with a one-column query and null for the rest must leave one series and send
            // RESET as the first event.
            all.setData(c.createStatement().executeQuery("SELECT EAST FROM SALES"), null, null, null);
            assertEquals(1, all.getNumSeries());
            assertEquals(ChartDataEvent.RESET, events.get(0).getType());
        }
    }
}
