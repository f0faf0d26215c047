/*
 * Stand-in for the old com.sun.xml.parser.Parser of an XML parser that no
 * registry serves. Only what this library calls; the parsing is handed on to
 * the JDK's javax.xml.parsers, and the document goes to the builder.
 */
package com.sun.xml.parser;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.sun.xml.tree.XmlDocumentBuilder;

public class Parser {

    private ErrorHandler errorHandler;
    private EntityResolver resolver;
    private XmlDocumentBuilder builder;

    /** Whether the document is validated against its DTD. */
    protected boolean isValidating() {
        return false;
    }

    public void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }

    public void setEntityResolver(EntityResolver resolver) {
        this.resolver = resolver;
    }

    public void setDocumentHandler(XmlDocumentBuilder builder) {
        this.builder = builder;
    }

    /** Parses the input and hands the document to the document handler. */
    public void parse(InputSource input) throws SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(isValidating());
        DocumentBuilder db;
        try {
            db = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
        if (errorHandler != null) {
            db.setErrorHandler(errorHandler);
        }
        if (resolver != null) {
            db.setEntityResolver(resolver);
        }
        org.w3c.dom.Document doc = db.parse(input);
        // The whole DOM is handed over after parsing, whereas the real parser streams SAX events
        // to its handler.
        if (builder != null) {
            builder.setDocument(doc);
        }
    }
}
