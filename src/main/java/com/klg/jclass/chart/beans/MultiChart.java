package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.data.ChartDataSourceUtil;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.klg.jclass.chart.data.JCInputStreamDataSource;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

/**
 * Chart bean with two x axes, two y axes and two data views, whose properties
 * (see MultiChartBeanInfo) are wrappers edited by the property editors of this
 * package. Each getter returns a new wrapper filled from the chart; each setter
 * sets the chart from the wrapper.
 * <p>Axis properties hold one value per axis, in the order of AXIS_RADIO_NAMES:
 * x axis 1, y axis 1, x axis 2, y axis 2. Data view properties hold one value
 * per data view, in the order of DATA_RADIO_NAMES.
 */
public class MultiChart extends JCChart {

    /** Title of the axis radio buttons. */
    public static final String AXIS_RADIO_TITLE = "Axis";
    /** Names of the axis radio buttons: x axes at even, y axes at odd indexes. */
    public static final String[] AXIS_RADIO_NAMES = {
	"X-Axis", "Y-Axis", "X-Axis 2", "Y-Axis 2"
    };
    /** Ids with which the wrappers' text names the axes of AXIS_RADIO_NAMES. */
    public static final int[] AXIS_RADIO_IDS = { 0, 1, 2, 3 };

    /** Title of the data view radio buttons. */
    public static final String DATA_RADIO_TITLE = "Data View";
    /** Names of the data view radio buttons. */
    public static final String[] DATA_RADIO_NAMES = { "Data View 1", "Data View 2" };

    /** Values of AppearanceWrapper.thisobj: which controls the editor shows. */
    static final int APPEARANCE_VISIBLE = 0, APPEARANCE_PLOT = 1, APPEARANCE_FIXED = 2;

    /** The table models of swingDataModel1 and swingDataModel2. */
    protected TableModel[] tableModels = new TableModel[DATA_RADIO_NAMES.length];
    /** The file a view's data was read from, and the data source read. */
    protected String[] dataFiles = new String[DATA_RADIO_NAMES.length];
    /**
     * fileSources[i] is the model read from dataFiles[i]. getDataSource gives the file name only
     * while view i still shows that same model.
     */
    protected ChartDataModel[] fileSources = new ChartDataModel[DATA_RADIO_NAMES.length];

    /**
     * Creates the chart with its second x and y axes (hidden until used) and
     * its second data view (on the first axes).
     */
    public MultiChart() {
	JCChartArea area = getChartArea();
	// Starts from the axes already present, so only the missing ones are added:
	// AXIS_RADIO_NAMES.length / 2 = 2 x axes and 2 y axes in all.
	for (int i = area.getXAxes().size(); i < AXIS_RADIO_NAMES.length / 2; i++) {
	    JCAxis a = new JCAxis(area, false, JCAxis.AUTOMATIC);
	    a.setVisible(false);
	    area.setXAxis(i, a);
	}
	for (int i = area.getYAxes().size(); i < AXIS_RADIO_NAMES.length / 2; i++) {
	    JCAxis a = new JCAxis(area, true, JCAxis.AUTOMATIC);
	    a.setVisible(false);
	    area.setYAxis(i, a);
	}
	// Adds only the views that are missing, up to DATA_RADIO_NAMES.length.
	for (int i = getNumData(); i < DATA_RADIO_NAMES.length; i++) {
	    addDataView(i);
	}
    }

    //------------------------------ radio helpers -----------------------------

    /**
     * Returns the axis of axis radio i, or null.
     */
    protected JCAxis getRadioAxis(int i) {
	if (i < 0 || i >= AXIS_RADIO_NAMES.length) {
	    return null;
	}
	// Even radios are x axes and odd radios are y axes. For example, radio 3 is y axis list index
	// 1 (Y-Axis 2), and radio 2 is x axis list index 1.
	java.util.List axes = (i % 2 == 0) ? getChartArea().getXAxes() : getChartArea().getYAxes();
	// A radio whose axis does not exist gives null.
	return (i / 2 < axes.size()) ? (JCAxis)axes.get(i / 2) : null;
    }

