package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataSupport;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.klg.jclass.util.JCStringTokenizer;

import java.awt.Component;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.table.TableModel;

/**
 * Abstract chart bean that exposes settings of data view 0 and the first X and Y axes as simple
 * properties. Getters read the chart directly. Most setters catch any exception and print only its
 * message, so callers never see a failure.
 */
public abstract class BaseChart extends JCChart {

    // Chart data source built from the Swing table model
    public ChartDataSupport dataSource;

    /**
         * Gets the chart type.
     * @return	the type of the Chart
         */
    public int getChartType() {
        // Only data view 0 is consulted. Other views keep their own chart type.
        return getDataView(0).getChartType();
    }

    /**
     * Sets the Chart type.
     * @param	chartType	the type of the Chart.
     */
    public void setChartType(int chartType) {
        try {
            getDataView(0).setChartType(chartType);
        } catch (Exception e) {
            // The exception is swallowed, so an invalid type is reported only on standard output.
            System.out.println(e.getMessage());
        }
    }

    /**
     * Defines the Axes Orientation.
     */
    public static final int ORIENT_X_NORMAL_Y_NORMAL = 0;
    /**
     * These values are bit sums: 1 reverses X, 2 reverses Y, and 4 inverts the data view. For
     * example, 5 = 4 + 1 means inverted with X reversed. The arrays below use a different order
     * (each normal value followed by its inverted twin) and must stay parallel: entry i of
     * axesOrientationStrings names entry i of axesOrientationValues.
     */
    public static final int ORIENT_X_REVERSED_Y_NORMAL = 1;
    public static final int ORIENT_X_NORMAL_Y_REVERSED = 2;
    public static final int ORIENT_X_REVERSED_Y_REVERSED = 3;
    public static final int ORIENT_INVERTED_X_NORMAL_Y_NORMAL = 4;
    public static final int ORIENT_INVERTED_X_REVERSED_Y_NORMAL = 5;
    public static final int ORIENT_INVERTED_X_NORMAL_Y_REVERSED = 6;
    public static final int ORIENT_INVERTED_X_REVERSED_Y_REVERSED = 7;

    /**
     * Values for the Axes Orientation.
     */
    public final static int[] axesOrientationValues = {
        ORIENT_X_NORMAL_Y_NORMAL,
            ORIENT_INVERTED_X_NORMAL_Y_NORMAL,
            ORIENT_X_REVERSED_Y_NORMAL,
            ORIENT_INVERTED_X_REVERSED_Y_NORMAL,
            ORIENT_X_NORMAL_Y_REVERSED,
            ORIENT_INVERTED_X_NORMAL_Y_REVERSED,
            ORIENT_X_REVERSED_Y_REVERSED,
            ORIENT_INVERTED_X_REVERSED_Y_REVERSED
            };
    /**
     * Display strings for the Axes Orientation.
     */
    public final static String[] axesOrientationStrings = {
        "ORIENT_X_NORMAL_Y_NORMAL",
            "ORIENT_INVERTED_X_NORMAL_Y_NORMAL",
            "ORIENT_X_REVERSED_Y_NORMAL",
            "ORIENT_INVERTED_X_REVERSED_Y_NORMAL",
            "ORIENT_X_NORMAL_Y_REVERSED",
            "ORIENT_INVERTED_X_NORMAL_Y_REVERSED",
            "ORIENT_X_REVERSED_Y_REVERSED",
            "ORIENT_INVERTED_X_REVERSED_Y_REVERSED"
            };

    /**
     * Label rotation values.
     */
    public static final int ROTATE_NONE = 0;
    public static final int ROTATE_90 = 1;
    public static final int ROTATE_270 = 3;

    /**
     * Axis origin placement values.
     */
    public static final int AUTOMATIC = 0;
    public static final int ORIGIN = 5;
    public static final int MIN = 1;
    public static final int MAX = 2;
    public static final int VALUE_ANCHORED = 4;

    /**
     * Axis annotation methods.
     */
    public static final int VALUE = 0;
    public static final int VALUE_LABELS = 1;
    public static final int TIME_LABELS = 2;
    public static final int POINT_LABELS = 3;

    /**
     * Time units.
     */
    public static final int SECONDS = 0;
    public static final int MINUTES = 1;
    public static final int HOURS = 2;
    public static final int DAYS = 3;
    public static final int WEEKS = 4;
    public static final int MONTHS = 5;
    public static final int YEARS = 6;

