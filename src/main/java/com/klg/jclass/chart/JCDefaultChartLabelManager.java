package com.klg.jclass.chart;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.ToolTipManager;

public class JCDefaultChartLabelManager implements JCChartLabelManager, Serializable {

  public final static String ERRMSG_INVALID_LABEL_INDEX = "Invalid ChartLabel index";
  protected Vector labels = new Vector();
  protected Vector dwellLabels;
  protected JCChartLabel currentDwellLabel;
  protected Hashtable autoLabelListHashtable = new Hashtable();
  protected JCChart parentChart;

  public void setParentChart(JCChart c) {
    parentChart = c;
  }

  public JCChart getParentChart() {
    return parentChart;
  }

  /**
   * Paint the connecting lines of the labels.  Delegates painting to the individual
   * labels.
   * @param g Graphics context
   */
  public void paintConnectors(Graphics g) {
    JCChartLabel label;
    Enumeration e = labels.elements();
    while (e.hasMoreElements()) {
      label = (JCChartLabel)e.nextElement();
      // Null entries in labels are skipped here and in the recalc loops.
      if (label == null) {
        continue;
      }
      // Only dwell labels with a showing component and a connector draw one here.
      if (label.component == null || !label.component.isShowing() ||
          !label.isConnected() || !label.isDwellLabel())
        continue;
      label.drawConnector(g);
    }
  }

  /**
   * Add a ChartLabel to the chart.
   * @param label The ChartLabel to be added.
   * @see com.klg.jclass.chart.JCChartLabel
   */
  public void addChartLabel(JCChartLabel label) {
    if (label == null)
      return;
    appendChartLabel(label);
    // The new label is marked changed with 2 so that it is recalculated on the next recalc pass.
    label.setChanged(true, 2);
  }

  /*
   * Here, we simply either add the label's component to the chart, or
   *       store the component for later use by the popup handler.
   */
  protected void appendChartLabel(JCChartLabel label) {
    Enumeration e = labels.elements();
    JCChartLabel oldLabel;
    while (e.hasMoreElements()) {
      oldLabel = (JCChartLabel)e.nextElement();
      // Duplicates are found by identity, so adding a label that is already managed does nothing.
      // A distinct label that is equal to it is still added.
      if (oldLabel != null && oldLabel == label)
        return;
    }
    labels.addElement(label);
    JCChart c = getParentChart();
    // Dwell labels never become child components of the chart. Without a parent chart, every label
    // takes this branch, but addToDwellLabels keeps only dwell labels, so a plain label is held
    // just in labels.
    if (label.isDwellLabel() || c == null) {
      addToDwellLabels(label);
    } else {
      // The connector line is added before the component, both at index 0, so the component ends
      // up in front of its line.
      if (label.isConnected() && label.line != null)
        c.add(label.line, 0);
      c.add(label.component, 0);
    }
    // The parent manager is set after the label has been stored and its component attached.
    label.setParentManager(this);
    // A data index without a data view defaults to the chart's first data view.
    JCDataIndex dI = label.getDataIndex();
    if (dI != null && dI.getDataView() == null && c != null)
    {
      // Auto labels and other labels without a view get the chart's first data view, and only when
      // a parent chart exists.
      dI.setDataView(c.getDataView(0));
    }
  }

  public void addToDwellLabels(JCChartLabel label) {
    if (dwellLabels != null && dwellLabels.contains(label))
      return;
    // The dwell list is created lazily, and the chart is registered with the shared ToolTipManager
    // only when the first dwell label arrives. removeFromDwellLabels undoes both when the list
    // empties.
    if (label.isDwellLabel()) {
      if (dwellLabels == null) {
        dwellLabels = new Vector();
        JCChart chart = getParentChart();
        if (chart != null) {
          ToolTipManager.sharedInstance().registerComponent(chart);
        }
      }
      dwellLabels.addElement(label);
    }
  }

