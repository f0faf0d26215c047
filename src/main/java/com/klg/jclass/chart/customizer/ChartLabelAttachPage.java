/*
 * Builds and drives a customizer page that edits how a JCChartLabel is anchored: by pixel
 * coordinate, by data coordinate, or by series and point index. init lays out three mutually
 * exclusive check editors, each followed by its value editors, and registers the page as listener
 * on all of them. setObject copies the label's current attachment into the editors and enables
 * only the group matching its attach method. propertyChanged then writes each edit straight back
 * to the label, so setObject must run before edits have any effect.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.chart.JCDataIndex;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A class that manages the creation and display of the JPropertyPage used
 * to customize a JCChart's ChartLabel attach properties.  
 */
public class ChartLabelAttachPage extends JPropertyPage {

    /**
     * The three check editors join one ButtonGroup in init, so at most one attach mode is selected
     * at a time; their changes reach propertyChanged as Boolean values.
     */
    private JBooleanEditor coordCheck;
    private JBooleanEditor dataCoordCheck;
    private JBooleanEditor indexCheck;
    /**
     * Pixel editors accept values down to -9999; each change sends both X and Y together through
     * setCoord.
     */
    private JIntegerEditor pixelX;
    private JIntegerEditor pixelY;
    /**
     * Series and point editors; setObject caps them when the label already has a data index.
     */
    private JIntegerEditor series;
    private JIntegerEditor point;
    private JDoubleEditor attachXDouble;
    private JDoubleEditor attachYDouble;
    /**
     * Label being edited; it stays null until setObject receives a JCChartLabel, and
     * propertyChanged ignores every edit while it is null.
     */
    private JCChartLabel target;

    /**
     * Constructs a ChartLabelAttachPage
     */
    public ChartLabelAttachPage() {
        super();
    }

    /**
     * @undocumented
     */
    public void init() {
        super.init();
        setToolTipText(getPageTitle());

        setLayout(new FlowLayout(FlowLayout.LEFT, 2, 3));
        setBorder(BorderFactory.createTitledBorder(JCustomizerBundle.string(("com.klg.jclass.chart.customizer.Key257"))));

        // ButtonGroup.add takes AbstractButton instances, which gives the radio-style exclusivity
        // between the three attach modes.
        ButtonGroup bg = new ButtonGroup();
        JPanel pixelPosPanel = new JPanel();
        GridBagConstraints c = new GridBagConstraints();
        GridBagLayout gbl = new GridBagLayout();
        // These constraints apply only to components passed to gbl.setConstraints; REMAINDER ends
        // the grid row there, and every other component gets the layout's default constraints.
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5, 10, 5, 10);
        c.weightx = 1.0;

        // create top level panel
        Container labelPropertiesPanel = new JPanel();
        labelPropertiesPanel.setLayout(gbl);

        coordCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key258"));
        coordCheck.addPropertyChangeListener(this);
        bg.add(coordCheck);
        labelPropertiesPanel.add(coordCheck);
        // The same bundle string prefixes both the X and the Y pixel labels.
        String pixelXStr = JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key255");
        labelPropertiesPanel.add(new JLabel(pixelXStr + " X:"));
        pixelX = new JIntegerEditor(4);
        pixelX.setMinimum(-9999);
        pixelX.addPropertyChangeListener(this);
        labelPropertiesPanel.add(pixelX);

        // add attach to index option
        indexCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key259"));
        indexCheck.addPropertyChangeListener(this);
        indexCheck.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        bg.add(indexCheck);
        labelPropertiesPanel.add(indexCheck);
        labelPropertiesPanel.add(new JLabel(JCustomizerBundle.string(("com.klg.jclass.chart.customizer.Key138")) + ":"));
        series = new JIntegerEditor(4);
        series.addPropertyChangeListener(this);
        gbl.setConstraints(series,c);
        labelPropertiesPanel.add(series);

        // Empty labels act as placeholder cells so the second-row editors line up under the check
        // editors' column.
        labelPropertiesPanel.add(new JLabel(""));
        labelPropertiesPanel.add(new JLabel(pixelXStr + " Y:"));
        pixelY = new JIntegerEditor(4);
        pixelY.setMinimum(-9999);
        pixelY.addPropertyChangeListener(this);
        labelPropertiesPanel.add(pixelY);
        labelPropertiesPanel.add(new JLabel(""));
        labelPropertiesPanel.add(new JLabel(JCustomizerBundle.string(("com.klg.jclass.chart.customizer.Key150")) + ":"));
        point = new JIntegerEditor(4);
        point.addPropertyChangeListener(this);
        gbl.setConstraints(point,c);
        labelPropertiesPanel.add(point);
        