    /**
     * Returns the axis radio of the axis, or -1.
     */
    protected int getRadioIndex(JCAxis axis) {
	// A null axis, or one that is not among the four radios, gives -1.
	for (int i = 0; axis != null && i < AXIS_RADIO_NAMES.length; i++) {
	    if (getRadioAxis(i) == axis) {
		return i;
	    }
	}
	return -1;
    }

    /** Fills the wrapper from every axis. */
    protected RadioAxisWrapper getAxisValues(RadioAxisWrapper w) {
	// Slots of axes that do not exist keep the wrapper's default values.
	w.setWrapperArraySize(AXIS_RADIO_NAMES.length);
	for (int i = 0; i < AXIS_RADIO_NAMES.length; i++) {
	    JCAxis a = getRadioAxis(i);
	    if (a != null) {
		w.setWrapperValue(i, a);
	    }
	}
	return w;
    }

    /** Sets every axis from the wrapper. */
    protected void setAxisValues(RadioAxisWrapper w) {
	if (w == null) {
	    return;
	}
	// Batched so the chart updates once for all axes. The earlier state is restored in finally, so
	// a nested call, such as setAxisPlacement calling this, does not end the outer batch early.
	boolean state = isBatched();
	setBatched(true);
	try {
	    for (int i = 0; i < AXIS_RADIO_NAMES.length; i++) {
		JCAxis a = getRadioAxis(i);
		if (a != null) {
		    w.setPropertyValue(i, a);
		}
	    }
	}
	finally {
	    setBatched(state);
	}
    }

    /** Fills the wrapper from every data view. */
    protected RadioDataWrapper getDataValues(RadioDataWrapper w) {
	w.setWrapperArraySize(DATA_RADIO_NAMES.length);
	for (int i = 0; i < DATA_RADIO_NAMES.length; i++) {
	    ChartDataView v = getDataView(i);
	    if (v != null) {
		w.setWrapperValue(i, v);
	    }
	}
	return w;
    }

    /** Sets every data view from the wrapper. */
    protected void setDataValues(RadioDataWrapper w) {
	if (w == null) {
	    return;
	}
	// Same batching as setAxisValues, so setDataChart's outer batch stays on.
	boolean state = isBatched();
	setBatched(true);
	try {
	    for (int i = 0; i < DATA_RADIO_NAMES.length; i++) {
		ChartDataView v = getDataView(i);
		if (v != null) {
		    w.setPropertyValue(i, v);
		}
	    }
	}
	finally {
	    setBatched(state);
	}
    }

    //------------------------------ axis properties ---------------------------

    public AxisAnnoWrapper getAxisAnnotations() {
	return (AxisAnnoWrapper)getAxisValues(new AxisAnnoWrapper());
    }

    public void setAxisAnnotations(AxisAnnoWrapper w) {
	setAxisValues(w);
    }

    public AxisGridWrapper getAxisGrid() {
	return (AxisGridWrapper)getAxisValues(new AxisGridWrapper());
    }

    public void setAxisGrid(AxisGridWrapper w) {
	setAxisValues(w);
    }

    public AxisMiscWrapper getAxisMisc() {
	return (AxisMiscWrapper)getAxisValues(new AxisMiscWrapper());
    }

    public void setAxisMisc(AxisMiscWrapper w) {
	setAxisValues(w);
    }

    /**
     * The orientation of each axis is that of the first data view using it
     * (BaseChart's ORIENT_ values: 1 x reversed, 2 y reversed, 4 inverted);
     * other_axis_index is the view's other axis. An axis no view uses has
     * only its own reversal, and no other axis.
     */
    public AxisOrientationWrapper getAxisOrientation() {
	AxisOrientationWrapper w = new AxisOrientationWrapper(AXIS_RADIO_NAMES.length);
	for (int i = 0; i < AXIS_RADIO_NAMES.length; i++) {
	    JCAxis a = getRadioAxis(i);
	    ChartDataView v = getViewOf(a);
	    // -1 until a view using the axis is found.
	    w.other_axis_index[i] = -1;
	    if (v != null) {
		// For example, an inverted view with a reversed y axis gives 4 + 2 = 6.
		w.orientation[i] = orientationOf(v);
		w.other_axis_index[i] = getRadioIndex(v.getXAxis() == a ? v.getYAxis() : v.getXAxis());
	    }
	    else if (a != null && a.isReversed()) {
		// An unused x axis can only be 1 (x reversed), and an unused y axis only 2 (y reversed).
		w.orientation[i] = (i % 2 == 0) ? BaseChart.ORIENT_X_REVERSED_Y_NORMAL
		    : BaseChart.ORIENT_X_NORMAL_Y_REVERSED;
	    }
	}
	// -1 means no axis was changed in the editor.
	w.trigger_index = -1;
	return w;
    }

