package com.klg.jclass.chart;

/**
 * Writes the numbers of an axis annotation in place of the axis itself
 * (see JCAxis.setLabelGenerator).
 */
public interface JCLabelGenerator
{
    /**
     * Returns the label for a value of the axis; its toString() is shown.
     * @param value the value
     * @param precision the axis precision in force
     */
    public Object makeLabel(double value, int precision);
}