  public boolean locateCurrentDwellLabel(int x, int y) {
    JCChart c = getParentChart();
    // Without a chart or any dwell labels there is nothing to pick, and the current dwell label is
    // cleared.
    if (c == null) {
      currentDwellLabel = null;
      return false;
    }

    if (dwellLabels == null || dwellLabels.size() == 0) {
      currentDwellLabel = null;
      return false;
    }

    // Pick the nearest point in every data view, then choose the closest
    // dwell label that wants to pop up at its view's picked point.
    List views = c.getDataView();
    if (views != null && views.size() > 0) {
      // di[i] holds the pick result for the i-th view, in the order of views. The label loop below
      // relies on this when it uses views.indexOf.
      JCDataIndex[] di = new JCDataIndex[views.size()];
      Iterator e = views.iterator();
      int i = 0;
      while (e.hasNext()) {
        ChartDataView cv = (ChartDataView)e.next();
        di[i++] = c.pick(new Point(x,y), cv);
      }
      JCChartLabel nearestLabelForAnyView = null;
      int distance = Integer.MAX_VALUE;
      Enumeration labels = dwellLabels.elements();
      JCChartLabel label;
      while (labels.hasMoreElements()) {
        label = (JCChartLabel)labels.nextElement();
        if (label == null)
          continue;
        JCDataIndex dIndex = null;
        // A label whose data view is not among the chart's views gets index -1 and is skipped.
        int dataViewIndex = views.indexOf(label.getDataView());
        if (dataViewIndex >= 0)
          dIndex = di[dataViewIndex];
        if (dIndex == null)
          continue;
        // Because of <=, when two labels tie on distance the later one in dwellLabels wins.
        if ((label.shouldPopupHere(dIndex)) &&
          (dIndex.getDistance() <= distance)) {
          nearestLabelForAnyView = label;
          distance = dIndex.getDistance();
        }
      }
      if (nearestLabelForAnyView != null) {
        currentDwellLabel = nearestLabelForAnyView;
        return true;
      }
    }
    currentDwellLabel = null;
    return false;
  }

  /**
   * Only meaningful after locateCurrentDwellLabel has been called.
   */
  public java.awt.Point getCurrentDwellLabelAttachPoint() {
    if (currentDwellLabel != null)
      return currentDwellLabel.getAttachPoint();
    return null;
  }

  public JComponent getCurrentDwellLabelComponent() {
    if (currentDwellLabel != null)
      return currentDwellLabel.getComponent();
    return null;
  }

  public JCChartLabel getCurrentDwellLabel() {
    if (currentDwellLabel != null)
      return currentDwellLabel;
    return null;
  }

  /**
   * Removes the specified ChartLabel from the chart.
   * If the label is not currently in the chart, nothing happens.
   * @param label The ChartLabel to be removed.
   * @see com.klg.jclass.chart.JCChartLabel
   */
  public void removeChartLabel(JCChartLabel label) {
    if (label == null)
      return;
    deleteChartLabel(label);
    JCChart chart = getParentChart();
    if (chart != null)
      chart.setChanged(true, 2);
  }

  protected void deleteChartLabel(JCChartLabel label) {
    if (label == null)
      return;
    Container c = getParentChart();
    // This mirrors appendChartLabel: dwell labels, or any label when there is no chart, are
    // removed only from the dwell list.
    if (label.isDwellLabel() || c == null) {
      this.removeFromDwellLabels(label);
    } else {
      if (label.isConnected() && label.line != null)
        c.remove(label.line);
      c.remove(label.component);
    }
    labels.removeElement(label);
  }

  public void removeFromDwellLabels(JCChartLabel label) {
    if (dwellLabels == null || !dwellLabels.contains(label))
      return;
    dwellLabels.removeElement(label);
    // Setting the list back to null makes the next dwell label register the chart with the
    // ToolTipManager again.
    if (dwellLabels.size() == 0) {
      JCChart chart = getParentChart();
      if (chart != null) {
        ToolTipManager.sharedInstance().unregisterComponent(chart);
      }
      dwellLabels = null;
    }
  }

  /**
   * @return int The number of ChartLabels currently on the chart.
   * @see com.klg.jclass.chart.JCChartLabel
   */
  public int getNumChartLabels() {
    // Any exception while reading the size is swallowed, and 0 is returned.
    try {
      if (this.labels != null)
        return labels.size();
    } catch (Exception e) {
    }
    return 0;
  }

