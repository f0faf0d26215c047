package com.klg.jclass.chart.customizer;

import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.io.FilenameFilter;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * A JFileNameEditor allows a file name to be loaded or entered.  If the load
 * file button is selected, a load dialog will appear and the user will be
 * able to select a file.  If the save file button is selected, a save dialog
 * will appear and the user will be able to select a file name that will be
 * used to save the file.
 */
public class JFileNameEditor extends JPropertyPage
			implements ActionListener, PropertyEditor  {
    /**
     * nameField, loadButton and saveButton are created in init(), not in the constructor, so they
     * are null until init() has run; setBackground checks for that.
     */
    public  JFieldEditor nameField;
    public  JButton      loadButton;
    public  JButton      saveButton;

    private FilenameFilter   filter;

    protected FileDialog     loadDialog;
    protected FileDialog     saveDialog;

    /**
     * directory and filename hold what the most recent dialog returned, or the name typed into the
     * field; getValue joins them.
     */
    private    String directory;
    /**
     * Starts as "" rather than null so the equals checks in actionPerformed can call it directly.
     * It records the last directory seen, so a dialog that returns the same directory does not
     * count as a change.
     */
    private    String oldDirectory = new String( "" );
    private    String filename;
    /**
     * true after a load dialog or after a name is typed, false after a save dialog.
     */
    private    boolean loadOrSave = true;

    /**
     * Created on the first addPropertyChangeListener and null until then, so every fire checks it
     * first.
     */
    protected PropertyChangeSupport listeners;
    
    /**
     * get a new JFileNameEditor
     */
    public JFileNameEditor()
    {
        super();
    }
    
    /**
     * Set initial values and the Layout manager.
     */
    public void init() {
        // Must run before the editor is used: the field and buttons exist only from here on. This
        // page registers itself on the name field, so typed names come back through
        // propertyChanged.
        super.init();
        setToolTipText( getPageTitle() );
        setLayout( new FlowLayout( FlowLayout.LEFT, 2, 2 ) );
        nameField = new JFieldEditor( "", 12 );
        nameField.setBackground( textBG );
        nameField.addPropertyChangeListener( this );
        add( nameField );
        loadButton = new JButton( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key33"), new ImageIcon(makeLoadImage( this )));
        loadButton.addActionListener( this );
        add( loadButton );
        saveButton = new JButton( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key34"), new ImageIcon(makeSaveImage( this )));
        saveButton.addActionListener( this );
        add( saveButton );
    }
    
    /**
     * Get directory so it can be used to create a FilenameFilter
     */
    public String getDirectory()
    {
        return( directory );
    }
    
    /**
     * Get the file name
     */
    public String getFile()
    {
        return( filename );
    }
    
    /**
     * Get the indication of what kind of dialog was used.
     * @return <B>true</B> for load, <B>false</B> for save
     */
    public boolean getLoadOrSave()
    {
        return( loadOrSave );
    }
    
    //
    // Set the file name for the dialog box based on the
    // file string that was passed in.
    //
    private void setDialogFile( FileDialog d, String file )
    {
        // Examples: null or "" gives "*"; "*.dat" is passed through as is; "chart.dat" gives
        // "*.dat", taken from the last dot. A name with no dot and no '*' leaves the dialog's file
        // untouched.
        int i;
        
        if ( file == null || file.equals( "" ) )
        {
            d.setFile( "*" );
            return;
        }
        
        if ( file.indexOf( '*' ) >= 0 )
        {
            d.setFile( file );
            return;
        }
        
        i = file.lastIndexOf( '.' );
        if ( i >= 0 )
        {
            d.setFile( "*" + file.substring( i ) );
            return;
        }
    }
    
    /**
     * Take over the file name typed into the name field and notify listeners.
     */
    public void propertyChanged( Object sender, Object value )
    {
        boolean changed = false;
        
        // Any event from the name field counts as a change, even one whose value is not a String.
        // In that case filename keeps its old value.
        if ( ( sender == nameField ) )
        {
            if ( value instanceof String )
                filename = (String) value;
            loadOrSave = true; // make load the default
            changed = true;
        }
        
        // The old value is null, so PropertyChangeSupport never drops the event as unchanged. The
        // property name is empty.
        if ( changed && listeners != null )
            listeners.firePropertyChange( "", null, getValue() );
    }
    
    /**
     * Remove a PropertyChangeListener from the notification list.
     * @param l remove the PropertyChangeListener passed in from the notify list.
     */
    public void removePropertyChangeListener( PropertyChangeListener l )
    {
        if ( listeners == null )
            return;
        
        listeners.removePropertyChangeListener( l );
    }
    
    /**
     * Add a PropertyChangeListener to the notification list.
     * @param l add the PropertyChangeListener passed in to the notify list.
     */
    public void addPropertyChangeListener( PropertyChangeListener l )
    {
        if ( listeners == null )
            listeners = new PropertyChangeSupport( this );
        
        listeners.addPropertyChangeListener( l );
    }
    
    /**
     * This controls what happens when the load or save button is pressed.
     * @param event The event that has occurred.
     */
    public void actionPerformed( ActionEvent event ) {
        boolean changed;
        
        if ( event.getSource() instanceof JButton ) {
            JButton button = (JButton) event.getSource();
            if ( button == loadButton )
            {
                if ( loadDialog == null )
                    loadDialog = new FileDialog( getDialogFrame(),
						 JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key35"),
						 FileDialog.LOAD );
                
                // The filter is seeded from the text field, not from filename, so a name typed by
                // hand steers the dialog.
                setDialogFile( loadDialog, nameField.textField.getText() );

                // FileDialog is modal, so show() returns only after the user closes it. The reads
                // below therefore see the outcome.
                loadDialog.show();
                // On cancel getFile returns null; the previous directory and file are kept.
                if ( loadDialog.getFile() == null )
                    return;
                directory = loadDialog.getDirectory();
                filename = loadDialog.getFile();
                loadOrSave = true;
                changed = false;

                // A change fires only when the directory differs from the last one seen, or the
                // chosen name differs from the text field. Picking the same file in the same
                // directory fires nothing.
                if ( directory != null && !directory.equals("") &&
                     !oldDirectory.equals( directory ) ) {
                    oldDirectory = new String( directory );
                    changed = true;
                }

                if ( filename != null && !filename.equals("") &&
                    !nameField.textField.getText().equals( filename ) ) {
                        nameField.textField.setText ( filename );
                        changed = true;
                    }
                
                if ( changed && listeners != null )
                    listeners.firePropertyChange( "", null, getValue() );
            }
            else if ( button == saveButton )
            {
                // The dialog is created on the first press and reused after that.
                if ( saveDialog == null )
                {
                    saveDialog = new FileDialog( getDialogFrame(),
						 JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key36"),
						 FileDialog.SAVE );
                    String fileval = nameField.textField.getText();
                    if ( fileval.indexOf( '*' ) >= 0 )
                        saveDialog.setFile( fileval );
                }
                
                setDialogFile( saveDialog, nameField.textField.getText() );
                
                saveDialog.show();
                if ( saveDialog.getFile() == null )
                    return;
                directory = saveDialog.getDirectory();
                filename = saveDialog.getFile();
                // Marks the result as a save target for getLoadOrSave.
                loadOrSave = false;
                changed = false;
                
                if ( directory != null && !directory.equals("") &&
                    !oldDirectory.equals( directory ) ) {
                    oldDirectory = new String( directory );
                    changed = true;
                }
                
                if ( filename != null && !filename.equals("") &&
                     !nameField.textField.getText().equals( filename ) ) {
                    nameField.textField.setText ( filename );
                    changed = true;
                }
                
                if ( changed && listeners != null )
                    listeners.firePropertyChange( "", null, getValue() );
            }
        }
    }
    
    /**
     * Set the Object value of the property.
     * @param newValue a string version of the file name.
     */
    public void setValue( Object newValue ) {
        // Values that are not Strings are ignored.
        if ( newValue instanceof String ) {
            String fileName = (String)newValue;
            // Splits on the last '/'. "/tmp/a.dat" sets oldDirectory to "/tmp" and shows "a.dat".
            // With no '/', index is -1 and the whole string is shown. For "/a.dat", index is 0, so
            // oldDirectory is left as it was.
            int index = fileName.lastIndexOf( '/' );
            if ( index > 0 )
                oldDirectory = new String( fileName.substring( 0, index ) );
            directory = fileName.substring( 0, index + 1 );
            filename = fileName.substring( index + 1 );
            nameField.setValue( fileName.substring( index + 1 ) );
        }
    }
    
    /**
     * A return concatonation of directory and find name values.
     */
    public Object getValue() {
        // The two parts are joined with no separator added between them.
        return( (directory == null ? "" : directory) + (filename == null ? "" : filename) );
    }
    
    /**
     * This property is not paintable.
     */
    public boolean isPaintable() { return false; }
    
    /**
     * This should never get called.
     */
    public void paintValue( Graphics gfx, Rectangle box ) {}
    
    /**
     * Return the proper java code to be inserted into the file.
     * returns getAsText() as a quoted string literal
     */
    public String getJavaInitializationString() {
        return( "\"" + getAsText().replace( "\\", "\\\\" ).replace( "\"", "\\\"" ) + "\"" );
    }
    
    /**
     * Return the value as text.
     */
    public String getAsText() { return (String) getValue(); }
    
    /**
     * Set the value from text.
     */
    public void setAsText( String name ) throws IllegalArgumentException {
        setValue( name );
    }
    
    /**
     * This property does not support a tags interface.
     */
    public String[] getTags() {
        return null;
    }
    
    /**
     * This property does not supply a custom editor.
     */
    public Component getCustomEditor() {
        return null;
    }
    
    /**
     * Editing is supported in a custom editor?
     */
    public boolean supportsCustomEditor() {
        return false;
    }
    
    /**
     * Set the background color of the editor.
     * @param back The color to set the background to.
     */
    public void setBackground( Color back ) {
        // Only the name field is recolored; the buttons keep their own colors.
        if ( nameField != null )
            nameField.setBackground( back );
    }
    
    /**
     * All rows must be the same length, because the icon width comes from row 0 and the height
     * from the row count: 20 by 16 here.
     */
    private static String loadPixels[] = {
        /* 0 */      "                    ",
        /* 1 */      "           ddd      ",
        /* 2 */      "          d   d d   ",
        /* 3 */      "               dd   ",
        /* 4 */      "   ...        ddd   ",
        /* 5 */      "  .ccc.......       ",
        /* 6 */      "  .ggggggggg.       ",
        /* 7 */      "  .ggggggggg.       ",
        /* 8 */      "  .gggg...........  ",
        /* 9 */      "  .ggg.bbbbbbbbb.   ",
        /* 10 */      "  .gg.bbbbbbbbb.    ",
        /* 11 */      "  .g.bbbbbbbbb.     ",
        /* 12 */      "  ..bbbbbbbbb.      ",
        /* 13 */      "  ...........       ",
        /* 14 */      "                    ",
        /* 15 */      "                    "};
    
    /**
     * Same rule as loadPixels; this one is 20 by 18.
     */
    private static String savePixels[] = {
        /* 0 */      "                    ",
        /* 1 */      "  dddrrrrrrrrrrddd  ",
        /* 2 */      "  dcdrrrrrrrrrrdcd  ",
        /* 3 */      "  dddccccccccccddd  ",
        /* 4 */      "  dddcc.c..c.ccddd  ",
        /* 5 */      "  dddccccccccccddd  ",
        /* 6 */      "  dddcc...c..ccddd  ",
        /* 7 */      "  dddccccccccccddd  ",
        /* 8 */      "  dddcc..c.c.ccddd  ",
        /* 9 */      "  ddddccccccccdddd  ",
        /* 10 */      "  dddddddddddddddd  ",
        /* 11 */      "  ddddaaaaaaaadddd  ",
        /* 12 */      "  dddda..aaaaadddd  ",
        /* 13 */      "  dddda..aaaaadddd  ",
        /* 14 */      "  dddda..aaaaadddd  ",
        /* 15 */      "   ddda..aaaaadddd  ",
        /* 16 */      "    dddddddddddddd  ",
        /* 17 */      "                    "};
    
    static Image makeLoadImage( Component c ) {
        // Each character used in the rows gets a color through setColor before setPixels draws
        // them.
        JCIconCreator creator = new JCIconCreator( loadPixels[0].length(), loadPixels.length );
        creator.setColor( '.', new Color( 0 ) );
        creator.setColor( 'g', new Color( 0xFF00 ) );
        creator.setColor( 'b', new Color( 0x848400 ) );
        creator.setColor( 'c', new Color( 0xFFFFFF ) );
        creator.setColor( 'd', new Color( 0xFF ) );
        creator.setPixels( loadPixels );
        return( creator.getIcon().getImage() );
    }
    
    static Image makeSaveImage( Component c ) {
        JCIconCreator creator = new JCIconCreator( savePixels[0].length(), savePixels.length );
        creator.setColor( '.', new Color( 0 ) );
        creator.setColor( 'b', new Color( 0x848400 ) );
        creator.setColor( 'c', new Color( 0xFFFFFF ) );
        creator.setColor( 'd', new Color( 0xFF ) );
        creator.setPixels( savePixels );
        return( creator.getIcon().getImage() );
    }
    
    public static void main( String[] args ) {
        JFrame frame;

        try {
            // Falls back to a plain JFrame if the custom frame class cannot be loaded or
            // instantiated.
            frame = (JFrame)Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" ).newInstance();
        }
        catch ( Exception e ) {
            System.out.println( e );
            frame = new JFrame();
        }
        frame.setTitle( getPageTitle() );
        
        JFileNameEditor label = new JFileNameEditor();
        // Runs before init, so the null check in setBackground leaves the name field as it is.
        label.setBackground( Color.lightGray );
        // init builds the field and buttons; the constructor does not.
        label.init();
        
        frame.getContentPane().add( label );
        
        frame.pack();
        Dimension size = label.getPreferredSize();
        // The window is 200 px wider and 100 px taller than the editor's preferred size.
        frame.setSize( size.width + 200, size.height + 100 );
        frame.show();
    }

    public static String getPageTitle()
    {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key37");
    }

    public static String getPageName() {
	return "JFileNameEditor";
    }

}
