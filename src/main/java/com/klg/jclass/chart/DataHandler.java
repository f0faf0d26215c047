package com.klg.jclass.chart;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Provides a set of methods to perform tasks and front-end
for the data model for charts.

 */
public class DataHandler { 

    private ChartDataView view;

    /** Create another DataHandler object. 
     * @param view is the ChartDataView used by this DataHandler.
     */
    public DataHandler(ChartDataView view) {
	this.view = view;
    }

    /** 
     Signals the data handler to reload a point in the model.

     @param series is the index of the series containing the point being reloaded.
     @param point is the index of the point to reload inside the series.
     */
    public void reloadPoint(int series, int point) {
	ChartDataModel model = view.getDataSource();
	// A missing model counts as zero series, so any index is rejected.
	int n = (model == null) ? 0 : model.getNumSeries();

	if ((model != null) && (series >= 0) && (series < n)) {
	    // A single point only marks the view changed; no data is copied.
	    view.setChanged(true);
	}
    }

    /** 
     Signals the data handler to reload a series in the model.

     @param series is the index of the series to reload.
     */
    public void reloadSeries(int series) {
	ChartDataModel model = view.getDataSource();
	int n = (model == null) ? 0 : model.getNumSeries();

	if ((model != null) && (series >= 0) && (series < n)) {
	    ChartDataViewSeries dvs = view.getSeries(series);

	    dvs.setY(model.getYSeries(series));
	    // Per-series x is reloaded only when the view has no shared x array.
	    if (view.getX() == null)
		dvs.setX(model.getXSeries(series));
	    view.setChanged(true);
	}
    }

    /** Signals the data handler to add a series at the end of the list in the  model. */
    public void addSeries() {
	ChartDataModel model = view.getDataSource();

	if (model == null)
	    return;

	// The new series is the model series at index view.getNumSeries(), so the model must already
	// hold one more series than the view.
	int series = view.getNumSeries();
	double[] x = model.getXSeries(series);
	double[] y = model.getYSeries(series);
	boolean batched = view.isBatched();
	// Batching holds back repaints while the series and its label are added; the caller's batch
	// state is restored afterwards.
	view.setBatched(true);

	ChartDataViewSeries dvs = new
	    ChartDataViewSeries(x, y, view);
	view.addSeries(dvs);
	reloadSeriesLabel(series);
	view.setChanged(true);
	view.setBatched(batched);
    }

    /** Signals the data handler to insert a series in the model. 
      @param series is the index of the series to insert before in the model.
      */
    public void insertSeries(int series) {
	ChartDataModel model = view.getDataSource();
	if (model == null)
	    return;
	// Inserting is only allowed before an existing series; an index at or past the end is ignored.
	if (series >= view.getNumSeries())
	    return;

	double[] x = model.getXSeries(series);
	double[] y = model.getYSeries(series);
	boolean batched = view.isBatched();
	view.setBatched(true);

	ChartDataViewSeries dvs = view.addSeries(series);
	dvs.setX(x);
	dvs.setY(y);
	reloadSeriesLabel(series);
	view.setChanged(true);
	view.setBatched(batched);
    }

    /** Signal the data handler to remove a series in the model. @param series is the
      index of the series to remove in the model */ 
    public void removeSeries(int series) {
	ChartDataModel model = view.getDataSource();
	if (model == null)
	    return;
	if (series >= view.getNumSeries())
	    return;

	view.removeSeries(series);
    }

    /** Signals the data handler to reload all of the point labels in the model. */
    public void reloadAllPointLabels() {
	if (view == null)
            return;

	ChartDataModel model = view.getDataSource();
	
	if ( (model != null) && (model instanceof LabelledChartDataModel) ) {
	    String[] labels = ((LabelledChartDataModel)model).getPointLabels();
            Vector labelVector;
	    if (labels == null)
                labelVector = new Vector();
            else
                labelVector = new Vector(Arrays.asList(labels));
	    view.setPointLabels(labelVector);
	} else {
	    view.setPointLabels(new Vector());
        }
    }

    /** Signals the data handler to reload a certain point's label in the model 
      @param point is the index of the point to reload inside the series */
    public void reloadPointLabel(int point) {
	if (view == null) {
            return;
        }

	ChartDataModel model = view.getDataSource();	

	if ((model != null) && (model instanceof LabelledChartDataModel)) {
	    String[] labels = ((LabelledChartDataModel)model).getPointLabels();
	    // An index past the end of the model labels is ignored; a negative index is not checked.
	    if ((labels != null) && (point < labels.length))
                view.setPointLabel(point, labels[point]);
	} else {
            return;
        }
    }    

    /** Signals the data handler to reload all of the series labels in the model. */
    public void reloadAllSeriesLabels() {
	if (view == null)
            return;

	ChartDataModel model = view.getDataSource();
	
	if ( (model != null) && (model instanceof LabelledChartDataModel) ) {
	    String[] labels = ((LabelledChartDataModel)model).getSeriesLabels();
	    if (labels == null)
		return;

	    // Stops at whichever is shorter, the series or the labels, so extra labels or series are
	    // left alone.
	    for(int i=0; i<view.getNumSeries() && i<labels.length; i++){
		view.getSeries(i).setLabel(labels[i]);
            }
	} else {
            return;
        }
    }

