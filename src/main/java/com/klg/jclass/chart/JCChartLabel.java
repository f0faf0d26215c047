package com.klg.jclass.chart;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The JCChartLabel class is used to place an arbitrary Java
 * component on top of a plot area at an arbitrary location.  <p>
 *
 * The component property contains a pointer to the Java
 * component, and the text property is a shortcut
 * to getting/setting the text property, assuming the Java
 * component is a JLabel (otherwise just sets it to the blank
 * string).  A <code>null</code> text property with a JLabel
 * component indicates that we should use the default text,
 * which the parent manager creates for the attached data point.  <p>
 *
 * The anchor property indicates the orientation of the label
 * with respect to the data point.  If not set, the anchor
 * is set to CENTER.  The AUTO value is also accepted; the
 * label is then placed like CENTER.  <p>
 *
 * The attachMethod property determines the method to be
 * used for orienting the label with respect to the data
 * on the screen.  The coord, data coord and data index
 * properties are used in conjunction with this setting.
 * If not set, the attach method is ATTACH_COORD.  <p>
 *
 * The connected property can be used to indicate whether or
 * not a line should be drawn from the text to the data point.  <p>
 *
 * The dwellLabel property can be used to specify that the
 * label should be given no screen area, but should be
 * visible when the user "dwells" on this particular area
 * of the screen if the particular point the label is attached
 * to corresponds to that area of the screen.  <p>

 */
public class JCChartLabel extends TrackChange implements Serializable
{
    // CONSTRUCTORS

    /**
     * Constructs a JCChartLabel initialized with the specified text.
     *
     * @param str           The text to be displayed by the label.
     */
    public JCChartLabel(String str)
    {
        setText(str);
	component.setVisible(true);
    }

    /**
     * Constructs a JCChartLabel initialized with no text.
     */
    public JCChartLabel()
    {
        setText(null);
	component.setVisible(true);
    }

    // PUBLIC METHODS
    /**
     * Sets the component that will be drawn as a label.
     * Unless this is a dwell label, this component is added
     * to the parent chart.  If the component is not a JLabel,
     * the text property is set to the blank string.
     *
     * @param component     The component to be set as the label.
     */
    public void setComponent(JComponent component)
    {
	// Setting the same component again does nothing, so it is neither re-added nor marked changed.
	if (this.component == component)
	    return;

        JCChart chart = getParentChart();
        if (chart != null && !dwellLabel)
        {
            if (this.component != null)
	    {
		if (isConnected() && line != null)
		    chart.remove(line);
                chart.remove(this.component);
	    }

            this.component = component;
            if (this.component != null)
	    {
		// Both are inserted at index 0, so the component ends up in front of its line. The line is
		// added first and then pushed behind it.
		if (isConnected() && line != null)
		    chart.add(line, 0);
                chart.add(this.component, 0);
	    }
        }
	else
	    this.component = component;

        // This resets any earlier text. For a JLabel, null means default text on the next recalc.
        if (!(this.component instanceof JLabel))
            this.text = "";
        else
            this.text = null;

        setChanged(true, 2);
    }

    /**
     * Returns the component currently being drawn as a label.
     *
     * @return              The component currently being drawn as a label.
     */
    public JComponent getComponent() { return component; }

    /**
     * Sets the text that will be drawn as a label.
     * This value may indeed be null.
     * If there is no component already associated
     * with this JCChartLabel, it will be created as the
     * label corresponding to the text property.
     *
     * @param str           Text to display as the label.
     */
    public void setText(String str) {
	text = str;

	// The text field keeps null as the default-text marker, while the JLabel is given an empty
	// string instead.
	String string = str;
	if (string == null)
	    string = "";

	if (component == null)
	    component = new JLabel(string);
	else if (component instanceof JLabel)
	    ((JLabel)component).setText(string);

	setChanged(true, 2);
    }

    /**
     * Returns the container of the chart that contains this label.
     *
     * @return              The parent chart, or null.
     */
    public JCChart getParentChart() {
        JCChartLabelManager currparent = getParentManager();
        if (currparent != null)
	    return currparent.getParentChart();
	return null;
    }

