package com.klg.jclass.chart.data;

import java.io.IOException;
import java.io.Reader;

/**
 * Abstract class to define what classes must implement for defining a data interpreter.
 * This class defines the error cases that a derived class may produce when invoked by
 * its base class.
 *
 * @see JCInputStreamDataSource
 */


public abstract class JCDataInterpreter {
/**
 * @param ds Base data source object that receives the data
 */
    public JCDataInterpreter(BaseDataSource ds) {
	// ctor(Reader) writes its results into this object, so it must be set before parsing starts.
	baseDS = ds;
    }
/**
 * This constructor is for instances where the InputStream data source object is created
 * via its default constructor.
 */
    public JCDataInterpreter() { }
/**
 * set base data source that will receive the information.
 */
    public void setBaseDataSource(BaseDataSource bds) {
	baseDS = bds;
    }
/** @exclude */
    protected abstract void ctor(Reader rdr) throws IOException;

/**
 * Data source that receives the data.
 */
protected BaseDataSource baseDS;

/**
 * These are the codes displayErrorMessage accepts. Any other code prints nothing.
 */
static final int 
PARSE_ERR_DATA_STYLE      = 1,
PARSE_ERR_HOLE_OR_VALUE   = 2,
PARSE_ERR_POINT_LABEL     = 3;


/**
 * Each message is a prefix; the offending token or the tokenizer state is appended to it.
 */
static final String
ERRMSG_FILE_FORMAT  =  "Error in data file format - ",
ERRMSG_READ_POINT_LABELS = "Error in reading point labels - ",
ERRMSG_MUST_START   = "Data must start with ARRAY or GENERAL",
ERRMSG_DATA_LINE	= "Error reading data: line ",
ERRMSG_EXPECT_HOLE  = "Expect either a hole or numeric value and not ",
ERRMSG_EXPECT_POINT_LABEL  = "Expect a point label and not ";


}
