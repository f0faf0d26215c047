package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import com.klg.jclass.chart.customizer.ChartCustomizerFrame;
import com.klg.jclass.chart.customizer.JCChartTabs;

/**
 * The part of a chart that holds the axes and the plot area, in which the
 * data views are drawn. Its parent is the JCChart.
 * <p>
 * The chart area lays out its axes: it works out each axis's range and
 * annotation, places the axes on the edges of the plot rectangle (or
 * across it) and keeps the room they need between the plot rectangle and
 * its own edges, unless the plot area margins are set. It then draws the
 * plot background, the grids, every visible data view (clipped to the plot
 * rectangle) and the axes.
 */
public class JCChartArea extends ChartRegion implements Serializable
{
    /** Angle units. */
    public static final int DEGREES = 0;
    public static final int RADIANS = 1;
    public static final int GRADS = 2;

    /** Room kept between the plot rectangle and the edges of the chart area. */
    static final int PAD = 5;

    protected JCChart chart;
    protected Vector xaxes = new Vector();
    protected Vector yaxes = new Vector();
    protected PlotArea plotArea;
    protected int depth = 0;
    protected int elevation = 0;
    protected int rotation = 0;
    protected int angleUnit = DEGREES;
    protected boolean axisBoundingBox = false;
    protected boolean fastAction = false;
    protected JCAxis horizActionAxis;
    protected JCAxis vertActionAxis;

    transient boolean inAction = false;
    transient Rectangle plotRect = new Rectangle(0, 0, 0, 0);
    transient Dimension laidOut;
    transient boolean recalcPending = true;
    transient ActionHandler handler;	// the mouse action going on
    transient Point actionStart;
    transient int[] resetAngles;	// rotation and elevation, and
    transient Hashtable resetRanges;	// {min, max} (null: computed) of each axis, before the user's changes

    public JCChartArea()
    {
	plotArea = new PlotArea(this);
	setOpaque(false);
	// A new area has one x axis named "xaxis" and one y axis named "yaxis".
	JCAxis x = new JCAxis(this, false, JCAxis.AUTOMATIC);
	x.setName("xaxis");
	xaxes.addElement(x);
	JCAxis y = new JCAxis(this, true, JCAxis.AUTOMATIC);
	y.setName("yaxis");
	yaxes.addElement(y);
    }

    /** Gives the chart area (and its axes) the chart it is part of. */
    void setParentChart(JCChart c)
    {
	chart = c;
	for (Iterator i = getAxes().iterator(); i.hasNext(); )
	    ((JCAxis)i.next()).setChartArea(this);
	// Listens on the chart, not on the area, so that the chart's own mouse
	// listeners (the dwell labels' tool tips) still hear of events over the area.
	Triggers t = new Triggers();
	c.addMouseListener(t);
	c.addMouseMotionListener(t);
	c.addKeyListener(t);
    }

    /** Returns the chart this area is part of. */
    public JCChart getParentChart()
    {
	return chart != null ? chart : super.getParentChart();
    }

    /** Flags a change; the axes are laid out again at the next layout. */
    public void setChanged(boolean value, int n)
    {
	// Any bit other than 1 makes the axes lay out again at the next paint; 1 alone only repaints.
	if (value && (n & ~1) != 0)
	    recalcPending = true;
	super.setChanged(value, n);
    }

    // ------------------------------------------------------------------
    // axes

    /** Every x axis, then every y axis. */
    List getAxes()
    {
	// A new list with the x axes first. first() and crossing() depend on this order: the first
	// drawn axis of a direction goes on the low side.
	Vector v = new Vector(xaxes);
	v.addAll(yaxes);
	return v;
    }

    public JCAxis getXAxis(int i)
    {
	return (i >= 0 && i < xaxes.size()) ? (JCAxis)xaxes.elementAt(i) : null;
    }

    public JCAxis getYAxis(int i)
    {
	return (i >= 0 && i < yaxes.size()) ? (JCAxis)yaxes.elementAt(i) : null;
    }

