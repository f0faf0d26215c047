package com.klg.jclass.chart;

import com.klg.jclass.util.DefaultComponentLayout;
import com.klg.jclass.util.DefaultComponentLayoutUser;
import com.klg.jclass.util.legend.JCLegend;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A chart component. It is made of a header and a footer (JLabels, hidden
 * until shown), a legend (hidden until shown) filled by a
 * JCChartLegendManager, and a chart area holding the axes and the plot; the
 * parts are laid out by a DefaultComponentLayout, with the layout hints set
 * for each part. The data is shown through data views: a new chart has one
 * (view 0), of the chart type given to the constructor.
 * <p>
 * Changes to the chart's parts are passed to the chart through
 * setChanged: bit 1 asks for a repaint, any other bit for a new layout. A
 * batched chart holds them back until it is no longer batched.
 * <p>
 * The chart keeps the list of mouse triggers (an EventTrigger pairs
 * modifiers with an action), the keys that reset and cancel the user's
 * changes, and the listeners told of changes, paints and picks.
 */
public class JCChart extends JComponent implements DefaultComponentLayoutUser, Serializable
{
    /** The customizer frame showing this chart, if any. */
    public Frame customizer;

    protected JLabel header;
    protected JLabel footer;
    protected JCLegend legend;
    protected JCChartArea chartArea;
    protected JCChartLegendManager legendManager;
    protected JCChartLabelManager chartLabelManager;
    protected Vector dataViews = new Vector();
    protected Hashtable layoutHints = new Hashtable();
    protected boolean batched = false;
    protected int changed = 0;
    protected Vector triggers = new Vector();
    protected boolean allowUserChanges = false;
    protected int resetKey = KeyEvent.VK_R;
    protected int cancelKey = KeyEvent.VK_ESCAPE;
    protected boolean warningDialog = true;
    protected int fillColorIndex = 0;
    protected Vector chartListeners = new Vector();
    protected Vector pickListeners = new Vector();

    transient boolean layoutPending = true;

    /**
     * Creates a plot chart.
     */
    public JCChart()
    {
	this(0);
    }

    /**
     * Creates a chart whose data view 0 has the given chart type.
     * @param chartType the chart type (0 plot, 1 scatter, 5 hi-lo, ...)
     */
    public JCChart(int chartType)
    {
	// Batched while the parts are built, so their setChanged calls do not lay out a half-made
	// chart.
	batched = true;
	setLayout(new DefaultComponentLayout());
	setOpaque(true);
	setBackground(UIManager.getColor("Panel.background"));
	setForeground(UIManager.getColor("Label.foreground"));
	setFont(UIManager.getFont("Label.font"));

	header = new JLabel();
	header.setHorizontalAlignment(SwingConstants.CENTER);
	header.setVisible(false);
	footer = new JLabel();
	footer.setHorizontalAlignment(SwingConstants.CENTER);
	footer.setVisible(false);
	legend = new JCLegend();
	legend.setVisible(false);
	legendManager = new JCChartLegendManager(this);
	legend.setLegendPopulator(legendManager);
	legend.setLegendRenderer(legendManager);
	// The chart area has to exist before addDataView, which puts view 0 on the area's first x and
	// y axes.
	chartArea = new JCChartArea();
	chartArea.setParentChart(this);
	add(header);
	add(footer);
	add(legend);
	add(chartArea);

	chartLabelManager = new JCDefaultChartLabelManager();
	chartLabelManager.setParentChart(this);

	// Default triggers fill slots 0 to 3: shift zooms, control translates, alt rotates and meta
	// opens the customizer.
	setTrigger(0, new EventTrigger(InputEvent.SHIFT_MASK, EventTrigger.ZOOM));
	setTrigger(1, new EventTrigger(InputEvent.CTRL_MASK, EventTrigger.TRANSLATE));
	setTrigger(2, new EventTrigger(InputEvent.ALT_MASK, EventTrigger.ROTATE));
	setTrigger(3, new EventTrigger(InputEvent.META_MASK, EventTrigger.CUSTOMIZE));

	ChartDataView view = addDataView(0);
	view.setChartType(chartType);
	// The changes flagged during construction are dropped; layoutPending starts true, so the first
	// paint still lays the chart out.
	changed = 0;
	batched = false;
    }