    /** 
     Signals the data handler to reload a certain series' label in the model.

     @param series is the index of the series to reload inside the model.
     */
    public void reloadSeriesLabel(int series) {
	if (view == null) {
            return;
        }

	ChartDataModel model = view.getDataSource();	
	
	if ( (model != null) && (model instanceof LabelledChartDataModel) ) {
	    String[] labels = ((LabelledChartDataModel)model).getSeriesLabels();
	    if ( (labels != null) && (series < labels.length) &&
                 (series < view.getNumSeries()) ) {
                view.getSeries(series).setLabel(labels[series]);
            }
	} else {
            return;
        }

    }

    /** Signals the data handler to reload source name in the model. */
    public void reloadDataSourceName() {
	if (view == null)
            return;
	
	if (view.getDataSource() instanceof LabelledChartDataModel) {	    
	    LabelledChartDataModel lcdm = (LabelledChartDataModel)view.getDataSource();
	    view.setName(lcdm.getDataSourceName());	    
        }

    }
    /** Signals the data handler to reload hole value setting in the model. */
    public void reloadHoleValue() {
	if (view == null)
            return;

	if (view.getDataSource() instanceof HoleValueChartDataModel) {	    
	    HoleValueChartDataModel holeModel = (HoleValueChartDataModel)view.getDataSource();
	    view.setHoleValue(holeModel.getHoleValue());
        }

    }
    /** Signals the data handler to append data to the model. */
    public void appendData() {
	refreshData(view.getDataSource());
    }

    /** 
     Signals the data handler to reset all of the data in the model, as well as the hole value and all of the 
     series and point labels.
     */
    public void reset() {
	loadData(view.getDataSource());
	reloadHoleValue();
	reloadAllPointLabels();
	reloadAllSeriesLabels();
	reloadDataSourceName();
    }

    /*
     * Basically a re-load of model values. 
     * -- only good if no shape/size changing
     */
    /** Signals the data handler to reload the data model. */
    public void reload() {
	refreshData(view.getDataSource());
	reloadHoleValue();
	reloadAllSeriesLabels();
    }

    /** 
     Signals the data handler to change the chart type of the ChartDataView.  

     @param type is the new chart type to use.
     */
    public void changeChartType(int type) {
	view.setChartType(type);
    }

    /** 
     Signals the data handler to load the data to the model.

     @param dm is the ChartDataModel to load into the DataView.
     */
    public void loadData(ChartDataModel dm) {
        int n = (dm == null) ? 0 : dm.getNumSeries();
        // A new series list is built, so series beyond the model's count are dropped and existing
        // ones are reused by position.
        List list = (dm != null) ? new Vector(n) : null;        
        List series = view.getSeries();
        boolean batched = view.isBatched();
	view.setBatched(true);
	if ((dm == null) || (n == 0)) {
            view.setX(null);
	} else {
	    int npoints = 0;
            // The first series' x array is used as the shared x, and it is cleared as soon as any
            // series uses a different array (compared by reference).
            view.setX(dm.getXSeries(0));

	    for (int i = 0; i < n; i++) {		
		double[] xseries = dm.getXSeries(i);
		double[] yseries = dm.getYSeries(i);
		if ( (yseries != null) && (npoints < yseries.length) )
		    npoints = yseries.length;
                if (xseries != view.getX()) 
                    view.setX(null);
                
                ChartDataViewSeries dvs;
                if (i < series.size()) {
                    dvs = (ChartDataViewSeries)series.get(i);
                    dvs.setX(xseries);
                    dvs.setY(yseries);
                } else {
                    dvs = new ChartDataViewSeries(xseries, yseries, view);
                    // New series are drawn in order of their index.
                    dvs.setDrawingOrder(i);
                }
                list.add(dvs);
	    }

	}

        view.setSeries(list);
	view.setChanged(true);
	view.setBatched(batched);
    }

    /** 
     Signals the data handler to load the data to the model, not changing the size/shape of the model.

     @param dm is the ChartDataModel to append to the DataView.
     */
    public void refreshData(ChartDataModel dm) {
	// Only series already in the view are updated, so the model must hold at least that many
	// series.
	int n = (view == null) ? 0 : view.getNumSeries();

	if ((dm == null) || (n == 0))
            view.setX(null);
	else {
	    view.setX(dm.getXSeries(0));

	    for (int i = 0; i < n; i++) {		
		double[] xseries = dm.getXSeries(i);
		double[] yseries = dm.getYSeries(i);

                if (xseries != view.getX()) 
                    view.setX(null);
                
                ChartDataViewSeries dvs = view.getSeries(i);
                dvs.setX(xseries);
                dvs.setY(yseries);
	    }

	}
    }

    /** 
     Signals the data handler to edit any of the data point values in the model.

     @param series is the series to edit.
     @param point is the point to edit.
     @param newValue is the new value desired for the point.
     @return <b>true</b> if the edit was successful, <b>false</b> otherwise.
     */
    public boolean editPoint(int series, int point, double newValue) {
	final ChartDataModel conn = view.getDataSource();
	if ((conn != null) && (conn instanceof EditableChartDataModel))
	    return ((EditableChartDataModel)conn).setDataItem(series,point,newValue);
	return false;
    }

}