    /**
     * Sets x axis i; i equal to the number of x axes adds one.
     */
    public void setXAxis(int i, JCAxis a)
    {
	setAxis(xaxes, i, a, "xaxis");
    }

    /**
     * Sets y axis i; i equal to the number of y axes adds one.
     */
    public void setYAxis(int i, JCAxis a)
    {
	setAxis(yaxes, i, a, "yaxis");
    }

    private void setAxis(Vector list, int i, JCAxis a, String stem)
    {
	if (i < 0 || i > list.size())
	    throw new IllegalArgumentException("Invalid axis index " + i + " in JCChartArea");
	if (a == null)
	    return;
	a.setChartArea(this);
	// Only an axis without a name is named: "xaxis" at index 0, then "xaxis1", "xaxis2", and so
	// on.
	if (a.getName() == null)
	    a.setName(stem + (i == 0 ? "" : String.valueOf(i)));
	if (i == list.size())
	    list.addElement(a);
	else
	    list.setElementAt(a, i);
	setChanged(true, 8);
    }

    public List getXAxes()
    {
	return xaxes;
    }

    public List getYAxes()
    {
	return yaxes;
    }

    public void setXAxes(List l)
    {
	// The old axes are dropped. A null list leaves none, and getXAxis(0) then returns null.
	xaxes = new Vector();
	for (int i = 0; l != null && i < l.size(); i++)
	    setXAxis(i, (JCAxis)l.get(i));
	setChanged(true, 8);
    }

    public void setYAxes(List l)
    {
	yaxes = new Vector();
	for (int i = 0; l != null && i < l.size(); i++)
	    setYAxis(i, (JCAxis)l.get(i));
	setChanged(true, 8);
    }

    /** Returns the axis with this name, or null. */
    public JCAxis findAxisByName(String name)
    {
	if (name == null)
	    return null;
	for (Iterator i = getAxes().iterator(); i.hasNext(); ) {
	    JCAxis a = (JCAxis)i.next();
	    if (name.equals(a.getName()))
		return a;
	}
	return null;
    }

    public PlotArea getPlotArea()
    {
	return plotArea;
    }

    /** The rectangle the data is drawn in, in the chart area's coordinates. */
    public Rectangle getPlotRect()
    {
	return plotRect;
    }

    // ------------------------------------------------------------------
    // settings

    /** The depth of 3D bar and pie charts, 0 to 500. */
    public int getDepth() { return depth; }
    public void setDepth(int d)
    {
	depth = d;
	// During a mouse action with fastAction set, the change only repaints; otherwise it asks for a
	// new layout.
	setChanged(true, inAction && fastAction ? 1 : 2);
    }

    public int getElevation() { return elevation; }
    public void setElevation(int e)
    {
	elevation = e;
	setChanged(true, inAction && fastAction ? 1 : 2);
    }

    public int getRotation() { return rotation; }
    public void setRotation(int r)
    {
	rotation = r;
	setChanged(true, inAction && fastAction ? 1 : 2);
    }

    /** The unit of angles: DEGREES, RADIANS or GRADS. */
    public int getAngleUnit() { return angleUnit; }
    public void setAngleUnit(int u)
    {
	if (u != DEGREES && u != RADIANS && u != GRADS)
	    throw new IllegalArgumentException("Invalid AngleUnit in JCChartArea.  Must be one of DEGREES, RADIANS or GRADS");
	angleUnit = u;
	setChanged(true, 2);
    }

    /** Whether a box is drawn around the plot rectangle. */
    public boolean getAxisBoundingBox() { return axisBoundingBox; }
    public void setAxisBoundingBox(boolean b)
    {
	axisBoundingBox = b;
	// The box does not change the room the axes take, so a repaint is enough.
	setChanged(true, 1);
    }