    // ------------------------------------------------------------------
    // parts

    public JComponent getHeader()
    {
	return header;
    }

    public JComponent getFooter()
    {
	return footer;
    }

    public JCLegend getLegend()
    {
	return legend;
    }

    public JCChartArea getChartArea()
    {
	return chartArea;
    }

    /** The chart area, the part the layout fits between the others. */
    public JComponent getComponentArea()
    {
	return chartArea;
    }

    public JCChartLabelManager getChartLabelManager()
    {
	return chartLabelManager;
    }

    // ------------------------------------------------------------------
    // data views

    /** The data views, in order. */
    public List getDataView()
    {
	// This is the live list. Editing it directly skips setChanged, so no new layout is asked for.
	return dataViews;
    }

    /** The data views in the order they were given to the chart. */
    public List getOriginalDataView()
    {
	return dataViews;
    }

    /** Returns data view i, or null. */
    public ChartDataView getDataView(int i)
    {
	return (i >= 0 && i < dataViews.size()) ? (ChartDataView)dataViews.elementAt(i) : null;
    }

    /** The number of data views. */
    public int getNumData()
    {
	return dataViews.size();
    }

    /**
     * Creates a data view at index i, on the first x and y axes.
     * @return the new view
     */
    public ChartDataView addDataView(int i)
    {
	ChartDataView v = new ChartDataView();
	v.setXAxis(chartArea.getXAxis(0));
	v.setYAxis(chartArea.getYAxis(0));
	// Unlike setDataView, an index out of range does not throw; the view is appended.
	if (i < 0 || i > dataViews.size())
	    i = dataViews.size();
	// Inserting moves every later view up one index.
	dataViews.insertElementAt(v, i);
	v.setParent(this);
	setChanged(true, 8);
	return v;
    }

    /**
     * Sets data view i; i equal to the number of views adds one. A view
     * without axes is put on the first x and y axes.
     */
    public void setDataView(int i, ChartDataView v)
    {
	if (i < 0 || i > dataViews.size())
	    throw new IllegalArgumentException("Invalid data view index " + i + " in JCChart");
	if (v == null)
	    return;
	if (v.getXAxis() == null)
	    v.setXAxis(chartArea.getXAxis(0));
	if (v.getYAxis() == null)
	    v.setYAxis(chartArea.getYAxis(0));
	if (i == dataViews.size())
	    dataViews.addElement(v);
	else {
	    // A replaced view's automatic labels are removed. Setting the view that is already there
	    // keeps its labels.
	    ChartDataView old = getDataView(i);
	    if (old != v && old != null)
		chartLabelManager.removeAutoLabels(old);
	    dataViews.setElementAt(v, i);
	}
	v.setParent(this);
	setChanged(true, 8);
    }

    /** Removes data view i. */
    public void removeDataView(int i)
    {
	ChartDataView v = getDataView(i);
	if (v == null)
	    return;
	chartLabelManager.removeAutoLabels(v);
	dataViews.removeElementAt(i);
	setChanged(true, 8);
    }

    // ------------------------------------------------------------------
    // layout and changes

    public int getDrawingAreaWidth()
    {
	Insets in = getInsets();
	return getWidth() - in.left - in.right;
    }

    public int getDrawingAreaHeight()
    {
	Insets in = getInsets();
	return getHeight() - in.top - in.bottom;
    }

    /**
     * The layout hints of a part (header, footer, legend or chart area): a
     * field of Integer.MAX_VALUE is not set.
     */
    public Rectangle getLayoutHints(JComponent c)
    {
	// A copy is stored and a copy is returned, so hints can only be changed through
	// setLayoutHints, which asks for a new layout.
	Rectangle r = (Rectangle)layoutHints.get(c);
	if (r == null)
	    return new Rectangle(Integer.MAX_VALUE, Integer.MAX_VALUE,
				 Integer.MAX_VALUE, Integer.MAX_VALUE);
	return new Rectangle(r);
    }

