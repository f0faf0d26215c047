/*
 * Edits a chart's name, double-buffering and batching flags, with an about panel below them.
 * setObject copies the chart's current values into three editors; each editor reports edits to
 * propertyChanged, which writes the new value straight back to the chart. Edits made before any
 * chart is set are dropped, because target is still null.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *
 *  This class is used to customize general chart properties like the name,
 *  double-buffering, and batching.
 * 
 *
*/

public class ChartGeneralPage extends JPropertyPage {
    private JBooleanEditor      doubleBufferedCheck;
    private JBooleanEditor      batchedCheck;
    private JFieldEditor        nameField;
    private JCChart             target;

    public ChartGeneralPage() {
        super();
    }

    public void init() {
        super.init();
        setToolTipText( getPageTitle() );
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(3,3,3,3));

        JPanel            panel = new JPanel();
        GridBagLayout     grid = new GridBagLayout();
        GridBagConstraints    gbc = new GridBagConstraints();

        panel.setLayout( grid );
        // One constraints object is shared by all rows; gridy is raised per row and REMAINDER
        // makes each editor end its row.
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets( 5,10,5,10 );
        gbc.weightx = 1;
        gbc.gridy =0;
        // The label is added without its own constraints, so the layout's defaults apply to it.
        panel.add( new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key30")+":") );
        nameField = new JFieldEditor( "", 14 );
        nameField.addPropertyChangeListener( this );
        grid.setConstraints( nameField, gbc );
        panel.add( nameField );
        gbc.gridy++;
        doubleBufferedCheck = new JBooleanEditor( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key14") );
        doubleBufferedCheck.addPropertyChangeListener( this );
        grid.setConstraints( doubleBufferedCheck, gbc );
        panel.add( doubleBufferedCheck );
        gbc.gridy++;
        batchedCheck = new JBooleanEditor( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key15") );
        batchedCheck.addPropertyChangeListener( this );
        grid.setConstraints( batchedCheck, gbc );
        panel.add( batchedCheck );

        ChartAboutPage    aboutPage = new ChartAboutPage();
        aboutPage.init();
        add( "North", panel );
        add( "South",aboutPage );
    }

    public void setObject( Object obj ){
        if( obj instanceof JCChart ) {
            target = (JCChart)obj;
            String nm = target.getName();
            // A null name is shown as an empty field.
            if( nm == null ) {
                nm = new String();
            }
            nameField.setValue( nm );
            doubleBufferedCheck.setValue(
                 new Boolean(target.isDoubleBuffered()) );
            batchedCheck.setValue(
                 new Boolean(target.isBatched()) );
        }
    }

    /**
     * Each source is matched by identity; the check boxes send Boolean values and the name field
     * sends a String.
     */
    public void propertyChanged( Object src, Object val ){
        if( target == null ) {
            return;
        }
        else if( src == doubleBufferedCheck ) {
            boolean    v = ((Boolean)val).booleanValue();

            target.setDoubleBuffered( v );
        }
        else if( src == batchedCheck ) {
            boolean    v = ((Boolean)val).booleanValue();

            target.setBatched( v );
        }
        else if( src == nameField ) {
            // The field value is written as given, so an empty field sets an empty name rather
            // than null.
            target.setName( (String)val );
        }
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

        frame.setTitle( ChartGeneralPage.getPageTitle() );

        ChartGeneralPage    page = new ChartGeneralPage();

        page.setBackground( Color.lightGray );
        page.init();

        frame.getContentPane().add( page );
        frame.pack();
        Dimension    dim = page.getPreferredSize();

        // The frame is made 200 pixels wider and 100 taller than the page's preferred size.
        frame.setSize( dim.width+200, dim.height+100 );
        frame.show();
    }
    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key4");
    }
    public static String getPageName() {
        return "ChartGeneralPage";
    }
}