  /**
   * Removes all the ChartLabels currently in the chart.
   * @see com.klg.jclass.chart.JCChartLabel
   */
  public void removeAllChartLabels() {
    JCChart c = getParentChart();
    if (c != null) {
      Enumeration e = labels.elements();
      while (e.hasMoreElements()) {
        JCChartLabel label = (JCChartLabel)e.nextElement();
        if (label.line != null)
          c.remove(label.line);
        c.remove(label.component);
      }
    }
    labels.removeAllElements();
    if (dwellLabels != null) {
      dwellLabels.removeAllElements();
      dwellLabels = null;
    }
    if (c != null) {
      // Besides dropping the labels, this clears every view's auto label list and turns auto
      // labeling off for each view.
      Iterator views = c.getDataView().iterator();
      while (views.hasNext()) {
        ChartDataView cdv = (ChartDataView) views.next();
        this.autoLabelListHashtable.remove(cdv);
        cdv.setAutoLabel(false);
      }
      // Here the chart is flagged with 1, whereas adding or removing single labels uses 2.
      c.setChanged(true, 1);
    }
  }

  /**
   * @param index The index (zero-based) of the ChartLabel to retrieve.
   * @return JCChartLabel The ChartLabel at the specified index.
   * @see com.klg.jclass.chart.JCChartLabel
   */
  public JCChartLabel getChartLabels(int index) {
    if (index < 0 || index >= labels.size()) {
      throw new IllegalArgumentException(ERRMSG_INVALID_LABEL_INDEX);
    }
    return (JCChartLabel)labels.elementAt(index);
  }

  /**
   * Replaces the ChartLabel at the specified index.
   *
   * @param index The index (zero-based) of the ChartLabel to replace.
   * If there is no ChartLabel currently set at this index, the new
   * ChartLabel will be added to the end of the ChartLabel list.
   * @param newLabel The JCChartLabel to set at the specified index.
   * @see com.klg.jclass.chart.JCChartLabel
   */
  public void setChartLabels(int index, JCChartLabel newLabel) {
    // index == size() is allowed and appends the label. Any larger or negative index throws.
    if (index < 0 || index > labels.size()) {
      throw new IllegalArgumentException(ERRMSG_INVALID_LABEL_INDEX);
    }
    JCChart c = getParentChart();
    if (index < labels.size()) {
      if (newLabel == null)
        removeChartLabel((JCChartLabel)labels.elementAt(index));
      else {
        // If newLabel is already managed, anywhere in the list, nothing is replaced and only its
        // parent manager is set again.
        if (!labels.contains(newLabel)) {
          removeFromDwellLabels((JCChartLabel)labels.elementAt(index));
          if (c != null)
            c.remove(((JCChartLabel)labels.elementAt(index)).component);
          labels.setElementAt(newLabel, index);
          if (!newLabel.isDwellLabel() && c != null)
            c.add(newLabel.component, 0);
          else
            addToDwellLabels(newLabel);
        }
        newLabel.setParentManager(this);
      }
    } else {
      addChartLabel(newLabel);
    }
    if (c != null) {
      c.setChanged(true, 2);
    }
  }

  /**
   * Returns a list of JCChartLabel objects.  This could be the labels
   * currently set by the user, or auto-generated labels if the user has
   * set auto labeling.
   *
   * @return List List of JCChartLabel objects, or null if there are none.
   * @see com.klg.jclass.chart.JCChartLabel
   */
  public List getChartLabels() {
    if (labels == null || labels.size() == 0)
      return null;
    // This returns a copy, so callers cannot change the managed list. An empty list gives null,
    // not an empty List.
    return new Vector(labels);
  }

