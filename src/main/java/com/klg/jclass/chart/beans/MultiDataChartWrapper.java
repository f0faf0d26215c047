/*
 * Stores, for each data-view radio, a chart type and the chosen x- and y-axis positions in
 * parallel int arrays indexed by radio. Instances are built empty, sized, or parsed from three
 * series strings. toString writes the same three series back in the same order, so the text
 * round-trips through MultiDataChartEditor. Only the chart type is copied to and from a
 * ChartDataView here.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartEnumMappings;

//--------------------------- CLASS MultiDataChartWrapper ------------------------
public class MultiDataChartWrapper extends RadioDataWrapper
{
//------------------------------- VARIABLES --------------------------------
    public int[] charttype;
    /**
     * Positions in MultiChart.AXIS_RADIO_NAMES for each radio; the editor treats -1 as no axis
     * assigned.
     */
    public int[] xaxis;
    public int[] yaxis;

//------------------------------ CONSTRUCTORS -------------------------------
    public MultiDataChartWrapper()
    {
    }

    public MultiDataChartWrapper(int size)
    {
        setWrapperArraySize(size);
    }

    public MultiDataChartWrapper(String chtype,
                                String x, String y)
    {
        // Sized to the number of data radios so each series entry fills one slot; the axis series
        // are converted through MultiChart's radio IDs.
        setWrapperArraySize(MultiChart.DATA_RADIO_NAMES.length);
        setWrapperEnumValues(charttype, new RadioSeries(chtype),
                JCChartEnumMappings.chartType_strings,
                JCChartEnumMappings.chartType_values,
                "AxisPlacement", 0);
        setWrapperRadioIDValues(xaxis, new RadioSeries(x), MultiChart.AXIS_RADIO_IDS);
        setWrapperRadioIDValues(yaxis, new RadioSeries(y), MultiChart.AXIS_RADIO_IDS);
    }

//------------------------------ PUBLIC METHODS -----------------------------
    public void setWrapperArraySize(int size)
    {
        // All three arrays get the same length and start with every slot at 0, which keeps the
        // radio index valid across them.
        charttype = new int[size];
        xaxis = new int[size];
        yaxis = new int[size];
    }

    public void setWrapperValue(int radio, ChartDataView cdv)
    {
        // radio must lie within the size set earlier, and only the chart type is read from the
        // view.
        charttype[radio] = cdv.getChartType();
    }

    public void setPropertyValue(int radio, ChartDataView cdv)
    {
        cdv.setChartType(charttype[radio]);
    }

    public String toString()
    {
        String str = "";
        // Joins three parts with commas in the order the string constructor reads them: chart
        // types, x axes, y axes.
        str += enumValuesToString(charttype,
                                    JCChartEnumMappings.chartType_strings,
                                    JCChartEnumMappings.chartType_values);
        str = str + ",";
        str += radioIDValuesToString(xaxis, MultiChart.AXIS_RADIO_IDS);
        str = str + ",";
        str += radioIDValuesToString(yaxis, MultiChart.AXIS_RADIO_IDS);
        return(str);
    }

    public boolean equals(Object value)
    {
        boolean ret = true;

        // Anything that is not a MultiDataChartWrapper, null included, is unequal.
        if ( value instanceof MultiDataChartWrapper)
        {
            MultiDataChartWrapper w = (MultiDataChartWrapper)value;
            // Two arrays match when both are null, or, when both exist, element by element over
            // the length of w's array; an array null on one side only is unequal.
            if(w.charttype !=null && charttype != null)
            {
                for(int i=0; i<w.charttype.length; i++)
                    if(w.charttype[i] != charttype[i])
                        ret = false;
            }
            else if(w.charttype != charttype)
                ret = false;

            if(w.xaxis !=null && xaxis != null)
            {
                for(int i=0; i<w.xaxis.length; i++)
                    if(w.xaxis[i] != xaxis[i])
                        ret = false;
            }
            else if(w.xaxis != xaxis)
                ret = false;

            if(w.yaxis !=null && yaxis != null)
            {
                for(int i=0; i<w.yaxis.length; i++)
                    if(w.yaxis[i] != yaxis[i])
                        ret = false;
            }
            else if(w.yaxis != yaxis)
                ret = false;
        }
        else
            ret = false;
        return (ret);
    }
}