        // add attach to data coord option
        dataCoordCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key260"));
        dataCoordCheck.addPropertyChangeListener(this);
        bg.add(dataCoordCheck);
        labelPropertiesPanel.add(dataCoordCheck);
        String dataStr = JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key97");
        labelPropertiesPanel.add(new JLabel("X " + dataStr + ":"));
        attachXDouble = new JDoubleEditor(6);
        attachXDouble.addPropertyChangeListener(this);
        gbl.setConstraints(attachXDouble,c);
        labelPropertiesPanel.add(attachXDouble);
        labelPropertiesPanel.add(new JLabel(""));
        labelPropertiesPanel.add(new JLabel("Y " + dataStr + ":"));
        attachYDouble = new JDoubleEditor(6);
        attachYDouble.addPropertyChangeListener(this);
        gbl.setConstraints(attachYDouble,c);
        labelPropertiesPanel.add(attachYDouble);
        // The trailing placeholders pad the final grid row.
        labelPropertiesPanel.add(new JLabel(""));
        labelPropertiesPanel.add(new JLabel(""));
        labelPropertiesPanel.add(new JLabel(""));

        add(labelPropertiesPanel);
    }

    /**
     * @undocumented
     */
    public Object getObject() {
        return(target);
    }

    /**
     * @undocumented
     */   
    public void setObject(Object object) {
        // Any other object type is ignored, so the previous target and editor contents remain.
        if(object instanceof JCChartLabel) {
            target = (JCChartLabel) object;
            int attachMethod = target.getAttachMethod();
            // Branches on the raw attach method value; a value other than 1, 2 or 3 changes no
            // selection and no enabled state.
            if(attachMethod == 1) {
                coordCheck.setSelected(true);
                Point pt = target.getCoord();
                pixelX.setValue(new Integer(pt.x));
                pixelY.setValue(new Integer(pt.y));
                pixelX.setEnabled(true);
                pixelY.setEnabled(true);
                attachXDouble.setEnabled(false);
                attachYDouble.setEnabled(false);
                series.setEnabled(false);
                point.setEnabled(false);
            } else if(attachMethod == 2) {
                dataCoordCheck.setSelected(true);
                JCDataCoord coord = target.getDataCoord();
                attachXDouble.setValue(new Double(coord.getX()));
                attachYDouble.setValue(new Double(coord.getY()));
                pixelX.setEnabled(false);
                pixelY.setEnabled(false);
                attachXDouble.setEnabled(true);
                attachYDouble.setEnabled(true);
                series.setEnabled(false);
                point.setEnabled(false);
            } else if(attachMethod == 3) {
                indexCheck.setSelected(true);
                JCDataIndex index = target.getDataIndex();
                // With no data index both fields show 0, and neither maximum is set, so any limits
                // from an earlier label remain.
                if(index == null) {
                    series.setValue(new Integer(0));
                    point.setValue(new Integer(0));
                } else {
                    series.setValue(new Integer(index.getSeriesIndex()));
                    point.setValue(new Integer(index.getPoint()));
                    ChartDataView dataView = index.getDataView();
                    // Series indexes are zero-based; a view with 3 series allows 0 to 2. The point
                    // maximum comes from the series' last point.
                    series.setMaximum(dataView.getNumSeries() - 1);
                    ChartDataViewSeries dvs = index.getSeries();
                    point.setMaximum(dvs.getLastPoint());
                }
                pixelX.setEnabled(false);
                pixelY.setEnabled(false);
                attachXDouble.setEnabled(false);
                attachYDouble.setEnabled(false);
                series.setEnabled(true);
                point.setEnabled(true);
            }
        }
    }

    /**
     * @undocumented
     */
    public void propertyChanged(Object src, Object value) {
        boolean checked;
        int x, y;
        double xDouble, yDouble;
        
        // Edits before setObject, as in main, are dropped here.
        if(target == null) {
            return;
        }
        // The changed axis comes from value and the other from its editor; pixelX changed to 40
        // with pixelY showing 15 gives setCoord(new Point(40, 15)).
        if(src == pixelX || src == pixelY) {
            // set Scale attach
            if(src == pixelX) {
                // value is the changed x pixel
                x = ((Integer) value).intValue();
                y = ((Integer) pixelY.getValue()).intValue();
            } else {
                // value is the changed y pixel
                x = ((Integer) pixelX.getValue()).intValue();
                y = ((Integer) value).intValue();
            }
            // Any exception from the casts or setCoord is caught and discarded.
            try {
                Point pt = new Point(x,y);
                target.setCoord(pt);
            } catch(Exception e) {}
        }
        else if(src == attachXDouble || src == attachYDouble) {
            // set Data attach
            if(src == attachXDouble) {
                // value is the changed x data
                if(value != null)
                    xDouble = ((Double) value).doubleValue();
                else
                    xDouble = 0;
                // An empty double editor counts as 0; X entered as 2.5 with Y empty gives
                // JCDataCoord(2.5, 0.0).
                if(attachYDouble.getValue() != null)
                    yDouble = ((Double) attachYDouble.getValue()).doubleValue();
                else
                    yDouble = 0;
            } 
            else{
                // value is the changed y data
                if(attachXDouble.getValue() != null)
                    xDouble = ((Double) attachXDouble.getValue()).doubleValue();
                else
                    xDouble = 0;
                if(value != null)
                    yDouble = ((Double) value).doubleValue();
                else
                    yDouble = 0;
            }    
            try {
                JCDataCoord coord = new JCDataCoord(xDouble,yDouble);
                target.setDataCoord(coord);
            } catch(Exception e) {}
        }
        else if(src == series || src == point) {
            // set DataIndex - both or just one 
            try {
                // The label's existing index is reused so that changing the series keeps the
                // current point and vice versa; a fresh JCDataIndex is made only when none exists.
                JCDataIndex index = target.getDataIndex();
                if(index == null)
                    index = new JCDataIndex();
                if(src == series) {
                    index.setSeriesIndex((Integer) value);
                }
                else {
                    index.setPoint((Integer) value);
                }
                // The modified index is always passed back through setDataIndex, including the
                // freshly created one.
                target.setDataIndex(index);
            } catch(Exception e) {}
        }
        else if(value instanceof Boolean) {
            // these checkboxes indicate a new attach method
            checked = ((Boolean) value).booleanValue();
            if(src == coordCheck) {
                if(checked) {
                    target.setAttachMethod(JCChartLabel.ATTACH_COORD);
                    pixelX.setEnabled(true);
                    pixelY.setEnabled(true);
                } 
                else {
                    pixelX.setEnabled(false);
                    pixelY.setEnabled(false);
                }
            } 
            else if(src == dataCoordCheck) {
                if(checked) {
                    target.setAttachMethod(JCChartLabel.ATTACH_DATACOORD);
                    attachXDouble.setEnabled(true);
                    attachYDouble.setEnabled(true);
                } 
                else {
                    attachXDouble.setEnabled(false);
                    attachYDouble.setEnabled(false);
                }
            }
            else if(src == indexCheck) {
                if(checked) {
                    target.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
                    series.setEnabled(true);
                    point.setEnabled(true);
                } 
                else {
                    series.setEnabled(false);
                    point.setEnabled(false);
                }
            }
        }
    }

    /**
     * @undocumented
     */
    static public void main(String[] args) {
        JFrame frame;
        try {
            // Loads the custom frame class reflectively; on any failure the exception is printed
            // and a plain JFrame is used instead.
            frame = (JFrame) (Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());

        // main never calls setObject, so the page only displays and propertyChanged returns early
        // for every edit.
        ChartLabelAttachPage panel = new ChartLabelAttachPage();
        panel.setBackground(Color.lightGray);
        panel.init();
        frame.getContentPane().add(panel);
        frame.pack();
        Dimension d = panel.getPreferredSize();
        // Pads the window 200 pixels wider and 100 taller than the panel's preferred size.
        frame.setSize(d.width+200, d.height+100);
        frame.show();
    }

    /**
     * Returns the title of this PropertyPage as it is diplayed in the tabs
     * and in the customizer category tree.
     * @return	      The title of this page as it is displayed.
     */
    public static String getPageTitle() {
        // The title comes from the customizer resource bundle, the same text init uses as the
        // tooltip.
        return(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key261"));
    }

    /**
     * Returns the name of this PropertyPage.
     * Result can be used to reference this particular PropertyPage.
     * @return 		The name of this property page.
     */
    public static String getPageName() {
        // The name is a fixed literal equal to the class's simple name, independent of the bundle.
        return("ChartLabelAttachPage");
    }

} //ChartLabelAttachPage
