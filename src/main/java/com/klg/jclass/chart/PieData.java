package com.klg.jclass.chart;

/**
 * One pie of a pie chart: the slices shown for one point index, in drawing
 * order, the small ones gathered into the "other" slice.
 */
class PieData
{
    /**
     * One slice: the series it shows (-10 for the "other" slice), its value,
     * its share of the pie in percent and its angles in degrees.
     */
    static class Slice
    {
        /**
         * Negative only for the "other" slice; the code tests index < 0.
         */
        int index;
        double value;
        double percent;
        double startAngle;
        /**
         * Negative, as slices go clockwise; startAngle plus arcAngle is the start of the next
         * slice.
         */
        double arcAngle;

        Slice(int index, double value)
        {
            this.index = index;
            this.value = value;
        }
    }

    /** The point index the pie shows. */
    int point;
    /** The number of slices. */
    int num_slices_pie;
    /** The index of the "other" slice in slices, -1 if there is none. */
    int other_slice = -1;
    /** The slices, in drawing order. */
    Slice[] slices;
}
