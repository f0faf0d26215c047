package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A custom tree class.
 * This class is used as the basis for JCustomizer's tree.
 * Mainly it is a simple extension of JTree, the main difference
 * being that it provides a root node of class JCustomNode,
 * and provides many convenience methods to simplify building and 
 * inspecting the tree and for finding objects in the tree.
 */
/**
 * Custom tree class.
 */
public class JCustomTree extends JTree {

    private DefaultTreeModel treeModel;
    private DefaultTreeSelectionModel selectionModel;
   
    /**
     * Constructs a new JCustomTree.
     * @param root   This node will be the root node for the entire tree.
     */ 
    public JCustomTree(JCustomNode root) {
	super(root);

        /* Create the TreeModel for the tree */
	treeModel = new DefaultTreeModel(root);

	/* Create the selection model */
	selectionModel = new DefaultTreeSelectionModel();
	// Single selection lets getSelectedNode treat the selection path as one node.
	selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

	/* Set some properties for the tree */
	setModel(treeModel);
	setSelectionModel(selectionModel);
	setRootVisible(true);
	setBackground(Color.white);
    }

    /* Convenience method to reduce casting */
    public JCustomNode getRoot() {
	return (JCustomNode)treeModel.getRoot();
    }
   
    /* convenience method to reduce casting */
    public JCustomNode getSelectedNode() {
	JCustomNode node = null;
	TreePath p = getSelectionPath();
	if (p != null) {
	    node = (JCustomNode)p.getLastPathComponent();
	}

	return node;
    }

    public void removeNode(JCustomNode node) {
	// The root is never removed, since it has no parent to be removed from.
	if (node != null && node != getRoot()) {
	    treeModel.removeNodeFromParent(node);
	}
    }
  
    /* This is to enable listeners to see the TreeSelectionEvent */
    public void fireValueChanged(TreeSelectionEvent e) {
	super.fireValueChanged(e);
    }
   
   
    /* Convenience method to add a new node with given text */
    public JCustomNode addNode(JCustomNode parent, String s, int index) {
	JCustomNode added = null;
	if (parent != null) {
	    int nchild;
	    Enumeration kids = parent.children();
	    nchild = parent.getChildCount();
	    // With index at or past the child count a new node is inserted, which the model rejects if
	    // index is greater than the count; otherwise the existing child at index is relabelled and
	    // reused, keeping its userData and children.
	    if ((kids == null) || (index >= nchild)) {
		added = new JCustomNode(s);
		treeModel.insertNodeInto(added, parent, index);
	    } else {
		added = (JCustomNode)parent.getChildAt(index);
		added.setUserObject(new String(s));
	    }
	}
   
	return added;
    }

    public void addNode(JCustomNode nodeToAdd, JCustomNode parent, int index)
    {
	// Out-of-range indexes and null arguments are silently ignored.
	if (parent != null && nodeToAdd != null && index >= 0 && index <= parent.getChildCount())
	{
	    treeModel.insertNodeInto(nodeToAdd, parent, index);
	}
    }

    public void addNode(JCustomNode nodeToAdd, JCustomNode parent)
    {
	if (parent != null && nodeToAdd != null)
	{
	    treeModel.insertNodeInto(nodeToAdd, parent, parent.getChildCount());
	}
    }

    /* Convenience method for initializing the selection of the tree */
    public void initSelection(boolean selectFirstLeaf) {
	// Walks the chain of first children from the root, expanding each level; row counts visible
	// rows, which match depth only because each expanded node is the first child of the one above.
	// With root, folder, leaf, the leaf lands on row 2.
	JCustomNode parent = getRoot();
	int row = 0;
	while (treeModel.getChildCount(parent) > 0) {
	    JCustomNode firstKid = 
		(JCustomNode)treeModel.getChild(parent, 0);
	    expandRow(row);
	    if (!treeModel.isLeaf(firstKid)) {
		parent = firstKid;
		row++;
	    } else {
		// Found first leaf
		if (selectFirstLeaf) {
		    setSelectionRow(row + 1);
		}
		return;
	    }
	}
    }

    /**
     * Removes descendants depth-first; the parent itself stays.
     */
    public void removeAllChildren(JCustomNode parent) {
	int nchild = treeModel.getChildCount(parent);
	// Walk backwards so removals don't shift the remaining indices
	for (int i = nchild - 1; i >= 0; i--) {
	    JCustomNode node = 
		(JCustomNode)treeModel.getChild(parent, i);
	    if (!treeModel.isLeaf(node)) {
		removeAllChildren(node);
	    }
	    removeNode(node);
	}
    }

    /**
     * Depth-first search on userData by identity, not equals; a null userObject never matches.
     */
    public JCustomNode findNode(JCustomNode parent, Object userObject)
    {
	int nchild = treeModel.getChildCount(parent);
	for (int i = 0; i < nchild; i++) {
	    JCustomNode node = 
		(JCustomNode)treeModel.getChild(parent, i);
	    Object obj = node.getUserData();
	    if ((obj != null) && (obj == userObject)) {
		return node;
	    }
	    if (!treeModel.isLeaf(node)) {
		JCustomNode result = findNode(node, userObject);
		if (result != null) {
		    return result;
		}
	    }
	}
	return null;
    }

    protected void printTree(JCustomNode node) {
	int nchild = treeModel.getChildCount(node);
	for (int i = 0; i < nchild; i++) {
	    JCustomNode current = 
		(JCustomNode)treeModel.getChild(node, i);
	    if (!treeModel.isLeaf(current)) {
		printTree(current);
	    }
	    System.out.println(current);
	}
    }
   

}
