/*
 * Edits the text labels of one data view. Series labels and point labels each get a text area with
 * an apply button, and a third column holds an auto-label check box and an other-slice label
 * field. init builds the widgets and must precede setObject, which copies the view's labels into
 * the areas one per line. Nothing typed in the areas reaches the view until an apply button fires
 * actionPerformed, which splits the text at newlines and stores the pieces. The check box and
 * field write through propertyChanged as soon as they change.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCPieChartFormat;
import java.util.List;
import java.util.Vector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The DataViewLabelPage lets a user view and edit the series labels and point labels
 * for the ChartDataView which is passed in via the {@link #setObject setObject}
 * method.
 * <p>
 * It also edits the auto label setting and, for pie charts, the other slice label. 
 */

public class DataViewLabelPage extends JPropertyPage implements ActionListener
{
  private JTextArea pointLabelArea;
  private JButton applyPointLabels;
  private JTextArea setLabelArea;
  private JButton applySetLabels;
  private JBooleanEditor autoLabelCheck;
  private JFieldEditor otherSliceLabel;
  private JLabel otherSliceLabelLabel;
  /**
   * Null until setObject receives a ChartDataView; every handler returns early while it is null.
   */
  private ChartDataView view;
  
  public DataViewLabelPage()
  {
  }

  //@Override


  public void init()
  {
  	super.init();
  	setToolTipText(getPageTitle());
  	// One row of three equal-width cells, filled in add order: series labels, point labels, then
  	// the slice panel.
  	setLayout(new GridLayout(1, 3));
	
    // series label panel
	JScrollPane scrollPane1 = new JScrollPane();
	scrollPane1.setBorder(BorderFactory.createLoweredBevelBorder());
	setLabelArea = new JTextArea(null, 6, 20);
	// Sizes each scroll pane to the text area's 6 by 20 viewport.
	scrollPane1.setPreferredSize(new Dimension(setLabelArea.getPreferredScrollableViewportSize()));
	scrollPane1.getViewport().add(setLabelArea);
	JPanel seriesLabelPanel = new JPanel();
	seriesLabelPanel.setLayout(new BorderLayout(2,2));
	seriesLabelPanel.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key246")+":"), BorderLayout.NORTH);
	seriesLabelPanel.add(scrollPane1,BorderLayout.CENTER);
	applySetLabels = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key247"));
	applySetLabels.addActionListener (this);
	seriesLabelPanel.add(applySetLabels, BorderLayout.SOUTH);
	add(seriesLabelPanel);
    
    // point label panel
	JScrollPane scrollPane2 = new JScrollPane();
	scrollPane2.setBorder(BorderFactory.createLoweredBevelBorder());
	pointLabelArea = new JTextArea(null, 6, 20);
	scrollPane2.setPreferredSize(new Dimension(pointLabelArea.getPreferredScrollableViewportSize()));
	scrollPane2.getViewport().add(pointLabelArea);
	JPanel pointLabelPanel = new JPanel();
	pointLabelPanel.setLayout(new BorderLayout(2,2));
	pointLabelPanel.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key248")+":"), BorderLayout.NORTH);
	pointLabelPanel.add(scrollPane2,BorderLayout.CENTER);
	applyPointLabels = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key247"));
	applyPointLabels.addActionListener (this);
	pointLabelPanel.add(applyPointLabels, BorderLayout.SOUTH);
	add(pointLabelPanel);
	 
	// other slice label panel for pie chart
	JPanel otherSlicePanel = new JPanel();
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	otherSlicePanel.setLayout(gbl);
	autoLabelCheck = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key249"));
	autoLabelCheck.setBorder(BorderFactory.createEmptyBorder(10,2,0,0));
	autoLabelCheck.addPropertyChangeListener(this);
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.anchor = GridBagConstraints.NORTHEAST;
	gbl.setConstraints(autoLabelCheck, gbc);
	otherSlicePanel.add(autoLabelCheck);
	otherSliceLabelLabel = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key250")+":");
	// The label starts disabled and is only enabled by setObject when the chart type equals 11.
	otherSliceLabelLabel.setEnabled(false);
	gbc.anchor = GridBagConstraints.SOUTHWEST;
	gbc.fill = GridBagConstraints.NONE;
	gbl.setConstraints(otherSliceLabelLabel, gbc);
	otherSlicePanel.add(otherSliceLabelLabel);
	otherSliceLabel = new JFieldEditor("", 10);
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHEAST;
	gbl.setConstraints(otherSliceLabel, gbc);
	otherSliceLabel.addPropertyChangeListener(this);
	otherSlicePanel.add(otherSliceLabel);
	add(otherSlicePanel);
  	
  } // init


  /**
   * Joins entries with a newline after each, so {"A","B"} gives "A\nB\n". A null or empty array
   * gives null, which leaves the text area empty.
   */
  private String arrayToText(String[] arr)
  {
    StringBuffer buf = new StringBuffer();
    if (arr == null || arr.length == 0)
      return null;
    for (int i=0; i<arr.length; i++)
    {
      buf.append(arr[i]);
      buf.append("\n");
    }
    return buf.toString();
  } // arrayToText


