package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.util.Vector;

/**
 * Draws pie charts (type 11): one pie for each point index, laid out in a
 * grid in the plot area, with a slice for each visible series whose value
 * at that point is not a hole or 0 (the absolute value is used). Slices are
 * ordered by the format's sort order and go clockwise from its start angle;
 * the smallest slices are gathered into the "other" slice, drawn last:
 * <ul>
 * <li>SLICE_CUTOFF: every slice under the threshold percentage;</li>
 * <li>PIE_PERCENTILE: the smallest slices, as long as together they make
 * up no more than the threshold percentage;</li>
 * </ul>
 * in both cases only as long as at least the format's minimum number of
 * slices is left. The chart area's depth and elevation tilt the pies and
 * give them a side.
 */
class PieChartDraw extends ChartDraw
{
    PieChartDraw(ChartDataView view)
    {
        super(view);
    }

    /**
     * Casts: the view's chart format must be a JCPieChartFormat whenever this class draws it.
     */
    JCPieChartFormat format()
    {
        return (JCPieChartFormat)dataObject.getChartFormat();
    }

    /**
     * Works out the pies and their slices.
     */
    Object calcTransientData()
    {
        JCPieChartFormat f = format();
        int[] vis = visibleSeries();
        // n is the length of the longest visible series; shorter series just have no slice in the
        // later pies.
        int n = maxPoints(vis);
        Vector pies = new Vector();
        for (int i = 0; i < n; i++) {
            Vector slices = new Vector();
            double total = 0;
            for (int k = 0; k < vis.length; k++) {
                // Missing points, holes and zero values give no slice, so they count neither in
                // the total nor toward the minimum slices.
                if (i >= numPoints(vis[k]) || isHole(vis[k], i) || getY(vis[k], i) == 0)
                    continue;
                // Negative values count by size: -3 and 3 give equal slices.
                double v = Math.abs(getY(vis[k], i));
                slices.addElement(new PieData.Slice(vis[k], v));
                total += v;
            }
            // A point with no slice gets no pie, so a pie's place in the grid can differ from its
            // point; pie.point keeps the point.
            if (slices.size() == 0)
                continue;
            PieData pie = new PieData();
            pie.point = i;
            for (int k = 0; k < slices.size(); k++) {
                PieData.Slice sl = (PieData.Slice)slices.elementAt(k);
                // total is above 0 here, as every slice value is. Values 2, 3 and 5 give 20, 30
                // and 50 percent.
                sl.percent = sl.value * 100 / total;
            }
            // Smallest first, so the gathering loop meets the smallest slices first; equal values
            // keep series order.
            PieData.Slice[] sorted = sort(slices, true);
            // the smallest slices that go to "other"
            int moved = 0;
            double otherPercent = 0;
            // Never gathers so many that fewer than minSlices remain: 7 slices with minimum 5
            // allow 2 moves, 3 slices allow none.
            int maxMoved = Math.max(0, sorted.length - f.getMinSlices());
            while (moved < maxMoved) {
                double p = sorted[moved].percent;
                // With threshold 10 and percentages 4, 5, 6, SLICE_CUTOFF moves all three, while
                // PIE_PERCENTILE moves 4 and 5 and stops, as 15 would pass 10.
                if (f.getThresholdMethod() == JCPieChartFormat.SLICE_CUTOFF
                    ? p >= f.getThresholdValue()
                    : otherPercent + p > f.getThresholdValue())
                    break;
                otherPercent += p;
                moved++;
            }
            Vector kept = new Vector();
            PieData.Slice other = null;
            for (int k = 0; k < sorted.length; k++) {
                if (k < moved) {
                    // "Other" exists only when at least one slice moves; its index -10 is what
                    // fillStyle and pick test for.
                    if (other == null)
                        other = new PieData.Slice(-10, 0);
                    other.value += sorted[k].value;
                    other.percent += sorted[k].percent;
                } else {
                    kept.addElement(sorted[k]);
                }
            }
            PieData.Slice[] order;
            if (f.getSortOrder() == JCPieChartFormat.DATA_ORDER) {
                // series order
                Vector v = new Vector();
                // contains matches by identity, as Slice does not override equals, so two series
                // with equal values stay apart.
                for (int k = 0; k < slices.size(); k++)
                    if (kept.contains(slices.elementAt(k)))
                        v.addElement(slices.elementAt(k));
                // With false, sort only copies the kept slices into an array.
                order = sort(v, false);
            } else {
                order = sort(kept, true);
                // Descending is ascending reversed, so equal slices come out in reverse series
                // order.
                if (f.getSortOrder() == JCPieChartFormat.DESCENDING_ORDER)
                    for (int a = 0, b = order.length - 1; a < b; a++, b--) {
                        PieData.Slice t = order[a];
                        order[a] = order[b];
                        order[b] = t;
                    }
            }
            // "Other" is always the last slice, whatever the sort order.
            pie.num_slices_pie = order.length + (other == null ? 0 : 1);
            pie.slices = new PieData.Slice[pie.num_slices_pie];
            System.arraycopy(order, 0, pie.slices, 0, order.length);
            if (other != null) {
                pie.other_slice = order.length;
                pie.slices[order.length] = other;
            }
            double angle = f.getStartAngle();
            for (int k = 0; k < pie.num_slices_pie; k++) {
                PieData.Slice sl = pie.slices[k];
                sl.startAngle = angle;
                // Arc2D angles turn counter-clockwise, so a negative arc goes clockwise: 25
                // percent gives -90. The percentages sum to 100, so the pie closes at 360.
                sl.arcAngle = -sl.percent * 3.6;
                angle += sl.arcAngle;
            }
            pies.addElement(pie);
        }
        PieChartInfo info = new PieChartInfo(pies.size());
        pies.copyInto(info.data);
        return info;
    }

