package com.klg.jclass.chart.customizer;

import com.klg.jclass.util.JCTypeConverter;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * A JFontEditor shows choices for fontName, fontStyle and fontSize.
 */
public class JFontEditor
        extends JPropertyPage
                    implements ActionListener, ItemListener, AdjustmentListener, PropertyEditor
{
    /**
     * The font name combo box.
     */
    protected JComboBox fontNameCombo;
    
    /**
     * The font style combo box.
     */
    protected JComboBox fontStyleCombo;
    
    /**
     * The font size spin text field.
     */
    protected JSpinBox  fontSizeSpin;
    /**
     * This is the spin box's own text field. getEditFont and fontChanged read the size from its
     * text.
     */
    protected JTextField fontSizeField;
    
    protected JButton   useFontButton;
    
    /**
     * Parallel to font_style_names: entry i of the style combo selects font_style_values[i], so
     * both arrays must keep the same order and length. BOLD + ITALIC is 1 + 2 = 3.
     */
    static int font_style_values[] =
    {
        Font.PLAIN,
        Font.BOLD,
        Font.ITALIC,
        Font.BOLD + Font.ITALIC
    };
    
    static String font_style_names[] =
    {
        "Plain",
        "Bold",
        "Italic",
        "BoldItalic"
    };
    
    /**
     * Form the GUI and listen to it.
     */
    public JFontEditor()
    {
        // The constructor runs the base init and then this class's init, because init below does
        // not call super.init itself.
        super();
        super.init();
        setToolTipText( getPageTitle() );
        init(); 
    }
    
    /**
     * Field initializers run as soon as super() returns, so both labels exist by the time init
     * uses long_label. The padding sets the width of the preview button.
     */
    String long_label =
        "      " +
        JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key129") +
        "       ";
    String short_label =
        " " +
        JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key129") +
        " ";

    /**
     * Created on the first addPropertyChangeListener; null until then.
     */
    protected PropertyChangeSupport listeners;
    
    public void init() 
    {
        GridBagConstraints constraints = new GridBagConstraints();
        GridBagLayout layout = new GridBagLayout();
        setLayout( layout );
        
        constraints.anchor = GridBagConstraints.WEST;
        Insets insets = new Insets( 3, 3, 3, 3 );
        constraints.insets = insets;
        
        constraints.gridy = 0;
        constraints.gridx = 0;
        
        // The name list comes from the toolkit. setEditFont appends any other name it is given.
        String[] fontNames = getToolkit().getFontList();
        fontNameCombo = new JComboBox<>( fontNames );
        fontNameCombo.addItemListener( this );
        layout.setConstraints( fontNameCombo, constraints );
        constraints.gridx++;
        add( fontNameCombo );
        
        fontStyleCombo = new JComboBox<>( font_style_names );
        fontStyleCombo.addItemListener( this );
        layout.setConstraints( fontStyleCombo, constraints );
        constraints.gridx++;
        add( fontStyleCombo );
        
        fontSizeSpin = new JSpinBox();
        // Sizes are limited to 8 through 36.
        fontSizeSpin.setMinimum( 8 );
        fontSizeSpin.setMaximum( 36 );

        fontSizeField = fontSizeSpin.getTextField();
        fontSizeField.addActionListener( this );
        
        // Dragging the scroll bar reaches adjustmentValueChanged; pressing Enter in the field
        // reaches actionPerformed.
        fontSizeSpin.getScrollBar().addAdjustmentListener( this );
	    
        layout.setConstraints( fontSizeSpin, constraints );
        constraints.gridx++;
        add( fontSizeSpin );
        
        // The button spans the three columns of row 1. It previews the chosen font, and pressing
        // it is the only thing that notifies listeners.
        useFontButton = new JButton( long_label );
        useFontButton.addActionListener( this );
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.gridwidth = 3;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints( useFontButton, constraints );
        add( useFontButton );
    }
    
    /**
     * Set the Object value of the property.
     * @param newValue A font to edit.
     */
    public void setValue( Object newValue ) 
    {
        // Anything other than a Font is ignored.
        if ( newValue instanceof Font )
        {
            setEditFont( ( Font )newValue );
        }
    }
    
    /**
     * Return the edited font as a return value.
     */
    public Object getValue() 
    {
        return getEditFont();
    }
    
    /**
     * The font property is not paintable.
     */
    public boolean isPaintable() { return false; }
    
    /**
     * We don't need to paint anything!
     */
    public void paintValue( Graphics gfx, Rectangle box ) {}
    
    /**
     * Return the proper java code to be inserted into the file.
     */
    public String getJavaInitializationString() 
    {
        Font font = getEditFont();
        String style = "Font.PLAIN";
        // Style 3 gives "Font.BOLD + Font.ITALIC"; a style not listed stays "Font.PLAIN".
        switch (font.getStyle())
        {
            case Font.BOLD:  style = "Font.BOLD"; break;
            case Font.ITALIC: style = "Font.ITALIC"; break;
            case Font.BOLD + Font.ITALIC:
                style = "Font.BOLD + Font.ITALIC"; break;
        }
        
        String init_string = "new Font(\"" + font.getName() + "\", " + style +
                             ", " + font.getSize() + ")";
        return( init_string );
    }
    
    /**
     * Get the edited font as text.
     * @return The edited font as "name-STYLE-size".
     */
    public String getAsText() 
    {
        return JCSwingTypeConverter.fromFont( getEditFont() );
    }
    
    /** 
     * Set the font value from text.
     * @param text The font value as "name-STYLE-size".
     * @exception IllegalArgumentException Not thrown.
     */
    public void setAsText( String text ) throws IllegalArgumentException 
    {
        setValue( JCSwingTypeConverter.toFont( text ) );
    }
    
    /** 
     * Get a list of the possible tags for complex editors.
     * @return null The font property does not use any tags.
     */
    public String[] getTags() 
    {
        return null;
    }
    
    /** 
     * Get a custom editor for the font property.
     * @return null The font property is not editable with this property editor class.
     */
    public Component getCustomEditor() 
    {
        return null;
    }
    
    /** 
     * Get the Custom Editor flag.
     * @return false Custom editor is not supported for this property.
     */
    public boolean supportsCustomEditor() 
    {
        return false;
    }
    
    /**
     * Get the specified font
     */
    public Font getEditFont()
    {
        // Returns null whenever no font can be built, for example when the size text is not an
        // integer or no style is selected (index -1 is out of range).
        Font f = null;
        try
        {
            String name = ( String )fontNameCombo.getSelectedItem();
            int styleIndex = fontStyleCombo.getSelectedIndex();
            int style = font_style_values[styleIndex];
            int size = Integer.parseInt( fontSizeField.getText() );
            f = new Font( name, style, size );
        }
        catch ( Exception ex )
        {
        }
            
        return f;
    }
    
    /**
     * Set the edit values with the specified Font.
     */
    public void setEditFont( Font f )
    {
        String name = f.getName();
        boolean needed = true;
        int len =  fontNameCombo.getItemCount();
        // Names match case-insensitively. The loop does not stop at a match, so the last matching
        // entry ends up selected.
        for ( int i = 0; i < len; i++ )
        {
            String it = ( String ) fontNameCombo.getItemAt( i );
            if ( name.equalsIgnoreCase( it ) )
            {
                // The selection is left alone when it already matches.
                if ( fontNameCombo.getSelectedIndex() != i )
                    fontNameCombo.setSelectedIndex( i );
                needed = false;
            }
        }
        // A name not in the list is appended and selected; if that fails, it is only logged.
        if ( needed )
        {
            try
            {
                fontNameCombo.addItem( name );
                fontNameCombo.setSelectedItem( name );
            }
            catch ( Exception ex )
            {
                System.out.println( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key24")
                                    + " " +
                                    JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112") 
                                    + " " + name );
            }
        }

        // A style that is not one of the four values leaves the style combo unchanged.
        int fontstyle = f.getStyle();
        for ( int i = 0; i < font_style_values.length; i++ )
        {
            if ( fontstyle == font_style_values[i] )
            {
                if ( fontStyleCombo.getSelectedIndex() != i )
                    fontStyleCombo.setSelectedIndex( i );
                break;
            }
        }
        
        int fontsize = f.getSize();
        fontSizeSpin.setIntValue( fontsize );
        // Called explicitly so the preview reflects all three values once they are all set.
        fontChanged();
    }
    
    private void fontChanged()
    {
        try
        {
            String fontName = ( String ) fontNameCombo.getSelectedItem();
            String styleString = ( String ) fontStyleCombo.getSelectedItem();
            String fontSizeString = fontSizeField.getText();
            if (fontName == "" || styleString == "" || fontSizeString == "")
                return;
            int fontStyle = JCTypeConverter.toEnum(styleString, font_style_names, font_style_values, Font.PLAIN);
            int fontSize = (Integer.valueOf( fontSizeString )).intValue();
            Font f = new Font( fontName, fontStyle, fontSize );
            // Larger fonts get the shorter padded label: size 20 uses short_label, size 14 uses
            // long_label.
            if ( fontSize > 14 )
                useFontButton.setText( short_label );
            else
                useFontButton.setText( long_label );
            useFontButton.setFont( f );
        }
        catch ( Exception ex )
        {
            // Failures are only logged, and the button keeps its previous font.
            System.out.println
                ( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key130") +
                  JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112") + ":" +
                  ex.getMessage() );
        }
    }
    
    private void comboChanged( ItemEvent event )
    {
        // A selection change delivers DESELECTED for the old item and SELECTED for the new one.
        // Only the latter rebuilds the preview.
        if ( event.getStateChange() == ItemEvent.DESELECTED )
            return;
        JComboBox ec = ( JComboBox ) event.getSource();
        if ( ( ec == fontNameCombo ) || ( ec == fontStyleCombo ) )
            fontChanged();
    }
    
    private void textChanged( ActionEvent event )
    {
        JTextField tc = ( JTextField ) event.getSource();
        if ( tc == fontSizeField )
            fontChanged();
    }
    
    /**
     * When the combo boxes change calculate the select font and then
     * show it in the edit box.
     * @param event Which combo box.
     */
    public void itemStateChanged( ItemEvent event )
    {
        if ( event.getSource() instanceof JComboBox )
            comboChanged( event );
    }
    
    /**
     * When the font size changes calculate the select font and then
     * show it in the edit box; when the button is pressed notify listeners.
     * @param event Which spin box or button.
     */
    public void actionPerformed( ActionEvent event )
    {
        if ( event.getSource() instanceof JTextField )
        {
            try
            {
                // The typed text goes into the spin box before the preview reads the field.
                fontSizeSpin.setTextValue( (event.getActionCommand()) );
                textChanged( event );
            }
            catch (Exception e)
            {
                System.out.println
                ( JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key130") + ": " +
                  e.getMessage() );
            }
        } 
        else if ( event.getSource() instanceof JButton)
        {
            // Only the button notifies listeners; combo, field and scroll bar changes update just
            // the preview. The old value is null, so the event is always delivered.
            if ( listeners != null )
                listeners.firePropertyChange( "", null, getValue() );
        }
    }
    
    public void adjustmentValueChanged(AdjustmentEvent ae)
    {
        if ((ae != null) && ae.getSource() == fontSizeSpin.getScrollBar())
        {
            // The scroll value is copied into the spin box and the preview is rebuilt. Listeners
            // are not notified.
            fontSizeSpin.setIntValue(ae.getValue());
            fontChanged();
        }
    }
    
    /**
     * Set the background color of the editor.
     * @param back Set the colors of the combo boxes and the size field.
     */
    public void setBackground( Color back ) {
	// The null checks let this run before init has created the controls.
	if (fontNameCombo != null) {
        	fontNameCombo.setBackground( back );
	}
	if (fontStyleCombo != null) {
        	fontStyleCombo.setBackground( back );
	}
	if (fontSizeField != null) {
        	fontSizeField.setBackground( back );
	}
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
    
    public static void main( String[] args ) 
    {
        JFrame frame;
        
        try 
        {
            frame = (JFrame)Class.forName( 
                "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" ).newInstance();
        }
        catch ( Exception e ) 
        {
            System.out.println( e );
            frame = new JFrame();
        }
        frame.setTitle( getPageTitle() );
        JFontEditor editor = new JFontEditor();
        editor.setBackground( Color.lightGray );
        frame.getContentPane().add( editor );
        // Set after the editor is built, so the combos and spin box exist when Dialog bold 12 is
        // selected.
        editor.setValue( new Font( "Dialog", Font.BOLD, 12 ) );
        
        frame.pack();
        Dimension size = editor.getPreferredSize();
        frame.setSize( size.width + 200, size.height + 100 );
        frame.show();
    }
    
    public static String getPageTitle()
    {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key131");
    }

    public static String getPageName() {
	return "JFontEditor";
    }

}
