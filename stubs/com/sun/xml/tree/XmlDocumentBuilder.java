/*
 * Stand-in for the old com.sun.xml.tree.XmlDocumentBuilder of an XML parser
 * that no registry serves: receives the document the Parser stand-in builds.
 */
package com.sun.xml.tree;

import org.w3c.dom.Document;

public class XmlDocumentBuilder {

    private XmlDocument document;

    /** Called by the parser once the input is parsed. */
    public void setDocument(Document doc) {
        document = (doc == null) ? null : new XmlDocument(doc);
    }

    /** The document of the last parse, or null. */
    public XmlDocument getDocument() {
        return document;
    }
}