    /**
     * Returns the slices in a new array: sorted by value, smallest first
     * (stable), when ascending is true, else in the order given.
     */
    static PieData.Slice[] sort(Vector v, boolean ascending)
    {
        PieData.Slice[] a = new PieData.Slice[v.size()];
        v.copyInto(a);
        if (ascending) {
            for (int i = 1; i < a.length; i++) {
                PieData.Slice t = a[i];
                int j = i - 1;
                // Strict > leaves equal values in their given order, which keeps the sort stable.
                while (j >= 0 && a[j].value > t.value) {
                    a[j + 1] = a[j];
                    j--;
                }
                a[j + 1] = t;
            }
        }
        return a;
    }

    PieChartInfo info()
    {
        dataObject.calcTransientData();
        return (PieChartInfo)dataObject.getTransientData();
    }

    /** Returns the thickness in pixels of a tilted pie's side. */
    int thickness()
    {
        JCChart c = dataObject.getParentChart();
        if (c == null || c.getChartArea() == null)
            return 0;
        JCChartArea ca = c.getChartArea();
        // Depth 20 at elevation 30 gives a 10 pixel side; elevation 0 gives a flat pie with no
        // side.
        return (int)Math.round(ca.getDepth() * Math.abs(Math.sin(Math.toRadians(ca.getElevation()))));
    }

    /**
     * Returns the bounds of the top of pie k of n: the plot area is split
     * into a grid of cells, one for each pie.
     */
    Rectangle pieBounds(int k, int n)
    {
        JCChart c = dataObject.getParentChart();
        Rectangle area = (c == null || c.getChartArea() == null) ? null : c.getChartArea().getPlotRect();
        if (area == null)
            return null;
        // A near-square grid: 5 pies give 3 columns and 2 rows.
        int cols = (int)Math.ceil(Math.sqrt(n));
        int rows = (n + cols - 1) / cols;
        int cw = area.width / cols, ch = area.height / rows;
        int t = thickness();
        double tilt = 1;
        // Without depth the pies stay round whatever the elevation.
        if (c.getChartArea().getDepth() > 0)
            tilt = Math.cos(Math.toRadians(c.getChartArea().getElevation()));
        // Cell 200 by 150, side 10, tilt 0.5: 0.8 * min(200, 280) gives a diameter of 160 and a
        // height of 80.
        int d = (int)(0.8 * Math.min(cw, (ch - t) / tilt));
        int h = (int)Math.round(d * tilt);
        int x = area.x + (k % cols) * cw + (cw - d) / 2;
        // Centres the top together with its side in the cell.
        int y = area.y + (k / cols) * ch + (ch - h - t) / 2;
        return new Rectangle(x, y, d, h);
    }

    /** Returns the fill style of a slice. */
    JCFillStyle fillStyle(PieData.Slice sl)
    {
        if (sl.index < 0)
            return format().getOtherStyle().getFillStyle();
        return dataObject.getSeries(sl.index).getStyle().getFillStyle();
    }

