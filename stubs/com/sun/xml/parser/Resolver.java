/*
 * Stand-in for the old com.sun.xml.parser.Resolver of an XML parser that no
 * registry serves. Only what this library calls: callers extend it and
 * override resolveEntity; by default an entity is read from its system id.
 */
package com.sun.xml.parser;

import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Resolver implements EntityResolver {

    public InputSource resolveEntity(String publicId, String systemId)
        throws SAXException, IOException {
        return null;
    }
}