    public void setLayoutHints(JComponent c, Rectangle r)
    {
	if (c == null)
	    return;
	if (r == null)
	    layoutHints.remove(c);
	else
	    layoutHints.put(c, new Rectangle(r));
	setChanged(true, 8);
    }

    public boolean isBatched()
    {
	return batched;
    }

    /**
     * Holds back (true) the updates of the changes made, or makes those
     * held back (false).
     */
    public void setBatched(boolean b)
    {
	batched = b;
	// Turning batching off updates only if something was flagged while batched.
	if (!b && changed != 0)
	    update();
    }

    /**
     * Flags a change: bit 1 asks for a repaint, any other bit for a new
     * layout. An unbatched chart updates at once.
     */
    public void setChanged(boolean value, int n)
    {
	if (!value)
	    return;
	// Bits accumulate while the chart is batched, so one update covers every change held back. For
	// example, 1 then 8 gives 9, which asks for a layout.
	changed |= n;
	if (!batched)
	    update();
    }

    /**
     * Lays the chart out again (unless only a repaint was asked for) and
     * repaints it.
     */
    public void update()
    {
	// Cleared before the work, so changes flagged during the update are kept for the next one.
	int c = changed;
	changed = 0;
	// A change of 1 alone only repaints; any other bit makes the axes recalculate and the parts
	// lay out again.
	if (c != 1) {
	    chartArea.recalcPending = true;
	    invalidate();
	    // A chart that is not displayable is only invalidated; layoutPending makes its first paint
	    // do the layout.
	    if (isDisplayable())
		validate();
	}
	repaint();
    }

    public void invalidate()
    {
	layoutPending = true;
	super.invalidate();
    }

    /**
     * Lays out the parts, then the axes, then the chart labels.
     */
    public void doLayout()
    {
	super.doLayout();
	chartArea.recalc();
	// Batched while the chart labels are recalculated, so their changes do not start another
	// update from inside this layout. Their bits stay in changed for the next update.
	boolean b = batched;
	batched = true;
	chartLabelManager.markAllChartLabelsForRecalc();
	chartLabelManager.recalcChangedChartLabels();
	batched = b;
	layoutPending = false;
    }

    /**
     * Paints the chart, laying it out first if it is not laid out; then
     * tells the listeners.
     */
    public void paint(Graphics g)
    {
	// The parts are laid out before anything is painted, so nothing is drawn with stale positions.
	if (layoutPending || !isValid())
	    doLayout();
	super.paint(g);
	if (chartListeners.size() > 0) {
	    JCChartEvent e = new JCChartEvent(this);
	    // Listeners are called from a copy, so they may add or remove listeners while being told.
	    Vector l = (Vector)chartListeners.clone();
	    for (int i = 0; i < l.size(); i++)
		((JCChartListener)l.elementAt(i)).paintChart(e);
	}
    }

    protected void paintComponent(Graphics g)
    {
	if (isOpaque() && getBackground() != null) {
	    g.setColor(getBackground());
	    g.fillRect(0, 0, getWidth(), getHeight());
	}
	// Connectors are painted here, before the child parts paint, so the parts are drawn over them.
	chartLabelManager.paintConnectors(g);
    }

    /**
     * Over a data point that has a dwell label, the label's text.
     */
    public String getToolTipText(MouseEvent e)
    {
	// A JLabel dwell label gives its text. Any other component gives its own tool tip text.
	if (chartLabelManager.locateCurrentDwellLabel(e.getX(), e.getY())) {
	    JComponent c = chartLabelManager.getCurrentDwellLabelComponent();
	    if (c instanceof JLabel)
		return ((JLabel)c).getText();
	    return c == null ? null : c.getToolTipText();
	}
	return super.getToolTipText(e);
    }

    /**
     * Over a data point that has a dwell label, where the label goes.
     */
    public Point getToolTipLocation(MouseEvent e)
    {
	// Uses the dwell label last located by getToolTipText.
	if (chartLabelManager.getCurrentDwellLabel() != null)
	    return chartLabelManager.getCurrentDwellLabelAttachPoint();
	return super.getToolTipLocation(e);
    }

    // ------------------------------------------------------------------
    // triggers