  /**
   * Sets a list of JCChartLabel objects.  This method replaces any
   * current ChartLabels.
   *
   * @param chartLabels List of JCChartLabel objects.
   * @see com.klg.jclass.chart.JCChartLabel
   */
  public void setChartLabels(List chartLabels) {
    JCChart c = getParentChart();
    if (this.labels != null && c != null) {
      Enumeration e = labels.elements();
      while (e.hasMoreElements()) {
        JCChartLabel label = (JCChartLabel)e.nextElement();
        if (label.line != null)
          c.remove(label.line);
        c.remove(label.component);
      }
    }
    if (dwellLabels != null) {
      Enumeration d = new Vector(dwellLabels).elements();
      while (d.hasMoreElements())
        removeFromDwellLabels((JCChartLabel)d.nextElement());
    }
    labels = new Vector();
    boolean old = false;
    // Batching is switched off while labels are added, and the earlier state is restored after
    // setChanged.
    if (c != null) {
      old = c.isBatched();
      c.setBatched(false);
    }
    JCChartLabel label;
    if (chartLabels != null && chartLabels.size() > 0) {
      Iterator e = chartLabels.iterator();
      while (e.hasNext()) {
        label = (JCChartLabel)e.next();
        labels.addElement(label);
        if (label.isDwellLabel() || c == null) {
          addToDwellLabels(label);
        } else {
          c.add(label.component, 0);
        }
      }
      // Parent managers are set in a second pass, only after every label is already in labels.
      e = chartLabels.iterator();
      while (e.hasNext()) {
        label = (JCChartLabel)e.next();
        label.setParentManager(this);
      }
    }
    if (c != null) {
      c.setChanged(true, 2);
      c.setBatched(old);
    }
  }

  /* Marks all chart labels as needing recalculation. */
  public void markAllChartLabelsForRecalc() {
    JCChartLabel label;
    Enumeration e = labels.elements();
    while (e.hasMoreElements()) {
      label = (JCChartLabel)e.nextElement();
      if (label == null)
        continue;
      // The third argument false is passed on each label to mark it without any further update.
      label.setChanged(true, 2, false);
    }
  }

  public void recalcChangedChartLabels() {
    JCChartLabel label;
    Enumeration e = labels.elements();
    while (e.hasMoreElements()) {
      label = (JCChartLabel)e.nextElement();
      if (label == null)
        continue;
      // Only labels flagged with 2 are recalculated, and unchanged labels are left alone.
      if (label.getChanged(2))
        label.recalc();
    }
  }

  // this can return null
  public JCChartLabel[][] getAutoLabelList(ChartDataView cdv) {
    if (cdv == null)
      return null;
    // This returns null for a null view or a view with no auto label list.
    return (JCChartLabel[][])autoLabelListHashtable.get(cdv);
  }

  public void generateAutoLabels(ChartDataView cdv) {
    List serList = cdv.getSeries();
    ChartDataViewSeries sr;
    int numSeries = serList.size();
    JCChartLabel[][] array = new JCChartLabel[numSeries][];
    int max;
    // All old labels are deleted before the new ones are created.
    removeAutoLabels(cdv);
    for (int sIndex = 0; sIndex < numSeries; sIndex++) {
      sr = (ChartDataViewSeries)serList.get(sIndex);
      // maxIndex() is the last point index, so maxIndex 4 gives 5 labels. If X or Y data is null,
      // the series gets an empty array.
      max = sr.maxIndex() + 1;
      if (sr.getX() == null || sr.getY() == null)
        max = 0;
      array[sIndex] = new JCChartLabel[max];
      for (int pIndex = 0; pIndex < max; pIndex++) {
        array[sIndex][pIndex] =
          createAutoLabel(createAutoLabelText(cdv, sIndex, pIndex), sr, pIndex);
        appendChartLabel(array[sIndex][pIndex]);
      }
    }
    autoLabelListHashtable.put(cdv, array);
  }

  protected JCChartLabel createAutoLabel(String text, ChartDataViewSeries sr, int pIndex) {
    JCChartLabel label = new JCChartLabel(text);
    label.setDataIndex(new JCDataIndex(pIndex, sr));
    // Auto labels attach to their data point, popping up as dwell labels with a raised bevel
    // border and a one-pixel upward offset.
    label.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
    label.setAnchor(JCChartLabel.AUTO);
    label.component.setBorder(BorderFactory.createRaisedBevelBorder());
    label.setDataView(sr.getParent());
    label.setOffset(new Point(0,-1));
    label.setDwellLabel(true);
    return label;
  }

