package com.klg.jclass.chart.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Chart data source which reads its data from an input stream through
 * a data interpreter (JCDefaultDataInterpreter unless another is given).<br> 
 * General guidelines used in the default data format are as follows.<br>
 * <ul>Items are separated from each other by whitespace.
 * <p>
 * <li>Characters starting with '#' up to the end of the line are
 *     ignored as comments.
 * <p>
 * <li>Keywords are parsed case-insensitively. So for instance, "Array",
 *     "ARRAY" or "array" will work fine.
 * <p>
 * <li>Labels (such as point or series labels or the data source name)
 *     are enclosed in single quotes, like 'name'; the quotes are dropped.
 * </ul>
 *
 * @see JCChartSwingDataSource
 * @see JCDefaultDataInterpreter 
 * 
*/

public class JCInputStreamDataSource
extends BaseDataSource {
    JCDataInterpreter interpreter;
/**
 * The pointLabels, seriesLabels, xvalues, yvalues and name data members
 * are all set by this constructor. An instance of the JCDefaultDataInterpreter
 * class reads the stream data and fills in the array accordingly.
 * @param is the data stream input from which the data is derived.
 */
    public JCInputStreamDataSource(InputStream is) throws IOException {
	// No interpreter is set yet, so ctor loads the default one.
	ctor(is);
    }
/**
 * @param is InputStream data is read from.
 * @param jdi JCDataInterpreter data is passed to, so it can interpret the data
 * into arrays.
 */
    public JCInputStreamDataSource(InputStream is,JCDataInterpreter jdi) throws IOException {
	interpreter = jdi;
	ctor(is);
    }
/**
 * This constructor is for instances where the data interpreter is
 * not present, but instead, the derived class itself interprets
 * the data.<br>
 * It is protected so that this class itself doesn't get instantiated
 * without a data interpreter.
 */
    protected JCInputStreamDataSource() throws IOException {
    }
/**
 * This constructor is for derived classes that supply the data
 * interpreter and read the data themselves.
 */
    protected JCInputStreamDataSource(JCDataInterpreter jdi) throws IOException {
	// Nothing is read here; the subclass must call ctor itself.
	interpreter = jdi;
    }
/** @exclude */
    protected void ctor(InputStream is) throws IOException {
	// InputStreamReader decodes with the platform default charset.
	ctor(new BufferedReader(new InputStreamReader(is)));
    }
/** @exclude */
    protected void ctor(Reader rdr) throws IOException {
	// The default interpreter is loaded by name. If that fails, the stack trace is printed and
	// construction ends with no data and no exception.
	if (interpreter == null) {
	    try {
		interpreter = (JCDataInterpreter)Class.forName("com.klg.jclass.chart.data.JCDefaultDataInterpreter").newInstance();
	    } catch (Exception e) {
		e.printStackTrace();
		interpreter = null;
		return;
	    }
	}
	// The interpreter is attached before parsing because it writes into this object. This replaces
	// any data source given to the interpreter's own constructor.
	interpreter.setBaseDataSource(this);
	interpreter.ctor(rdr);
    }
}
