/*
 * Edits one ChartDataView inside an add/remove dialog, with an optional preview chart. setModel
 * records the owning chart, setObject stores the view and passes it to the editor and any preview,
 * and showPreview builds the preview on its first call, copying depth, rotation and elevation from
 * the owning chart, so setModel must come first for those to be copied.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 *
 *  Dialog used to edit a chart data view.
 * 
 *
*/

public class ChartDataViewDialog extends JAddRemoveDialog {
    private JCChart               preview;
    private JCChart               chart;
    private ChartDataView         view;

    public ChartDataViewDialog() {
    }

    public void setObject( Object obj ) {
        // Null and non-view objects are ignored and leave the current view unchanged.
        if( obj == null ) { 
            return;
        }
        if( obj instanceof ChartDataView ) {
            view = (ChartDataView)obj;
            editor.setObject( obj );
            if( preview != null ) {
                preview.setDataView(0,view);
            }
        }
    }

    public void setModel( Object obj ) {
        if( obj instanceof JCChart ) {
            chart = (JCChart)obj;
        }
    }

    public Object getValue() {
        return view;
    }

    public boolean hasPreview() {
        return true;
    }

    public void showPreview() {
        // The preview is built once; later calls only bind the current view to it again.
        if( preview == null ) {
            preview = new JCChart();
            if (chart != null) {
                preview.getChartArea().setDepth(chart.getChartArea().getDepth());
                preview.getChartArea().setRotation(chart.getChartArea().getRotation());
                preview.getChartArea().setElevation(chart.getChartArea().getElevation());
            }
            // Placed in the South region, after which resizeFrame resizes the enclosing frame.
            add("South",preview);
            JPropertyPage.resizeFrame( this );
        }
        preview.setDataView(0,view);
    }

    public static void main( String args[] ) {
        JFrame          frame;

        try {
            frame = (JFrame)Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" ).newInstance();
        }
        catch( Exception e ) {
            System.out.println( e );
            frame = new JFrame();
        }

        frame.setTitle( ChartDataViewDialog.getPageTitle() );

        ChartDataViewDialog    page = new ChartDataViewDialog();

        page.setBackground( Color.lightGray );
        page.init();

        frame.getContentPane().add( page );
        frame.pack();
        Dimension    dim = page.getPreferredSize();

        frame.setSize( dim.width+200, dim.height+100 );
        frame.show();
    }
    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key300");
    }
    public static String getPageName() {
        return "ChartDataViewDialog";
    }
}