    /** Whether interactive changes only redraw, leaving the layout until they end. */
    public boolean getFastAction() { return fastAction; }
    public void setFastAction(boolean b) { fastAction = b; }

    /** The axis that horizontal mouse actions act on; null for the first horizontal one. */
    public JCAxis getHorizActionAxis() { return horizActionAxis; }
    public void setHorizActionAxis(JCAxis a) { horizActionAxis = a; }

    /** The axis that vertical mouse actions act on; null for the first vertical one. */
    public JCAxis getVertActionAxis() { return vertActionAxis; }
    public void setVertActionAxis(JCAxis a) { vertActionAxis = a; }

    /** Tells the area that a mouse action is going on. */
    public void setInAction(boolean b)
    {
	inAction = b;
    }

    /** Whether a visible data view has depth: area, bar, stacking bar, pie or stacking area (types 8 to 12). */
    public boolean getHasBar()
    {
	for (Iterator i = views().iterator(); i.hasNext(); ) {
	    ChartDataView v = (ChartDataView)i.next();
	    if (v.isVisible() && v.getChartType() >= 8 && v.getChartType() <= 12)
		return true;
	}
	return false;
    }

    // ------------------------------------------------------------------
    // views

    List views()
    {
	JCChart c = getParentChart();
	return c == null ? new Vector() : c.getDataView();
    }

    /** Returns the object that draws a data view. */
    public ChartDraw getDrawable(ChartDataView v)
    {
	return v == null ? null : v.getDrawable();
    }

    /**
     * Finds the data point nearest to p (in the chart area's coordinates).
     * @param p the point
     * @param view the view to look in, or null for every view
     * @param distance the largest distance in pixels, or -1 for any
     * @return the point found (with its distance), or null
     */
    public JCDataIndex pick(Point p, ChartDataView view, int distance)
    {
	List l = views();
	if (view != null) {
	    l = new Vector();
	    l.add(view);
	}
	JCDataIndex best = null;
	for (Iterator i = l.iterator(); i.hasNext(); ) {
	    ChartDataView v = (ChartDataView)i.next();
	    JCDataIndex d = v == null ? null : v.pick(p);
	    if (d != null && (best == null || d.getDistance() < best.getDistance()))
		best = d;
	}
	// Only the nearest point is checked against the limit. Since no other point is nearer, a null
	// result means none is close enough.
	if (best != null && distance >= 0 && best.getDistance() > distance)
	    return null;
	return best;
    }

    // ------------------------------------------------------------------
    // layout

    /** Whether the axis is drawn: visible, and not used only by pie charts. */
    boolean isDrawn(JCAxis a)
    {
	if (!a.isVisible())
	    return false;
	// An axis used by no view is drawn. An axis used only by pie views (type 11) is not.
	boolean used = false, other = false;
	for (Iterator i = views().iterator(); i.hasNext(); ) {
	    ChartDataView v = (ChartDataView)i.next();
	    if (v.getXAxis() == a || v.getYAxis() == a) {
		used = true;
		if (v.getChartType() != 11)
		    other = true;
	    }
	}
	return !used || other;
    }

    /** The axes in the order their ranges must be worked out (originators first). */
    List rangeOrder()
    {
	List all = getAxes(), order = new Vector();
	// Each pass adds the axes whose originator is already ordered, or is not one of this area's
	// axes. On the last pass (pass == size) the rest are added anyway, so a cycle of originators
	// still puts every axis in the list.
	for (int pass = 0; pass <= all.size() && order.size() < all.size(); pass++) {
	    for (Iterator i = all.iterator(); i.hasNext(); ) {
		JCAxis a = (JCAxis)i.next();
		if (order.contains(a))
		    continue;
		JCAxis o = a.getFormula().getOriginator();
		if (o == null || order.contains(o) || !all.contains(o) || pass == all.size())
		    order.add(a);
	    }
	}
	return order;
    }

