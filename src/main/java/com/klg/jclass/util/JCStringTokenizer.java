package com.klg.jclass.util;

/**
 * Splits a string into tokens at a delimiter character given with each call
 * to {@link #nextToken(char)}. A backslash escapes the character after it, so
 * that it never ends a token; when {@link #strip_esc} is true the backslash is
 * left out of the token.
 */
public class JCStringTokenizer {

    /** The escape character. */
    public static final char ESCAPE = '\\';

    /**
     * When true (the default) escape characters are removed from the tokens.
     */
    public boolean strip_esc = true;

    protected String string;
    protected int position;

    /**
     * @param s The string to split; null is taken as an empty string.
     */
    public JCStringTokenizer(String s) {
        string = (s == null) ? "" : s;
        position = 0;
    }

    /**
     * Returns the text from the current position up to the next unescaped
     * delimiter (or the end of the string), and moves past that delimiter.
     * For example "a\,b,c" gives "a,b" and then "c".
     * @return the token, or null when the whole string has been read.
     */
    public String nextToken(char delim) {
        int len = string.length();
        // An empty string yields no tokens at all, not one empty token.
        if (position >= len) {
            return null;
        }
        StringBuffer token = new StringBuffer();
        int i = position;
        for (; i < len; i++) {
            char c = string.charAt(i);
            // A backslash at the very end has nothing to escape and is kept as an ordinary
            // character.
            if (c == ESCAPE && i + 1 < len) {
                if (!strip_esc) {
                    token.append(c);
                }
                // The escaped character is appended even when it is the delimiter, so it never
                // ends the token.
                token.append(string.charAt(++i));
            } else if (c == delim) {
                break;
            } else {
                token.append(c);
            }
        }
        // This steps past the delimiter and stops at len. "a," gives "a" and then null with no
        // trailing empty token, while ",," gives "" twice.
        position = Math.min(i + 1, len);
        return token.toString();
    }

    /**
     * Returns the index in the string of the next character to be read.
     */
    public int getPosition() {
        return position;
    }
}