    /**
     * Gets the current parent manager of this label.
     *
     * @return              The current parent manager of this label.
     */
    public JCChartLabelManager getParentManager()
    {
        return parent;
    }

    /**
     * Internal method only.  Sets the parent manager
     * of this chart label.
     *
     * @param parent        The current parent manager of this label.
     */
    public void setParentManager(JCChartLabelManager parent)
    {
        this.parent = parent;
    }

    /**
     * Recalculates the positioning of the label, taking
     * into account the anchor property, the attach method, etc.
     * In several instances, the location of the label is invalidated.
     * If you have changed one of the properties that would change
     * the location of the label, then you should call this
     * method to make sure the location of the label is up to date. <p>
     *
     * If the point that the label is being anchored to cannot be
     * plotted on the screen, or if it is totally outside of the
     * axis region defined by the parent chart, hide the component
     * for this label by setting its x and y coordinates to -9999,-9999.
     */
    public void recalc()
    {
	if (component == null)
	    return;

	// A null text with a JLabel component means the manager's default text for the attached point
	// is used. It is filled in before the size is measured.
	if (text == null) {
	    getDefaultLabel();
	}
	// The three-argument form goes straight to the superclass, so unlike setChanged(boolean,int)
	// it does not notify the parent manager.
	setChanged(true, 2, false);
        Dimension size = component.getPreferredSize();
        component.setSize(size.width, size.height);
        // Size the component to its preferred size first, so the halves below come from the real
        // extent. For example, a 60x20 label gives width 30 and height 10.
        int width = component.getWidth()/2;
        int height = component.getHeight()/2;

	ChartDataView dataView = getDataView();
	if (dataView == null)
	    return;

        Point tmpPoint = null;
        double xval = 0, yval = 0;
        try
        {
            // The switch picks the screen point for the label. ATTACH_NONE or any other value
            // returns without moving the component. xval and yval are filled only for the
            // data-based methods, for the range check below.
            switch (attachMethod)
            {
                case ATTACH_COORD:
                    tmpPoint = new Point(attachX, attachY);
                    break;

                case ATTACH_DATAINDEX:
                    tmpPoint = dataView.dataIndexToCoord(attachDataIndex);
                    xval = attachDataIndex.getSeries().
                        getX(attachDataIndex.point);
                    yval = attachDataIndex.getSeries().
                        getY(attachDataIndex.point);
                    break;

                case ATTACH_DATACOORD:
                    // Data coordinates are not used for chart type 11.
                    if (dataView.getChartType() != 11)
                    {
                        tmpPoint = dataView.dataCoordToCoord(dataAttachX, dataAttachY);
                        xval = dataAttachX;
                        yval = dataAttachY;
                    }

                    break;

                default:
                    return;
            }

            // If the point that the label is being anchored to cannot be
            // plotted on the screen, or if it is totally outside of the
            // axis region defined by the parent chart, hide the label.
            JCAxis xaxis = dataView.getXAxis(), yaxis = dataView.getYAxis();
            switch (attachMethod)
            {
                case ATTACH_DATAINDEX:
                case ATTACH_DATACOORD:
                    // The range check uses data values, not pixels, so a point outside the axis
                    // min/max is hidden even if it would map onto the screen.
                    if (xval < xaxis.getMin() || xval > xaxis.getMax() ||
                        yval < yaxis.getMin() || yval > yaxis.getMax())
                    {
                        tmpPoint = null;
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            tmpPoint = null;
        }

        // A null point here means the attach failed, fell outside the axis range or threw. The
        // label then goes to -9999,-9999, off screen, and attachBeforeAnchor is cleared so no
        // connector is computed.
        if (tmpPoint == null)
	{
            attachBeforeAnchor = null;
            tmpPoint = new Point(-9999, -9999);
        }
	else
        {
            // Keep the unshifted attach point, because the connector line starts there, not at the
            // label's corner.
            attachBeforeAnchor = new Point(tmpPoint.x, tmpPoint.y);
            // Start from a centered placement, so the top-left corner sits half a size up and left
            // of the attach point. CENTER and AUTO match no case below and stay here. For example,
            // attach (100,50) with a 60x20 label gives (70,40).
            tmpPoint.x -= width;
            tmpPoint.y -= height;
            switch (anchor)
            {
                case NORTHEAST:
                case EAST:
                case SOUTHEAST:
                    // Anchors on the east side undo the horizontal centering, so the label's west
                    // edge sits on the attach point. With the 60x20 example, x goes back to 100.
                    tmpPoint.x += width;
                    break;

                case NORTHWEST:
                case WEST:
                case SOUTHWEST:
                    // Anchors on the west side shift a further half width left, so the east edge
                    // sits on the attach point. With the example, x becomes 40.
                    tmpPoint.x -= width;
                    break;
            }
            switch (anchor)
            {
                case NORTHEAST:
                case NORTH:
                case NORTHWEST:
                    // Anchors on the north side put the label's bottom edge on the attach point.
                    // With the example, y becomes 30.
                    tmpPoint.y -= height;
                    break;

                case SOUTHEAST:
                case SOUTH:
                case SOUTHWEST:
                    // Anchors on the south side put the label's top edge on the attach point. With
                    // the example, y becomes 50.
                    tmpPoint.y += height;
                    break;
            }

            // The user offset is added after anchoring, so it moves the label relative to its
            // anchored position.
            tmpPoint.x += offsetX;
            tmpPoint.y += offsetY;

	    // A successful placement clears the changed flag. An off-screen placement leaves it set,
	    // so the label is recalculated again later.
	    setChanged(false, 0);
        }

	component.setLocation(tmpPoint.x, tmpPoint.y);
	// attachPoint is the top-left corner of the placed label and is what the connector end is
	// measured from, not the data point.
	attachPoint = new Point(tmpPoint.x, tmpPoint.y);

	// Dwell labels are not in the chart's component tree, so their line bounds are not kept up to
	// date.
	if (line != null && isConnected() && !dwellLabel)
	    calcLineBounds(line);
    }

    protected Point getAttachPoint() { return attachPoint; }

    protected void drawConnector(Graphics g)
    {
        if (component == null)
            return;

        Point ptTo = new Point(0, 0);
        if (calcConnectingLine(ptTo))
	    g.drawLine(attachBeforeAnchor.x, attachBeforeAnchor.y,
		       ptTo.x, ptTo.y);
    }

    protected void calcLineBounds(JCChartLabelLine line)
    {
	//
	// Make sure the connector line is visible, e.g. its
	// bounds are set correctly.
	//
	if (component == null || this.line == null)
	{
	    // A zero-sized box keeps the line component from showing when there is nothing to connect.
	    line.setBounds(new Rectangle(0, 0, 0, 0));
	    return;
	}

	Point ptTo = new Point(0, 0);
	if (calcConnectingLine(ptTo))
	{
	    Rectangle bounds = new Rectangle();
	    // The line component covers exactly the segment's bounding box, plus one pixel so that
	    // horizontal or vertical lines are not zero-sized. Its end points are stored relative to
	    // that box.
	    bounds.x = Math.min(attachBeforeAnchor.x, ptTo.x);
	    bounds.y = Math.min(attachBeforeAnchor.y, ptTo.y);
	    bounds.width = Math.abs(attachBeforeAnchor.x - ptTo.x) + 1;
	    bounds.height = Math.abs(attachBeforeAnchor.y - ptTo.y) + 1;
	    line.setBounds(bounds);
	    line.setStartPoint(new Point(attachBeforeAnchor.x - bounds.x,
					 attachBeforeAnchor.y - bounds.y));
	    line.setEndPoint(new Point(ptTo.x - bounds.x,
				       ptTo.y - bounds.y));
	}
	else
	    line.setBounds(new Rectangle(0, 0, 0, 0));
    }

    protected boolean calcConnectingLine(Point ptTo)
    {
        if (attachBeforeAnchor == null)
            return false;

        else if (getDataView() != null &&
		 (attachMethod == ATTACH_DATACOORD ||
		  attachMethod == ATTACH_DATAINDEX))
        {
            // For data-based attaches, no connector is drawn when the attach point lies outside
            // the plot rectangle widened by the chart area's insets. This hides connectors to
            // clipped points.
            Point offsets = getParentChart().getChartArea().getLocation();
            Rectangle axisRect =
                getParentChart().getChartArea().getPlotRect();
            Insets insets = getParentChart().getChartArea().getInsets();

            if (attachBeforeAnchor.x < offsets.x + axisRect.x ||
                attachBeforeAnchor.x > offsets.x + axisRect.x +
                   insets.left + axisRect.width + insets.right ||
		attachBeforeAnchor.y < offsets.y + axisRect.y ||
                attachBeforeAnchor.y > offsets.y + axisRect.y +
                   insets.top + axisRect.height + insets.bottom)
	    {
                return false;
            }
        }

        if (connected && attachPoint != null)
	{
	    int boundsWidth = component.getWidth();
	    int boundsHeight = component.getHeight();

            Point tmpPoint = null;
            // The connector ends on the label edge that faces the attach point. Vertical sides are
            // checked first: the bottom-center when the label is wholly above, the top-center when
            // below, then the left-middle or right-middle. An attach point inside the label's box
            // gives no line.
            if (attachPoint.y + boundsHeight < attachBeforeAnchor.y)
            {
                tmpPoint = new Point(attachPoint.x +
                                     boundsWidth/2, attachPoint.y +
                                     boundsHeight);
            }
            else if (attachPoint.y > attachBeforeAnchor.y)
            {
                tmpPoint = new Point(attachPoint.x +
                                     boundsWidth/2, attachPoint.y);
            }
            else if (attachPoint.x > attachBeforeAnchor.x)
            {
                tmpPoint = new Point(attachPoint.x,
                                     attachPoint.y +
                                     boundsHeight/2);
            }
            else if (attachPoint.x + boundsWidth <
                     attachBeforeAnchor.x)
	    {
                tmpPoint = new Point(attachPoint.x + boundsWidth,
                                     attachPoint.y + boundsHeight/2);
            }

            if (tmpPoint != null)
	    {
		ptTo.x = tmpPoint.x;
		ptTo.y = tmpPoint.y;
	    }
	    else
		return false;
        }
	else
	    return false;

	return true;
    }

    /**
     * Sets the anchor of the object with respect to the data point
     * on which it is being placed.  Valid values include AUTO,
     * CENTER, NORTH, EAST, SOUTH, WEST, NORTHEAST, NORTHWEST,
     * SOUTHEAST, and SOUTHWEST.
     *
     * @param anchor      The anchor for this chart label.
     */
    public void setAnchor(int anchor)
    {
	// Every setter marks type 2 changed and, through setChanged, tells the parent manager.
	// Unchanged values return early to avoid that.
	if (anchor == this.anchor) return;

        switch (anchor)
        {
            case AUTO:
            case CENTER:
            case NORTH:
            case SOUTH:
            case EAST:
            case WEST:
            case NORTHEAST:
            case NORTHWEST:
            case SOUTHEAST:
            case SOUTHWEST:
                this.anchor = anchor;
                setChanged(true, 2);
                break;
            default:
                throw new IllegalArgumentException(
		    "Invalid Anchor value in JCChartLabel." +
		    "  Should be one of " +
		    "NORTH, SOUTH, EAST, WEST, NORTHEAST, SOUTHEAST, " +
		    "NORTHWEST, SOUTHWEST, CENTER or AUTO.");
        }
    }

    /**
     * Returns the anchor for this label.
     *
     * @return              The anchor for this label.
     */
    public int getAnchor()
    {
        return anchor;
    }

    /**
     * This variable describes the method to use for doing
     * attaches.  The possibilities are ATTACH_COORD, specifying
     * that we should anchor the chart label on a raw screen coordinate,
     * ATTACH_DATACOORD, specifying that we should anchor
     * the chart label on a data point regardless of whether
     * or not the data point actually exists in the data set,
     * or ATTACH_DATAINDEX, specifying that we should anchor
     * the chart label on a particular actual data point.
     *
     * Use the attachDataIndex variable (setDataIndex) and
     * the attachX attachY variables (setCoord) to specify the actual
     * location to which the chart label should be attached.
     *
     * @param attachMethod      One of ATTACH_COORD, ATTACH_DATACOORD, and ATTACH_DATAINDEX.
     */
    public void setAttachMethod(int attachMethod)
    {
	if (attachMethod == this.attachMethod) return;

        switch (attachMethod)
        {
            case ATTACH_NONE:
            case ATTACH_COORD:
            case ATTACH_DATACOORD:
            case ATTACH_DATAINDEX:
                this.attachMethod = attachMethod;
                setChanged(true, 2);
                break;
            default:
                throw new IllegalArgumentException(
		    "Invalid AttachMethod in JCChartLabel. Should " +
		    "be one of ATTACH_NONE, ATTACH_COORD, " +
		    "ATTACH_DATACOORD, ATTACH_DATAINDEX.");
        }
    }

    /**
     * Returns the attach method for this label.
     *
     * @return              The attach method for this label.
     */
    public int getAttachMethod()
    {
        return attachMethod;
    }

    /**
     * Sets the coordinates of the point with which to anchor
     * this label.  Used in conjunction with ATTACH_COORD property.
     *
     * @param attach    Coordinates of the point with which to anchor
     *                  this label.
     *
     * @see #setAttachMethod
     */
    public void setCoord(Point attach)
    {
        // The setters for coordinates, data coordinates, data index and offset recalculate at
        // once. The anchor and attach-method setters only mark the label changed.
        this.attachX = attach.x;
        this.attachY = attach.y;
        setChanged(true, 2);
        recalc();
    }

    /**
     * Returns the coordinates of the point with which to anchor
     * this label.  Used in conjunction with ATTACH_COORD property.
     *
     * @return                          The coordinates of the point with which to anchor
     *                                  this label.
     *
     * @see #setAttachMethod
     */
    public Point getCoord()
    {
        return new Point(attachX, attachY);
    }

    /**
     * Sets which ChartDataView to use for this label.
     * By default, or if null, the first ChartDataView will be used.
     * This is not used for generating autolabels, only
     * if user-specified labels are desired.
     *
     * @param dataView          The ChartDataView to be used for this label .
     *
     * @see #setAttachMethod
     */
    public void setDataView(ChartDataView dataView)
    {
        this.dataView = dataView;
        setChanged(true, 2);
    }

    /**
     * Gets which ChartDataView is being used for this label.
     *
     * @return                          The ChartDataView data view to be used for
     *                                  this label, or null.  This is not used
     *                                  for generating autolabels.  Returns the
     *                                  first ChartDataView in the parent chart if null.
     *
     * @see #setAttachMethod
     */
    public ChartDataView getDataView()
    {
        // If user didn't set this, just use the first chart view.
        try
        {
            // If the label has no data view of its own, it falls back to the chart's first view. A
            // missing parent chart or view is caught and turns into null, which makes recalc
            // return early.
            if (dataView == null)
                return getParentChart().getDataView(0);
            else
                return dataView;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Sets the (x, y) point in data coordinates with which to anchor
     * this label.  Used in conjunction with ATTACH_DATACOORD property.
     *
     * @param attach    The (x, y) point in data
     *		coordinates with which to anchor
     *		this label.
     *
     * @see #setAttachMethod
     */
    public void setDataCoord(JCDataCoord attach)
    {
	this.dataAttachX = attach.x;
	this.dataAttachY = attach.y;
        setChanged(true, 2);
        recalc();
    }

    /**
     * Returns the (x, y) point in data coordinates with which to anchor
     * this label.  Used in conjunction with ATTACH_DATACOORD property.
     *
     * @return                          The (x, y) point in data coordinates
     *                                  with which to anchor this label.
     *
     * @see #setAttachMethod
     */
    public JCDataCoord getDataCoord()
    {
	return new JCDataCoord(dataAttachX, dataAttachY);
    }

    /**
     * Sets the data index with which to attach.
     *
     * @param attach                        The data index.
     *
     * @see #setAttachMethod
     */
    public void setDataIndex(JCDataIndex attach)
    {
        this.attachDataIndex = attach;
        setChanged(true, 2);
        recalc();
    }

    /**
     *
     * Returns the data index with which this label is anchored.
     *
     * @return                          The data index.
     *
     * @see #setAttachMethod
     */
    public JCDataIndex getDataIndex()
    {
        return attachDataIndex;
    }

    /**
     * Sets the point containing the X and Y offset with which to offset
     * this label when displaying.
     *
     * @param val               The point containing the x and y offsets of the label.
     */
    public void setOffset(Point val)
    {
        this.offsetX = val.x;
        this.offsetY = val.y;
        setChanged(true, 2);
        recalc();
    }

    /**
     * Gets the point containing the X and Y offset with which to offset
     * this label when displaying.
     *
     * @return                          The point containing the x and y offsets of the label.
     */
    public Point getOffset()
    {
        return new Point(offsetX, offsetY);
    }

    /**
     * Sets whether or not this label is connected to the point to which
     * it is attached.  If false, no connecting line is drawn.
     *
     * @param connected         True if the label should be connected to the
     *                          point to which it is attached, or false if not.
     */
    public void setConnected(boolean connected)
    {
	if (connected == this.connected) return;

        this.connected = connected;

	// The line is created even when there is no chart. It is only inserted into the chart when the
	// label's component is already among the chart's children.
	if (this.connected)
	    addConnectedLine();
	else if  (!this.connected)
	    removeConnectedLine();

	setChanged(true, 2);
    }

    /**
     * Determines whether or not this label is connected to the point to which
     * it is attached.  If false, no connecting line is drawn.
     *
     * @return                  True if the label is connected to the point to which
     *                          it is attached, or false if not.
     */
    public boolean isConnected()
    {
        return connected;
    }

    /**
     * Sets whether or not we should give up all screen real estate
     * for this component, but when the user "dwells" on the point
     * to which this label is attached, we should draw the component
     * on top of the chart area.
     * Setting this property to true automatically removes the
     * component from the parent chart; likewise, the property
     * should be changed to false if you want to add a dwell
     * label to the parent chart directly.
     *
     * @param dwellLabel        True if the label should be a dwell label, or false
     *                          otherwise.
     */
    public void setDwellLabel(boolean dwellLabel)
    {
	if (dwellLabel == this.dwellLabel) return;

        this.dwellLabel = dwellLabel;

        JCChart chart = getParentChart();
	if (chart != null)
	{
	    // A dwell label is taken out of the chart's component list and tracked by the manager
	    // instead. Turning it off reverses this, with the line again added behind the component.
	    if (dwellLabel)
	    {
		if (this.component != null)
		    chart.remove(this.component);
		if (isConnected() && line != null)
		    chart.remove(line);

		getParentManager().addToDwellLabels(this);
	    }
	    else
	    {
		chart.getChartLabelManager().
		    removeFromDwellLabels(this);

		if (this.component != null)
		{
		    if (isConnected() && line != null)
			chart.add(line, 0);
		    chart.add(this.component, 0);
		}
	    }
	}
        setChanged(true, 2);
    }

    /**
     * Determines whether or not this is a dwell label.
     *
     * @return                  True if the label is a dwell label, or false
     *                          otherwise.
     */
    public boolean isDwellLabel()
    {
        return dwellLabel;
    }

    public boolean shouldPopupHere(JCDataIndex index)
    {
        // Only data-index labels can pop up, and only when the dwelled index equals the attached
        // one and the component is visible.
        if (attachMethod != ATTACH_DATAINDEX)
	    return false;
	else if (index == null ||
		 index.equals(attachDataIndex) == false ||
		 component == null || component.isVisible() == false)
	{
            return false;
        }
	else
	    return true;
    }

    // PROTECTED METHODS
    protected void addConnectedLine()
    {
	line = new JCChartLabelLine();

	JCChart chart = getParentChart();
	if (chart == null || this.component == null || dwellLabel)
	    return;

	Component[] components = chart.getComponents();
	for (int i = 0; i < components.length; i++)
	    if (components[i] == this.component)
	    {
		// Inserting right after the component places the line behind the label in paint order.
		chart.add(line, i + 1);
		break;
	    }
    }

    protected void removeConnectedLine()
    {
	JCChart chart = getParentChart();
	if (chart != null && line != null && !dwellLabel)
	    chart.remove(line);

	line = null;
    }

    /**
     * @undocumented
     */
    public void setChanged(boolean value, int n)
    {
	// The superclass is only called when the value or that flag actually changes. Every true value
	// is still forwarded to the manager of an attached chart.
	if (value != getChanged() || getChanged(n) == false)
	    super.setChanged(value, n);

	if (value && parent != null && parent.getParentChart() != null)
	    parent.updateParent(n);
    }

    /**
     * @undocumented
     */
    public void setChanged(boolean value, int n, boolean flag)
    {
	super.setChanged(value, n, flag);
    }

    protected void getDefaultLabel()
    {
        if (!(component instanceof JLabel))
            return;

        if (attachDataIndex == null)
	    return;

	ChartDataView dataView = attachDataIndex.getDataView();
        int ser = attachDataIndex.getSeriesIndex(),
	    pnt = attachDataIndex.getPoint();

    	// Negative series or point indices mean there is no real point, so the current text is
    	// kept.
    	if (dataView == null || ser < 0 || pnt < 0)
	    return;

	JLabel label = (JLabel) component;
	if (getParentManager() != null)
	    label.setText(getParentManager().
			  createAutoLabelText(dataView, ser, pnt));
    }

    private static int index_no;

    protected ChartDataView dataView;
    protected JCChartLabelLine line;
    protected boolean connected = false, dwellLabel = false;
    protected JCChartLabelManager parent;
    protected Point attachPoint;
    private Point attachBeforeAnchor;
    protected int anchor = CENTER, attachMethod = ATTACH_COORD, attachX, attachY, offsetX, offsetY, dwellDelay;
    protected double dataAttachX, dataAttachY;
    protected JCDataIndex attachDataIndex;
    protected String text;
    protected JComponent component = new JLabel();

    // ANCHOR---------------------------------------------------------------
    /**
     * Place the label so that its southwest corner sits at the
     * attach point.
     */
    public final static int NORTHEAST       = 1;
    /**
     * Place the label so that its south edge sits at the
     * attach point.
     */
    public final static int NORTH           = 2;
    /**
     * Place the label so that its southeast corner sits at the
     * attach point.
     */
    public final static int NORTHWEST       = 3;
    /**
     * Place the label so that its west edge sits at the
     * attach point.
     */
    public final static int EAST            = 4;
    /**
     * Place the label so that its east edge sits at the
     * attach point.
     */
    public final static int WEST            = 5;
    /**
     * Place the label so that its northwest corner sits at the
     * attach point.
     */
    public final static int SOUTHEAST       = 6;
    /**
     * Place the label so that its north edge sits at the
     * attach point.
     */
    public final static int SOUTH           = 7;
    /**
     * Place the label so that its northeast corner sits at the
     * attach point.
     */
    public final static int SOUTHWEST       = 8;
    /**
     * Place the label so that its center is at the attach point.
     */
    public final static int CENTER          = 9;
    /**
     * Automatic placement; the label is currently placed like CENTER.
     */
    public final static int AUTO            = 10;

    // ATTACH METHOD--------------------------------------------------------
    /**
     * This label is not attached to anything, and should
     * be left alone.
     */
    public final static int ATTACH_NONE      = 0;
    /**
     * Anchor the chart label on a raw screen coordinate.
     */
    public final static int ATTACH_COORD     = 1;
    /**
     * Anchor the chart label on a data point regardless of whether
     * or not the data point actually exists.  Normally, the UI
     * attach notion works by thinking in terms of realized data
     * indices.  With the "unrealized" (ATTACH_DATACOORD) attaches,
     * you can attach at arbitrary X,Y points in the data coordinate
     * system.  For instance, if your Y axis extends from -100 to +100,
     * then you can ask to attach at 200,200, even if no data exists
     * over there.
     */
    public final static int ATTACH_DATACOORD = 2;
    /**
     * Anchor the chart label on a particular actual data point.
     */
    public final static int ATTACH_DATAINDEX = 3;
}
