package com.klg.jclass.chart;

import java.io.Serializable;

/**
 * The parent data view of a chart type format, told of each change to the
 * format.
 */
abstract class ChartFormatBase
    implements JCChartTypeFormat, Serializable
{
    protected ChartDataView parent;

    ChartFormatBase(ChartDataView parent)
    {
        this.parent = parent;
    }

    /** Returns the parent data view. */
    public ChartDataView getParent()
    {
        return parent;
    }

    /**
     * Tells the parent view that the format changed; a format with no parent view changes without
     * telling anyone.
     */
    void changed()
    {
        if (parent != null)
            parent.setChanged(true, 34);
    }
}
