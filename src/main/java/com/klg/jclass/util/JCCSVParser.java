package com.klg.jclass.util;

import java.util.Vector;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
* JCCSVParser implements a CSV parser.
*/
public class JCCSVParser {

    protected StreamTokenizer tokenizer;

    /**
     * Initializes the tokenizer for the given reader.
     */
    protected void initTokenizer(Reader reader) {
        // Line ends are returned as tokens so rows can be split, and numbers come back parsed
        // rather than as text.
        tokenizer = new StreamTokenizer(reader);
        tokenizer.commentChar('#');
        tokenizer.quoteChar('\'');

        tokenizer.slashSlashComments(false);
        tokenizer.slashStarComments(false);
        tokenizer.eolIsSignificant(true);
        tokenizer.lowerCaseMode(false);
        tokenizer.parseNumbers();

        // Commas come back as tokens, so an empty field between two commas can be seen.
        tokenizer.ordinaryChar(',');
    }

    /**
     * Read and parse the input text, adding one Vector of tokens per line.
     * Returns the largest number of tokens found on a line.
     * @exclude
     */
    public int readAndParse(Reader reader,Vector csvVector) throws IOException {

        // A null target returns 0 without reading or setting up the tokenizer.
        if (csvVector == null) { return 0; }

        // Initialize the tokenizer
        initTokenizer(reader);

        // Read line by line

        Object token = null;
        // true after a comma, until the next field: the field there is empty (null)
        boolean afterComma = false;
        Vector currentLine = new Vector();
        int rowCount = 0;

        // A read error ends parsing quietly; the rows read so far, plus any partial row, are kept.
        try {
            while ((token = JCFormatParserUtil.getNextToken(tokenizer)) != null) {
                // Each line end closes a row, so a blank line adds an empty row.
                if ((token).equals(String.valueOf(StreamTokenizer.TT_EOL))) {
                    if (afterComma) { currentLine.addElement(null); }
                    afterComma = false;
                    rowCount =  Math.max(rowCount,currentLine.size());
                    csvVector.addElement(currentLine);
                    currentLine = new Vector();
                } else if (tokenizer.ttype == ',') {
                    // a comma at the start of a line or right after another closes an empty field
                    if (afterComma || currentLine.size() == 0) { currentLine.addElement(null); }
                    afterComma = true;
                } else {
                    currentLine.addElement(token);
                    afterComma = false;
                }
            }
        } catch (IOException io) {
            // nop
        }

        if (afterComma) { currentLine.addElement(null); }
        // The last line needs no trailing line end, but it is added only if it has tokens.
        if (currentLine != null && currentLine.size() > 0) {
            csvVector.addElement(currentLine);
            rowCount =  Math.max(rowCount,currentLine.size());
        }

        // Cleanup internal data
        tokenizer = null;

        // This is the token count of the widest row, not the number of rows.
        return rowCount;

    }

}
