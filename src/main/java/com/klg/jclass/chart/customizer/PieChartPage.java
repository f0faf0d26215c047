/*
 * Edits the pie-specific settings of a chart data view: threshold method, threshold value, sort
 * order, minimum slice count and start angle, all held in the view's JCPieChartFormat. setObject
 * picks the view and loads the format's values into the controls, or disables the controls when
 * the view's chart type is not 11. Text and number edits arrive through propertyChanged, and
 * spin-box changes arrive through adjustmentValueChanged; both write straight back to the format
 * and do nothing unless the current view has chart type 11. init must run first, because the other
 * methods use the controls it creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

/**
 * Pie chart page 
 */
public class PieChartPage extends JPropertyPage implements AdjustmentListener {
    /**
     * The two spin boxes have read-only text and are driven only by their scroll bars, whose
     * changes arrive in adjustmentValueChanged.
     */
    private JSpinBox thresholdMethod;
    private JDoubleEditor thresholdValueField;

    private JSpinBox sortOrder;

    private JIntegerEditor minSlicesField;
    private JDoubleEditor startAngleField;

    /**
     * View being edited; it stays null until setObject receives a chart or a data view.
     */
    private ChartDataView view;

    public void init() {
      super.init();
      this.setToolTipText(getPageTitle());

      GridBagConstraints gbcon = new GridBagConstraints();
      GridBagLayout gbLayout = new GridBagLayout();
      this.setLayout(gbLayout);
      this.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
      gbcon.anchor = GridBagConstraints.WEST;
      gbcon.gridwidth = GridBagConstraints.REMAINDER;
      gbcon.insets = new Insets(10,10,5,10);
      gbcon.weightx = (double)1.0;

      //// Threshold method
      this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key187") + ":"));
      thresholdMethod = new JSpinBox(JCChartEnumMappings.thresholdMethod_i18n_strings);
      thresholdMethod.getTextField().setEditable(false);
      thresholdMethod.getScrollBar().addAdjustmentListener(this);
      gbLayout.setConstraints(thresholdMethod, gbcon);
      this.add(thresholdMethod);

      //// threshhold value
      this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key188") + ":"));
      thresholdValueField = new JDoubleEditor(4);
      thresholdValueField.addPropertyChangeListener(this);
      gbLayout.setConstraints(thresholdValueField, gbcon);
      this.add(thresholdValueField);

      //// sort order
      this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key189") + ":"));
      sortOrder = new JSpinBox(JCChartEnumMappings.sortOrder_i18n_strings);
      sortOrder.getTextField().setEditable(false);
      sortOrder.getScrollBar().addAdjustmentListener(this);
      gbLayout.setConstraints(sortOrder, gbcon);
      this.add(sortOrder);

      //// min slices
      this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key190") + ":"));
      minSlicesField = new JIntegerEditor();
      minSlicesField.addPropertyChangeListener(this);
      gbLayout.setConstraints(minSlicesField, gbcon);
      this.add(minSlicesField);

      //// start angle
      this.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key345") + ":"));
      startAngleField = new JDoubleEditor(4);
      startAngleField.addPropertyChangeListener(this);
      gbLayout.setConstraints(startAngleField, gbcon);
      this.add(startAngleField);

    }

    public Object getObject() {
	return view;
    }
    /**
     *  Sets the view for this panel; doesn't create one if nothing passed.
     *
     */
    public void setObject(Object object) {
        // A JCChart contributes its data view at index 0. Any other object, null included, leaves
        // the previous view in place, and the controls are then reloaded or disabled for that
        // view.
        if (object instanceof JCChart)
            view = ((JCChart)object).getDataView(0);
        else if (object instanceof ChartDataView)
            view = (ChartDataView)object;

        // 11 is the pie chart type
        if (view != null && view.getChartType() == 11) {
	    JCPieChartFormat fmt = (JCPieChartFormat)view.getChartFormat();
	    // A null format leaves every control as it was, neither loaded nor disabled.
	    if (fmt != null) {
		// threshold method
		String entry = JCTypeConverter.fromEnum(fmt.getThresholdMethod(),
			JCChartEnumMappings.thresholdMethod_i18n_strings,
			JCChartEnumMappings.thresholdMethod_values);
		// The shown text is replaced only when it differs from the entry mapped from the format.
		if (!entry.equals(thresholdMethod.getTextValue())) {
		    thresholdMethod.setTextValue(entry);
		}
		thresholdMethod.getScrollBar().setEnabled(true);
		thresholdMethod.setIntValue(0);

		// threshold value
		thresholdValueField.setValue(new Double(fmt.getThresholdValue()));
		thresholdValueField.textField.setEnabled(true);

		// Now for sort order
		entry = JCTypeConverter.fromEnum(fmt.getSortOrder(),
		JCChartEnumMappings.sortOrder_i18n_strings,
		JCChartEnumMappings.sortOrder_values);

		if (!entry.equals(sortOrder.getTextValue())) {
		    sortOrder.setTextValue(entry);
		}
		sortOrder.getScrollBar().setEnabled(true);
		sortOrder.setIntValue(0);

		// min slices
		minSlicesField.setValue(new Integer(fmt.getMinSlices()));
		minSlicesField.box.getScrollBar().setEnabled(true);
		minSlicesField.box.getTextField().setEnabled(true);

		// Start Angle
		startAngleField.setValue(new Double(fmt.getStartAngle()));
		startAngleField.textField.setEnabled(true);

	    }
	} else {
	    // A null view, or one that is not chart type 11, disables the inputs, but they keep their
	    // last values.
	    thresholdMethod.getScrollBar().setEnabled(false);
	    thresholdValueField.textField.setEnabled(false);

	    sortOrder.getScrollBar().setEnabled(false);

	    minSlicesField.box.getScrollBar().setEnabled(false);
	    minSlicesField.box.getTextField().setEnabled(false);

	    startAngleField.textField.setEnabled(false);
	}
    }