  public String createAutoLabelText(ChartDataView cdv, int sIndex, int pIndex) {
    ChartDataViewSeries sr = cdv.getSeries(sIndex);
    StringBuffer buf = new StringBuffer();
    String labelYData;
    double dataX = sr.getX(pIndex);
    double dataY = sr.getY(pIndex);
    labelYData = String.valueOf(dataY);
    if (cdv.getYAxis().getLabelGenerator() != null) {
      Object o = cdv.getYAxis().getLabelGenerator().makeLabel(dataY, cdv.getYAxis().getPrecision());
      if (o instanceof String)
        labelYData = (String)o;
      else
        labelYData = o.toString();
    }
    // Chart types 0 and 1 show " (x,y) ", types 2 to 12 show " y ", and any other type shows a
    // single space.
    switch (cdv.getChartType()) {
      case 0:
      case 1:
        {
          String labelXData = String.valueOf(dataX);
          if (cdv.getXAxis().getLabelGenerator() != null) {
            // The X generator's result is converted with String.valueOf, so non-strings are also
            // accepted, as for the Y value above.
            labelXData = String.valueOf(cdv.getXAxis().getLabelGenerator().makeLabel(dataX, cdv.getXAxis().getPrecision()));
          }
          buf.append(" (");
          buf.append(labelXData);
          buf.append(",");
          buf.append(labelYData);
          buf.append(") ");
          break;
        }
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
        {
          buf.append(" ");
          buf.append(labelYData);
          buf.append(" ");
          break;
        }
      default:
        {
          buf.append(" ");
        }
    }
    return buf.toString();
  }

  public void setAutoLabelText(ChartDataView cdv, int sIndex, int pIndex) {
    JCChartLabel[][] labels =
      (JCChartLabel[][])autoLabelListHashtable.get(cdv);
    // This assumes an auto label list exists for cdv and that sIndex and pIndex are inside it.
    if (labels[sIndex][pIndex] != null)
      labels[sIndex][pIndex].setText(createAutoLabelText(cdv, sIndex, pIndex));
  }

  public void addAutoLabels(ChartDataView cdv, int sIndex, int pIndex) {
    JCChartLabel[][] labels =
      (JCChartLabel[][])autoLabelListHashtable.get(cdv);
    // nothing to do if no auto label list exists for this view
    if (labels == null) {
      return;
    }
    List serList = cdv.getSeries();
    int numSeries = serList.size();
    // With pIndex == -1, sIndex names a whole series whose labels are built from scratch. With
    // pIndex != -1, one point is inserted at pIndex in either every series or only series sIndex.
    if (sIndex != -1 && pIndex == -1) {
      JCChartLabel[][] oldArray = labels;
      final int seriesToAdd = sIndex;
      ChartDataViewSeries sr = (ChartDataViewSeries)serList.get(seriesToAdd);
      int max = sr.maxIndex() + 1;
      labels = new JCChartLabel[numSeries][];
      System.arraycopy(oldArray, 0, labels, 0, seriesToAdd);
      if (oldArray.length > seriesToAdd)
        System.arraycopy(oldArray, seriesToAdd, labels, seriesToAdd + 1, numSeries - seriesToAdd - 1);
      labels[seriesToAdd] = new JCChartLabel[max];
      for (int pIndex2 = 0; pIndex2 < max; pIndex2++) {
        labels[seriesToAdd][pIndex2] =
          createAutoLabel(createAutoLabelText(cdv, seriesToAdd, pIndex2), sr,pIndex2);
        appendChartLabel(labels[seriesToAdd][pIndex2]);
      }
      autoLabelListHashtable.put(cdv, labels);
    } else if (pIndex != -1) { // sIndex may be -1 if they don't want a specific series
      final int newPointIndex = pIndex;
      int startSeries = 0;
      if (sIndex != -1) {
        numSeries = sIndex + 1;  // just one series
        startSeries = sIndex;
      }
      for (int sIndex2 = startSeries; sIndex2 < numSeries; sIndex2++) {
        ChartDataViewSeries sr = (ChartDataViewSeries)serList.get(sIndex2);
        int max = labels[sIndex2].length + 1;
        JCChartLabel[] oldArray = labels[sIndex2];

        labels[sIndex2] = new JCChartLabel[max];
        // Example: an old length of 3 with an insert at 1 gives max 4. old[0] is copied to [0],
        // old[1..2] moves to [2..3], and a new label fills [1].
        if (newPointIndex != 0)
          System.arraycopy(oldArray, 0, labels[sIndex2], 0, newPointIndex);
        if (newPointIndex != max - 1)
          System.arraycopy(oldArray, newPointIndex, labels[sIndex2], newPointIndex + 1, max - newPointIndex - 1);

        labels[sIndex2][newPointIndex] =
          createAutoLabel(createAutoLabelText(cdv, sIndex2, newPointIndex), sr, newPointIndex);
        appendChartLabel(labels[sIndex2][newPointIndex]);

      }
      autoLabelListHashtable.put(cdv, labels);
    }
  }

