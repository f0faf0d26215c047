/*
 * Lays out a container made of a header, a footer, a legend and a main component area, reading
 * those pieces, the drawing-area size and per-piece layout hints from a
 * DefaultComponentLayoutUser; other containers get a zero preferred size and no layout.
 * preferredLayoutSize stacks or places side by side the preferred sizes according to the legend's
 * anchor. layoutContainer fixes each hinted coordinate first, then anchors the legend,
 * provisionally places header at top and footer at bottom, fits the component area into the
 * largest free rectangle left over, and finally re-centres header and footer over that area before
 * setting all four bounds with the insets added back.
 */
package com.klg.jclass.util;

import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.swing.JCRectUtil;
import java.util.Vector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
* The <code>DefaultComponentLayout</code> is a <code>LayoutManager</code> that caters to widgets that have the following composition:  Header, Footer, Legend and a ComponentArea.
*/
public class DefaultComponentLayout implements LayoutManager, Serializable {
    /**
     * Gap between stacked pieces, used only by preferredLayoutSize; layoutContainer spaces pieces
     * with outerSpacingWidth/Height and inc2 instead.
     */
    private int offset = 5;
    /**
     * Recomputed at the start of each layoutContainer pass as one thirtieth of the drawing area,
     * e.g. 600x450 gives 20 and 15; only read within that same pass.
     */
    private int outerSpacingWidth,outerSpacingHeight;

    /**
    * <CODE>addLayoutComponent</CODE> does nothing.
    */
    public void addLayoutComponent(String name, Component c) {
        // no-op
    }

    /**
    * <CODE>removeLayoutComponent</CODE> does nothing.
    */
    public void removeLayoutComponent(Component c) {
        //no-op
    }

    /**
    * <CODE>preferredLayoutSize</CODE> computes the preferred size
    * of the target containter only if the container implements
    * DefaultComponentLayoutUser.  If the container does not implement
    * the interface then it will return (0,0).
    * <br><br>
    * If there is no ComponentArea (ie it's null), the resulting
    * exception is printed and null is returned.
    *
    */
    public Dimension preferredLayoutSize( Container target ) {
        DefaultComponentLayoutUser dclu = null;
        Dimension dim_out = null;

        // Only containers that supply the header, footer, legend and component area can be
        // measured; any other target gets 0x0.
        if ( target instanceof DefaultComponentLayoutUser ) {
            dclu = (DefaultComponentLayoutUser) target;
        } else {
            return new Dimension(0,0);
        }

        // Any exception here is printed to System.out and the size built so far is returned, which
        // is null when the component area is missing.
        try {
            JComponent header = dclu.getHeader();
            JComponent footer = dclu.getFooter();
            JComponent componentArea = dclu.getComponentArea();
            JCLegend legend = dclu.getLegend();
            Insets i = target.getInsets();

            //Start with the ComponentArea
            dim_out = componentArea.getPreferredSize();

            // A visible header is stacked above the area: width is the larger of the two, height
            // grows by header height plus offset. Example: area 400x300 and header 200x20 give
            // 400x325.
            if ( header != null && header.isVisible() ) {
                dim_out.width = Math.max(header.getPreferredSize().width, dim_out.width);
                dim_out.height += header.getPreferredSize().height + offset;
            }

            if ( footer != null && footer.isVisible() ) {
                dim_out.width = Math.max(footer.getPreferredSize().width, dim_out.width);
                dim_out.height += footer.getPreferredSize().height + offset;
            }
            // The legend's preferred size is read even when hidden, but only a visible legend adds
            // to the result.
            if ( legend != null ) {
                Dimension dim_legend = legend.getPreferredSize();

                if ( legend.isVisible() ) {

                    // Compute the size as it's needed
                    switch ( legend.getAnchor() ) {
                        // east or west
                        case 1:
                        // East (1) or west (2) places the legend beside the rest: widths add with
                        // the offset, heights take the maximum. Example: 400x325 plus an 80x100
                        // legend gives 485x325.
                        case 2:
                            dim_out.width += ( dim_legend.width + offset );
                            dim_out.height = Math.max( dim_out.height, dim_legend.height );
                            break;
                        // top or bottom
                        case 16:
                        // Top (16) or bottom (32) stacks the legend: heights add with the offset,
                        // widths take the maximum.
                        case 32:
                            dim_out.width = Math.max(dim_out.width, dim_legend.width);
                            dim_out.height += (dim_legend.height + offset);
                            break;
                        // corners
                        case 17:
                        // Corner anchors combine a top or bottom bit with east or west, e.g. 17 is
                        // top plus east, so both dimensions grow; any other anchor adds nothing.
                        case 18:
                        case 33:
                        case 34:
                            dim_out.width += ( dim_legend.width + offset );
                            dim_out.height += ( dim_legend.height + offset );
                            break;
                        default: break;
                    }
                }
            }

            // Insets are added once, after all pieces are summed.
            dim_out.width += i.left + i.right;
            dim_out.height += i.top + i.bottom;

        } catch ( Exception e ) {
            e.printStackTrace(System.out);
        }

        return dim_out;
    }

