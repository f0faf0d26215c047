package com.klg.jclass.chart;

import java.awt.Point;

/**
 * Handles when a user tries to manually edit a data point of a chart.
 */
class EditHandler extends ActionHandler
{
    ChartDraw drawable;    // store drawable since passed to end
    JCDataIndex di;

    void start(int x, int y)
    {
        drawable = null;
        // Each press clears the previous drawable, so a failed pick disables animate and end.
        di = parent.pick(new Point(x, y), null, -1);
	if (di == null || di.dataView == null || di.series == null) return;
        ChartDataModel dl = di.dataView.getDataSource();    
        if (dl == null || !(dl instanceof EditableChartDataModel))
            return;

        drawable = parent.getDrawable(di.series.getParent());
        if (drawable == null)
            return;
        // pie charts (type 11) are not editable
        if (drawable.dataObject.getChartType() == 11) 
        {
            drawable = null;
            return;
        }
        drawable.startEdit(di);    
    }
	
    void animate(int x, int y)
    {
        if (di != null && drawable != null)
            drawable.showEdit(di, x,y);
    }

    void reanimate(int x, int y)
    {
        animate(x,y);
    }

    void end(int x, int y)
    {
	if (di != null && drawable != null) 
        {
            // endEdit returns a pixel position, which the y axis turns back into a data value.
            int valuePixel = drawable.endEdit(di, x,y);
        
            // chart type 10 is the stacked bar chart
            if (drawable.dataObject.getChartType()==10 && 
              ((JCBarChartFormat)drawable.dataObject.getChartFormat()).is100Percent()) {
                // if edit in 100% mode, then assume user is trying to set y 
                // value for stack based on relative %, not actual amount    
                double stackValue = drawable.dataObject.getYAxis().toData(valuePixel);
                double total = ((SBarChartDraw) drawable).ytotal[di.point];
                // The axis value is read as a percentage of the stack total. For example, 25 with
                // a total of 200 stores 50.
                stackValue = stackValue * total / 100.0;
                
                di.series.editPoint(di.point, stackValue);
            } else {
                double value = di.series.getParent().getYAxis().toData(valuePixel);
                di.series.editPoint(di.point, value);
            }
											
            JCChart p = getChart();
            // A null event is sent once the edit is done, so listeners hear of the finished edit.
            if(p != null)
                p.sendEvent(null);
        }
    }
}