    /** The first drawn axis of a direction, or null. */
    JCAxis first(boolean vertical)
    {
	for (Iterator i = getAxes().iterator(); i.hasNext(); ) {
	    JCAxis a = (JCAxis)i.next();
	    if (a.isVertical() == vertical && isDrawn(a))
		return a;
	}
	return null;
    }

    /**
     * Where an axis crosses the plot: 0 at the left (or bottom) edge, 1 at
     * the right (or top) edge.
     */
    double crossing(JCAxis a)
    {
	int pl = a.getPlacement();
	// An automatic axis crosses at 0 if it is the first drawn axis of its direction, and at 1
	// otherwise.
	if (pl == JCAxis.AUTOMATIC)
	    return (first(a.isVertical()) == a) ? 0 : 1;
	JCAxis pa = a.getPlacementAxis();
	// The placement axis must run the other way; otherwise the first drawn axis of the other
	// direction is used.
	if (pa == null || pa.isVertical() == a.isVertical())
	    pa = first(!a.isVertical());
	// With no crossing axis at all, MAX puts the axis at 1 and every other placement at 0.
	if (pa == null)
	    return pl == JCAxis.MAX ? 1 : 0;
	double v;
	switch (pl) {
	case JCAxis.MIN:
	    v = pa.getMin();
	    break;
	case JCAxis.MAX:
	    v = pa.getMax();
	    break;
	case JCAxis.ORIGIN:
	    v = pa.getOrigin();
	    break;
	default:
	    v = a.getPlacementLocation();
	    break;
	}
	// The value's fraction along the placement axis, flipped when that axis is reversed. It is
	// clamped, so a location outside the axis range puts the axis on an edge.
	double t = pa.fraction(v);
	if (pa.isReversed())
	    t = 1 - t;
	return Math.max(0, Math.min(1, t));
    }

