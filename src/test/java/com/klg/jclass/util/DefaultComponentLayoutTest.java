/*
 * Checks DefaultComponentLayout by placing a header, a footer, a legend and a centre panel in a
 * 600x400 Widget. Widget is its own DefaultComponentLayoutUser: it hands the layout its four
 * children and its own size, and gives every component the same hint rectangle. The first test
 * checks exact pixel positions and the preferred size. The second test moves the legend through
 * several anchors and checks on which side of the widget's centre it lands.
 */
package com.klg.jclass.util;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.util.legend.JCLegend;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class DefaultComponentLayoutTest {

    /** A widget made of a header, a footer, a 60x80 legend and a 200x100 centre part. */
    static class Widget extends JPanel implements DefaultComponentLayoutUser {
        /**
         * The layout finds these children through the getters below, not through the order they
         * are added in.
         */
        JLabel header = new JLabel("Header"), footer = new JLabel("Footer");
        JCLegend legend = new JCLegend();
        JPanel area = new JPanel();

        Widget() {
            setLayout(new DefaultComponentLayout());
            legend.setPreferredSize(new Dimension(60, 80));
            area.setPreferredSize(new Dimension(200, 100));
            add(header); add(footer); add(legend); add(area);
            // The size is set without any frame, so doLayout in the tests works on exactly
            // 600x400.
            setSize(600, 400);
        }

        public int getDrawingAreaWidth() { return getWidth(); }
        public int getDrawingAreaHeight() { return getHeight(); }
        public JComponent getHeader() { return header; }
        public JComponent getFooter() { return footer; }
        public JComponent getComponentArea() { return area; }
        public JCLegend getLegend() { return legend; }
        /**
         * Every component gets the same hint, with all four fields at Integer.MAX_VALUE; the
         * expected positions in the tests are worked out with this hint in place.
         */
        public Rectangle getLayoutHints(JComponent c) {
            return new Rectangle(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
    }

    @Test
    void laysOutHeaderFooterLegendAndCentre() {
        Widget w = new Widget();
        // doLayout is called directly, so the bounds are set right away and no window has to be
        // shown.
        w.doLayout();
        Rectangle area = w.area.getBounds(), legend = w.legend.getBounds();
        Rectangle header = w.header.getBounds(), footer = w.footer.getBounds();

        assertEquals(new Dimension(60, 80), legend.getSize());
        // 600 / 30 = 20, so the legend's right edge is at 580 and its x is 580 - 60 = 520.
        assertEquals(600 - 20 - 60, legend.x);            // east, a thirtieth of the width from the edge
        assertEquals((400 - 80) / 2, legend.y);           // centred vertically
        // 400 / 30 is 13 in integer division.
        assertEquals(13, header.y);                        // a thirtieth of the height from the top
        assertEquals(400 - 13 - footer.height, footer.y);
        assertTrue(area.y >= header.y + header.height);
        assertTrue(area.y + area.height <= footer.y);
        assertTrue(area.x + area.width <= legend.x);
        // The centre's preferred size is only 200x100, so these lower bounds show it grows into
        // the space left over.
        assertTrue(area.width > 400 && area.height > 250, "the centre takes the space left");
        // The header and the centre share a horizontal centre line, to within one pixel of
        // rounding.
        assertEquals(area.getCenterX(), header.getCenterX(), 1);

        Dimension pref = w.getLayout().preferredLayoutSize(w);
        // Centre width, a gap of 5 and the legend width: 200 + 5 + 60 = 265.
        assertEquals(200 + 5 + 60, pref.width);
        // The header and the footer each add their height plus a gap of 5 to the centre's 100.
        assertEquals(100 + header.height + 5 + footer.height + 5, pref.height);
    }

    @Test
    void legendGoesWhereItsAnchorSays() {
        int[] anchors = {JCLegend.NORTH, JCLegend.SOUTH, JCLegend.WEST, JCLegend.NORTHEAST, JCLegend.SOUTHWEST};
        for (int anchor : anchors) {
            Widget w = new Widget();
            w.legend.setAnchor(anchor);
            w.doLayout();
            Rectangle area = w.area.getBounds(), legend = w.legend.getBounds();
            String at = "anchor " + anchor;
            assertFalse(area.intersects(legend) || area.intersects(w.header.getBounds())
                        || area.intersects(w.footer.getBounds()), at);
            // The anchor is read as bit flags against the widget's centre (300, 200): bit 1 puts
            // the legend to the east, 2 to the west, 16 to the north and 32 to the south.
            assertEquals((anchor & 1) != 0, legend.x > 300, at);
            assertEquals((anchor & 2) != 0, legend.x + legend.width < 300, at);
            assertEquals((anchor & 16) != 0, legend.y + legend.height < 200, at);
            assertEquals((anchor & 32) != 0, legend.y > 200, at);
            // A NORTH legend sits between the header and the centre, and a SOUTH one between the
            // centre and the footer.
            if (anchor == JCLegend.NORTH)
                assertTrue(legend.y >= w.header.getY() + w.header.getHeight() && area.y >= legend.y + legend.height, at);
            if (anchor == JCLegend.SOUTH)
                assertTrue(legend.y + legend.height <= w.footer.getY() && area.y + area.height <= legend.y, at);
        }
    }
}
