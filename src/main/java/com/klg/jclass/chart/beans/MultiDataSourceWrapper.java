/*
 * Keeps one data string per data view in data, plus an alternate string per view in data_other,
 * which the source editor fills while the other source mode is active. Only data appears in
 * toString, with carriage returns turned into spaces.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;

public class MultiDataSourceWrapper
    extends RadioDataWrapper
{

    public String		data[];
    public String		data_other[];

    public MultiDataSourceWrapper()
    {
    }

    public MultiDataSourceWrapper(int i)
    {
	setWrapperArraySize(i);
    }

    /**
     * data is filled from the text through RadioSeries, while data_other starts as empty strings.
     * The int constructor leaves both arrays full of null.
     */
    public MultiDataSourceWrapper(String data_prop)
    {
	setWrapperArraySize(MultiChart.DATA_RADIO_NAMES.length);

	setWrapperStringValues(data, new RadioSeries(data_prop));

	// start with empty alternate values
	for (int i = 0; i < data_other.length; i++)
	    data_other[i] = "";
    }

    public void setWrapperArraySize(int size)
    {
	data = new String[size];
	data_other = new String[size];
    }

    /**
     * Both ChartDataView methods are empty, so this wrapper neither reads from nor writes to a
     * view.
     */
    public void setWrapperValue(int selected, ChartDataView cdv)
    {
    }

    public void setPropertyValue(int selected, ChartDataView cdv)
    {
    }

    public String toString()
    {
	String str = "";
	// add the values information
	str += stringValuesToBigString(data);
	// For example, a value with \r\n line endings keeps each \n, but each \r becomes a space.
	str = str.replace('\r', ' ');
	return str;
    }

    /**
     * String elements are compared with equals, and null matches only null. Indices run over o's
     * array lengths.
     */
    public boolean equals(Object o)
    {
	if (o instanceof MultiDataSourceWrapper)
	{
	    boolean same = true;
	    MultiDataSourceWrapper wrap = (MultiDataSourceWrapper) o;

	    if (wrap.data != null && data != null)
	    {
		for (int i = 0; i < wrap.data.length; i++)
		{
		    if (wrap.data[i] != null && data[i] != null)
		    {
			if (!wrap.data[i].equals(data[i]))
			    same = false;
		    }
		    else if (wrap.data[i] != data[i])
		    {
			same = false;
		    }
		}
	    }
	    else if (wrap.data != data)
	    {
		same = false;
	    }
	    if (wrap.data_other != null && data_other != null)
	    {
		for (int i = 0; i < wrap.data_other.length; i++)
		{
		    if (wrap.data_other[i] != null && data_other[i] != null)
		    {
			if (!wrap.data_other[i].equals(data_other[i]))
			    same = false;
		    }
		    else if (wrap.data_other[i] != data_other[i])
		    {
			same = false;
		    }
		}
	    }
	    else if (wrap.data_other != data_other)
	    {
		same = false;
	    }
	    return same;
	}
	else
	    return false;
    }

}