    /**
     * Lays out the axes and the plot rectangle for the current size.
     */
    public void recalc()
    {
	recalcPending = false;
	laidOut = getSize();
	Insets in = getInsets();
	// The room inside the insets, never less than 0 in width or height.
	Rectangle area = new Rectangle(in.left, in.top,
				       Math.max(0, getWidth() - in.left - in.right),
				       Math.max(0, getHeight() - in.top - in.bottom));
	List order = rangeOrder();
	List all = getAxes();
	// First guess for the plot rectangle. For a 400 by 300 area it is (50, 30, 300, 240).
	if (plotRect == null || plotRect.width <= 0 || plotRect.height <= 0)
	    plotRect = new Rectangle(area.x + area.width / 8, area.y + area.height / 10,
				     area.width * 3 / 4, area.height * 4 / 5);
	// Repeated because the axis ranges depend on the plot size, and the room the axes need changes
	// the plot size. There are at most 4 passes.
	for (int iter = 0; iter < 4; iter++) {
	    for (Iterator i = order.iterator(); i.hasNext(); ) {
		JCAxis a = (JCAxis)i.next();
		// Ranges are worked out in rangeOrder, so an axis with an originator sees the originator's
		// new range.
		a.calcRange(a.isVertical() ? plotRect.height : plotRect.width);
	    }
	    // sides, then the room each axis needs
	    int[] margin = new int[4];	// left, bottom, right, top
	    int[] over = new int[4];
	    for (Iterator i = all.iterator(); i.hasNext(); ) {
		JCAxis a = (JCAxis)i.next();
		if (!isDrawn(a))
		    continue;
		double c = crossing(a);
		a.side = (c >= 1) ? JCAxis.MAX : JCAxis.MIN;
		a.calcExtents();
		Extents e = a.extents;
		if (a.isVertical()) {
		    // Axes on an edge add their depth and gap to that side. An axis crossing inside adds
		    // nothing to the sides, but every drawn axis can still reach past the plot's ends:
		    // below and above for a vertical axis, left and right for a horizontal one.
		    if (c <= 0)
			margin[0] += e.ortho + a.getGap();
		    else if (c >= 1)
			margin[2] += e.ortho + a.getGap();
		    over[1] = Math.max(over[1], e.minor);
		    over[3] = Math.max(over[3], e.major);
		}
		else {
		    if (c <= 0)
			margin[1] += e.ortho + a.getGap();
		    else if (c >= 1)
			margin[3] += e.ortho + a.getGap();
		    over[0] = Math.max(over[0], e.minor);
		    over[2] = Math.max(over[2], e.major);
		}
	    }
	    // Each side takes the larger of the stacked axes and the overhang, plus PAD.
	    int l = Math.max(margin[0], over[0]) + PAD, b = Math.max(margin[1], over[1]) + PAD;
	    int r = Math.max(margin[2], over[2]) + PAD, t = Math.max(margin[3], over[3]) + PAD;
	    // The margins are read back from the plot area after being set, and those values are the
	    // ones used.
	    plotArea.setMargins(l, t, r, b);
	    l = plotArea.getLeft();
	    t = plotArea.getTop();
	    r = plotArea.getRight();
	    b = plotArea.getBottom();
	    Rectangle p = new Rectangle(area.x + l, area.y + t,
					Math.max(0, area.width - l - r), Math.max(0, area.height - t - b));
	    boolean same = p.equals(plotRect);
	    plotRect = p;
	    // Stops when a pass gives the same plot rectangle, but never after the first pass.
	    if (same && iter > 0)
		break;
	}
	// Ranges are worked out once more for the final plot size, since the loop can end with ranges
	// made for the previous rectangle.
	for (Iterator i = order.iterator(); i.hasNext(); ) {
	    JCAxis a = (JCAxis)i.next();
	    a.calcRange(a.isVertical() ? plotRect.height : plotRect.width);
	}
	// positions: edge axes stack outwards, the others cross the plot
	int[] stack = new int[4];
	for (Iterator i = all.iterator(); i.hasNext(); ) {
	    JCAxis a = (JCAxis)i.next();
	    if (!isDrawn(a))
		continue;
	    double c = crossing(a);
	    a.side = (c >= 1) ? JCAxis.MAX : JCAxis.MIN;
	    a.calcExtents();
	    // Side index: 0 left, 1 bottom, 2 right, 3 top. Axes that cross inside skip it below.
	    int k = (c <= 0 ? 0 : c >= 1 ? 2 : -1) + (a.isVertical() ? 0 : 1);
	    if (c > 0 && c < 1) {
		// Horizontal axes are measured up from the bottom because y grows downwards. With c =
		// 0.25, y = 30 and height 240, the position is 30 + 240 - 60 = 210.
		a.position = a.isVertical() ? plotRect.x + (int)Math.round(c * plotRect.width)
		    : plotRect.y + plotRect.height - (int)Math.round(c * plotRect.height);
		continue;
	    }
	    // Each further axis on a side sits beyond the depth of those already there, plus its own
	    // gap. With gaps of 5 and a first axis 20 deep, the offsets are 5 and then 30.
	    int off = stack[k] + a.getGap();
	    stack[k] = off + a.extents.ortho;
	    switch (k) {
	    case 0: a.position = plotRect.x - off; break;
	    case 1: a.position = plotRect.y + plotRect.height + off; break;
	    case 2: a.position = plotRect.x + plotRect.width + off; break;
	    default: a.position = plotRect.y - off; break;
	    }
	}
    }

    public Dimension getPreferredSize()
    {
	if (isPreferredSizeSet())
	    return super.getPreferredSize();
	return new Dimension(400, 300);
    }

    // ------------------------------------------------------------------
    // drawing

