/*
 * Stand-in for the old com.sun.xml.tree.XmlDocument of an XML parser that no
 * registry serves: holds the parsed org.w3c.dom document.
 */
package com.sun.xml.tree;

import org.w3c.dom.Document;

/**
 * Unlike the real class, this is not itself a DOM Document.
 */
public class XmlDocument {

    private final Document document;

    XmlDocument(Document document) {
        this.document = document;
    }

    /** The parsed DOM document. */
    public Document getDocument() {
        return document;
    }
}
