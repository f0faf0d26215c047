package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* The JAddRemoveDialog class, used as an add and remove dialog box for
* other editors.
*/

public class JAddRemoveDialog extends JPropertyPage
	implements ActionListener
{
    /* controls */
    private JLabel title;
    /**
     * The editor page is chosen by getEditorName from this class's simple name.
     */
    protected JPropertyPage editor;

    protected JPanel controls;
    protected JButton addButton, previewButton, removeButton, cancelButton;

    /* mode flags */
    public static int MODE_ADD = 1;
    public static int MODE_REMOVE = 3;
    /**
     * Starts at 0, which matches neither mode, so the setMode(MODE_ADD) call in init is not
     * skipped by the early return.
     */
    private int currentMode;

    /* data */
    private Object container;
    private Object target;
    protected Object model;

    /**
     * Each row maps a dialog's simple class name to the page name of its editor.
     */
    private static String[][] editorDialogs = {
	{ "ChartDataViewDialog", "DataViewTabs" },
	{ "JCAxisDialog", "AxisTabs" },
	{ "JChartLabelDialog", "JCTitleTabs" }
    };


    /**
    * Init the dialog's custom items and layout
    */
    public void init()
    {
        super.init ();
        setToolTipText(getPageTitle());

        setLayout (new BorderLayout ());

        // create the main panel for the controls
        controls = new JPanel ();
        controls.setLayout (new BorderLayout ());
 
	editor = getPage (getEditorName ());
	editor.init ();
	controls.add (editor, "Center");
 
	// add the control panel for each button
	JPanel bpanel = new JPanel ();
	bpanel.setLayout (new FlowLayout (FlowLayout.CENTER, 10, 2));
	addButton = new JButton (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key133"));
	addButton.addActionListener (this);
	bpanel.add (addButton);

	// previewButton stays null unless a subclass returns true from hasPreview.
	if (hasPreview ())
	{
	    previewButton = new JButton (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key134"));
	    previewButton.addActionListener (this);
	    bpanel.add (previewButton);
	}

	removeButton = new JButton (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key135"));
	removeButton.addActionListener (this);
	bpanel.add (removeButton);

	cancelButton = new JButton (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key136"));
	cancelButton.addActionListener (this);
	bpanel.add (cancelButton);

	controls.add (bpanel, "South");

        add(controls, "Center");
	// Must run after the buttons exist, because setMode enables and disables them.
	setMode (JAddRemoveDialog.MODE_ADD);
    }

    /**
    * Set the current mode for the dialog - add or remove
    * @param mode the mode
    */
    public void setMode (int mode)
    {
	// A value other than MODE_ADD or MODE_REMOVE is recorded but leaves both buttons as they were.
	if (mode == currentMode) return;
	currentMode = mode;
	if (mode == JAddRemoveDialog.MODE_ADD)
	{
	    addButton.setEnabled (true);
	    removeButton.setEnabled (false);
	}
	else if (mode == JAddRemoveDialog.MODE_REMOVE)
	{
	    addButton.setEnabled (false);
	    removeButton.setEnabled (true);
	}
    }

    /**
    * Get the current mode for the dialog - add or remove
    * @return the mode
    */
    public int getMode ()
    {
	return currentMode;
    }

    /**
    * Does this dialog have a preview button?
    * @return true if it does
    */
    public boolean hasPreview ()
    {
	return false;
    }

    /**
    * Show a preview - override this if hasPreview () returns true.
    */
    public void showPreview ()
    {
	// do nothing
    }

    /**
    * Sets the object or objects (typically items being added) to be customized
    * @param obj     the object or objects being customized
    */
    public void setObject (Object obj)
    {
	// Null is ignored, so the previous target stays in place.
	if (obj == null) return;
	target = obj;
    }

    /**
    * Sets the model or objects (typically current container) to be customized
    * @param obj     the model to be updated
    */
    public void setModel (Object obj)
    {
	if (obj == null) return;
	model = obj;
    }

    public void setValue (Object obj)
    {
	setObject (obj);
    }

    public Object getValue ()
    {
	return target;
    }

    public void cancelAction ()
    {
	// Closes the whole frame that holds this page.
	JCCustomizerPage.getFrame(this).dispose ();
    }

    public void previewAction ()
    {	
	showPreview ();
    }

    /**
     * Add and remove fire the same event (empty name, old value null, new value the target), so
     * listeners cannot tell them apart from the event itself.
     */
    public void removeAction ()
    {
	// fire property changed event for the editor dialog
	if (listeners != null)
	    listeners.firePropertyChange ("", null, getValue ());
    }

    public void addAction ()
    {	
	// fire property changed event for the editor dialog
	if (listeners != null)
	    listeners.firePropertyChange ("", null, getValue ());
    }

    public void actionPerformed (ActionEvent e)
    {
	// Any source other than cancel, preview or remove is treated as add.
	if (e.getSource () == cancelButton) cancelAction ();
	else if (e.getSource () == previewButton) previewAction ();
	else if (e.getSource () == removeButton) removeAction ();
	else addAction ()
;	
    }

    public String getEditorName ()
    {
	String cls = getClass().getName();
	// The class name is cut after the last '.'. For example, "...customizer.JCAxisDialog" becomes
	// "JCAxisDialog", which maps to "AxisTabs". Names not in the table, including this base
	// class, get "JFieldEditor".
	cls = cls.substring (cls.lastIndexOf (".") + 1);

	for (int i = 0; i < editorDialogs.length; i++)
	{
	    if (editorDialogs[i][0].equals (cls))
		return editorDialogs[i][1];
	}
	return "JFieldEditor";
    }

    static public void main(String args[])
    {
        JFrame frame;
        try
        {
              frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        }
        catch(Exception e)
        {
           System.out.println(e);
           frame = new JFrame();
        }
        frame.setTitle(getPageTitle());
        JAddRemoveDialog p = new JAddRemoveDialog();
        p.setBackground(Color.lightGray);
        p.init ();

        frame.getContentPane().add (p);
        frame.pack ();
        Dimension d = p.getPreferredSize();
        frame.setSize(d.width + 200, d.height + 100);
        frame.show ();
    }

   /**
   * Static method which returns the page title
   */
   static public String getPageTitle()
   {
       return JCustomizerBundle.string ("com.klg.jclass.chart.customizer.Key137");
   }

   /**
   * Static method which returns the page registered name
   */
   static public String getPageName()
   {
       return "JAddRemoveDialog";
   }
}
