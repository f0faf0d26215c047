/*
 * Stand-in for the old com.sun.xml.tree.TreeWalker of an XML parser that no
 * registry serves: walks the nodes under a start node in document order.
 */
package com.sun.xml.tree;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TreeWalker {

    private final Node start;
    private Node current;

    public TreeWalker(Node start) {
        this.start = start;
        this.current = start;
    }

    public TreeWalker(XmlDocument document) {
        this(document.getDocument());
    }

    /** Goes back to the start node. */
    public void reset() {
        current = start;
    }

    /**
     * Returns the next element at or after the current place, in document
     * order, whose tag is the given name; null when the walk is over.
     */
    public Element getNextElement(String tag) {
        while (current != null) {
            Node node = current;
            current = next(node);
            if (node.getNodeType() == Node.ELEMENT_NODE
                && (tag == null || tag.equals(node.getNodeName()))) {
                return (Element) node;
            }
        }
        return null;
    }

    /** The node after this one in document order, staying under the start. */
    private Node next(Node node) {
        if (node.getFirstChild() != null) {
            return node.getFirstChild();
        }
        for (Node n = node; n != null && n != start; n = n.getParentNode()) {
            if (n.getNextSibling() != null) {
                return n.getNextSibling();
            }
        }
        return null;
    }
}
