package com.klg.jclass.util.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Error handler for the library's XML parsers: warnings are printed, errors
 * (a document that breaks its DTD) and fatal errors are printed and thrown
 * so that the parse fails.
 */
public class JCXMLErrorPrinter implements ErrorHandler {

    public void warning(SAXParseException e) throws SAXException {
        // A warning is only printed, and the parse goes on.
        print("Warning", e);
    }

    public void error(SAXParseException e) throws SAXException {
        print("Error", e);
        // Rethrowing stops the parse. Otherwise a document that breaks its DTD would be printed
        // but still accepted.
        throw e;
    }

    public void fatalError(SAXParseException e) throws SAXException {
        print("Fatal error", e);
        throw e;
    }

    private void print(String kind, SAXParseException e) {
        // SAX reports -1 for a line or column that is not known.
        System.err.println(kind + " at line " + e.getLineNumber() + ", column "
                           + e.getColumnNumber() + ": " + e.getMessage());
    }
}
