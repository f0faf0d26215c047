/*
 * Turns a vertical mouse drag into a change of the chart's depth. start records the press point
 * and the starting depth and decides whether the drag applies, animate recomputes the depth from
 * the total drag, and end closes the action and notifies the chart.
 */
package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Point;

/**
 * Handles interactive changes of the chart depth.
 */
class DepthHandler extends ActionHandler
{
    boolean doDepthChange = false;
    Point first;
    Point last;
    int orig_depth;
    boolean pieChart = false;
    
    void start(int x, int y)
    {
        parent.setInAction(true);
        first = new Point(x,y);
        last = null;
        if (parent == null || getChart() == null 
          || getChart().getChartArea()==null)
        {
            return;
        }
    	// Depth only changes when the chart area reports bars; otherwise animate returns at once.
    	doDepthChange =  getChart().getChartArea().getHasBar();   
        orig_depth = parent.getDepth();
        // chart type 11 is the pie chart
    	pieChart = (getChart().getDataView(0).getChartType() == 11);
    }
    
    void animate(int x, int y)
    {
        if (!doDepthChange)
        {
            return;
    	}
        if (first == null)
        {
            return;
        }

        // The first move only records a point, and a move to the same spot as the last is ignored.
        if (last == null)
            last = new Point(x,y);
        else if (y == last.y && x == last.x) 
            return;
        else {
            int amt, new_depth;
            
            // The offset is measured from the press point, so depth follows the whole drag: for a
            // start depth of 20, a 30 pixel downward drag gives 50, or -10 clamped to 0 for a pie.
            amt = y - first.y;
            
            if(pieChart) new_depth = orig_depth - amt;
            else new_depth = orig_depth + amt;
	            
            new_depth = (int)JCNumberUtil.clamp(new_depth, 0, 500);
            last.x = x;
            last.y = y;
            if (new_depth != parent.getDepth()) {
                parent.setDepth(new_depth);
            }
        }
    }

    void reanimate(int x, int y) { }

    void end(int x, int y)
    {
        parent.setInAction(false);
        JCChart p = getChart();
        if(p != null)p.sendEvent(null);
        
        if (parent.getFastAction())
        {
            parent.setChanged(true, 2);
        }
    }
}
// end of DepthHandler
