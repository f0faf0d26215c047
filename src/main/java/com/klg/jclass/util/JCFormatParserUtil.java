package com.klg.jclass.util;

import java.io.IOException;
import java.io.StreamTokenizer;

/**
 * Helpers for the text format parsers (see {@link JCCSVParser}).
 */
public class JCFormatParserUtil {

    /**
     * Reads the next token from the tokenizer.
     * @return a Double for a number, a String for a word or a quoted string,
     * <code>String.valueOf(StreamTokenizer.TT_EOL)</code> ("10") at the end of a
     * line, the character as a String for any other character, and null at the
     * end of the input.
     */
    public static Object getNextToken(StreamTokenizer tokenizer) throws IOException {
        // nextToken also advances the tokenizer, so each call consumes one token.
        int type = tokenizer.nextToken();
        switch (type) {
        case StreamTokenizer.TT_EOF:
            return null;
        case StreamTokenizer.TT_EOL:
            // TT_EOL is the newline character, value 10, so callers see the two-character text
            // "10" and not a newline.
            return String.valueOf(StreamTokenizer.TT_EOL);
        case StreamTokenizer.TT_NUMBER:
            // nval is always a double, so the text "3" comes back as Double 3.0.
            return Double.valueOf(tokenizer.nval);
        case StreamTokenizer.TT_WORD:
            return tokenizer.sval;
        default:
            // a quoted string carries its quote character as type
            if (tokenizer.sval != null) {
                return tokenizer.sval;
            }
            // A lone ordinary character such as ',' becomes a one-character String.
            return String.valueOf((char)type);
        }
    }
}