    protected void paintComponent(Graphics g)
    {
	// Lays out again when a change asked for it or when the size differs from the size of the last
	// layout.
	if (recalcPending || laidOut == null || !laidOut.equals(getSize()))
	    recalc();
	if (isOpaque() && getBackground() != null) {
	    g.setColor(getBackground());
	    g.fillRect(0, 0, getWidth(), getHeight());
	}
	Rectangle p = plotRect;
	if (plotArea.getBackground() != null) {
	    g.setColor(plotArea.getBackground());
	    g.fillRect(p.x, p.y, p.width, p.height);
	}
	List all = getAxes();
	for (Iterator i = all.iterator(); i.hasNext(); ) {
	    JCAxis a = (JCAxis)i.next();
	    if (isDrawn(a))
		a.drawGrid(g);
	}
	for (Iterator i = views().iterator(); i.hasNext(); ) {
	    ChartDataView v = (ChartDataView)i.next();
	    if (v == null || !v.isVisible())
		continue;
	    // Each view draws on its own copy of the graphics, clipped to the plot rectangle. The
	    // extra pixel keeps lines on the right and bottom edges.
	    Graphics vg = g.create();
	    vg.clipRect(p.x, p.y, p.width + 1, p.height + 1);
	    v.draw(vg);
	    vg.dispose();
	}
	// Axes are drawn after the data so they are not covered by it.
	for (Iterator i = all.iterator(); i.hasNext(); ) {
	    JCAxis a = (JCAxis)i.next();
	    if (isDrawn(a))
		a.draw(g);
	}
	if (axisBoundingBox) {
	    Color fg = plotArea.getForeground();
	    g.setColor(fg == null ? Color.black : fg);
	    g.drawRect(p.x, p.y, p.width, p.height);
	}
	// The zoom rectangle is drawn last, over everything else.
	if (handler instanceof ZoomHandler)
	    ((ZoomHandler)handler).draw(g);
    }

    // ------------------------------------------------------------------
    // mouse triggers

