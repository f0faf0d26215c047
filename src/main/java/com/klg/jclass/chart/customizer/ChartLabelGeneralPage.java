package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A class that manages the creation and display of the JPropertyPage used
 * to customize a JCChart's ChartLabel general properties.
 */
public class ChartLabelGeneralPage extends JPropertyPage {

    /**
     * The dwell and connected flags are edited here, and the remaining label properties go to the
     * embedded TitleGeneralPage.
     */
    private JBooleanEditor dwellLabelCheck;
    private JBooleanEditor connectedCheck;
    private TitleGeneralPage titlePage;
    private JCChartLabel label;

    /**
     * Constructs a ChartLabelGeneralPage
     */
    public ChartLabelGeneralPage() {
        super();
    }

    /**
     * @undocumented
     */
    public void init() {
        super.init();
        setToolTipText(getPageTitle());

        setLayout( new BorderLayout() );
        JPanel panel = new JPanel();
        panel.setLayout( new FlowLayout(FlowLayout.LEFT, 5, 1) );
        panel.setBorder( BorderFactory.createEmptyBorder(10, 0, 1, 1) );
        panel.add( new JLabel(JCustomizerBundle.string(("com.klg.jclass.chart.customizer.Key240"))) );
        dwellLabelCheck = new JBooleanEditor("");
        dwellLabelCheck.addPropertyChangeListener(this);
        panel.add(dwellLabelCheck);
        panel.add( new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key304")) );
        connectedCheck = new JBooleanEditor("");
        connectedCheck.addPropertyChangeListener(this);
        panel.add(connectedCheck);
        add( panel, BorderLayout.NORTH );
        
        // init must run before setObject, because setObject passes the object on to this page.
        titlePage = new TitleGeneralPage();
        titlePage.init();
        add( titlePage, BorderLayout.CENTER );
    }

    /**
     * @undocumented
     */
    public Object getObject() {
        return(label);
    }

    /**
     * @undocumented
     */
    public void setObject(Object object) {
        if(object instanceof JCChartLabel) {
            label = (JCChartLabel) object;
            // The checkboxes are filled only for a JCChartLabel, but the embedded title page
            // receives every object.
            dwellLabelCheck.setValue(new Boolean(label.isDwellLabel()));
            connectedCheck.setValue(new Boolean(label.isConnected()));
        }
        titlePage.setObject(object);
    }

    /**
     * @undocumented
     */
    public void propertyChanged(Object src, Object value) {
        // A null value is ignored, and every other value here is expected to be a Boolean from one
        // of the two checkboxes.
        if(label == null || value == null)
            return;
        boolean checked = ((Boolean) value).booleanValue();
        if(src == dwellLabelCheck) {
            label.setDwellLabel(checked);
        } 
        else if(src == connectedCheck) {
            label.setConnected(checked);
        }
    }

    /**
     * @undocumented
     */
    static public void main(String[] args) {
        JFrame frame;
        try {
            frame = (JFrame) (Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance());
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());

        ChartLabelGeneralPage panel = new ChartLabelGeneralPage();
        panel.setBackground(Color.lightGray);
        panel.init();
        // A new blank label is set so the checkboxes and title editors have an object to show when
        // the page runs standalone.
        panel.setObject(new JCChartLabel());
        frame.getContentPane().add(panel);
        frame.pack();
        Dimension d = panel.getPreferredSize();
        frame.setSize(d.width+200, d.height+100);
        frame.show();
    }

    /**
     * Returns the title of this PropertyPage as it is diplayed in the tabs
     * and in the customizer category tree.
     * @return	      The title of this page as it is displayed.
     */
    public static String getPageTitle() {
        return(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key241"));
    }

    /**
     * Returns the name of this PropertyPage.
     * Result can be used to reference this particular PropertyPage.
     * @return 		The name of this property page.
     */
    public static String getPageName() {
        return("ChartLabelGeneralPage");
    }
} //ChartLabelGeneralPage