    /**
     * Receives change notification from editors and applies the new
     * value to the pie chart format; on failure the fields are reset.
     */
    public void propertyChanged(Object source, Object value) {
	// Edits are applied only while the view has chart type 11.
	if (view != null && view.getChartType() == 11) {
	    JCPieChartFormat fmt = (JCPieChartFormat)view.getChartFormat();
	    if (source == thresholdValueField) {
		Double val = (Double)value;
		// If the format throws on the new value, setObject(view) reloads every control from the
		// format, so the field falls back to the value the format still holds.
		try {
		    fmt.setThresholdValue(val.doubleValue());
		} catch (Exception e) {
		    setObject(view);
		}
	    } else if (source == startAngleField) {
		Double val = (Double)value;
		try {
		    fmt.setStartAngle(val.doubleValue());
		} catch (Exception e) {
		    setObject(view);
		}
	    } else if (source == minSlicesField) {
		fmt.setMinSlices(((Integer)value).intValue());
	    }
	}
    }

    public void adjustmentValueChanged(AdjustmentEvent evt) {
	if (view != null && view.getChartType() == 11) {
	    if (evt != null && evt.getSource() instanceof JScrollBar)   {
		JCPieChartFormat fmt = (JCPieChartFormat)view.getChartFormat();
		if (evt.getSource() == thresholdMethod.getScrollBar()) {
		    // The scroll bar value is first passed to the spin box. Its resulting text is then
		    // mapped back to an enum value through the parallel string and value arrays, and 0 is
		    // used when the text matches no entry.
		    thresholdMethod.setIntValue(evt.getValue());
		    fmt.setThresholdMethod(JCTypeConverter.toEnum(thresholdMethod
		    .getTextValue(),JCChartEnumMappings.thresholdMethod_i18n_strings,
		    JCChartEnumMappings.thresholdMethod_values, 0));

		}
		// This check is separate from the threshold branch, so each event updates only the setting
		// whose scroll bar sent it.
		if (evt.getSource() == sortOrder.getScrollBar()) {
		    sortOrder.setIntValue(evt.getValue());
		    fmt.setSortOrder(JCTypeConverter.toEnum(sortOrder.getTextValue(),
			JCChartEnumMappings.sortOrder_i18n_strings,
			JCChartEnumMappings.sortOrder_values, 0));
		}
	    }
	}
    }
    //**************************************************************************
    /**
     * Main entry point for stand-alone execution eg in debug situations.
     * @param args array of String arguments
     */
    public static void main(String[] args) {
        JFrame frame;
        try {
          java.lang.Class clazz = java.lang.Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
          frame = (JFrame)clazz.newInstance();
        }
        catch (Exception ex) { System.out.println(ex); frame = new JFrame(); }
        frame.setTitle(getPageTitle());
        // Create page
        PieChartPage page = new PieChartPage();
        page.setBackground(Color.lightGray);

        // init page
        page.init();
        // Passes a chart created with type 11, so setObject takes its first data view and can load
        // the pie settings.
        page.setObject( new JCChart(11));

        // Add to frame
        frame.getContentPane().add(page);
        frame.pack();

        // Set size to contents
        Dimension d = page.getPreferredSize();
        // Pads the preferred size by 200 by 100 pixels rather than showing the tightest fit.
        frame.setSize(d.width + 200, d.height + 100);
        frame.show();
    }

    public static String getPageTitle() { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key191"); }

    public static String getPageName() { return "PieChartPage"; }
}