    /**
     * Each data view takes the orientation of the axis that was changed last
     * (trigger_index) if it is one of its axes, else that of its x axis.
     */
    public void setAxisOrientation(AxisOrientationWrapper w) {
	if (w == null) {
	    return;
	}
	boolean state = isBatched();
	setBatched(true);
	try {
	    for (int i = 0; i < AXIS_RADIO_NAMES.length; i++) {
		JCAxis a = getRadioAxis(i);
		// An unused axis reads only its own reversal bit: 1 for x axes, 2 for y axes.
		if (a != null && getViewOf(a) == null) {
		    a.setReversed((w.orientation[i] & ((i % 2 == 0) ? 1 : 2)) != 0);
		}
	    }
	    for (int n = 0; n < getNumData(); n++) {
		ChartDataView v = getDataView(n);
		// An axis outside the four radios gives -1.
		int x = getRadioIndex(v.getXAxis());
		int y = getRadioIndex(v.getYAxis());
		// For example, with trigger 3 and a view on radios 0 and 3 the view uses slot 3; with
		// trigger 1, not one of its axes, it uses its x axis slot 0.
		int slot = (w.trigger_index >= 0 && (w.trigger_index == x || w.trigger_index == y))
		    ? w.trigger_index : x;
		// A view whose x axis is not a radio axis, and which was not the trigger's view, is left
		// unchanged.
		if (slot < 0) {
		    continue;
		}
		int o = w.orientation[slot];
		v.setInverted((o & 4) != 0);
		v.getXAxis().setReversed((o & 1) != 0);
		v.getYAxis().setReversed((o & 2) != 0);
	    }
	}
	finally {
	    setBatched(state);
	}
    }

    /** The first data view on the axis, or null. */
    protected ChartDataView getViewOf(JCAxis a) {
	// For an axis that two views share, the lower-numbered view wins.
	for (int n = 0; a != null && n < getNumData(); n++) {
	    ChartDataView v = getDataView(n);
	    if (v.getXAxis() == a || v.getYAxis() == a) {
		return v;
	    }
	}
	return null;
    }

    /** The orientation value of the view (see getAxisOrientation). */
    protected static int orientationOf(ChartDataView v) {
	int o = v.isInverted() ? 4 : 0;
	if (v.getXAxis() != null && v.getXAxis().isReversed()) {
	    o += 1;
	}
	if (v.getYAxis() != null && v.getYAxis().isReversed()) {
	    o += 2;
	}
	return o;
    }

    public AxisOriginWrapper getAxisOrigin() {
	return (AxisOriginWrapper)getAxisValues(new AxisOriginWrapper());
    }

    public void setAxisOrigin(AxisOriginWrapper w) {
	setAxisValues(w);
    }

    /**
     * paxis is the axis radio of each axis's placement axis, -1 for none.
     */
    public AxisPlacementWrapper getAxisPlacement() {
	AxisPlacementWrapper w = (AxisPlacementWrapper)getAxisValues(new AxisPlacementWrapper());
	for (int i = 0; i < AXIS_RADIO_NAMES.length; i++) {
	    JCAxis a = getRadioAxis(i);
	    // A placement axis that is not among the four radios also gives -1.
	    w.paxis[i] = (a == null) ? -1 : getRadioIndex(a.getPlacementAxis());
	}
	return w;
    }

    public void setAxisPlacement(AxisPlacementWrapper w) {
	if (w == null) {
	    return;
	}
	boolean state = isBatched();
	setBatched(true);
	try {
	    for (int i = 0; i < AXIS_RADIO_NAMES.length; i++) {
		JCAxis a = getRadioAxis(i);
		// paxis -1 gives a null axis and so clears the placement. The p != a test keeps an axis
		// from being placed on itself.
		JCAxis p = getRadioAxis(w.paxis[i]);
		if (a != null && p != a) {
		    a.setPlacementAxis(p);
		}
	    }
	    // The other placement fields are set after the placement axes, within the same batch.
	    setAxisValues(w);
	}
	finally {
	    setBatched(state);
	}
    }

