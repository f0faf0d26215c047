/*
 * Builds an editor page for one chart data view. A west column holds chart type, name and two
 * visibility editors, ChartTypeTabs fills the center, and a data source editor sits at the bottom.
 * init must run before setObject, because setObject writes into the editors that init creates.
 * setObject picks the view, loads its values into each editor and hands the view to the tabs. The
 * page listens to every editor it builds, and propertyChanged routes each change to the matching
 * view setter, reloading the page after name, data source and failed chart type edits.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * DataViewGeneralPage allows to modify the following ChartDataView 
 * properties: chart type, name, visibility, visibility in legend and data source.
 * <p>
 */
public class DataViewGeneralPage extends JPropertyPage
{
  private JEnumEditor 		chartTypeCombo;
  private JFieldEditor 		viewNameField;
  private JBooleanEditor 	visibleCheck;
  private JBooleanEditor 	visibleLegendCheck;
  private JBooleanEditor 	invertedCheck;
  private ChartTypeTabs chartTypeTabs;
  private DataSourceEditor 	dataSource;
  /**
   * The view being edited. It stays null until setObject receives a JCChart or ChartDataView, and
   * propertyChanged ignores every edit while it is null.
   */
  private ChartDataView view;

public DataViewGeneralPage()
{
}

//@override
public void init()
{
  super.init();
  setToolTipText(getPageTitle());

  setLayout(new BorderLayout(5,5));
  JPanel westPanel = new JPanel();
  GridBagConstraints gbc = new GridBagConstraints();
  GridBagLayout   gbl = new GridBagLayout();
  westPanel.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
  westPanel.setLayout(gbl);

  // layout alignment
  gbc.anchor=GridBagConstraints.WEST;
  // REMAINDER makes each editor end its grid row. Labels are added without constraints, so they
  // get the layout's defaults and share the row with the editor that follows.
  gbc.gridwidth=GridBagConstraints.REMAINDER;
  gbc.insets = new Insets(5, 10, 5, 10);
  gbc.weightx = 1.0;
  
  // chart type
  JLabel chartTypeLabel = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key25")+":");
  westPanel.add(chartTypeLabel);
  
  // The combo's value is an Integer, which propertyChanged unboxes before passing it to
  // setChartType.
  chartTypeCombo = new JEnumEditor(JCChartEnumMappings.chartType_i18n_strings,
                                   JCChartEnumMappings.chartType_values);
  chartTypeCombo.addPropertyChangeListener(this);
  gbl.setConstraints(chartTypeCombo, gbc);
  westPanel.add(chartTypeCombo);

  // name - Chart Name
  JLabel nameLabel = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key26")+":");
  westPanel.add(nameLabel);
  viewNameField = new JFieldEditor("", 14);
  viewNameField.addPropertyChangeListener(this);
  gbl.setConstraints(viewNameField, gbc);
  westPanel.add(viewNameField);
  
  // visible in chart
  visibleCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27"));
  visibleCheck.addPropertyChangeListener(this);
  gbl.setConstraints(visibleCheck, gbc);
  westPanel.add(visibleCheck);
  
  // visible in legend
  visibleLegendCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key28"));
  visibleLegendCheck.addPropertyChangeListener(this);
  gbl.setConstraints(visibleLegendCheck, gbc);
  westPanel.add(visibleLegendCheck);
  
  add("West", westPanel );  
  
    // Create Tabbed Pane
    chartTypeTabs = new ChartTypeTabs();
    add("Center", chartTypeTabs );
    // 'current' tab content will be set in chartTypeTabs(setObject()).
    chartTypeTabs.init();
    
  JPanel dataSourcePanel = new JPanel();
  dataSourcePanel.setLayout( new FlowLayout(FlowLayout.LEFT, 0, 0) );  
  dataSourcePanel.add ( new JLabel(" "+JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key31") ) );

  // The data source editor is initialised before this page registers as its listener.
  dataSource = new DataSourceEditor();  
    dataSource.init();
  dataSource.addPropertyChangeListener(this);
  dataSourcePanel.add(dataSource);
  
  add("South", dataSourcePanel);

} // init()


//@override
public Object getObject()
{
  return view;
}

/**
 * Set the properties for this modifier class based on the specified 
 * object.  
 * If the object argument is a JCChart object, then 
 * the first data view of the chart is used
 * to set the properties.
 */
//@override
public void setObject(Object o)
{
  // Any other object leaves view unchanged, so such a call just reloads the current view.
  if (o instanceof JCChart)
	view = ((JCChart)o).getDataView((int) 0);
  else if (o instanceof ChartDataView)
	view = (ChartDataView) o;
  
  // show the current properties of the view
  if (view != null)
  {
	  chartTypeCombo.setValue(new Integer(view.getChartType()));
	  String viewName = view.getName();
	  // A null view name is shown as the literal text noName rather than an empty field.
	  if (viewName == null) viewName = "noName";
	  viewNameField.setValue(viewName);
	  visibleCheck.setValue(new Boolean(view.isVisible()));
	  visibleLegendCheck.setValue(new Boolean(view.isVisibleInLegend()));
	  dataSource.setValue(view);
  }
  // The tabs are updated even when view is still null.
  chartTypeTabs.setObject(view);
} // setObject(Object)


//@override
public void propertyChanged(Object src, Object val)
{
	// A change with no view or a null value is dropped.
	if(view == null || val==null)
	  return;
	  
	if (src==chartTypeCombo)
	  {
	    try
	      {
	        // If setChartType throws, the error is shown and the inherited no-argument setObject
	        // is called. The finally block passes the view to the tabs whether or not the type
	        // change succeeded.
	        view.setChartType(((Integer)val).intValue());
	      }
	    catch (Exception ex)
	      {
		JCCustomizerPage.showError(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key32")+"\n"+ex);
		setObject();
	      }
	    finally
	      {
	        chartTypeTabs.setObject(view);
	      }
	  }
	else if (src==viewNameField)
	  {
	    view.setName((String)val);
	    // After renaming, the code walks three parents up. If that ancestor is a JPropertyPage, it
	    // is told to setObject() and repaint, and then this page reloads itself.
	    Component parent = getParent();
	    if (parent != null)
	      {
		Component grandpa = parent.getParent();
		if (grandpa != null)
		  {
		    Container greatGrandpa = grandpa.getParent();
		    if (greatGrandpa != null && greatGrandpa instanceof JPropertyPage)
		      {
			((JPropertyPage)greatGrandpa).setObject();
			((JPropertyPage)greatGrandpa).repaint();
		      }
		}
	    }
	    setObject(view);
	  }
	else if (src==visibleCheck)
	  {
	    boolean isDvVisible = ((Boolean)val).booleanValue();
	    view.setVisible(isDvVisible);
	  }
	else if (src==visibleLegendCheck)
	  {
	    boolean isDvVisibleInLegend = ((Boolean)val).booleanValue();
	    view.setVisibleInLegend(isDvVisibleInLegend);
	  }
	else if (src==invertedCheck)
	  {
	    boolean isDvInverted = ((Boolean)val).booleanValue();
	    view.setInverted(isDvInverted);
	  }
	else if (src==dataSource)
	{
	  System.out.println("DVGP setting DataSource: ");
	  // A value that is not a ChartDataModel leaves the data source as it was, but the page is
	  // still reloaded.
	  if(val instanceof ChartDataModel)
	  {
          ChartDataModel ds = (ChartDataModel)val;
		view.setDataSource(ds);
	  }
	  setObject( view);
	}
	
} // propertyChanged(Object, Object)

/**
 * Tries to create the custom frame class by reflection and falls back to a plain JFrame on any
 * exception. It shows the page for a new JCChart, with the frame 200 pixels wider and 100 taller
 * than the page's preferred size.
 */
public static void main(String args[])
{
	JFrame f = null;
    try
    {
	f = (JFrame)Class.forName(
	"com.klg.jclass.chart.customizer.JCustomizerCustomFrame"
	).newInstance();
    }
    catch (Exception e)
    {
	System.out.println(e);
	f = new JFrame();
    }
    f.setTitle(getPageTitle());
    DataViewGeneralPage p = new DataViewGeneralPage();
    p.setBackground(Color.lightGray);
    p.init();
    p.setObject(new JCChart());

    f.getContentPane().add(p);
    f.pack();
    Dimension size = p.getPreferredSize();
    f.setSize(size.width+200, size.height+100);
    f.show();
 }   

/**
 * The title comes from the customizer resource bundle and is also used as the page tooltip.
 */
public static String getPageTitle() { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key8"); };
public static String getPageName() { return "DataViewGeneralPage"; };

} // class DataViewGeneralPage
