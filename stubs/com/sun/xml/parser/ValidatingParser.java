/*
 * Stand-in for the old com.sun.xml.parser.ValidatingParser of an XML parser
 * that no registry serves: a Parser that validates against the DTD.
 */
package com.sun.xml.parser;

public class ValidatingParser extends Parser {

    protected boolean isValidating() {
        return true;
    }
}