    public void draw(Graphics g)
    {
        PieChartInfo info = info();
        Color outline = outlineColor();
        int t = thickness();
        for (int k = 0; k < info.num_pies; k++) {
            PieData pie = info.data[k];
            Rectangle r = pieBounds(k, info.num_pies);
            // Every pie gets a cell of the same size, so if one has no room none has; return ends
            // the whole draw.
            if (r == null || r.width <= 0)
                return;
            // The side is drawn first, from t pixels down to 1 below the top, so the top covers
            // its upper edge. Its angles are rounded to whole degrees.
            for (int d = t; d > 0; d--)
                for (int s = 0; s < pie.num_slices_pie; s++) {
                    PieData.Slice sl = pie.slices[s];
                    fillStyle(sl).fillArcShadow(g, r.x, r.y + d, r.width, r.height,
                                                (int)Math.round(sl.startAngle),
                                                (int)Math.round(sl.arcAngle));
                }
            for (int s = 0; s < pie.num_slices_pie; s++) {
                PieData.Slice sl = pie.slices[s];
                fill(g, fillStyle(sl), new Arc2D.Double(r.x, r.y, r.width, r.height,
                                                         sl.startAngle, sl.arcAngle, Arc2D.PIE),
                     outline);
            }
        }
    }

    /**
     * Returns the slice under p (distance 0), else the slice in the
     * direction of p of the nearest pie, with the distance to its edge.
     */
    JCDataIndex pick(Point p)
    {
        PieChartInfo info = info();
        JCDataIndex best = null;
        for (int k = 0; k < info.num_pies; k++) {
            Rectangle r = pieBounds(k, info.num_pies);
            if (r == null || r.width <= 0 || r.height <= 0)
                return null;
            double rx = r.width / 2.0, ry = r.height / 2.0;
            // Scaled so the pie's ellipse is the unit circle; dist 1 is its edge.
            double dx = (p.x - (r.x + rx)) / rx, dy = (p.y - (r.y + ry)) / ry;
            double dist = Math.sqrt(dx * dx + dy * dy);
            // Outside the pie the overshoot is counted along the horizontal radius: rx 50 and dist
            // 1.2 give 10 pixels.
            int d = (dist <= 1) ? 0 : (int)Math.round((dist - 1) * rx);
            // On equal distances the earlier pie wins.
            if (best != null && d >= best.distance)
                continue;
            // dy is negated because screen y grows downward while the slice angles turn upward.
            double angle = Math.toDegrees(Math.atan2(-dy, dx));
            PieData pie = info.data[k];
            for (int s = 0; s < pie.num_slices_pie; s++) {
                PieData.Slice sl = pie.slices[s];
                // slices go clockwise: angle lies in (start + arc, start]
                double a = sl.startAngle - angle;
                // Brings a into 0 up to 360, so slices that cross 0 degrees still match.
                a -= 360 * Math.floor(a / 360);
                // The last slice takes any angle left over, so a point inside a pie always finds a
                // slice.
                if (a <= -sl.arcAngle || s == pie.num_slices_pie - 1) {
                    // The "other" slice has no series; its data index gets a null series and index
                    // -10.
                    ChartDataViewSeries sr = (sl.index < 0) ? null : dataObject.getSeries(sl.index);
                    best = new JCDataIndex(dataObject, sr, sl.index, pie.point);
                    best.distance = d;
                    break;
                }
            }
        }
        return best;
    }

    /**
     * Returns a point inside the slice of the data point (two thirds of the
     * way out from the centre, in the middle of the slice).
     */
    Point dataIndexToPixel(JCDataIndex di)
    {
        if (di == null)
            return null;
        PieChartInfo info = info();
        for (int k = 0; k < info.num_pies; k++) {
            PieData pie = info.data[k];
            if (pie.point != di.point)
                continue;
            Rectangle r = pieBounds(k, info.num_pies);
            for (int s = 0; r != null && s < pie.num_slices_pie; s++) {
                PieData.Slice sl = pie.slices[s];
                // -10 matches only a data index for the "other" slice.
                if (sl.index != di.seriesIndex)
                    continue;
                // Middle of the slice; y is taken off because screen y grows downward.
                double a = Math.toRadians(sl.startAngle + sl.arcAngle / 2);
                return new Point((int)Math.round(r.x + r.width / 2.0 * (1 + Math.cos(a) * 2 / 3)),
                                 (int)Math.round(r.y + r.height / 2.0 * (1 - Math.sin(a) * 2 / 3)));
            }
        }
        return null;
    }

    /**
     * Pie charts give no x or y data range.
     */
    double[] getXRange()
    {
        return null;
    }

    double[] getYRange()
    {
        return null;
    }
}
