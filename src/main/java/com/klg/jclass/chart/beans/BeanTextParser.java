/*
 * Splits comma-separated text into a Vector of trimmed items, honouring double quotes and
 * backslash escapes. One StringTokenizer returns every delimiter as its own token. Two flags,
 * inQuotes and inBackslash, carry state from token to token and decide whether each token is
 * copied, dropped or closes the current item.
 */
package com.klg.jclass.chart.beans;

import java.util.Vector;

import java.util.StringTokenizer;

/**
 * Parses strings using delimiters.  Used by property editors that need to read
 * lists and quoted strings.
 */
public class BeanTextParser {

    /**
     * Parse a string which may contain parts delimited by quotes.
     * Returns a Vector of the individual strings.
     * Quotes can be shielded using the back-slash character.
     *
     * @param input String to parse
     */
    public static Vector parse(String input) {
        // Delimiters come back as tokens so each can be judged on its own; tab and form feed reach
        // the ordinary-text branch and are kept.
        StringTokenizer st = new StringTokenizer(input, "+\n\r\t\f\\,\"", true);
        Vector outputVector = new Vector();

        boolean inQuotes = false;
        boolean inBackslash = false;

        StringBuffer output = new StringBuffer("");

        while (st.hasMoreTokens()) {
            boolean add = false;
            boolean nextLine = false;
            String token = st.nextToken();
            // A first backslash only arms the escape and copies nothing; a second one emits a
            // single literal backslash.
            if (token.equals("\\")) {
                if (!inBackslash) {
                    inBackslash = true;
                    continue;
                }
                else {
                    inBackslash = false;
                    add = true;
                }
            }
            else {
                // An unescaped quote toggles quoting and is never copied, so the input "a,b",c
                // gives the two items a,b and c.
                if (token.equals("\"")) {
                    if (inBackslash) {
                        inBackslash = false;
                        add = true;
                    }
                    else {
                        if (inQuotes) {
                            inQuotes = false;
                        }
                        else {
                            inQuotes = true;
                        }
                    }
                }
                else {
                    // Outside quotes a plus sign is dropped, so a+b becomes ab.
                    if (token.equals("+")) {
                        if (inQuotes) {
                            add = true;
                        }
                    }
                    else {
                        if (token.equals(",")) {
                            if (inBackslash) {
                                inBackslash = false;
                                add = true;
                            }
                            else {
                                if (inQuotes) {
                                    add = true;
                                }
                                else {
                                    // Only a comma that is neither escaped nor quoted closes the
                                    // current item.
                                    nextLine = true;
                                }
                            }
                        }
                        else {
                            if (token.equals("\n") || token.equals("\r")) {
                                // line breaks are dropped
                            }
                            else {
                                // A backslash before ordinary text is kept as written, so x\y
                                // stays x\y.
                                if (inBackslash) {
                                    output.append("\\");
                                    inBackslash = false;

                                }
                                add = true;
                            }
                        }
                    }
                }
            }

            if (add) {
                output.append(token);
            }
            if (nextLine) {
                outputVector.addElement(output.toString().trim());
                output = new StringBuffer("");
            }
        }
        // The last item is always added, so empty input returns one empty string and a trailing
        // comma yields a trailing empty item.
        outputVector.addElement(output.toString().trim());
        return outputVector;
    }
}
