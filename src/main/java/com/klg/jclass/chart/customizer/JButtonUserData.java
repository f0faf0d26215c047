package com.klg.jclass.chart.customizer;

import javax.swing.JButton;

/**
* The JButtonUserData class, used as a button which can have user data.
*/

public class JButtonUserData extends JButton
{
    // the data
    private Object userData;
    
    /**
     * This constructor leaves the user data null until setUserData is called.
     */
    public JButtonUserData (String label)
    {
	super (label, null);
    }

    public JButtonUserData (String label, Object data)
    {
	super (label);
	userData = data;
    }

    public void setUserData (Object data)
    {
	userData = data;
    }

    public Object getUserData ()
    {
	return userData;
    }
}