    /**
     * There is no separate minimum; the same zero-size and null cases as the preferred size apply.
     */
    public Dimension minimumLayoutSize(Container target) {
        return preferredLayoutSize ( target );
    }

    /**
     * Requires all four pieces to be non-null, since their sizes and locations are read below
     * without checks; visibility only decides how they affect placement.
     */
    public void layoutContainer( Container target ) {
        DefaultComponentLayoutUser dclu = null;
        if ( target instanceof DefaultComponentLayoutUser ) {
            dclu = (DefaultComponentLayoutUser) target;
        } else {
            return;
        }

        // get the sizes to work with
        Dimension dim_in = new Dimension();
        // Placement is computed in a space running from 0 to this width and height, not from the
        // target's current size.
        dim_in.width = dclu.getDrawingAreaWidth();
        dim_in.height = dclu.getDrawingAreaHeight();

        //Get the JComponents
        JComponent header = dclu.getHeader();
        JComponent footer = dclu.getFooter();
        JComponent componentArea = dclu.getComponentArea();
        JCLegend legend = dclu.getLegend();
        Insets insets = target.getInsets();

        //Get the Layouthints
        Rectangle cmpAreaHints = dclu.getLayoutHints (componentArea);
        Rectangle legendHints = dclu.getLayoutHints (legend);
        Rectangle headerHints = dclu.getLayoutHints (header);
        Rectangle footerHints = dclu.getLayoutHints (footer);

        //Store the preferred sizes of each JComponent
        Dimension dim_header = header.getPreferredSize();
        // For a visible JLabel header, its font and preferred size go to
        // JCNumberUtil.fudgeItalicLabel, which may adjust dim_header in place before placement
        // uses it.
        if ( header.isVisible() && header instanceof JLabel ) {
            JCNumberUtil.fudgeItalicLabel(header.getFont(), dim_header);
        }
        Dimension dim_footer = footer.getPreferredSize();
        if ( footer.isVisible() && footer instanceof JLabel ) {
            JCNumberUtil.fudgeItalicLabel(footer.getFont(), dim_footer);
        }
        Dimension dim_legend = legend.getPreferredSize();
        // The component area starts from its current size, not its preferred size; the
        // free-rectangle fit below replaces it unless all four area hints are set.
        Dimension dim_cmpArea = componentArea.getSize();

        //Store the current location of each JComponent
        Point loc_cmpArea = componentArea.getLocation();
        // Every coordinate is later replaced either by its hint or by the computed placement, so
        // these current locations act only as initial values.
        Point loc_legend = legend.getLocation();
        Point loc_header = header.getLocation();
        Point loc_footer = footer.getLocation();

        //Check the layoutHints and override the current locations where applicable
        if (legendHints.x != Integer.MAX_VALUE)
            loc_legend.x = legendHints.x;
        // Integer.MAX_VALUE marks an unset hint, and x, y, width and height are each taken
        // independently. Example: legend hints (10, MAX, MAX, 50) fix x at 10 and height at 50,
        // while y comes from the anchor and width from the preferred size.
        if (legendHints.y != Integer.MAX_VALUE)
            loc_legend.y = legendHints.y;
        if (legendHints.width != Integer.MAX_VALUE)
            dim_legend.width = legendHints.width;
        if (legendHints.height != Integer.MAX_VALUE)
            dim_legend.height = legendHints.height;

        if (cmpAreaHints.x != Integer.MAX_VALUE)
            loc_cmpArea.x = cmpAreaHints.x;
        if (cmpAreaHints.y != Integer.MAX_VALUE)
            loc_cmpArea.y = cmpAreaHints.y;
        if (cmpAreaHints.width != Integer.MAX_VALUE)
            dim_cmpArea.width = cmpAreaHints.width;
        if (cmpAreaHints.height != Integer.MAX_VALUE)
            dim_cmpArea.height = cmpAreaHints.height;

        if (headerHints.x != Integer.MAX_VALUE)
            loc_header.x = headerHints.x;
        if (headerHints.y != Integer.MAX_VALUE)
            loc_header.y = headerHints.y;
        if (headerHints.width != Integer.MAX_VALUE)
            dim_header.width = headerHints.width;
        if (headerHints.height != Integer.MAX_VALUE)
            dim_header.height = headerHints.height;

        if (footerHints.x != Integer.MAX_VALUE)
            loc_footer.x = footerHints.x;
        if (footerHints.y != Integer.MAX_VALUE)
            loc_footer.y = footerHints.y;
        if (footerHints.width != Integer.MAX_VALUE)
            dim_footer.width = footerHints.width;
        if (footerHints.height != Integer.MAX_VALUE)
            dim_footer.height = footerHints.height;

        //Locations are made relative to the target's insets here;
        //the insets are added back when the bounds of each JComponent are set.

        //*** THE LEGEND ***/
        loc_legend.x = loc_legend.x - insets.left;
        // Example: with a left inset of 4, a hinted legend x of 10 becomes 6 here and returns to
        // 10 when setBounds adds the inset back.
        loc_legend.y = loc_legend.y - insets.top;

        //*** CMPAREAHINTS ***/
        loc_cmpArea.x = loc_cmpArea.x - insets.left;
        loc_cmpArea.y = loc_cmpArea.y - insets.top;

        //*** THE HEADER ***/
        loc_header.x = loc_header.x - insets.left;
        loc_header.y = loc_header.y - insets.top;

        //*** THE FOOTER ***/
        loc_footer.x = loc_footer.x - insets.left;
        loc_footer.y = loc_footer.y - insets.top;

        // separate out the width and the height this way so that small differences
        // can be handled.
        outerSpacingWidth = dim_in.width/30;
        // Integer division, so a drawing area under 30 pixels in a direction gets no outer spacing
        // there.
        outerSpacingHeight = dim_in.height/30;

        //Now that the preferred sizes of all of the JComponents have been determined, determine the best size and location for the Component Area.
        //This is done simply by creating a rectangle "rect_in" which represents the size that is available to us.
        Rectangle rect_in = new Rectangle(0, 0, dim_in.width, dim_in.height);

        /*** THE LEGEND ***/
        int anchor = legend.getAnchor();

        // these switch statements insure that the legend doesn't go where the header and/or footer exist.
        // The high nibble of the anchor is top (16) or bottom (32), the low nibble east (1) or west (2).
        if (legendHints.y == Integer.MAX_VALUE) {
            // Only an unhinted y is computed. A plain top legend (16) sits below a visible header:
            // with height 600, spacing 20 and header height 30, y = 0 + 40 + 30 = 70. Top corners
            // (17, 18) use the top margin alone, beside the header.
            switch ( anchor & 0xf0 ) {
                case 16:
                    switch ( anchor & 0xf ) {
                        case 1:
                        case 2:
                            loc_legend.y = rect_in.y + outerSpacingHeight;
                            break;
                        default:
                            if ( header.isVisible() )
                                loc_legend.y = rect_in.y + 2*outerSpacingHeight + dim_header.height;
                            else
                                loc_legend.y = rect_in.y + outerSpacingHeight;
                            break;
                    }
                    break;
                case 32:
                    switch ( anchor & 0xf ) {
                        case 1:
                        case 2:
                            // Bottom corners sit on the bottom margin; a plain bottom legend (32)
                            // also clears a visible footer. Example: height 600, spacing 20,
                            // legend 100 and no footer give y = 600 - 20 - 100 = 480.
                            loc_legend.y = rect_in.y + rect_in.height - outerSpacingHeight - dim_legend.height;
                            break;
                        default:
                            if ( footer.isVisible() )
                                loc_legend.y = rect_in.y + rect_in.height - 2* outerSpacingHeight - (dim_legend.height + dim_footer.height);
                            else
                                loc_legend.y = rect_in.y + rect_in.height - outerSpacingHeight - dim_legend.height;
                            break;
                    }
                    break;
                default:
                    // No top or bottom bit means vertical centring: height 600 and legend 100 give
                    // y = 250.
                    loc_legend.y = (rect_in.height-dim_legend.height) / 2;
                    break;
            }
            // The computed y is clamped into 0..height.
            loc_legend.y = JCNumberUtil.clamp(loc_legend.y, 0, rect_in.height);
        }

        if (legendHints.x == Integer.MAX_VALUE) {
            // East hugs the right margin, west the left margin, anything else is centred. Example:
            // width 600, spacing 20 and an 80-wide east legend give x = 500.
            switch ( anchor & 0xf ) {
                case 1:
                    loc_legend.x = rect_in.x + rect_in.width - outerSpacingWidth - dim_legend.width;
                    break;
                case 2:
                    loc_legend.x = rect_in.x + outerSpacingWidth;
                    break;
                default:
                    loc_legend.x = (rect_in.width-dim_legend.width) / 2;
                    break;
            }
            loc_legend.x = JCNumberUtil.clamp(loc_legend.x, 0, rect_in.width);
        }

        /*** THE HEADER ***/
        Rectangle rect_header = new Rectangle(loc_header, dim_header);

        if (headerHints.x==Integer.MAX_VALUE) {
            // The header is first centred in the full width; its x is recomputed over the
            // component area further down, and only its y here is final.
            rect_header.x = (rect_in.width-rect_header.width) / 2;
            rect_header.x = JCNumberUtil.clamp(rect_header.x, 0, rect_in.width);
        }
        if (headerHints.y==Integer.MAX_VALUE) {
            rect_header.y = rect_in.y + outerSpacingHeight;
            rect_header.y = JCNumberUtil.clamp(rect_header.y, 0, rect_in.height);
        }

        /*** THE FOOTER ***/
        Rectangle rect_footer = new Rectangle(loc_footer, dim_footer);

        if (footerHints.x==Integer.MAX_VALUE) {
            rect_footer.x = (rect_in.width-rect_footer.width)/2;
            rect_footer.x = JCNumberUtil.clamp(rect_footer.x, 0, rect_in.width);
        }
        if (footerHints.y==Integer.MAX_VALUE) {
            // An unhinted footer sits on the bottom margin: height 600, footer 20 and spacing 20
            // give y = 560.
            rect_footer.y = rect_in.y + rect_in.height - rect_footer.height - outerSpacingHeight;
            rect_footer.y = JCNumberUtil.clamp(rect_footer.y, 0, rect_in.height);
        }

        /*** THE COMPONENT AREA ***/
        Rectangle rect_cmpArea = new Rectangle(loc_cmpArea, dim_cmpArea);

        // With all four area hints set, the hinted rectangle is used as is and no fitting is done.
        if (cmpAreaHints.x!=Integer.MAX_VALUE && cmpAreaHints.y!=Integer.MAX_VALUE && cmpAreaHints.width!=Integer.MAX_VALUE && cmpAreaHints.height!=Integer.MAX_VALUE) {
            // nop   both originX and originY AND both the width and the height were set
        }
        else {

            Vector v = new Vector();
            // v holds the free regions of rect_in. Each visible piece's rectangle is removed from
            // it with rlRemove, the legend at its final size and position.
            JCRectUtil.rlInit(rect_in, v);

            if ( legend.isVisible() ) {
                Rectangle rect_legend = new Rectangle(loc_legend, dim_legend);
                JCRectUtil.rlRemove(rect_legend, v, v);
            }
            if ( header.isVisible() ) {
                // When the header's x is not hinted, a band across the full width is removed so
                // the area never sits beside the header; a hinted header removes only its own
                // rectangle. The footer is handled the same way below.
                Rectangle rect_tmp = new Rectangle( rect_header.x, rect_header.y, rect_header.width, rect_header.height );
                if (headerHints.x==Integer.MAX_VALUE) {
                    rect_tmp.x = 0;
                    rect_tmp.width = rect_in.width;
                }
                JCRectUtil.rlRemove(rect_tmp, v, v);
            }
            if ( footer.isVisible() ) {
                Rectangle rect_tmp = new Rectangle( rect_footer.x, rect_footer.y, rect_footer.width, rect_footer.height );
                if ( footerHints.x==Integer.MAX_VALUE ) {
                    rect_tmp.x = 0;
                    rect_tmp.width = rect_in.width;
                }
                JCRectUtil.rlRemove(rect_tmp, v, v);
            }

            Rectangle r_largest;
            // If nothing is left free, a zero rectangle is used.
            if (v.size() > 0)
                r_largest = JCRectUtil.largestRect(v);
            else
                r_largest = new Rectangle(0,0,0,0);

            // some kind of spacing or border
            int inc2 = r_largest.width / 40;
            int inc2Height = r_largest.height / 40;

            // Fit the ComponentArea into the largest free rectangle, leaving the outer
            // spacing at the edges of rect_in and a smaller spacing elsewhere.
            dim_cmpArea.width = r_largest.width;
            // An edge touching rect_in gets the outer spacing, any other edge gets inc2. Example:
            // free rectangle (0,70,500,510) in 600x600 with spacing 20 gives x = 20 and width 500
            // - 20 - 12 = 468, since its right edge is 500, not 600.
            if ( r_largest.x == rect_in.x ) {
                loc_cmpArea.x = r_largest.x + outerSpacingWidth;
                dim_cmpArea.width -= outerSpacingWidth;
            } else {
                loc_cmpArea.x = r_largest.x + inc2;
                dim_cmpArea.width -= inc2;
            }
            if ( (r_largest.x + r_largest.width) ==
                (rect_in.x + rect_in.width) ) {
                    dim_cmpArea.width -= outerSpacingWidth;
            } else {
                dim_cmpArea.width -= inc2;
            }

            // same thing here
            dim_cmpArea.height = r_largest.height;
            // Continuing the example: y = 70 + 12 = 82 and height 510 - 12 - 12 = 486, because
            // neither the top nor the bottom edge of the free rectangle touches rect_in.
            if (r_largest.y == rect_in.y) {
                loc_cmpArea.y = r_largest.y + outerSpacingHeight;
                dim_cmpArea.height -= outerSpacingHeight;
            } else {
                loc_cmpArea.y = r_largest.y + inc2Height;
                dim_cmpArea.height -= inc2Height;
            }
            if ((r_largest.y + r_largest.height) == (rect_in.y + rect_in.height)) {
                dim_cmpArea.height -= outerSpacingHeight;
            } else {
                dim_cmpArea.height -= inc2Height;
            }
        }

        // rect_cmpArea still holds the hinted values. A hinted x replaces the fitted x; if the
        // width is unhinted, it shrinks by how far the hint lies right of the fitted x, keeping
        // the right edge, but not below 0. Example: fitted x 20 and width 468 with hint x 50 give
        // x 50 and width 438.
        if (cmpAreaHints.x!=Integer.MAX_VALUE) {

            if (cmpAreaHints.width==Integer.MAX_VALUE) {
                // adjust the width to keep the same
                dim_cmpArea.width -= (rect_cmpArea.x - loc_cmpArea.x);
                dim_cmpArea.width = Math.max(0, dim_cmpArea.width);
            }
            loc_cmpArea.x = rect_cmpArea.x;
        }

        if (cmpAreaHints.y!=Integer.MAX_VALUE) {

            if (cmpAreaHints.height==Integer.MAX_VALUE) {
                // adjust the height to keep the same
                dim_cmpArea.height -= (rect_cmpArea.y - loc_cmpArea.y);
                dim_cmpArea.height = Math.max(0, dim_cmpArea.height);
            }
            loc_cmpArea.y = rect_cmpArea.y;
        }

        // Hinted height and width override the fitted values outright.
        if (cmpAreaHints.height!=Integer.MAX_VALUE) {
            dim_cmpArea.height = rect_cmpArea.height;
        }

        if (cmpAreaHints.width!=Integer.MAX_VALUE) {
            dim_cmpArea.width = rect_cmpArea.width;
        }

        if (dim_cmpArea.width>Integer.MAX_VALUE) {
            dim_cmpArea.width=0;
        }

        if (dim_cmpArea.height>Integer.MAX_VALUE) {
            dim_cmpArea.height=0;
        }

        // do the Header and Footer last so they can center around the ComponentArea
        if (headerHints.x==Integer.MAX_VALUE) {
            // The header is centred over the component area: area x 20 and width 468 with a
            // 200-wide header give 20 + 134 = 154, floored at 0.
            loc_header.x = loc_cmpArea.x + (dim_cmpArea.width-rect_header.width) / 2;
            loc_header.x = Math.max(0, loc_header.x);
        }
        // Unhinted y values keep the provisional top and bottom placements from above.
        if (headerHints.y==Integer.MAX_VALUE)
            loc_header.y = rect_header.y;

        if (footerHints.x==Integer.MAX_VALUE) {
            loc_footer.x = loc_cmpArea.x + (dim_cmpArea.width-rect_footer.width)/2;
            loc_footer.x = Math.max(0, loc_footer.x);
        }
        if (footerHints.y==Integer.MAX_VALUE)
            loc_footer.y = rect_footer.y;

        int short_tmp=0;

        // Insets are added back here, and all four pieces get bounds whether visible or not.
        legend.setBounds( loc_legend.x + insets.left, loc_legend.y + insets.top + short_tmp, dim_legend.width, dim_legend.height );
        header.setBounds( loc_header.x + insets.left, loc_header.y + insets.top + short_tmp, dim_header.width, dim_header.height );
        footer.setBounds( loc_footer.x + insets.left, loc_footer.y + insets.top + short_tmp, dim_footer.width, dim_footer.height );
        componentArea.setBounds( loc_cmpArea.x + insets.left, loc_cmpArea.y + insets.top + short_tmp, dim_cmpArea.width, dim_cmpArea.height );

    }
}
