/*
 * Parses a whitespace-separated text format into the arrays and fields of the associated
 * BaseDataSource. ctor wraps the reader in a StreamTokenizer and calls init, which reads the
 * header: an optional "debug" word, the style word ARRAY or GENERAL, an optional quoted name, the
 * series and point counts, an optional "t" transpose flag and an optional HOLE value. init then
 * hands off to readArrayData or readGeneralData. Every reader shares the tokenizer field, which
 * exists only while ctor runs, and baseDS must be set before ctor is called.
 */
package com.klg.jclass.chart.data;

import com.klg.jclass.util.JCDebug;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.StreamTokenizer;

/**
 * Default interpreter for interpreting the data source input stream.
 * <p>
 * It reads the input from the stream and puts it into
 * the data source object that the interpreter is associated with.
 *
 */

public class JCDefaultDataInterpreter
extends JCDataInterpreter
implements Serializable {

    private StreamTokenizer tokenizer;


    public JCDefaultDataInterpreter(BaseDataSource ds){
	super(ds);
    }
/**
 * This constructor is for instances where the InputStream data source object is created
 * via its default constructor.
 */
    public JCDefaultDataInterpreter() { }

    /**
     * Single quote that delimits labels; a quoted token's ttype equals this char, which is how the
     * readers tell a label from a number or word.
     */
    private final char QUOTE = '\'';
     

    /**
     * Sets up the tokenizer, parses the whole stream into baseDS, then drops the tokenizer; an
     * IOException from any parsing step leaves baseDS partly filled.
     */
    protected void ctor(Reader rdr) throws IOException {
	tokenizer = new StreamTokenizer(rdr);
        tokenizer.commentChar('#');
        tokenizer.quoteChar(QUOTE);
        tokenizer.slashSlashComments(false);
        tokenizer.slashStarComments(false);
        tokenizer.eolIsSignificant(false);
        // Words are lowercased, so keyword checks such as "array", "hole", "t" and "labels"
        // compare against lowercase text; quoted labels keep their case.
        tokenizer.lowerCaseMode(true);
        tokenizer.parseNumbers();
	// With '+' as whitespace, "1e+25" tokenizes as number 1, word "e", number 25, which
	// getNextDouble handles through its lone-"e" branch.
	tokenizer.whitespaceChars('+', '+');  //to allow 1e+25 to be changed to 1e25

        init();

        tokenizer = null;	// the tokenizer may not be needed any more.
    }
    
   /**
    * StreamTokenizer does not parse exponents: "2.5e3" arrives as number 2.5 then word "e3", so
    * the value is rebuilt as 2.5 * 10^3 = 2500. "1e-5" gives the word "e-5", because '-' counts as
    * a numeric char inside words.
    */
   private  double getNextDouble () throws IOException {

    /*
     * reads the next double in the data file from the tokenizer.
     * tries double, reads next ; if word, tries HOLE word
     * else converts from scientific notation
     */
	tokenizer.nextToken();
	
	if(tokenizer.ttype == StreamTokenizer.TT_NUMBER) {

	    double tempDouble = tokenizer.nval;
	
	    tokenizer.nextToken();

	    // Any token after the number that is not an exponent word is pushed back so the next read
	    // sees it.
	    if (tokenizer.ttype == StreamTokenizer.TT_WORD && tokenizer.sval != null) {
		if (tokenizer.sval.charAt(0) == 'e' || tokenizer.sval.charAt(0) == 'E') {

		    if(tokenizer.sval.length() == 1) {

		        //sval only contains 1 if there is a whitespace in between e and the int
		        //in such a case, read the next number.
		        tokenizer.nextToken();

		        if(tokenizer.ttype == StreamTokenizer.TT_NUMBER) {
		            tempDouble = tempDouble * java.lang.Math.pow(10, tokenizer.nval);
				}
		    } else {
                        // Everything after the 'e' is the exponent, for example "-5" from "e-5".
                        int ivalue = Integer.valueOf(tokenizer.sval.substring(1)).intValue();
			tempDouble = tempDouble * java.lang.Math.pow(10, ivalue);
		    }
		} else
		    tokenizer.pushBack();

	    } else
		tokenizer.pushBack();    

	    return tempDouble;
	}

	else if(tokenizer.ttype == StreamTokenizer.TT_WORD && tokenizer.sval.equalsIgnoreCase("HOLE"))  // the word HOLE marks a hole
	    return baseDS.holeValue;
	else {
	    displayErrorMessage(PARSE_ERR_HOLE_OR_VALUE);
            throw new IOException(ERRMSG_FILE_FORMAT + tokenizer);
	}
   }

    /*
     * reads the next count (of series or points) in the data file.
     * A count must be a non-negative number within the range of an int.
     */
    private int getNextCount() throws IOException {
	// A HOLE word here returns baseDS.holeValue, which then must also pass the range check.
	double value = getNextDouble();
	// Written as a negated range test so that NaN, for which both comparisons are false, is
	// rejected too; 3.7 passes and is truncated to 3.
	if (!(value >= 0 && value <= Integer.MAX_VALUE)) {
	    throw new IOException(ERRMSG_FILE_FORMAT + tokenizer);
	}
	return (int) value;
    }

    /**
     * Prints a message naming the current line and the offending token to standard error; unknown
     * codes print nothing.
     */
    private void displayErrorMessage (int error_code) {
        boolean display_token = true;
	String line = ERRMSG_DATA_LINE + tokenizer.lineno() + 
            ": ";

	switch (error_code) {

	case PARSE_ERR_DATA_STYLE:
	    line += ERRMSG_MUST_START + " and not";
	    break;

	case PARSE_ERR_HOLE_OR_VALUE:
	    line += ERRMSG_EXPECT_HOLE;
            break;

	case PARSE_ERR_POINT_LABEL:
	    line += ERRMSG_EXPECT_POINT_LABEL;
	    break;

	default:
	    return;
	}
        if (display_token) {
	    if (tokenizer.ttype == '\'') {
		// QUOTE + sval is char plus String, so it concatenates, giving the label wrapped in
		// quotes.
		line += new String(QUOTE + tokenizer.sval + QUOTE);
	    } else if (tokenizer.ttype == StreamTokenizer.TT_WORD) {
		line += tokenizer.sval;
	    } else if (tokenizer.ttype == StreamTokenizer.TT_NUMBER) {
		line += tokenizer.nval;
	    } else {
		line += tokenizer.toString();
	    }
	}
	System.err.println(line);
    }
    
    private synchronized void init()     throws IOException{
	int data_style_token;
	int series, points, count;
	boolean isArrayStyle;
	boolean isTransposed = false;

	data_style_token = tokenizer.nextToken();

	// Code 1 serves as a marker for "no usable style word", so later checks read tokenizer.sval
	// only after a word token.
	if (data_style_token != StreamTokenizer.TT_WORD)
	    data_style_token = JCDataInterpreter.PARSE_ERR_DATA_STYLE;


	if (data_style_token != JCDataInterpreter.PARSE_ERR_DATA_STYLE) {
	    // "debug" before the style word turns on JCDebug output tagged "data", which every
	    // JCDebug.println call in this parser uses.
	    if (tokenizer.sval.equals("debug")) {
	        JCDebug.setEnabled(true);
		JCDebug.setTag("data");

                data_style_token = tokenizer.nextToken();

                if (data_style_token != StreamTokenizer.TT_WORD)
                    data_style_token = JCDataInterpreter.PARSE_ERR_DATA_STYLE;
	    }
	}

	if (data_style_token != JCDataInterpreter.PARSE_ERR_DATA_STYLE
		&& (tokenizer.sval.equals("array") || tokenizer.sval.equals("general"))) {
		count = 0;
		isTransposed = false;
		isArrayStyle = (tokenizer.sval.equals("array"));

		//optional quoted data source name
		data_style_token = tokenizer.nextToken();
		
		// The data source name is optional; a token that is not quoted belongs to the counts and
		// is pushed back.
		if (data_style_token == QUOTE) 
		    baseDS.name = new String(tokenizer.sval);
		else
		    tokenizer.pushBack();


		series = getNextCount();
		points = getNextCount();

		data_style_token = tokenizer.nextToken();

		// Only the exact word "t" (any case, after lowercasing) marks transposed layout; anything
		// else is pushed back.
		if (data_style_token != StreamTokenizer.TT_WORD  || 
			!tokenizer.sval.equals("t")) {
		    tokenizer.pushBack();
		} else
		    isTransposed = true;
 
		JCDebug.println("data", "Reading in " + (isArrayStyle ? "ARRAY" : "GENERAL")
                                                     + " data with "
                                                     + series + " series and "
                                                     + points + " points. Data "
                                                     + (isTransposed ? "is" : "is not")
						     + " transposed");

		//check for HOLE
		data_style_token = tokenizer.nextToken();
		
		// When present, the hole value is read before any data, so HOLE words in the data resolve
		// to this value.
		if (data_style_token == StreamTokenizer.TT_WORD && tokenizer.sval.equals("hole")) {
		    baseDS.holeValue = getNextDouble();
		    JCDebug.println("data", "Hole value is " + baseDS.holeValue);
		}
		else
		    tokenizer.pushBack();

		if (isArrayStyle)
		    readArrayData(series, points, isTransposed);
		else
		    readGeneralData(series, points, isTransposed);
	} else {
	    displayErrorMessage(JCDataInterpreter.PARSE_ERR_DATA_STYLE);
	    throw new IOException(JCDataInterpreter.ERRMSG_MUST_START);
	}
    }

    /**
     * ARRAY style: every series shares one x array of length points. With series=2 and points=3,
     * the transposed row "'Jan' 1 10 20" sets x[0][0]=1, y[0][0]=10 and y[1][0]=20.
     */
    private  void readArrayData(int series, int points, boolean isTransposed)    throws IOException{
	int x, y, token_type;

	baseDS.xvalues = new double[1][points];
	baseDS.yvalues = new double[series][points];
	baseDS.seriesLabels = new String[series];
	baseDS.pointLabels = new String[points];

	if (isTransposed) {


	    // A header of up to series+1 quoted labels; the first is the heading of the x column and
	    // is discarded, and the first unquoted token ends the header.
	    for (x= 0; x < series + 1; x++) {
	
		token_type = tokenizer.nextToken();

	
		if (token_type != QUOTE){
		    tokenizer.pushBack();
		    break;      //reached end of series labels
		}

		if (x > 0) {
		    baseDS.seriesLabels[x-1] = new String(tokenizer.sval);
		    JCDebug.println("data", "Series Name " + (x - 1) + "-" + baseDS.seriesLabels[x-1]);
		}
	    }


	    // Each transposed row holds an optional quoted point label, then the x value, then one y
	    // value per series.
	    for (x= 0; x < points; x++){		

		token_type = tokenizer.nextToken();

		if (token_type == QUOTE) {
		    baseDS.pointLabels[x] = new String(tokenizer.sval);
		    JCDebug.println("data", "Point Label " + x + "-" + baseDS.pointLabels[x]);
		}
		else
		    tokenizer.pushBack();

		baseDS.xvalues[0][x] = getNextDouble();

		for (y= 0; y < series; y++) {
		    baseDS.yvalues[y][x] = getNextDouble();
		    JCDebug.println("data", "Value (" + y + "," + x + ") is ("
				     + baseDS.xvalues[0][x] + "," + baseDS.yvalues[y][x] + ")");
		}
	    }
	}
	else {  //data is not transposed

	    //this reads in the row of point labels.
	    for (x=0; x < points; x++){

 	        token_type = tokenizer.nextToken();

		// Once an unquoted token is pushed back, each later iteration reads that same token again,
		// so the remaining point labels stay null.
		if (token_type == QUOTE) {
		    baseDS.pointLabels[x] = new String(tokenizer.sval);
		    JCDebug.println("data", "Point Label " + x + "-" + baseDS.pointLabels[x]);
		}
		else
		    tokenizer.pushBack();

	    }
	    
	    // Non-transposed layout has series+1 rows: row 0 holds the x values and row y holds series
	    // y-1, each row optionally led by a quoted label; the label of row 0 is dropped.
	    for (y= 0; y < series + 1; y++) {	    
            double value = 0;

	        token_type = tokenizer.nextToken();

	        if (token_type == QUOTE) {
		    if (y > 0) {
		        baseDS.seriesLabels[y-1] = new String(tokenizer.sval);
			JCDebug.println("data", "Series Name " + (y-1) + "-" + baseDS.seriesLabels[y-1]);
	 	    }
		}
		else
		    tokenizer.pushBack();
		    
		for (x= 0; x < points; x++) {

		    value = getNextDouble();
		    if (y == 0)
			baseDS.xvalues[0][x] = value;
		    else {
			baseDS.yvalues[y-1][x] = value;
			JCDebug.println("data", "Value (" + y + "," + x + ") is ("
					 + baseDS.xvalues[0][x] + "," + baseDS.yvalues[y-1][x] + ")");
		    }
		}
	    }

	}

    } // end readArrayData


    /**
     * GENERAL style: each series has its own x and y arrays with its own count, so series may
     * differ in length; the points count sizes only the point labels.
     */
    private void readGeneralData(int series, int points, boolean isTransposed)    throws IOException{
	int x, y, token_type;
	int xyCount;

	baseDS.xvalues = new double[series][];
	baseDS.yvalues = new double[series][];
	baseDS.seriesLabels = new String[series];
	baseDS.pointLabels = new String[points];

	token_type = tokenizer.nextToken();
	// After the "labels" keyword exactly points quoted labels are required, and an unquoted one
	// raises an IOException; without the keyword pointLabels ends up null.
	if (token_type == StreamTokenizer.TT_WORD && tokenizer.sval.equals("labels")) {
		for (x= 0; x < points; x++){
		    token_type = tokenizer.nextToken();

		    if (token_type != QUOTE) {
			displayErrorMessage(PARSE_ERR_POINT_LABEL);
			throw new IOException(ERRMSG_READ_POINT_LABELS + tokenizer);
		    }

		    baseDS.pointLabels[x] = new String(tokenizer.sval);
		    JCDebug.println("data", "Point Label " + x + "-" + baseDS.pointLabels[x]);
		}
	}
	else {
		tokenizer.pushBack();
		baseDS.pointLabels = null;
	}
	// Transposed series give x,y pairs: "'A' 2 1 5 2 6" sets x={1,2} and y={5,6}.
	if (isTransposed) {
	    for (x= 0; x < series; x++) {
		//read in series name

		token_type = tokenizer.nextToken();

		if (token_type == QUOTE) {
		    baseDS.seriesLabels[x] = new String(tokenizer.sval);
		    JCDebug.println("data", "Series Name " + x + "-" + baseDS.seriesLabels[x]);
		}
		else
		    tokenizer.pushBack();

		xyCount = getNextCount();

		JCDebug.println("data", "Number of points: " + xyCount);

                baseDS.xvalues[x] = new double[xyCount];
                baseDS.yvalues[x] = new double[xyCount];

		for (y= 0; y < xyCount; y++) {
		    baseDS.xvalues[x][y] = getNextDouble();
		    baseDS.yvalues[x][y] = getNextDouble();

		    JCDebug.println("data", "Value (" + x + "," + y + ") is ("
				     + baseDS.xvalues[x][y] + "," + baseDS.yvalues[x][y] + ")");

		}
	    }
	} else { // all x values of a series come first, then its y values
	    for (x= 0; x < series; x++) {

		token_type = tokenizer.nextToken();

		if (token_type == QUOTE) {
		    baseDS.seriesLabels[x] = new String(tokenizer.sval);
		    JCDebug.println("data", "Series Name " + x + "-" + baseDS.seriesLabels[x]);
		}
		else
		    tokenizer.pushBack();

		xyCount = getNextCount();

		JCDebug.println("data", "Number of points: " + xyCount);

		baseDS.xvalues[x] = new double[xyCount];
		baseDS.yvalues[x] = new double[xyCount];
		
		// Non-transposed series give all x values and then all y values: "'A' 2 1 2 5 6" gives the
		// same x={1,2} and y={5,6}.
		for (y = 0; y < 2; y++) {
		    for (int z = 0; z < xyCount; z++) {		    
			double value = getNextDouble();


			if (y == 0)
			    baseDS.xvalues[x][z] = value;
			else {
			    baseDS.yvalues[x][z] = value;
			    JCDebug.println("data", "Value (" + x + "," + z + ") is ("
				    + baseDS.xvalues[x][z] + "," + baseDS.yvalues[x][z] + ")");
			}
		    }
		}
	    }
	}
    } // end of readGeneralData

}