    /** Adds an empty trigger and returns it, for the caller to set. */
    public EventTrigger addTrigger()
    {
	EventTrigger t = new EventTrigger();
	triggers.addElement(t);
	return t;
    }

    /** The number of trigger slots (a removed trigger leaves an empty slot). */
    public int getNumTriggers()
    {
	// Removed triggers leave null slots, and those slots are still counted.
	return triggers.size();
    }

    /** Returns trigger i, or null. */
    public EventTrigger getTrigger(int i)
    {
	return (i >= 0 && i < triggers.size()) ? (EventTrigger)triggers.elementAt(i) : null;
    }

    /** Sets trigger i; i equal to the number of triggers adds one. */
    public void setTrigger(int i, EventTrigger t)
    {
	if (i < 0 || i > triggers.size())
	    throw new IllegalArgumentException("Invalid trigger index " + i + " in JCChart");
	if (i == triggers.size())
	    triggers.addElement(t);
	else
	    triggers.setElementAt(t, i);
    }

    /** Empties trigger slot i; the other triggers keep their index. */
    public void removeTrigger(int i)
    {
	// The slot is nulled rather than removed, so later triggers keep their indices; findAction
	// skips null slots.
	if (i >= 0 && i < triggers.size())
	    triggers.setElementAt(null, i);
    }

    /** Whether the user may change the chart with the mouse triggers. */
    public boolean getAllowUserChanges() { return allowUserChanges; }
    public void setAllowUserChanges(boolean b) { allowUserChanges = b; }

    /** The key that undoes the user's changes. */
    public int getResetKey() { return resetKey; }
    public void setResetKey(int k) { resetKey = k; }

    /** The key that cancels a mouse action going on. */
    public int getCancelKey() { return cancelKey; }
    public void setCancelKey(int k) { cancelKey = k; }

    /** Whether problems are shown to the user in a dialog. */
    public boolean isWarningDialog() { return warningDialog; }
    public void setWarningDialog(boolean b) { warningDialog = b; }

    /** The index of the next default colour given to a new series style. */
    public int getFillColorIndex() { return fillColorIndex; }
    public void setFillColorIndex(int i) { fillColorIndex = i; }

    // ------------------------------------------------------------------
    // picks and events

    /**
     * Finds the data point nearest to p (in the chart's coordinates).
     * @param p the point
     * @param view the view to look in, or null for every view
     * @return the point found, with its distance in pixels, or null
     */
    public JCDataIndex pick(Point p, ChartDataView view)
    {
	// Converts p to the chart area's coordinates. A distance of -1 accepts a point at any
	// distance.
	Point q = new Point(p.x - chartArea.getX(), p.y - chartArea.getY());
	return chartArea.pick(q, view, -1);
    }

    /**
     * Sends an event to the listeners: a JCPickEvent to the pick listeners,
     * anything else (null too) as a change to the chart listeners.
     */
    public void sendEvent(EventObject e)
    {
	if (e instanceof JCPickEvent) {
	    Vector l = (Vector)pickListeners.clone();
	    for (int i = 0; i < l.size(); i++)
		((JCPickListener)l.elementAt(i)).pick((JCPickEvent)e);
	    return;
	}
	// Null, or any event that is not a JCChartEvent, is sent as a new JCChartEvent from this
	// chart.
	JCChartEvent ce = (e instanceof JCChartEvent) ? (JCChartEvent)e : new JCChartEvent(this);
	Vector l = (Vector)chartListeners.clone();
	for (int i = 0; i < l.size(); i++)
	    ((JCChartListener)l.elementAt(i)).changeChart(ce);
    }

    public void addJCChartListener(JCChartListener l)
    {
	// Null listeners and listeners already added are ignored, so each is told once.
	if (l != null && !chartListeners.contains(l))
	    chartListeners.addElement(l);
    }

    public void removeJCChartListener(JCChartListener l)
    {
	chartListeners.removeElement(l);
    }

    public void addJCPickListener(JCPickListener l)
    {
	if (l != null && !pickListeners.contains(l))
	    pickListeners.addElement(l);
    }

    public void removeJCPickListener(JCPickListener l)
    {
	pickListeners.removeElement(l);
    }
}