    /**
     * The action of the first trigger whose modifiers are those of a mouse
     * press, or NONE; NONE too when the chart allows no user changes.
     */
    int findAction(MouseEvent e)
    {
	JCChart c = getParentChart();
	if (c == null || !c.getAllowUserChanges())
	    return EventTrigger.NONE;
	// Only shift, control, meta, alt and button 1 count, and a trigger's modifiers must match them
	// exactly.
	int mods = e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK
	    | InputEvent.META_MASK | InputEvent.ALT_MASK | InputEvent.BUTTON1_MASK);
	for (int i = 0; i < c.getNumTriggers(); i++) {
	    EventTrigger t = c.getTrigger(i);
	    if (t != null && t.modifiers == mods)
		return t.getAction();
	}
	return EventTrigger.NONE;
    }

    /**
     * Starts an action at (x, y): a pick is sent to the pick listeners, the
     * customizer is shown, any other action is handed to its handler.
     */
    void startAction(int action, int x, int y)
    {
	JCChart c = getParentChart();
	if (action == EventTrigger.PICK)
	    c.sendEvent(new JCPickEvent(c, pick(new Point(x, y), null, -1)));
	else if (action == EventTrigger.CUSTOMIZE)
	    showCustomizer();
	else if (action != EventTrigger.NONE) {
	    // Angles are saved only at the first rotation since the last reset, so a reset returns to
	    // the state before all the user's rotations.
	    if (resetAngles == null && action == EventTrigger.ROTATE)
		resetAngles = new int[] { rotation, elevation };
	    if (action == EventTrigger.ZOOM || action == EventTrigger.TRANSLATE) {
		if (resetRanges == null)
		    resetRanges = new Hashtable();
		JCAxis[] a = ZoomHandler.actionAxes(this);
		for (int i = 0; i < a.length; i++)
		    if (a[i] != null && !resetRanges.containsKey(a[i]))
			resetRanges.put(a[i], new Double[] {
			    a[i].getMinIsDefault() ? null : new Double(a[i].getMin()),
			    a[i].getMaxIsDefault() ? null : new Double(a[i].getMax()) });
	    }
	    // actionStart is set even when no handler is made; cancelAction uses it only if there is a
	    // handler.
	    handler = ActionHandler.makeHandler(action, this);
	    actionStart = new Point(x, y);
	    if (handler != null)
		handler.start(x, y);
	}
    }

    /**
     * Shows the chart's customizer: the first time, a ChartCustomizerFrame
     * holding a JCChartTabs page on the chart.
     */
    void showCustomizer()
    {
	JCChart c = getParentChart();
	// The customizer frame is made once and reused each time it is shown.
	if (c.customizer == null) {
	    ChartCustomizerFrame f = new ChartCustomizerFrame();
	    JCChartTabs page = new JCChartTabs();
	    page.init();
	    f.getContentPane().add(page);
	    f.setObject(c);
	    f.pack();
	    c.customizer = f;
	}
	c.customizer.setVisible(true);
	c.customizer.toFront();
    }

    /**
     * Ends the action going on where it began, so that it leaves the chart
     * as it was (an edit is dropped).
     */
    void cancelAction()
    {
	// The handler is cleared first, so the mouse release that follows a cancel ends nothing.
	ActionHandler h = handler;
	handler = null;
	if (h instanceof EditHandler) {
	    EditHandler e = (EditHandler)h;
	    if (e.drawable != null)
		e.drawable.endEdit(e.di, actionStart.x, actionStart.y);
	}
	else if (h != null) {
	    // A handler is moved back to the start point before it ends, so it leaves the chart as it
	    // was.
	    h.animate(actionStart.x, actionStart.y);
	    h.end(actionStart.x, actionStart.y);
	}
    }

    /**
     * Undoes the rotations, zooms and translations made with the mouse.
     */
    void reset()
    {
	if (resetAngles != null) {
	    setRotation(resetAngles[0]);
	    setElevation(resetAngles[1]);
	}
	for (Iterator i = resetRanges == null ? null : resetRanges.keySet().iterator();
	     i != null && i.hasNext(); ) {
	    JCAxis a = (JCAxis)i.next();
	    Double[] r = (Double[])resetRanges.get(a);
	    // Both bounds go back to computed, then any bound the user had set is put back.
	    a.setMinIsDefault(true);
	    a.setMaxIsDefault(true);
	    if (r[0] != null)
		a.setMin(r[0].doubleValue());
	    if (r[1] != null)
		a.setMax(r[1].doubleValue());
	}
	// The listeners are told only if there was something to undo.
	if (resetAngles != null || resetRanges != null)
	    getParentChart().sendEvent(null);
	resetAngles = null;
	resetRanges = null;
    }

    /**
     * Takes the chart's mouse and key events to the triggers: a press starts
     * the action of its trigger, a drag animates it, a release ends it; the
     * chart's reset key undoes the user's changes, its cancel key ends the
     * action going on.
     */
    class Triggers extends MouseAdapter implements KeyListener
    {
	public void mousePressed(MouseEvent e)
	{
	    // Events arrive in the chart's coordinates and are moved into the area's. A press outside
	    // the area, or during an action, is ignored.
	    int x = e.getX() - getX(), y = e.getY() - getY();
	    if (handler != null || !contains(x, y))
		return;
	    // the keys go to the chart
	    getParentChart().requestFocusInWindow();
	    startAction(findAction(e), x, y);
	}

	public void mouseDragged(MouseEvent e)
	{
	    if (handler != null)
		handler.animate(e.getX() - getX(), e.getY() - getY());
	}

	public void mouseReleased(MouseEvent e)
	{
	    ActionHandler h = handler;
	    handler = null;
	    if (h != null)
		h.end(e.getX() - getX(), e.getY() - getY());
	}

	public void keyPressed(KeyEvent e)
	{
	    JCChart c = getParentChart();
	    if (e.getKeyCode() == c.getCancelKey())
		cancelAction();
	    else if (e.getKeyCode() == c.getResetKey() && handler == null)
		reset();
	}

	public void keyReleased(KeyEvent e) { }
	public void keyTyped(KeyEvent e) { }
    }
}