    /**
     * Each unit's value equals its index here, because SECONDS through YEARS run 0 to 6.
     */
    final static int[] timeUnit_intvalues = {
        SECONDS,
            MINUTES,
            HOURS,
            DAYS,
            WEEKS,
            MONTHS,
            YEARS
            };

    /**
     * Legend anchor positions.
     */
    public static final int NORTHEAST = 17;
    /**
     * Corner anchors are sums of an edge and a side. For example, NORTHEAST 17 = NORTH 16 + EAST
     * 1, and SOUTHWEST 34 = SOUTH 32 + WEST 2.
     */
    public static final int NORTH = 16;
    public static final int NORTHWEST = 18;
    public static final int EAST = 1;
    public static final int WEST = 2;
    public static final int SOUTHEAST = 33;
    public static final int SOUTH = 32;
    public static final int SOUTHWEST = 34;

    /**
     * Legend orientations.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Returns the axes orientation
     * 0	no axis is reversed
     * 1	the x-axis is reversed
     * 2	the y-axis is reversed
     * 3	both axes are reversed
     * 4 is added when the data view is inverted.
     *
     * @return	The value of the axes orientation.
     * @see		#setAxisOrientation
     */
    public int getAxisOrientation() {
        // Builds the sum described above. For example, an inverted view with the Y axis reversed
        // gives 4 + 2 = 6.
        int value = 0;
        if (getDataView(0).isInverted()) {
            value = value + 4;
        }
        if (getChartArea().getXAxis(0).isReversed()) {
            value = value + 1;
        }
        if (getChartArea().getYAxis(0).isReversed()) {
            value = value + 2;
        }
        return value;
    }