  /**
   * Same as arrayToText for a List. Each element is appended through StringBuffer.append(Object),
   * so a null element becomes the text null.
   */
  private String listToText(List l)
  {
    StringBuffer buf = new StringBuffer();
    if (l == null || l.size() == 0)
      return null;
    for (int i=0; i<l.size(); i++)
    {
      buf.append(l.get(i));
      buf.append("\n");
    }
    return buf.toString();
  } // listToText

  /**
  * Set the properties for this modifier class based on the specified 
  * object.  
  * If the object argument is a ChartDataView object, then
  * properties are set from there.
  */
  public void setObject(Object o)
  {
    // Any other object keeps the previous view, so the call reloads it.
    if (o instanceof ChartDataView)
      view = (ChartDataView)o;
    if (view  != null)
    {
      List	seriesList = view.getSeries();
      // The array is sized by getNumSeries and filled from the getSeries list, so that list must
      // hold at least that many entries.
      String[] labels = new String[view.getNumSeries()];
      for (int i=0; i<view.getNumSeries(); i++)
	{
	  ChartDataViewSeries s = (ChartDataViewSeries)seriesList.get(i);
	  labels[i] = s.getLabel();
	}
      setLabelArea.setText(arrayToText(labels));
      String pointLabelText = listToText(view.getPointLabels());
      pointLabelArea.setText(pointLabelText);
      // other slice label and auto pie label
      autoLabelCheck.setValue(new Boolean(view.getAutoLabel()));
      // For chart type 11, the format is cast to JCPieChartFormat, and its other label is shown
      // with the field enabled. For any other type, the field is cleared and disabled along with
      // its label.
      if (view.getChartType() == 11)
	  {
      	otherSliceLabel.setEnabled(true);
		otherSliceLabelLabel.setEnabled(true);
      	otherSliceLabel.setValue(((JCPieChartFormat)view.getChartFormat()).getOtherLabel());
      }
	  else
	  {
		otherSliceLabel.setValue("");
		otherSliceLabel.setEnabled(false);
		otherSliceLabelLabel.setEnabled(false);
	  }
    }
  } // setObject(Object)

  
  public void propertyChanged(Object src, Object val)
  {
  	if (view == null || val==null)
  	  return;
  	if (src == autoLabelCheck)
	  view.setAutoLabel(((Boolean)val).booleanValue());
	// Any JFieldEditor source is treated as the slice field, and otherSliceLabel is the only one
	// this page creates. The text is read from the field itself rather than from val, and the page
	// reloads even when the type is not 11.
	if (src instanceof JFieldEditor)
	{
	   JFieldEditor otherSliceField = (JFieldEditor)src;
	   if (view.getChartType() == 11)
	     ((JCPieChartFormat)view.getChartFormat()).setOtherLabel(otherSliceField.textField.getText());
	   setObject();
	}
  } // propertyChanged


  // invoked when one of the apply buttons is pressed
  public void actionPerformed(ActionEvent e)
  {
  if (view == null) return;
    if (! (e.getSource() instanceof JButton) )
      return;
    JButton button = (JButton) e.getSource();
    if (button == applyPointLabels)
    {
      	// Only text ending in a newline is taken. For "a\n\nb\n": "a" is added, pos lands on the
      	// newline, the next match at pos is skipped by a step of one, the blank line is skipped
      	// the same way, and then "b" is added, giving [a, b]. Text after the last newline, as in
      	// "a\nb", is dropped.
      	String pointLabelText = pointLabelArea.getText();
      	int pos = 0;
      	int newPos = 0;
      	Vector points = new Vector();
      	do
		{
      	  newPos = pointLabelText.indexOf('\n', pos);
      	  if (newPos < 0)
	  		break;
      	  if (newPos > pos)
	  		points.addElement(pointLabelText.substring(pos, newPos));
      	  else
	 	 	newPos = pos+1;
      	  pos = newPos;
		}
      	while (newPos >= 0);

        // The parsed Vector replaces all point labels, so deleting lines removes labels.
        view.setPointLabels(points);

      	setObject();
    }
    else if (button == applySetLabels)
    {
      	String seriesLabelText = setLabelArea.getText();
      	int pos = 0;
      	int newPos = 0;
	int i=0;
      	do
	{
	  newPos = seriesLabelText.indexOf('\n', pos);
      	  if (newPos < 0) break;
      	  if (newPos > pos)
	  {
	    // Lines are assigned to series 0, 1, 2 and so on, stopping at the view's series count.
	    // Extra lines are ignored, and series with no matching line keep their label.
	    if (i >= view.getNumSeries()) break;
	    view.getSeries(i++).setLabel(seriesLabelText.substring(pos, newPos));
	  }
	  else
	    newPos = pos+1;
      	  pos = newPos;
        }
      	while (newPos >= 0);
      	setObject();
    }

  } // actionPerformed

/**
 * Same frame setup as the other pages, but no object is set, so the areas start empty.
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
    DataViewLabelPage p = new DataViewLabelPage();
    p.setBackground(Color.lightGray);
    p.init();
    
    f.getContentPane().add(p);
    f.pack();
    Dimension size = p.getPreferredSize();
    f.setSize(size.width+200, size.height+100);
    f.show();
}   

/**
 * The title comes from the customizer resource bundle and doubles as the tooltip.
 */
public static String getPageTitle() { return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key251"); };
public static String getPageName() { return "DataViewLabelPage"; };

} // class DataViewLabelPage
