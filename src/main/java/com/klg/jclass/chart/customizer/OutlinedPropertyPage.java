/*
 * Combines an outline tree on the left with an editor page in the center. Selecting a node hands
 * its user data to the editor, and the add and remove buttons open a dialog for creating or
 * deleting items. A two-entry descriptor from getOutlineDesc names the editor class and the dialog
 * class; the static arrays hold such descriptors, and subclasses can return a different one. init
 * must run before setNode, initSelection or the buttons are used. setNode fills the tree,
 * initSelection selects a node and fires a selection event, and valueChanged then passes that
 * node's data to the editor.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class OutlinedPropertyPage extends JPropertyPage
						implements TreeSelectionListener, ActionListener
{

    /**
     * Both buttons carry the dialog class name from the descriptor as user data, and
     * actionPerformed reads it when it first creates the dialog.
     */
    protected JButtonUserData addButton;
    protected JButtonUserData removeButton;
    protected JPropertyPage editor;
    /**
     * Created on the first button press and reused for later presses; it stays null if creation
     * fails.
     */
    protected JAddRemoveDialog dialog;

    protected JLabel title;
    protected JCustomTree tree;

    /**
     * Indexes into the two-entry descriptor: slot 0 names the editor page and slot 1 the
     * add/remove dialog.
     */
    private static int EDITOR_NAME = 0;
    private static int DIALOG_NAME = 1;
								
    /* default outline description 
     * { <editor class name>, <dialog class name> }
     */
    protected static String[] outlineDesc = {"PropertyPage", null};
    protected static String[] labelOutline = {"JCTitleTabs", "JChartLabelDialog"};
    protected static String[] axesOutline = {"AxisTabs", "JCAxisDialog"};
    protected static String[] viewsOutline = {"DataViewTabs","ChartDataViewDialog"};
    protected static String[] seriesOutline = {"DataStyleTabs", null};
    protected static String[] dataStyleOutline = {"DataStyleTabs", null};


    /**
     * True until the first initSelection call, which then forces a notifying selection.
     */
    private boolean new_page = true;

    public OutlinedPropertyPage()
    {
    }

    public String[] getOutlineDesc()
    {
	return outlineDesc;
    }




    /************* init *************/
    /**
     * Sets up the outline tree, the add/remove buttons and the editor page.
     * Calls the init of the super class first.
     */
    public void init()
    {
	super.init();
	this.setToolTipText(getPageTitle());
	this.setLayout(new java.awt.BorderLayout());

	String [] outlineDesc = getOutlineDesc();
	
	// setup tree and nodes
	if (outlineDesc != null) {
	    // A tree is created only when none exists yet, so an existing tree is kept and not given a
	    // second listener.
	    if (tree == null) {
		tree = new JCustomTree( new JCustomNode ());
		tree.addTreeSelectionListener(this);
	    } 
	}

	JPanel left = new JPanel();
	left.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,4,2,2));
	left.setLayout(new java.awt.BorderLayout());

	title = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138")+":");
 	title.setVerticalAlignment(SwingConstants.BOTTOM);
 	title.setHorizontalAlignment(SwingConstants.LEFT);
	title.setFont(new Font("Dialog", Font.BOLD, 14));
	title.setForeground(Color.darkGray);
	left.add(title,java.awt.BorderLayout.NORTH);

	left.add(new JScrollPane(tree),java.awt.BorderLayout.CENTER);


	JPanel sp = new JPanel();
	sp.setLayout(new GridLayout(2,1));
	addButton = new JButtonUserData(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key133"));
	addButton.setUserData(outlineDesc[DIALOG_NAME]);
	addButton.addActionListener(this);
	sp.add(addButton);
	removeButton = new  JButtonUserData (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key135"));
	removeButton.setUserData(outlineDesc[DIALOG_NAME]);
	removeButton.addActionListener(this);
	sp.add(removeButton);
	left.add(sp,java.awt.BorderLayout.SOUTH);

	// Without a dialog name there is nothing to open, so both buttons are disabled.
	if (outlineDesc[DIALOG_NAME] == null) {
	    addButton.setEnabled(false);
	    removeButton.setEnabled(false);
	}
	
	this.add(left,java.awt.BorderLayout.WEST);

	// set Up editor.

	editor = null;
	// The editor name is resolved in three steps: first as a simple name inside the customizer
	// package, then as a fully qualified class name, and last as a DefaultPropertyPage that
	// receives the name itself as its object. The finally block adds whichever editor was
	// obtained.
	try{
	    editor = (JPropertyPage) Class.forName(JPropertyPage.CUSTOM_PACKAGE+
		".".concat(outlineDesc[EDITOR_NAME])).newInstance();
	    editor.init();
	}catch(Exception ex1){
	    try{	// fall back to the name as a fully qualified class name
		editor = (JPropertyPage) Class.forName(outlineDesc[EDITOR_NAME]).newInstance();
		editor.init();
	    }catch(Exception ex2){
		editor= new DefaultPropertyPage();
		editor.init();
		editor.setObject(outlineDesc[EDITOR_NAME]);
	    }
        }finally{
	    this.add(editor,java.awt.BorderLayout.CENTER);
	}
    }

    public void setObject(Object newObject) { }

    /**
     * A non-null Name adds a child at index that carries data. A null Name instead removes the
     * parent's children from index onward, starting with the last so that lower indices stay
     * valid. For example, with five children and index 2, children 4, 3 and 2 are removed; an
     * index at or past the child count removes nothing.
     */
    public void setNode(JCustomNode inParent, String Name, int index, Object data) {
	int children = inParent.getChildCount();
	if (Name != null) {
	    tree.addNode(inParent, Name, index).setUserData(data);
	} else {
	    if ((inParent.children() != null) && (index < children)) {
		for (int i = children-1; i > index-1; i--)
		    tree.removeNode((JCustomNode)(inParent.getChildAt(i)));
	    }
	}
    }
    public Object getSelectedData() {
	Object retValue = null;
	JCustomNode selNode = tree.getSelectedNode();
	if (selNode != null) {
	    retValue = selNode.getUserData();
	}
	return retValue;
    }

    /**
     * The first call always passes notify as true to the tree. The explicit event that follows
     * carries the old and new paths, so valueChanged refreshes the editor.
     */
    public void initSelection(boolean notify) {
	TreePath oldPath = tree.getSelectionPath();

	tree.initSelection(notify||new_page);
	if (new_page)
	    new_page = false;

	// notify peers of setNodes.
	tree.fireValueChanged(new TreeSelectionEvent(tree, 
							tree.getSelectionPath(),
							true,
							oldPath,
							tree.getSelectionPath()));
    }

    /**
     * Strips the package from the class name of the editor's object, so
     * com.klg.jclass.chart.JCAxis gives JCAxis. With no dot, lastIndexOf gives -1 and the whole
     * name is kept.
     */
    public String getItemName() {
	Object item = editor.getObject();
	if (item != null) {
	    String name = item.getClass().getName();
	    if (name != null)
		return name.substring(name.lastIndexOf(".")+1);
	}
	return null;
    }
    /*********************** ACTION LISTENER ************/
    /************* actionPerformed *************/
    public void actionPerformed( ActionEvent e ){
      if (e.getSource() instanceof JButtonUserData) {
	JButtonUserData button = (JButtonUserData)e.getSource();
	// A failed creation shows an error and disables only the pressed button. Because dialog stays
	// null, the other button will try to create it again.
	if (dialog == null) {
	    String dialogName = (String)button.getUserData();
	    if (dialogName == null) {
		return;
	    }
	    try {
		dialog = (JAddRemoveDialog)getFramedPage(dialogName);
	    } catch (Throwable t) {
		dialog = null;
	    }
	    if (dialog == null) {
		JCCustomizerPage.showError(dialogName+" "+JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key6")+"."); 
		button.setEnabled(false);
	    } else {
		dialog.addPropertyChangeListener(this);
	    }
	}
	if (dialog != null) {
	    // The dialog's model is refreshed from getObject on every press, not only when the dialog
	    // is created.
	    dialog.setModel(getObject());
	    JFrame df = JCCustomizerPage.getFrame(dialog);
	    if (button == removeButton) {
		dialog.setObject(getSelectedData());
		df.setTitle(
		    JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key135")
			+" "+getItemName());
		dialog.setMode(JAddRemoveDialog.MODE_REMOVE);
	    } else if (button == addButton) {
		// For add, the dialog gets a new instance of the editor object's class, built with its
		// no-argument constructor. If that fails, only the title changes and the mode is left as
		// it was.
		try {
		    Object obj = editor.getObject();
		    Object newObj = obj.getClass().newInstance();
		    dialog.setObject(newObj);
		    df.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key133")
			+" "+getItemName());
		    dialog.setMode(JAddRemoveDialog.MODE_ADD);
		} catch (Throwable t) {
		    df.setTitle(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2")
			+" "+getItemName());
		}
	    }
	    // The dialog is shown for either button, including after a failed add.
	    df.show();
	}
      }
    }


	/**************** Tree SelectionListener ****************/

	    /**
	     * Passes the data of the selected node to the editor
	     */
	public void valueChanged( TreeSelectionEvent e ) {
	    // Only selections from this page's own tree are passed on, and a node with null data
	    // leaves the editor's object unchanged.
	    if (e != null && e.getSource() instanceof JTree) {
		JTree selTree = (JTree)e.getSource();
		if (selTree == tree) {
		    Object selObject = getSelectedData();
		    if (selObject != null && editor != null) {
			editor.setObject(selObject);
		    }
		}
	    }
	}
	public void propertyChanged(Object source, Object value) {
	    if (source == dialog) {
		if (dialog.getMode() == JAddRemoveDialog.MODE_REMOVE) {
		} else if (dialog.getMode() == JAddRemoveDialog.MODE_ADD) {
		}
		setObject();
	    }
	}
     // Text Tool //
    public String reduceText(String text){
	return reduceText(text,10);
    }

    // strips <...> tags and truncates the remaining text to count characters
    public String reduceText(String text, int count) {
	// StringTokenizer returns the < and > delimiters as tokens, so < turns skipping on and > turns
	// it off, and only text outside tags is kept. For example, "<b>Hello</b> world" with a count
	// of 10 keeps "Hello world", which is 11 characters long, so it becomes "Hello wor...": count
	// minus one characters plus the ellipsis. Empty text yields an empty string.
	StringBuffer res = new StringBuffer();
	StringTokenizer tk = new StringTokenizer(text,"<>",true);
	boolean skip = false;
	while (tk.hasMoreTokens()) {
	    String str = tk.nextToken();
	    if (str.charAt(0) == '<') {
		skip = true;
	    } else if (str.charAt(0) == '>') {
		skip = false;
	    } else if (!skip) {
		res.append(str);
	    }
	}
	if (res.length() > count)
	    return res.toString().substring(0,count-1)+"...";
	else 
	    return res.toString();
    }

    //*********************** Main method  *******************************
    /**
     * Main entry point for stand-alone execution eg in debug situations.
     * @param args array of String arguments
     */
    public static void main(String[] args) {
        JFrame frame;
        try {
          java.lang.Class clazz = java.lang.Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
          frame = (JFrame)clazz.newInstance();
        }
        catch (Exception ex) { System.out.println(ex); frame = new JFrame(); }
        frame.setTitle(getPageTitle());
	
        // Create page
        OutlinedPropertyPage page = new OutlinedPropertyPage();
        page.setBackground(java.awt.Color.lightGray);
        page.init();

        // Add to frame
        frame.getContentPane().add(page);
        frame.pack();

        // Set size to contents
        Dimension d = page.getPreferredSize();
        frame.setSize(d.width + 200, d.height + 100);
        frame.show();
    }

    public static String getPageTitle() { 
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key138")+" "+
		JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83"); }
    public static String getPageName() { return "OutlinedPropertyPage"; }
    
}
