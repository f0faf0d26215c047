/*
 * Hosts a chart property page in a top-level frame, with a File menu to save, load or apply chart
 * property files and a menu that switches the Swing look-and-feel. A File menu choice goes to
 * actionPerformed, which shows one reused FileDialog, records the chosen mode in dialogAction and
 * passes the picked path to fileAction, which acts on that mode. The chart being edited is taken
 * from the first JPropertyPage found by a depth-first search of the content pane. Each frame adds
 * itself to a static list and a static counter when built; dispose lowers the counter and can end
 * the JVM when it reaches zero.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.applet.JCFileAccessor;
import com.klg.jclass.chart.applet.JCFilePersistor;
import com.klg.jclass.chart.applet.PropertyLoadFactory;
import com.klg.jclass.chart.applet.PropertyLoadModel;
import com.klg.jclass.chart.applet.PropertySaveFactory;
import com.klg.jclass.chart.applet.PropertySaveModel;
import java.util.Vector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 *
 *  This class wraps Chart Customization classes into a top level frame.
 * 
 *
*/

public class ChartCustomizerFrame extends JFrame
								  implements ActionListener {

    /**
     * Mode values stored in dialogAction; NONE is the starting value, and fileAction does nothing
     * for it.
     */
    static public final int NONE = 0;
    static public final int LOAD = 1;
    static public final int APPLY = 2;
    static public final int SAVE = 3;

    /**
     * Static, so calling setExitOnClose on any frame changes the behaviour for every frame.
     */
    private static boolean  exitOnClose = false;
    /**
     * Raised by addInstance and lowered by dispose through removeInstance.
     */
    private static int  instances;
	private JMenuItem	loadItem;
	private JMenuItem	applyItem;
	private JMenuItem	saveItem;
	private JMenuItem	closeItem;
    /**
     * Created on the first file command and then reused; its title and mode are set again before
     * each showing.
     */
    private FileDialog  dialog;
    /**
     * Set just before the dialog opens and read afterwards by fileAction, so the mode must be
     * chosen before fileAction runs.
     */
    private int         dialogAction = NONE;
    /**
     * Written by setObject; getObject does not read it and asks the property page instead.
     */
    private JCChart     target;
    /**
     * Frames in construction order; setFramesLookAndFeel shows the wait cursor on element 0.
     */
    protected static Vector frames  = new Vector();

    public ChartCustomizerFrame() {
        super();
        init();
    }

    public ChartCustomizerFrame( String title ) {
        super( title );
        init();
    }

    private void init() {
        // Also sets DISPOSE_ON_CLOSE, so closing the window goes through dispose and the instance
        // count.
        addInstance();

        JMenuBar    mb = new JMenuBar();
        setJMenuBar( mb );
        JMenu       fileMenu = new JMenu( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key106") );

        mb.add( fileMenu );

        loadItem  = new JMenuItem( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key53") );
		loadItem.addActionListener( this );
        // Only the first character of the localized string is used as the mnemonic.
        fileMenu.setMnemonic(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key308").charAt(0));
        fileMenu.add( loadItem );

        applyItem  = new JMenuItem( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key29") );
        applyItem.addActionListener( this );
        fileMenu.add( applyItem );

        saveItem  = new JMenuItem( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key107") );
        saveItem.addActionListener( this );
        fileMenu.add( saveItem );

        fileMenu.addSeparator();
        closeItem  = new JMenuItem( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key108") );
        // Close only hides the frame; it does not dispose it, so the instance count is unchanged.
        closeItem.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                setVisible( false );
            }
        });
        fileMenu.add( closeItem );

        //
        // Set the Look-And-Feel
        //
        JMenu       lafMenu = new JMenu( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key310") );
        JMenuItem   win = new JMenuItem( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key311") );
        JMenuItem   motif = new JMenuItem( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key312") );
        JMenuItem   metal = new JMenuItem( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key313") );
        lafMenu.setMnemonic(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key309").charAt(0));

        lafMenu.add( win );
        lafMenu.add( motif );
        lafMenu.add( metal );

        mb.add( lafMenu );

        // Each item passes a fully qualified LookAndFeel class name; if that class cannot be
        // loaded, setFramesLookAndFeel shows an error dialog.
        win.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                setFramesLookAndFeel( "com.sun.java.swing.plaf.windows.WindowsLookAndFeel" );
            }
        });

        motif.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                setFramesLookAndFeel( "com.sun.java.swing.plaf.motif.MotifLookAndFeel" );
            }
        });

        metal.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                setFramesLookAndFeel( "javax.swing.plaf.metal.MetalLookAndFeel" );
            }
        });
    }

	/**
	 * Only the Load, Apply and Save items reach this listener; other sources fall through and are
	 * ignored.
	 */
	public void actionPerformed( ActionEvent event ) {
        Object  src = event.getSource();

        if( src == saveItem || src == loadItem || src == applyItem ) {
            if( dialog == null ) {
                // The dialog is owned by a new, never-shown JFrame rather than by this frame.
                dialog = new FileDialog( new JFrame() );
            }
            if( src == saveItem ) {
                dialog.setTitle( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key36") );
                dialog.setMode( FileDialog.SAVE );
                dialogAction = SAVE;
            }
            else {
                if( src == loadItem ) {
                    dialog.setTitle( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key35") );
                    dialog.setMode( FileDialog.LOAD );
                    dialogAction = LOAD;
                }
                else {
                    // Apply uses the same title and LOAD mode as Load; only dialogAction tells
                    // them apart.
                    dialog.setTitle( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key35") );
                    dialog.setMode( FileDialog.LOAD );
                    dialogAction = APPLY;
                }
            }
            // FileDialog is modal, so this call blocks until the user picks a file or cancels.
            dialog.setVisible( true );

            String      dir  = dialog.getDirectory();
            String      file = dialog.getFile();

            // A cancel gives a null file and an empty name is skipped; the path is the directory
            // string followed directly by the file name, with no separator added here.
            if( (dir != null) && (file != null) && !file.equals("") ) {
                fileAction( dir + file );
            }
        }
	}

    protected void fileAction( String filename ) {
        if( dialogAction == SAVE ) {
            JCChart                 o = (JCChart)getObject();
            JCFilePersistor         accessor = new JCFilePersistor( filename, o );
            PropertySaveModel     model;

            // makeSaver may return null, in which case nothing is written.
            model = PropertySaveFactory.makeSaver( o, new JCChart() );
            if( model != null ) {
                model.saveProperties( accessor, null );
            }
        }
        else {
            if( dialogAction == LOAD ) {
                JCChart             oldChart = (JCChart)getObject();
                // Load swaps in a fresh JCChart, so properties absent from the file keep the new
                // chart's defaults rather than the old chart's values.
                JCChart             newChart = new JCChart();

                newChart.setName( oldChart.getName() );
                // A null name is replaced by an empty string before the accessor is built; Apply
                // does the same below.
                if (newChart.getName() == null)
                    newChart.setName("");
                Container   parent = oldChart.getParent();

                parent.remove( oldChart );
                parent.add( newChart );
                // The customizer link is moved to the new chart and cleared on the old one.
                newChart.customizer = oldChart.customizer;
                oldChart.customizer = null;
                JCFileAccessor      accessor = new JCFileAccessor( filename, newChart);
                PropertyLoadModel   loader = PropertyLoadFactory.makeLoader(newChart);

                if( loader != null ) {
                    loader.loadProperties( accessor, null );
                }
                // Pointing the property page at the new chart makes later edits go to it; validate
                // then lays out the parent again.
                setObject(newChart);
                parent.validate();
            }
            else {
                // Apply loads into the existing chart in place, so values missing from the file
                // are kept.
                if( dialogAction == APPLY ) {
                    JCChart                      o = (JCChart)getObject();

                    if (o.getName() == null)
                        o.setName("");
                    JCFileAccessor      accessor = new JCFileAccessor( filename, o);
                    PropertyLoadModel   loader = PropertyLoadFactory.makeLoader( o );

                    if( loader != null ) {
                        loader.loadProperties( accessor, null );
                    }
                }
            }
        }
    }

    public void setExitOnClose( boolean val ) {
        exitOnClose = val;
    }

    /**
     * The cast throws ClassCastException for a non-chart object; null passes through to the page.
     */
    public void setObject( Object o ) {
        target = (JCChart)o;

        JPropertyPage    child = getPropertyPageChild( this );

        if( child != null ) {
            child.setObject( o );
        }
    }

    /**
     * Depth-first search in component order, returning the first JPropertyPage or null; for this
     * frame it starts at the content pane instead of the frame's own children.
     */
    private JPropertyPage getPropertyPageChild( Container parent ) {
        JPropertyPage    result = null;
        Component[]      children = (parent == this ? getContentPane() : parent).getComponents();

        for( int i=0; i<children.length; i++ ) {
            if( children[i] instanceof JPropertyPage ) {
                result = (JPropertyPage)children[i];
                break;
            }
            else if( children[i] instanceof Container ) {
                result = getPropertyPageChild( (Container)children[i] );
                if( result != null ) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns null when the frame holds no property page.
     */
    public Object getObject() {
        JPropertyPage    child = getPropertyPageChild( this );

        if( child == null ) {
            return null;
        }
        else {
            return child.getObject();
        }
    }

    /**
     * Only direct children of the frame are checked for JApplet; each one is destroyed before the
     * window is disposed and the count is lowered.
     */
    public synchronized void dispose() {
        Component[]  comps = getComponents();

        for( int i=0; i<comps.length; i++ ) {
            if( comps[i] instanceof JApplet ) {
                ((JApplet)comps[i]).destroy();
            }
        }
        super.dispose();
        removeInstance();
    }

    private void addInstance() {
        setDefaultCloseOperation( DISPOSE_ON_CLOSE );
        instances++;
        frames.addElement( this );
        }

    private void removeInstance() {
        instances--;
        // The JVM exits only when the last counted frame is disposed and exitOnClose is set.
        if( (instances==0) && exitOnClose == true ) {
            System.exit( 0 );
            }
        }

    /**
     * Property pages are updated first, then frames; the first failure shows an error dialog and
     * returns. At least one frame must be in frames, since element 0 is read unconditionally.
     */
    private static void setFramesLookAndFeel( String name ) {
        int i;
        int cnt = JPropertyPage.pages.size();
        int frameCnt = frames.size();
        StringBuffer errCondition = new StringBuffer();
        JFrame cframe = (JFrame)frames.elementAt(0);

        cframe.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
        for( i=0; i<cnt; i++ ) {
            if( lookAndFeel( name, (JPropertyPage)JPropertyPage.pages.elementAt(i),
                        errCondition ) == false ) {
                JOptionPane.showMessageDialog( null, 
                    JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key314") + "\n" + errCondition.toString(),
                    JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key315"), JOptionPane.ERROR_MESSAGE );
                return;
            }
        }
        for( i=0; i<frameCnt; i++ ) {
            if( lookAndFeel( name, (JFrame)frames.elementAt(i), errCondition ) == false ) {
                JOptionPane.showMessageDialog( null, 
                    JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key314") + "\n" + errCondition.toString(),
                    JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key315"), JOptionPane.ERROR_MESSAGE );
                return;
            }
        }
        cframe.setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
    }

    /**
     * Sets the global look-and-feel, then refreshes comp's component tree; a null comp counts as
     * success, and each failure appends its exception name and message to the shared buffer.
     */
    private static boolean lookAndFeel( String name, Component comp,
                                        StringBuffer                errCondition ) {
      boolean failure = false;

       if( comp != null ) {
            try {
                UIManager.setLookAndFeel( name );
                SwingUtilities.updateComponentTreeUI( comp );
            } catch (ClassNotFoundException e) {
                failure = true;
                errCondition.append( "ClassNotFoundException " + e.getMessage() );
            } catch (InstantiationException e) {
                failure = true;
                errCondition.append( "InstantiationException " + e.getMessage() );
            } catch (IllegalAccessException e) {
                failure = true;
                errCondition.append( "IllegalAccessException " + e.getMessage() );
            } catch (UnsupportedLookAndFeelException e) {
                failure = true;
                errCondition.append( "UnsupportedLookAndFeelException " + e.getMessage() );
            }
       }
      if( failure == true ) {
            return false;
        }
        return true;
    }
}