    public AxisPointLabelWrapper getAxisPointLabels() {
	return (AxisPointLabelWrapper)getAxisValues(new AxisPointLabelWrapper());
    }

    public void setAxisPointLabels(AxisPointLabelWrapper w) {
	setAxisValues(w);
    }

    /**
     * raxis is the axis radio of the axis each axis follows (its formula's
     * originator), -1 for none.
     */
    public AxisRelationshipWrapper getAxisRelationship() {
	AxisRelationshipWrapper w = (AxisRelationshipWrapper)getAxisValues(new AxisRelationshipWrapper());
	for (int i = 0; i < AXIS_RADIO_NAMES.length; i++) {
	    JCAxis a = getRadioAxis(i);
	    // An originator that is not among the four radios gives -1.
	    w.raxis[i] = (a == null) ? -1 : getRadioIndex(a.getFormula().getOriginator());
	}
	return w;
    }

    public void setAxisRelationship(AxisRelationshipWrapper w) {
	if (w == null) {
	    return;
	}
	boolean state = isBatched();
	setBatched(true);
	try {
	    // untie all first, so that new ties cannot meet old ones in a loop
	    for (int i = 0; i < AXIS_RADIO_NAMES.length; i++) {
		if (getRadioAxis(i) != null) {
		    getRadioAxis(i).getFormula().setOriginator(null);
		}
	    }
	    for (int i = 0; i < AXIS_RADIO_NAMES.length; i++) {
		JCAxis a = getRadioAxis(i);
		JCAxis r = getRadioAxis(w.raxis[i]);
		// A missing axis, no originator, or a tie of an axis to itself is skipped.
		if (a != null && r != null && r != a) {
		    try {
			a.getFormula().setOriginator(r);
		    }
		    catch (IllegalArgumentException e) {
			// A refused tie is printed and leaves that axis untied; the other axes still get
			// theirs.
			System.out.println(e.getMessage());
		    }
		}
	    }
	    setAxisValues(w);
	}
	finally {
	    setBatched(state);
	}
    }

    public AxisScaleWrapper getAxisScale() {
	return (AxisScaleWrapper)getAxisValues(new AxisScaleWrapper());
    }

    public void setAxisScale(AxisScaleWrapper w) {
	setAxisValues(w);
    }

    public AxisTimeLabelWrapper getAxisTimeLabels() {
	return (AxisTimeLabelWrapper)getAxisValues(new AxisTimeLabelWrapper());
    }

    public void setAxisTimeLabels(AxisTimeLabelWrapper w) {
	setAxisValues(w);
    }

    public AxisTitleWrapper getAxisTitle() {
	return (AxisTitleWrapper)getAxisValues(new AxisTitleWrapper());
    }

    public void setAxisTitle(AxisTitleWrapper w) {
	setAxisValues(w);
    }

    public AxisValueLabelWrapper getAxisValueLabels() {
	return (AxisValueLabelWrapper)getAxisValues(new AxisValueLabelWrapper());
    }

    public void setAxisValueLabels(AxisValueLabelWrapper w) {
	setAxisValues(w);
    }

    //---------------------------- data view properties ------------------------

    /**
     * xaxis and yaxis are the axis radios of each view's axes.
     */
    public MultiDataChartWrapper getDataChart() {
	MultiDataChartWrapper w = (MultiDataChartWrapper)getDataValues(new MultiDataChartWrapper());
	for (int i = 0; i < DATA_RADIO_NAMES.length; i++) {
	    ChartDataView v = getDataView(i);
	    // -1 for a missing view or an axis outside the four radios.
	    w.xaxis[i] = (v == null) ? -1 : getRadioIndex(v.getXAxis());
	    w.yaxis[i] = (v == null) ? -1 : getRadioIndex(v.getYAxis());
	}
	return w;
    }