  public void removeAutoLabels(ChartDataView cdv, int sIndex, int pIndex) {
    JCChartLabel[][] labels = (JCChartLabel[][])autoLabelListHashtable.get(cdv);
    // nothing to do if no auto label list exists for this view
    if (labels == null)
      return;
    List serList = cdv.getSeries();
    int numSeries = serList.size();

    if (sIndex != -1 && pIndex == -1) {
      JCChartLabel[][] oldArray = labels;
      final int seriesToDelete = sIndex;
      int max = labels[seriesToDelete].length;
      for (int pIndex2 = 0; pIndex2 < max; pIndex2++) {
        // Every label of the series is taken off the chart before the rows array is rebuilt.
        deleteChartLabel(labels[seriesToDelete][pIndex2]);
      }
      labels = new JCChartLabel[numSeries][];
      System.arraycopy(oldArray, 0, labels, 0, seriesToDelete);
      if (oldArray.length > seriesToDelete)
        System.arraycopy(oldArray, seriesToDelete + 1, labels, seriesToDelete, numSeries - seriesToDelete);
      autoLabelListHashtable.put(cdv, labels);
    } else if (pIndex != -1) { // sIndex may be -1 if they don't want a specific series
      final int newPointIndex = pIndex;
      int startSeries = 0;
      if (sIndex != -1) {
        numSeries = sIndex + 1;  // just one series
        startSeries = sIndex;
      }

      for (int sIndex2 = startSeries; sIndex2 < numSeries; sIndex2++) {
        ChartDataViewSeries sr = (ChartDataViewSeries)serList.get(sIndex2);
        int max = labels[sIndex2].length;
        // The label at the point is taken off the chart before the row shrinks. Example: length 4
        // with removal at 1 keeps old[0] and moves old[2..3] to [1..2].
        deleteChartLabel(labels[sIndex2][newPointIndex]);

        JCChartLabel[] oldArray = labels[sIndex2];
        labels[sIndex2] = new JCChartLabel[max - 1];
        System.arraycopy(oldArray, 0, labels[sIndex2], 0, newPointIndex);
        System.arraycopy(oldArray, newPointIndex + 1, labels[sIndex2], newPointIndex,
          max - newPointIndex - 1);

      }
      autoLabelListHashtable.put(cdv, labels);
    }

  }

  // we're removing an autolist object and all its labels.
  public void removeAutoLabels(ChartDataView cdv) {
    JCChartLabel[][] oldlabels = (JCChartLabel[][])autoLabelListHashtable.get(cdv);
    // nothing to do if no auto label list exists for this view
    if (oldlabels == null)
      return;
    JCChartLabel[][] labels = oldlabels;
    // The list is dropped from the table first, then each of its labels is removed from the chart
    // and from labels.
    autoLabelListHashtable.remove(cdv);
    for (int i = 0; i < labels.length; i++) {
      if (labels[i] != null)
        for (int j = 0; j < labels[i].length; j++)
          this.deleteChartLabel(labels[i][j]);
    }
  }

  // forgets the auto label list of the view without removing its labels
  public void clearAutoLabels(ChartDataView cdv) {
    // Labels already on the chart stay there and remain in labels. Only the per-view list is
    // forgotten.
    autoLabelListHashtable.remove(cdv);
  }

  public void updateParent(int flags) {
    // delegate responsibility back to the component that uses me.
    JCChart c = getParentChart();
    if (c != null) {
      // Flag bits 2 or 8 invalidate the chart's layout. A batched chart defers validate and
      // repaint, and bit 1 alone only repaints an unbatched chart.
      if ((flags & 2) > 0 ||
        (flags & 8) > 0) {
        c.invalidate();
        if (!c.isBatched()) {
          c.validate();
          c.repaint();
        }
        return;
      } else if ((flags & 1) > 0 && !c.isBatched()) {
        c.repaint();
      }
    }
  }

}