    /**
     * Set the axes orientation
     * 0	no axis is reversed
     * 1	the x-axis is reversed
     * 2	the y-axis is reversed
     * 3	both axes are reversed
     * Adding 4 inverts the data view.
     *
     * @param	value	The value of the axes orientation.
     * @see	#getAxisOrientation
     */
    public void setAxisOrientation(int value) {
        // Peels off 4, then 2, and whatever is left decides X. For example, 7 inverts the view,
        // reverses Y, then reverses X with the remaining 1. A negative value clears all three.
        try {
            // The previous batched state is saved and put back at the end, so a caller that is
            // already batching stays batched.
            boolean state = isBatched();
            setBatched(true);

            if (value > 3) {
                getDataView(0).setInverted(true);
                value = value - 4;
            }
            else {
                getDataView(0).setInverted(false);
            }

            if (value > 1) {
                getChartArea().getYAxis(0).setReversed(true);
                value = value - 2;
            }
            else {
                getChartArea().getYAxis(0).setReversed(false);
            }
            // For inputs 0 to 7 the remainder here is 0 or 1. Any non-zero remainder reverses X.
            getChartArea().getXAxis(0).setReversed((value != 0));

            setBatched(state);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    // 3D View interface - view or a String with the depth, elevation, and rotation,
    // each separated by commas.

    /**
     * Returns the 3d parameter values: depth, elevation and rotation,
     * each separated by commas.
     *
     * @return The 3D parameters where each parameter is separated by commas.
     * @see #setView3D
     */
    public String getView3D() {
        // Produces "depth,elevation,rotation" in the same order setView3D reads it back.
        JCChartArea chartArea = getChartArea();
        StringBuffer str = new StringBuffer();
        str.append(chartArea.getDepth());
        str.append(",");
        str.append(chartArea.getElevation());
        str.append(",");
        str.append(chartArea.getRotation());
        return str.toString();
    }

    /**
     * Set the 3d parameters using a comma seperated strings
     *
     * @param newValue The 3D parameters, each separated by commas.
     * @see #getView3D
     */
    public void setView3D(String newValue) {
        // Batched so the three 3D settings are applied together. The finally block restores the
        // caller's state even when parsing fails.
        boolean state = isBatched();
        setBatched(true);
        try {
            JCChartArea chartArea = getChartArea();
            // StringTokenizer skips empty fields, so "10,,30" sets depth 10, elevation 30 and
            // rotation 0.
            StringTokenizer st = new StringTokenizer(newValue, ",");
            for (int i = 0; i < 3; i++) {
                // A missing part becomes 0. For example, "15" sets depth 15 with elevation and
                // rotation 0. Parts after the third are ignored.
                int val = 0;
                if (st.hasMoreTokens()) {
                    // Integer.parseInt does not trim. A part such as " 20" throws, and the
                    // settings applied before it stay in place.
                    val = Integer.parseInt(st.nextToken());
                }
                switch (i) {
                case 0:
                    chartArea.setDepth(val);
                    break;
                case 1:
                    chartArea.setElevation(val);
                    break;
                case 2:
                    chartArea.setRotation(val);
                    break;
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } finally {
            setBatched(state);
        }
    }

    // XAxis code

    /**
     * Returns the boolean value indicating if the xAxis displays
     * labels using a logarithmic scale.
     *
     * @return True is the x axis values are displayed using a logarithmic
     * scale.
     * @see #setXAxisLogarithmic
     */
    public boolean getXAxisLogarithmic() {
        return getChartArea().getXAxis(0).isLogarithmic();
    }

    /**
     * Set wheather or not to display the X axis using a logarithmic scale.
     *
     * @param newValue The state of the x-axis scale.
     * @see #getXAxisLogarithmic
     */
    public void setXAxisLogarithmic(boolean newValue) {
        try {
            getChartArea().getXAxis(0).setLogarithmic(newValue);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the visible property of the xAxis.
     *
     * @return Returns whether or not the x axis is displayed.
     * @see #setXAxisVisible
     */
    public boolean getXAxisVisible() {
        return getChartArea().getXAxis(0).isVisible();
    }

    /**
     * Set wheather or not to display the x axis.
     *
     * @param newValue Set wheather or not to display the x axis
     * @see #getXAxisVisible
     */
    public void setXAxisVisible(boolean newValue) {
        try {
            getChartArea().getXAxis(0).setVisible(newValue);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Gets the xAxis annotation method.
     *
     * @return Returns the annotation method used to display axis labels.
     * @see #setXAxisAnnotationMethod
     */
    public int getXAxisAnnotationMethod() {
        return getChartArea().getXAxis(0).getAnnotationMethod();
    }

    /**
     * Set the annotation method used to format the axis labels.
     *
     * @param newValue The method used to format the x axis labels.
     * @see #getXAxisAnnotationMethod
     */
    public void setXAxisAnnotationMethod(int newValue) {
        try {
            getChartArea().getXAxis(0).setAnnotationMethod(newValue);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Gets the value-spacing to be used, in units, between the
     * major grid lines on the xAxis.
     *
     * @return The spacing value.
     * @see #setXAxisNumSpacing
     */
    public String getXAxisNumSpacing() {
        // An empty string means the axis uses its default spacing. setXAxisNumSpacing accepts that
        // same empty string to restore the default, so the value round-trips.
        JCAxis xAxis = getChartArea().getXAxis(0);
        String spacing = "";
        if (xAxis.getNumSpacingIsDefault()) {
            spacing = "";
        }
        else {
            spacing = String.valueOf(xAxis.getNumSpacing());
        }
        return spacing;
    }

    /**
     * Changes the value-spacing of the x axis major grid lines.
     *
     * @param spacing The value-spacing of the axis major grid lines, in units.  If null or empty, the default
     * value will be used.
     * @see #getXAxisNumSpacing
     */
    public void setXAxisNumSpacing(String spacing) {
        try {
            JCAxis xAxis = getChartArea().getXAxis(0);
            // Input is trimmed first, so a blank string also counts as empty.
            if (spacing != null) {
                spacing = spacing.trim();
            }
            if (spacing == null || spacing.length() == 0) {
                xAxis.setNumSpacingIsDefault(true);
            }
            else {
                // Double.valueOf rejects non-numeric text. The exception is caught below, and the
                // spacing is left untouched.
                xAxis.setNumSpacing(Double.valueOf(spacing));
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns whether the x axis grid lines are visible or not.
     *
     * @return The visible value for the x axis grid lines.
     * @see #setXAxisGridVisible
     */
    public boolean getXAxisGridVisible() {
        return getChartArea().getXAxis(0).isGridVisible();
    }

    /**
     * Sets wheather or not to show the x-axis grid in the chart area.
     *
     * @param newValue The visible value for the x-axis grid lines.
     * @see #getXAxisGridVisible
     */
    public void setXAxisGridVisible(boolean newValue) {
        try {
            getChartArea().getXAxis(0).setGridVisible(newValue);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the minimum and maximum values the x-axis should use separated by a comma.
     *
     * @return The minimum and maximum values for the x axis separated by a comma.
     * @see #setXAxisMinMax
     */
    public String getXAxisMinMax() {
        // An axis with default bounds contributes an empty half. For example, both defaults give
        // ",", and min 0 with a default max gives "0.0,".
        StringBuffer str = new StringBuffer();
        str.append(getXAxisMin());
        str.append(",");
        str.append(getXAxisMax());
        return str.toString();
    }

    /**
     * Sets the minimum and maximum values of the x-axis.
     *
     * @param newValue String containing the minimum and maximum values separated by a comma.
     * @see #getXAxisMinMax
     */
    public void setXAxisMinMax(String newValue) {
        // This setter is batched so min and max are applied as one change. Each half goes through
        // setXAxisMin and setXAxisMax, so a half that comes back null or empty restores that
        // default.
        try {
            boolean state = isBatched();
            setBatched(true);
            JCStringTokenizer st = new JCStringTokenizer(newValue);
            String min = st.nextToken(',');
            String max = st.nextToken(',');
            setXAxisMin(min);
            setXAxisMax(max);
            setBatched(state);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the minimum value of the x-axis.
     *
     * @return The min value for the x axis.
     * @see #setXAxisMin
     */
    public String getXAxisMin() {
        // An empty string marks the default minimum, matching what setXAxisMin takes to restore
        // it.
        JCAxis xAxis = getChartArea().getXAxis(0);
        String min = "";
        if (xAxis.getMinIsDefault()) {
            min = "";
        }
        else {
            min = String.valueOf(xAxis.getMin());
        }
        return min;
    }

    /**
     * Sets the minimum value of the X axis.  A null or empty value
     * restores the default minimum.
     *
     * @param newValue The min value for the x axis.
     * @see #getXAxisMin
     */
    public void setXAxisMin(String newValue) {
        try {
            JCAxis xAxis = getChartArea().getXAxis(0);
            if (newValue != null) {
                newValue = newValue.trim();
            }
            if (newValue == null || newValue.length() == 0) {
                xAxis.setMinIsDefault(true);
            }
            else {
                xAxis.setMin(Double.valueOf(newValue));
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the maximum value of the x-axis.
     *
     * @return The max value for the x axis.
     * @see #setXAxisMax
     */
    public String getXAxisMax() {
        // An empty string marks the default maximum, matching what setXAxisMax takes to restore
        // it.
        JCAxis xAxis = getChartArea().getXAxis(0);
        String max = "";
        if (xAxis.getMaxIsDefault()) {
            max = "";
        }
        else {
            max = String.valueOf(xAxis.getMax());
        }
        return max;
    }

    /**
     * Sets the maximum value to be used for the X axis.
     *
     * @param newValue The max value for the x axis.
     * @see #getXAxisMax
     */
    public void setXAxisMax(String newValue) {
        try {
            JCAxis xAxis = getChartArea().getXAxis(0);
            if (newValue != null) {
                newValue = newValue.trim();
            }
            if (newValue == null || newValue.length() == 0) {
                xAxis.setMaxIsDefault(true);
            }
            else {
                xAxis.setMax(Double.valueOf(newValue));
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the axis title.
     *
     * @return The title/name of the xAxis
     * @see #setXAxisTitleText
     */
    public String getXAxisTitleText() {
        // A missing title is reported as an empty string, never null.
        String text = getChartArea().getXAxis(0).getTitle().getText();
        if (text == null) {
            text = new String("");
        }
        return text;
    }

    /**
     * Sets the title of the xAxis to that specified in 'value'.
     *
     * @param newValue The title/name of the x-axis.
     * @see #getXAxisTitleText
     */
    public void setXAxisTitleText(String newValue) {
        try {
            getChartArea().getXAxis(0).getTitle().setText(newValue, true);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    // YAxis Code
    /**
     * Returns the boolean value indicating if the yAxis displays
     * labels using a logarithmic scale.
     *
     * @return True is the y axis values are displayed using a logarithmic
     * scale.
     * @see #setYAxisLogarithmic
     */
    public boolean getYAxisLogarithmic() {
        return getChartArea().getYAxis(0).isLogarithmic();
    }

    /**
     * Set wheather or not to display the Y axis using a logarithmic scale.
     *
     * @param newValue The state of the y-axis scale.
     * @see #getYAxisLogarithmic
     */
    public void setYAxisLogarithmic(boolean newValue) {
        try {
            getChartArea().getYAxis(0).setLogarithmic(newValue);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the visible property of the yAxis.
     *
     * @return Returns whether or not the y axis is displayed.
     * @see #setYAxisVisible
     */
    public boolean getYAxisVisible() {
        return getChartArea().getYAxis(0).isVisible();
    }

     /**
      * Set wheather or not to display the y axis.
      *
      * @param newValue Set wheather or not to display the y axis
      * @see #getYAxisVisible
      */
    public void setYAxisVisible(boolean newValue) {
        try {
            getChartArea().getYAxis(0).setVisible(newValue);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Gets the yAxis annotation method.
     *
     * @return Returns the annotation method used to display axis labels.
     * @see #setYAxisAnnotationMethod
     */
    public int getYAxisAnnotationMethod() {
        return getChartArea().getYAxis(0).getAnnotationMethod();
    }

    /**
     * Set the annotation method used to display y axis labels.
     *
     * @param newValue The method used to format the y axis labels.
     * @see #getYAxisAnnotationMethod
     */
    public void setYAxisAnnotationMethod(int newValue) {
        try {
            getChartArea().getYAxis(0).setAnnotationMethod(newValue);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Gets the value-spacing to be used, in units, between the
     * major grid lines on the yAxis.
     *
     * @return The spacing value.
     * @see #setYAxisNumSpacing
     */
    public String getYAxisNumSpacing() {
        // An empty string means the axis uses its default spacing. setYAxisNumSpacing accepts that
        // same empty string to restore the default.
        JCAxis yAxis = getChartArea().getYAxis(0);
        String spacing = "";
        if (yAxis.getNumSpacingIsDefault()) {
            spacing = "";
        }
        else {
            spacing = String.valueOf(yAxis.getNumSpacing());
        }
        return spacing;
    }

     /**
      * Changes the value-spacing of the y axis major grid lines.
      *
      * @param spacing The value-spacing of the axis major grid lines, in units. If null or empty, the default
      * value will be used.
      * @see #getYAxisNumSpacing
      */
    public void setYAxisNumSpacing(String spacing) {
        try {
            JCAxis yAxis = getChartArea().getYAxis(0);
            if (spacing != null) {
                spacing = spacing.trim();
            }
            if (spacing == null || spacing.length() == 0) {
                yAxis.setNumSpacingIsDefault(true);
            }
            else {
                // Non-numeric text makes Double.valueOf throw. The exception is caught below, and
                // the spacing is unchanged.
                yAxis.setNumSpacing(Double.valueOf(spacing));
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns whether the y axis grid lines are visible or not.
     *
     * @return The visible value for the y axis grid lines.
     * @see #setYAxisGridVisible
     */
    public boolean getYAxisGridVisible() {
        return getChartArea().getYAxis(0).isGridVisible();
    }

    /**
     * Sets wheather or not to show the y-axis grid in the chart area.
     *
     * @param newValue The visible value for the y-axis grid lines.
     * @see #getYAxisGridVisible
     */
    public void setYAxisGridVisible(boolean newValue) {
        try {
            getChartArea().getYAxis(0).setGridVisible(newValue);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the minimum and maximum values the y-axis should use separated by a comma.
     *
     * @return The minimum and maximum values for the y axis separated by a comma.
     * @see #setYAxisMinMax
     */
    public String getYAxisMinMax() {
        // Empty halves stand for default bounds. For example, both defaults give ",".
        StringBuffer str = new StringBuffer();
        str.append(getYAxisMin());
        str.append(",");
        str.append(getYAxisMax());
        return str.toString();
    }

    /**
     * Sets the minimum and maximum values of the y-axis.
     *
     * @param newValue String containing the minimum and maximum values separated by a comma.
     * @see #getYAxisMinMax
     */
    public void setYAxisMinMax(String newValue) {
        // This setter is batched so min and max are applied as one change. A half that comes back
        // null or empty restores that default.
        try {
            boolean state = isBatched();
            setBatched(true);
            JCStringTokenizer st = new JCStringTokenizer(newValue);
            String min = st.nextToken(',');
            String max = st.nextToken(',');
            setYAxisMin(min);
            setYAxisMax(max);
            setBatched(state);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the minimum value of the y-axis.
     *
     * @return The min value for the y axis.
     * @see #setYAxisMin
     */
    public String getYAxisMin() {
        // An empty string marks the default minimum.
        JCAxis yAxis = getChartArea().getYAxis(0);
        String min = "";
        if (yAxis.getMinIsDefault()) {
            min = "";
        }
        else {
            min = String.valueOf(yAxis.getMin());
        }
        return min;
    }

     /**
      * Sets the minimum value of the y axis.  A null or empty value
      * restores the default minimum.
      *
      * @param newValue The min value for the y axis.
      * @see #getYAxisMin
      */
    public void setYAxisMin(String newValue) {
        try {
            JCAxis yAxis = getChartArea().getYAxis(0);
            if (newValue != null) {
                newValue = newValue.trim();
            }
            if (newValue == null || newValue.length() == 0) {
                yAxis.setMinIsDefault(true);
            }
            else {
                yAxis.setMin(Double.valueOf(newValue));
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    /**
     * Returns the maximum value of the y-axis.
     *
     * @return The max value for the y axis.
     * @see #setYAxisMax
     */
    public String getYAxisMax() {
        // An empty string marks the default maximum.
        JCAxis yAxis = getChartArea().getYAxis(0);
        String max = "";
        if (yAxis.getMaxIsDefault()) {
            max = "";
        }
        else {
            max = String.valueOf(yAxis.getMax());
        }
        return max;
    }

     /**
      * Sets the maximum value to be used for the y axis.
      *
      * @param newValue The max value for the y axis.
      * @see #getYAxisMax
      */
    public void setYAxisMax(String newValue) {
        try {
            JCAxis yAxis = getChartArea().getYAxis(0);
            if (newValue != null) {
                newValue = newValue.trim();
            }
            if (newValue == null || newValue.length() == 0) {
                yAxis.setMaxIsDefault(true);
            }
            else {
                yAxis.setMax(Double.valueOf(newValue));
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the axis title.
     *
     * @return The title/name of the yAxis
     * @see #setYAxisTitleText
     */
    public String getYAxisTitleText() {
        // A missing title is reported as an empty string, never null.
        String text = getChartArea().getYAxis(0).getTitle().getText();
        if (text == null) {
            text = new String("");
        }
        return text;
    }

    /**
     * Sets the title of the yAxis to that specified in 'value'.
     *
     * @param newValue The title/name of the y-axis.
     * @see #getYAxisTitleText
     */
    public void setYAxisTitleText(String newValue) {
        try {
            getChartArea().getYAxis(0).getTitle().setText(newValue, true);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    // Main Header/Footer code
    /**
     * Gets the Header text of the chart.
     *
     * @return The Header text.
     * @see #setHeaderText
     */
    public String getHeaderText() {
        JComponent header = getHeader();
        String title = null;
        // Only a JLabel header carries text. Any other header component reads as an empty string.
        if (header instanceof JLabel) {
            title = ((JLabel) header).getText();
        }
        if (title == null) {
            title = new String("");
        }
        return title;
    }

    /**
     * Sets the title/header of the chart object. The header is
     * hidden when the text is null or empty.
     *
     * @param newValue The newValue for the header of the chart
     * @see #getHeaderText
     */
    public void setHeaderText(String newValue) {
        try {
            JComponent header = getHeader();
            // A header that is not a JLabel is left untouched, and no update is made.
            if (!(header instanceof JLabel)) {
                return;
            }
            // Visibility follows the text: a null or empty title hides the header but is still
            // stored.
            if (newValue == null || newValue.length() == 0) {
                header.setVisible(false);
            }
            else {
                header.setVisible(true);
            }
            ((JLabel) header).setText(newValue);
            update();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Gets the Header font.
     *
     * @return The font used in the header.
     * @see #setHeaderFont
     */
    public Font getHeaderFont() {
        Component header = getHeader();
        // With no header component, the chart's own font is reported instead.
        if (header != null) {
            return header.getFont();
        }
        else {
            return getFont();
        }
    }

    /**
     * Sets the header font
     *
     * @param newValue The font to use for the header
     * @see #getHeaderFont
     */
    public void setHeaderFont(Font newValue) {
        try {
            JComponent header = getHeader();
            // With no header component, the font is dropped, but the chart is still updated.
            if (header != null) {
                header.setFont(newValue);
            }
            update();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Gets the Footer text of the chart.
     *
     * @return The Footer text.
     * @see #setFooterText
     */
    public String getFooterText() {
        JComponent footer = getFooter();
        String title = null;
        // Only a JLabel footer carries text. Any other footer component reads as an empty string.
        if (footer instanceof JLabel) {
            title = ((JLabel) footer).getText();
        }
        if (title == null) {
            title = new String("");
        }
        return title;
    }

    /**
     * Sets the footer of the chart object. The footer is
     * hidden when the text is null or empty.
     *
     * @param newValue The newValue for the footer of the chart.
     * @see #getFooterText
     */
    public void setFooterText(String newValue) {
        try {
            JComponent footer = getFooter();
            // A footer that is not a JLabel is left untouched, and no update is made.
            if (!(footer instanceof JLabel)) {
                return;
            }
            // A null or empty text hides the footer but is still stored.
            if (newValue == null || newValue.length() == 0) {
                footer.setVisible(false);
            }
            else {
                footer.setVisible(true);
            }
            ((JLabel) footer).setText(newValue);
            update();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Gets the Footer font.
     *
     * @return The font used in the footer.
     * @see #setFooterFont
     */
    public Font getFooterFont() {
        Component footer = getFooter();
        // With no footer component, the chart's own font is reported instead.
        if (footer != null) {
            return footer.getFont();
        }
        else {
            return getFont();
        }
    }

    /**
     * Sets the footer font
     *
     * @param newValue The font to use for the footer
     * @see #getFooterFont
     */
    public void setFooterFont(Font newValue) {
        try {
            JComponent footer = getFooter();
            if (footer != null) {
                footer.setFont(newValue);
            }
            update();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    //----------------------------------------------------------
    // Legend Code
    //----------------------------------------------------------

    /**
     * Gets the 'visible' property for the Legend.
     *
     * @return Wheather or not the legend is visible
     * @see #setLegendVisible
     */
    public boolean getLegendVisible() {
        return getLegend().isVisible();
    }

    /**
     * Sets the 'visible' property for the Legend.
     *
     * @param newValue Wheather or not the legend should be visible
     * @see #getLegendVisible
     */
    public void setLegendVisible(boolean newValue) {
        try {
            getLegend().setVisible(newValue);
            getLegend().setChanged(true, 2);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Gets the location of the Legend.
     *
     * @return The Legend anchor location
     * @see #setLegendAnchor
     */
    public int getLegendAnchor() {
        return getLegend().getAnchor();
    }

     /**
      * Sets the Anchor (location)  of the Legend.
      *
      * @param newValue The legend anchor location
      * @see #getLegendAnchor
      */
    public void setLegendAnchor(int newValue) {
        try {
            getLegend().setAnchor(newValue);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Gets the orientation of the Legend.
     *
     * @return The legend orientation
     * @see #setLegendOrientation
     */
    public int getLegendOrientation() {
        return getLegend().getOrientation();
    }

     /**
      * Sets the orientation of the Legend.
      *
      * @param newValue The legend orientation
      * @see #getLegendOrientation
      */
    public void setLegendOrientation(int newValue) {
        try {
            getLegend().setOrientation(newValue);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    //----------------------------------------------------------
    // Swing DataModel code to use in any Front end
    //----------------------------------------------------------
    // Store the table model of the chart data
    public TableModel tableModel;

    /**
     * Sets the Swing TableModel used to plot data on the Chart.
     *
     * @param newValue The table model of the chart data.
     * @see #getSwingDataModel
     */
    public void setSwingDataModel(TableModel newValue) {
        // The model passed in is kept as given, so getSwingDataModel returns the same object.
        tableModel = newValue;

        ChartDataView dataview = getDataView(0);
        // Every call builds a fresh data source around the model and replaces the data source of
        // view 0. The public dataSource field always points to the latest one.
        dataSource = new JCChartSwingDataSource(newValue);
        dataview.setDataSource((ChartDataModel) dataSource);
    }

    /**
     * Gets the Swing TableModel used to plot data on the Chart.
     *
     * @return The table model of the chart data.
     * @see #setSwingDataModel
     */
    public TableModel getSwingDataModel() {
        return tableModel;
    }

}
