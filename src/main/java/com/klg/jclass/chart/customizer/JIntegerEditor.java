package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JFrame;

/**
 * A JIntegerEditor creates a spin box with the minimum and maximum value
 * restrictions.  It allows editing either as text or using the +/- buttons.
 */
public class JIntegerEditor
        extends JPropertyPage
                    implements AdjustmentListener, ActionListener, PropertyEditor 
{
    /**
     * The spin box that gets the value.
     */
    protected JSpinBox box;
    
    /**
     * Get a new Integer editor with a default value of 0.
     */
    public JIntegerEditor() 
    {
        // The default value is 0.
        this( 0 );
    }
    /**
     * Get a new Integer editor.
     * @param defaultValue Use this as the default value.
     */
    public JIntegerEditor( int defaultValue ) 
    {
        super();
        super.init();
        setToolTipText( getPageTitle() );
        // The spin box fills a 1 by 1 grid.
        setLayout( new GridLayout ( 1, 1 ) );
        box = new JSpinBox( defaultValue );
        // Both Enter in the text field and scroll bar moves notify listeners immediately.
        box.getScrollBar().addAdjustmentListener( this );
        box.getTextField().addActionListener( this );
        add( box );
    }
    
    /**
     * Set the Object value of the property.
     * @param newValue The new integer.
     */
    public void setValue( Object newValue ) 
    {
        if ( newValue instanceof Integer ) 
        {
            Integer num = (Integer)newValue;
            // The box is only reset when the value differs.
            if ( num.intValue() != box.getIntValue() )
                box.setIntValue( num.intValue() );
        }
    }
    
    /**
     * Return the value of the spin box as an Integer.
     */
    public Object getValue() 
    {
        return new Integer( box.getIntValue() );
    }
    
    /**
     * The integer property is not paintable.
     */
    public boolean isPaintable() { return false; }
    
    /**
     * We don't need to paint anything!
     */
    public void paintValue( Graphics gfx, Rectangle box ) {}
    
    /**
     * Return the proper java code to be inserted into the file.
     * in this case, it just returns the text value.
     */
    public String getJavaInitializationString() 
    {
        return getAsText();
    }
    
    /**
     * Get the value for property.
     * @return The value of the spin box as a string.
     */
    public String getAsText() 
    {
        return box.getTextValue();
    }
    
    /** 
     * Set the value of the box from text.
     * @param text The value for the spin box as text.
     * @exception IllegalArgumentException Declared by the PropertyEditor interface.
     */
    public void setAsText( String text ) throws IllegalArgumentException 
    {
        box.setTextValue( text );
    }
    
    /** 
     * Return the set of possible values to use as a tag enumeration.
     * @return null This property does not have a tag option.
     */
    public String[] getTags() 
    {
        return null;
    }
    
    /** 
     * Return null if complicated editing is not done with the return component.
     * @return null Complicated editing is not performed.
     */
    public Component getCustomEditor() 
    {
        return null;
    }
    
    /** 
     * Return false if complicated editing is not done with the return component.
     * @return false Complicate editing is not performed.
     */
    public boolean supportsCustomEditor() 
    {
        return false;
    }
    
    /**
     * Set the background color of the spin box.
     * @param back The color to background should be set to.
     */
    public void setBackground( Color back ) 
    {
	    // Guards calls that arrive before the constructor has created box.
	    if (box != null) {
    	    box.setBackground( back );
	    }
    }
    
    /**
     * Set the minimum value allowed for the number to be.
     * @param min The value to set the minimum to.
     */
    public void setMinimum( int min ) 
    {
        // The limits live in the spin box, not in this editor.
        box.setMinimum( min );
    }
    /**
     * Set the maximum value allowed for the number to be.
     * @param max The value to set the maximum to.
     */
    public void setMaximum( int max ) 
    {
        box.setMaximum( max );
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
     * Created on the first addPropertyChangeListener; null until then.
     */
    protected PropertyChangeSupport listeners;
    
    /**
     * The box command has been entered and should call listeners.
     */
    public void actionPerformed( ActionEvent e )
    {
        if ( ( e != null ) && ( e.getSource() == box.getTextField() ) )
        {
            // The typed command is applied to the box first. Listeners then get the box's int
            // value, with a null old value so the event is always delivered.
            box.setTextValue( e.getActionCommand() );
            if ( listeners != null )
                listeners.firePropertyChange( "", null,
                                              new Integer( box.getIntValue() ) );
        }
    }
    
    public void adjustmentValueChanged( AdjustmentEvent e )
    {
        if ( ( e != null ) && ( e.getSource() == box.getScrollBar() ) )
        {
            // Listeners receive the scroll bar's value.
            box.setIntValue( e.getValue() );
            if ( listeners != null )
                listeners.firePropertyChange( "", null,
                                              new Integer( e.getValue() ) );
            
        }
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
        
        JIntegerEditor label = new JIntegerEditor();
        label.setBackground( Color.lightGray );
        // The constructor already built the box; this call runs JPropertyPage's init, which the
        // constructor also calls.
        label.init();
        frame.getContentPane().add( label );
        
        frame.pack();
        Dimension size = label.getPreferredSize();
        frame.setSize( size.width + 200, size.height + 100 );
        frame.show();
    }

    public static String getPageTitle() 
    {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key131");
    }

    public static String getPageName()
    {
        return "JIntegerEditor";
    }
}
