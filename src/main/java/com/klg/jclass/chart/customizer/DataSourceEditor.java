package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCCustomizerPage;
import com.klg.jclass.chart.data.ChartDataSourceUtil;
import com.klg.jclass.chart.data.JCInputStreamDataSource;

import java.awt.FlowLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/**
 * Chooses the data source of a data view. A file chosen with Load (or a name
 * typed into the field) is read as a data source, which is handed to the
 * listeners as the new value; Save writes the view's data to the chosen file.
 */
public class DataSourceEditor extends JPropertyPage {

    private JFileNameEditor fileName;
    private ChartDataView view;

    public void init() {
	super.init();
	setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	fileName = new JFileNameEditor();
	fileName.init();
	fileName.addPropertyChangeListener(this);
	add(fileName);
    }

    /**
     * Sets the data view whose data source is edited.
     */
    public void setValue(ChartDataView view) {
	this.view = view;
    }

    public Object getObject() {
	return view;
    }

    /**
     * Loads or saves the file the file name editor reports.
     */
    public void propertyChanged(Object source, Object value) {
	// Only events from this page's own file name editor are handled.
	if (source != fileName)
	    return;
	String dir = fileName.getDirectory();
	String file = fileName.getFile();
	// With no file chosen, neither a load nor a save happens.
	if (file == null || file.equals(""))
	    return;
	// A relative name is resolved against the chosen directory. An absolute name, or a name with
	// no directory, is used as typed.
	File f = (dir == null || new File(file).isAbsolute()) ? new File(file) : new File(dir, file);
	try {
	    if (fileName.getLoadOrSave()) {
		ChartDataModel model;
		InputStream in = new FileInputStream(f);
		// The whole file is read while the data source is built, and the stream is closed even
		// when reading fails.
		try {
		    model = new JCInputStreamDataSource(in);
		} finally {
		    in.close();
		}
		// The loaded data source only goes to the listeners as the new value. The view itself is
		// not changed here.
		if (listeners != null)
		    listeners.firePropertyChange("", null, model);
	    } else if (view != null) {
		Writer out = new FileWriter(f);
		try {
		    out.write(ChartDataSourceUtil.buildDataSourceString(view.getDataSource()));
		} finally {
		    out.close();
		}
	    }
	} catch (IOException ex) {
	    // Only I/O failures are reported, together with the file name; other exceptions pass on to
	    // the caller.
	    JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key2") + " " + f + "\n" + ex);
	}
    }
}