    /**
     * Sets each view's chart type and puts it on its axes; an axis radio of
     * the wrong direction (a y axis as x axis) is ignored.
     */
    public void setDataChart(MultiDataChartWrapper w) {
	if (w == null) {
	    return;
	}
	boolean state = isBatched();
	setBatched(true);
	try {
	    // Nested batching restores to true, so the chart type and axis moves update together.
	    setDataValues(w);
	    for (int i = 0; i < DATA_RADIO_NAMES.length; i++) {
		ChartDataView v = getDataView(i);
		if (v == null) {
		    continue;
		}
		// An even radio is required for the x axis and an odd one for the y axis; -1 or a missing
		// axis leaves the view on its axis.
		if (w.xaxis[i] >= 0 && w.xaxis[i] % 2 == 0 && getRadioAxis(w.xaxis[i]) != null) {
		    v.setXAxis(getRadioAxis(w.xaxis[i]));
		}
		if (w.yaxis[i] >= 0 && w.yaxis[i] % 2 == 1 && getRadioAxis(w.yaxis[i]) != null) {
		    v.setYAxis(getRadioAxis(w.yaxis[i]));
		}
	    }
	}
	finally {
	    setBatched(state);
	}
    }

    public MultiDataMiscWrapper getDataMisc() {
	return (MultiDataMiscWrapper)getDataValues(new MultiDataMiscWrapper());
    }

    public void setDataMisc(MultiDataMiscWrapper w) {
	setDataValues(w);
    }

    /**
     * Each view's data: the file it was read from, or its data written in
     * text form (ARRAY or GENERAL format), or an empty string for a view
     * without data.
     */
    public MultiDataSourceWrapper getDataSource() {
	MultiDataSourceWrapper w = (MultiDataSourceWrapper)getDataValues(new MultiDataSourceWrapper());
	for (int i = 0; i < DATA_RADIO_NAMES.length; i++) {
	    ChartDataView v = getDataView(i);
	    ChartDataModel m = (v == null) ? null : v.getDataSource();
	    // data_other is always written empty.
	    w.data_other[i] = "";
	    if (m == null) {
		w.data[i] = "";
	    }
	    else if (m == fileSources[i] && dataFiles[i] != null) {
		w.data[i] = dataFiles[i];
	    }
	    else {
		w.data[i] = ChartDataSourceUtil.buildDataSourceString(m);
	    }
	}
	return w;
    }

    /**
     * Reads each view's data: text holding ARRAY or GENERAL (the keywords of
     * the two data formats) is the data itself, other
     * text the name of a file to read it from; empty text leaves the view's
     * data as it is. Data that cannot be read is reported on the console.
     */
    public void setDataSource(MultiDataSourceWrapper w) {
	if (w == null) {
	    return;
	}
	for (int i = 0; i < DATA_RADIO_NAMES.length; i++) {
	    ChartDataView v = getDataView(i);
	    String s = w.data[i];
	    // Empty text leaves the view's data as it is. This method sets no batching.
	    if (v == null || s == null || s.trim().length() == 0) {
		continue;
	    }
	    try {
		ChartDataModel m;
		// The keyword may be anywhere, so a file name containing ARRAY or GENERAL is taken as data
		// text.
		if (s.indexOf("ARRAY") >= 0 || s.indexOf("GENERAL") >= 0) {
		    // getBytes uses the platform default charset.
		    m = readData(new ByteArrayInputStream(s.getBytes()));
		}
		else {
		    m = readData(new FileInputStream(s.trim()));
		    // The file is recorded only after it was read. Text data leaves the old name in place,
		    // but fileSources[i] then no longer matches the view's model, so the name is not used.
		    dataFiles[i] = s.trim();
		    fileSources[i] = m;
		}
		v.setDataSource(m);
	    }
	    catch (Exception e) {
		// On failure the view keeps its old data and the loop goes on with the next view.
		System.out.println(e.getMessage());
	    }
	}
    }

    private static ChartDataModel readData(InputStream in) throws java.io.IOException {
	try {
	    return new JCInputStreamDataSource(in);
	}
	finally {
	    // The stream is closed whether or not parsing succeeds.
	    in.close();
	}
    }

    /**
     * The table model shown by data view 1.
     */
    public TableModel getSwingDataModel1() {
	return tableModels[0];
    }

    public void setSwingDataModel1(TableModel model) {
	setSwingDataModel(0, model);
    }

