package com.klg.jclass.chart.customizer;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A custom tree node.
 * This class is used as the basis for JCustomizer's tree nodes.
 * It is a DefaultMutableTreeNode
 * extended to contain one additional field, "userData". <br>
 */
/**
 * Custom tree node consists of a DefaultMutableTreeNode
 * extended to contain one additional field, "userData". <br>
 */

public class JCustomNode extends DefaultMutableTreeNode {

   /** The user data for this node. **/
    private Object userData;
    
    /**
     * Constructs a new JCustomNode with no name and no user data.
     */
    public JCustomNode() {
	this(null, null);
    }

    /**
     * Constructs a new JCustomNode with given name, with no user data.
     * @param s     The name for this node. <br> 
     */
    public JCustomNode (Object s) {
	this(s, null);
    }

    /** 
     * Constructs a new JCustomNode with given name and user data.
     * @param s     The name for this node. <br> 
     * @param o     The user data associated with this node. <br>
     */
    public JCustomNode (Object s, Object o) {
	super(s);
	userData = o;
    }
   
    /**
     * Sets the user data for this node.
     * @param   o       Object to be used for node data. <br>
     */
    public void setUserData(Object o) {
	userData = o;
    }
   
    /**
     * Gets the user data for this node.
     * @return    The user data Object associated with this node. <br>
     */
    public Object getUserData() {
	return userData;
    }

}
