/*
 * Holds four boolean flags per data view in parallel arrays indexed by radio position, and moves
 * them between a ChartDataView and a comma-joined text form. setWrapperValue reads one view's
 * flags into slot selected, and setPropertyValue writes them back. toString emits the four groups
 * in the order showing, showinglegend, drawfront, autolabel, which is the argument order of the
 * four-string constructor.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;

public class MultiDataMiscWrapper
    extends RadioDataWrapper
{

    public boolean		showing[];
    public boolean		showinglegend[];
    public boolean		drawfront[];
    public boolean		autolabel[];

    /**
     * Leaves all four arrays null, so setWrapperArraySize must run before any index-based method.
     */
    public MultiDataMiscWrapper()
    {
    }

    public MultiDataMiscWrapper(int i)
    {
	setWrapperArraySize(i);
    }

    /**
     * Sizes the arrays to MultiChart.DATA_RADIO_NAMES.length, then RadioSeries reads each string
     * into its array.
     */
    public MultiDataMiscWrapper(String showing_prop,
				String showinglegend_prop,
				String drawfront_prop,
				String autolabel_prop)
    {
	// each string holds the boolean values of one property for all data views
	setWrapperArraySize(MultiChart.DATA_RADIO_NAMES.length);

	setWrapperBooleanValues(showing, new RadioSeries(showing_prop));
	setWrapperBooleanValues(showinglegend, new RadioSeries(showinglegend_prop));
	setWrapperBooleanValues(drawfront, new RadioSeries(drawfront_prop));
	setWrapperBooleanValues(autolabel, new RadioSeries(autolabel_prop));
    }

    /**
     * Replaces all four arrays with new ones of this size. Every earlier flag is lost and each
     * slot starts false.
     */
    public void setWrapperArraySize(int size)
    {
	showing = new boolean[size];
	showinglegend = new boolean[size];
	drawfront = new boolean[size];
	autolabel = new boolean[size];
    }

    /**
     * selected must lie in 0..size-1. setPropertyValue uses the same index to write the flags back
     * to a view.
     */
    public void setWrapperValue(int selected, ChartDataView cdv)
    {
	showing[selected] = cdv.isVisible();
	showinglegend[selected] = cdv.isVisibleInLegend();
	drawfront[selected] = cdv.getDrawFrontPlane();
	autolabel[selected] = cdv.getAutoLabel();
    }

    public void setPropertyValue(int selected, ChartDataView cdv)
    {
	cdv.setVisible(showing[selected]);
	cdv.setVisibleInLegend(showinglegend[selected]);
	cdv.setDrawFrontPlane(drawfront[selected]);
	cdv.setAutoLabel(autolabel[selected]);
    }

    public String toString()
    {
	String str = "";
	// add the showing information
	str += booleanValuesToString(showing);
	str += ",";
	// add the showinglegend information
	str += booleanValuesToString(showinglegend);
	str += ",";
	// add the drawfront information
	str += booleanValuesToString(drawfront);
	str += ",";
	// add the autolabel information
	str += booleanValuesToString(autolabel);

	return str;
    }

    /**
     * Compares element by element over o's array lengths, so both wrappers are expected to have
     * arrays of equal length. A longer array in o than here throws ArrayIndexOutOfBoundsException.
     * Two null arrays count as equal, and one null array as different. The loops keep running
     * after the first mismatch.
     */
    public boolean equals(Object o)
    {
	if (o instanceof MultiDataMiscWrapper)
	{
	    boolean same = true;
	    MultiDataMiscWrapper wrap = (MultiDataMiscWrapper) o;

	    if (wrap.showing != null && showing != null)
	    {
		for (int i = 0; i < wrap.showing.length; i++)
		{
		    if (wrap.showing[i] != showing[i])
			same = false;
		}
	    }
	    else if (wrap.showing != showing)
	    {
		same = false;
	    }
	    if (wrap.showinglegend != null && showinglegend != null)
	    {
		for (int i = 0; i < wrap.showinglegend.length; i++)
		{
		    if (wrap.showinglegend[i] != showinglegend[i])
			same = false;
		}
	    }
	    else if (wrap.showinglegend != showinglegend)
	    {
		same = false;
	    }
	    if (wrap.drawfront != null && drawfront != null)
	    {
		for (int i = 0; i < wrap.drawfront.length; i++)
		{
		    if (wrap.drawfront[i] != drawfront[i])
			same = false;
		}
	    }
	    else if (wrap.drawfront != drawfront)
	    {
		same = false;
	    }
	    if (wrap.autolabel != null && autolabel != null)
	    {
		for (int i = 0; i < wrap.autolabel.length; i++)
		{
		    if (wrap.autolabel[i] != autolabel[i])
			same = false;
		}
	    }
	    else if (wrap.autolabel != autolabel)
	    {
		same = false;
	    }
	    return same;
	}
	else
	    return false;
    }

}