    /**
     * The table model shown by data view 2.
     */
    public TableModel getSwingDataModel2() {
	return tableModels[1];
    }

    public void setSwingDataModel2(TableModel model) {
	setSwingDataModel(1, model);
    }

    /**
     * Shows the table in data view i: each column a series, each row a point.
     */
    protected void setSwingDataModel(int i, TableModel model) {
	// Stored even when the view is missing, so the getter still returns it.
	tableModels[i] = model;
	ChartDataView v = getDataView(i);
	if (v != null) {
	    // A null model clears the view's data.
	    v.setDataSource(model == null ? null : new JCChartSwingDataSource(model));
	}
    }

    //---------------------------- appearance properties -----------------------

    /** Fills an appearance wrapper from a component. */
    protected AppearanceWrapper getAppearance(JComponent c, int thisobj, String prefix) {
	AppearanceWrapper w = new AppearanceWrapper();
	w.background = c.getBackground();
	w.foreground = c.getForeground();
	w.visible = c.isVisible();
	w.opaque = c.isOpaque();
	w.border = JCSwingTypeConverter.fromBorder(c.getBorder(), c);
	// Every component's wrapper carries the chart area's axis bounding box, but only
	// setPlotAreaAppearance writes it back.
	w.axisbounding = getChartArea().getAxisBoundingBox();
	w.thisobj = thisobj;
	w.prefix = prefix;
	return w;
    }

    /**
     * Sets a component from an appearance wrapper; null colors are left as
     * they are, and so is the visibility where the editor does not show it.
     */
    protected void setAppearance(JComponent c, AppearanceWrapper w, boolean visible) {
	if (w == null) {
	    return;
	}
	if (w.background != null) {
	    c.setBackground(w.background);
	}
	if (w.foreground != null) {
	    c.setForeground(w.foreground);
	}
	// Opacity is always applied, unlike colors and border, which are skipped when null.
	c.setOpaque(w.opaque);
	if (w.border != null) {
	    c.setBorder(JCSwingTypeConverter.toBorder(w.border));
	}
	// The chart and the chart area pass false, so their visibility never changes here.
	if (visible) {
	    c.setVisible(w.visible);
	}
	setChanged(true, 8);
    }

    public AppearanceWrapper getChartAppearance() {
	return getAppearance(this, APPEARANCE_FIXED, "Chart");
    }

    public void setChartAppearance(AppearanceWrapper w) {
	setAppearance(this, w, false);
    }

    public AppearanceWrapper getChartAreaAppearance() {
	return getAppearance(getChartArea(), APPEARANCE_FIXED, "ChartArea");
    }

    public void setChartAreaAppearance(AppearanceWrapper w) {
	setAppearance(getChartArea(), w, false);
    }

    public AppearanceWrapper getFooterAppearance() {
	return getAppearance(getFooter(), APPEARANCE_VISIBLE, "Footer");
    }

    public void setFooterAppearance(AppearanceWrapper w) {
	setAppearance(getFooter(), w, true);
    }

    public AppearanceWrapper getHeaderAppearance() {
	return getAppearance(getHeader(), APPEARANCE_VISIBLE, "Header");
    }

    public void setHeaderAppearance(AppearanceWrapper w) {
	setAppearance(getHeader(), w, true);
    }

    public AppearanceWrapper getLegendAppearance() {
	return getAppearance(getLegend(), APPEARANCE_VISIBLE, "Legend");
    }

    public void setLegendAppearance(AppearanceWrapper w) {
	setAppearance(getLegend(), w, true);
    }

    /**
     * The plot area has colors only; its editor shows the chart area's axis
     * bounding box instead of a border.
     */
    public AppearanceWrapper getPlotAreaAppearance() {
	AppearanceWrapper w = getAppearance(getChartArea(), APPEARANCE_PLOT, "PlotArea");
	// Replaces the chart area's colors taken above with those of the plot area.
	w.background = getChartArea().getPlotArea().getBackground();
	w.foreground = getChartArea().getPlotArea().getForeground();
	// Forced true, as the plot editor shows neither visibility nor opacity.
	w.visible = true;
	w.opaque = true;
	return w;
    }

