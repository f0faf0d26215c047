/*
 * Lists the series of a chart's first data view as outline nodes and keeps the inherited editor in
 * step. setObject takes a chart (uses data view 0 and calls itself again), a data view (rebuilds
 * the title and nodes), a series (ignored) or anything else (refreshes the editor from the current
 * view and selection).
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

public class ChartDataList extends OutlinedPropertyPage {
    private ChartDataView                 view;

    public ChartDataList()
    {
    }

    public String[] getOutlineDesc() {
        return seriesOutline;
    }

    public Object getObject() {
        return view;
    }

    public void setObject( Object obj ) {

        // If we have a chart, get the dataview and set it, then 
        // return.
        if (obj instanceof JCChart) {
            // The recursive call takes the ChartDataView branch and runs initSelection there, so
            // this branch returns at once.
            setObject(((JCChart)obj).getDataView(0));
            return;
        }
        // if we have a valid DataView, just set the list.
        else if( obj instanceof ChartDataView ) {
            view = (ChartDataView)obj;
            if( view != null ) {
                int nseries = view.getNumSeries();
                // With 3 series the title reads "3", a space, the localized series label, then a
                // colon.
                String tstr = new StringBuffer().append(nseries).append(" ").append(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138")).append(":").toString();
                title.setText( tstr );

                int i;

                for( i=0; i<nseries; i++ ) {
                    ChartDataViewSeries  s = view.getSeries( i );
                    String name = s.getName();
                    
                    if( name == null || name.equals("")  ) {
                        // An unnamed series gets the series label plus its index, for example the
                        // label followed by 2 for the third series.
                        name = new StringBuffer(String.valueOf(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138"))).append(i).toString();
                    }
                    setNode( tree.getRoot(), name, i, s );
                }
                // After the loop i equals nseries, so this call addresses the slot just past the
                // last series, with null name and data.
                setNode( tree.getRoot(), 
                            null, i, null );
            }
        } else if( (obj instanceof ChartDataViewSeries) ) {
            // Series objects are ignored.
        } else {
            if ( view != null && editor != null) {
                // Refresh the editor with the current view and selection.
                editor.setObject(view);
                Object sobj = getSelectedData();
                if (sobj != null) {
                    editor.setObject(sobj);
                }
            }
        }
        initSelection( true );
    }

    public static void main( String args[] ) {
        JFrame          frame;

        try {
            // Tries the custom frame class by name and falls back to a plain JFrame if it cannot
            // be created.
            frame = (JFrame)Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" ).newInstance();
        }
        catch( Exception e ) {
            System.out.println( e );
            frame = new JFrame();
        }

        frame.setTitle( ChartDataList.getPageTitle() );

        ChartDataList    page = new ChartDataList();

        page.setBackground( Color.lightGray );
        page.init();
        page.setObject( new JCChart() );

        frame.getContentPane().add( page );
        frame.pack();
        Dimension    dim = page.getPreferredSize();

        // The frame is made 200 pixels wider and 100 taller than the page's preferred size.
        frame.setSize( dim.width+200, dim.height+100 );
        frame.show();
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key176");
    }
    public static String getPageName() {
        return "ChartDataList";
    }
}