    public void setPlotAreaAppearance(AppearanceWrapper w) {
	if (w == null) {
	    return;
	}
	if (w.background != null) {
	    getChartArea().getPlotArea().setBackground(w.background);
	}
	if (w.foreground != null) {
	    getChartArea().getPlotArea().setForeground(w.foreground);
	}
	// Border, opacity and visibility from the wrapper are not applied to the plot area.
	getChartArea().setAxisBoundingBox(w.axisbounding);
    }

    //------------------------------ other properties --------------------------

    public TitleWrapper getFooterText() {
	TitleWrapper w = new TitleWrapper();
	w.setWrapperValues(getFooter());
	w.prefix = "Footer";
	return w;
    }

    /**
     * Sets the footer's text and font; an empty text hides the footer, any
     * other shows it.
     */
    public void setFooterText(TitleWrapper w) {
	setTitle(getFooter(), w);
    }

    public TitleWrapper getHeaderText() {
	TitleWrapper w = new TitleWrapper();
	w.setWrapperValues(getHeader());
	w.prefix = "Header";
	return w;
    }

    /**
     * Sets the header's text and font; an empty text hides the header, any
     * other shows it.
     */
    public void setHeaderText(TitleWrapper w) {
	setTitle(getHeader(), w);
    }

    protected void setTitle(JComponent c, TitleWrapper w) {
	if (w == null) {
	    return;
	}
	w.setPropertyValues(c);
	// Set after the wrapper's values, so the text alone decides visibility: null or "" hides,
	// anything else shows.
	c.setVisible(w.text != null && w.text.length() > 0);
	setChanged(true, 8);
    }

    public LegendWrapper getLegendLayout() {
	LegendWrapper w = new LegendWrapper();
	w.setWrapperValues(getLegend());
	return w;
    }

    public void setLegendLayout(LegendWrapper w) {
	if (w != null) {
	    w.setPropertyValues(getLegend());
	    setChanged(true, 8);
	}
    }

    /**
     * The action of the trigger of each modifier (none, shift, control, alt,
     * meta) and whether the user may change the chart.
     */
    public TriggerWrapper getTriggerList() {
	TriggerWrapper w = new TriggerWrapper();
	for (int i = 0; i < getNumTriggers(); i++) {
	    EventTrigger t = getTrigger(i);
	    if (t == null) {
		continue;
	    }
	    // A modifier that is none of the five in eventMod_values is left out. If two triggers
	    // share a modifier, the later one wins.
	    int mod = t.getModifiers();
	    int[] mods = JCChartEnumMappings.eventMod_values;
	    if (mod == mods[0])
		w.norm_action = t.getAction();
	    else if (mod == mods[1])
		w.shift_action = t.getAction();
	    else if (mod == mods[2])
		w.ctrl_action = t.getAction();
	    else if (mod == mods[3])
		w.alt_action = t.getAction();
	    else if (mod == mods[4])
		w.meta_action = t.getAction();
	}
	w.allow = getAllowUserChanges();
	return w;
    }

    /**
     * Replaces the chart's triggers with one per modifier that has an action.
     */
    public void setTriggerList(TriggerWrapper w) {
	if (w == null) {
	    return;
	}
	// Removed from the end so the indexes of the triggers not yet removed stay valid.
	for (int i = getNumTriggers() - 1; i >= 0; i--) {
	    removeTrigger(i);
	}
	int[] mods = JCChartEnumMappings.eventMod_values;
	int[] actions = { w.norm_action, w.shift_action, w.ctrl_action, w.alt_action, w.meta_action };
	// Triggers are packed from index 0: with only the normal and alt actions set, they go to
	// indexes 0 and 1.
	int added = 0;
	for (int i = 0; i < actions.length; i++) {
	    // A modifier whose action is NONE gets no trigger.
	    if (actions[i] != EventTrigger.NONE) {
		setTrigger(added++, new EventTrigger(mods[i], actions[i]));
	    }
	}
	setAllowUserChanges(w.allow);
    }

    public View3DWrapper getView3D() {
	View3DWrapper w = new View3DWrapper();
	w.setWrapperValues(getChartArea());
	return w;
    }

    public void setView3D(View3DWrapper w) {
	if (w != null) {
	    w.setPropertyValues(getChartArea());
	}
    }
}
