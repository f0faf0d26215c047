/*
 * Checks how JCMultiColLegend, JCGridLegend and JCLegend arrange grouped items into columns or
 * rows and how they paint them. Items supplies the groups and also renders them: each group is a
 * title item with no symbol followed by items with 10x10 symbols, with a blue outline and a red
 * fill. show installs Items as populator and renderer and sizes the legend to its preferred size,
 * so its items have positions afterwards. After layout, getLegendItems holds one list per column
 * (or per row when horizontal), and sizes and at read that result back.
 */
package com.klg.jclass.util.legend;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class JCMultiColLegendTest {

    /** Groups of items (each after a title item) whose symbols the renderer fills red. */
    static class Items implements JCLegendPopulator, JCLegendRenderer {
        final String title;
        final int[] sizes;

        Items(String title, int... sizes) {
            this.title = title;
            this.sizes = sizes;
        }

        public List getLegendItems(FontMetrics fm) {
            Vector groups = new Vector();
            for (int g = 0; g < sizes.length; g++) {
                Vector group = new Vector();
                // The title item is added even when title is null; it then has no text and a 0x0
                // text size.
                group.add(item(title == null ? null : title + g, null, fm));
                for (int i = 0; i < sizes[g]; i++)
                    group.add(item("item" + g + i, new Dimension(10, 10), fm));
                groups.add(group);
            }
            return groups;
        }

        JCLegendItem item(String text, Dimension symbol, FontMetrics fm) {
            JCLegendItem it = new JCLegendItem();
            it.contents = text;
            it.symbolDim = symbol;
            it.drawType = 1;
            // Text size is measured with the legend's font metrics, and text-less items take no
            // space.
            it.textDim = text == null ? new Dimension(0, 0) : new Dimension(fm.stringWidth(text), fm.getHeight());
            return it;
        }

        /**
         * Title items are told apart only by having no symbol size.
         */
        public boolean isTitleItem(JCLegendItem it) { return it.symbolDim == null; }
        public void drawLegendItem(Graphics g, Font f, JCLegendItem li) {}
        public void drawLegendItemSymbol(Graphics g, Font f, JCLegendItem li) {}
        public Color getOutlineColor(JCLegendItem li) { return Color.blue; }
        /**
         * The red fill and the blue outline from getOutlineColor are the colours the first test
         * looks for in the painted pixels.
         */
        public void setFillGraphics(Graphics g, JCLegendItem li) { g.setColor(Color.red); }
    }

    static JCLegend show(JCLegend legend, Items items) {
        legend.setLegendPopulator(items);
        legend.setLegendRenderer(items);
        // The tests read item positions right after this call returns.
        legend.setSize(legend.getPreferredSize());
        return legend;
    }

    static JCLegendItem at(JCLegend legend, int group, int item) {
        return (JCLegendItem) ((List) legend.getLegendItems().get(group)).get(item);
    }

    static int[] sizes(JCLegend legend) {
        List groups = legend.getLegendItems();
        int[] s = new int[groups.size()];
        for (int i = 0; i < s.length; i++)
            s[i] = ((List) groups.get(i)).size();
        return s;
    }

    @Test
    void laysOutItemsInTheColumnsAskedForAndDrawsThem() {
        JCMultiColLegend legend = new JCMultiColLegend();
        legend.setNumColumns(3);
        show(legend, new Items(null, 6));
        // The image is filled white first, so only pixels the legend paints show up as dark or
        // coloured.
        BufferedImage img = new BufferedImage(legend.getWidth(), legend.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        legend.paint(g);

        // Six items over three columns give two each; with a null title no title entry appears in
        // any column.
        assertArrayEquals(new int[] {2, 2, 2}, sizes(legend));
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 2; r++) {
                JCLegendItem it = at(legend, c, r);
                // Items in the same column share x, and items in the same row share y.
                assertEquals(at(legend, c, 0).pos.x, it.pos.x);
                assertEquals(at(legend, 0, r).pos.y, it.pos.y);
                int x = it.pos.x + it.symbolPos.x, y = it.pos.y + it.symbolPos.y;
                // The symbol's top-left pixel is the blue outline, and the pixel 5 in from it is
                // the red fill.
                assertEquals(Color.blue.getRGB(), img.getRGB(x, y));
                assertEquals(Color.red.getRGB(), img.getRGB(x + 5, y + 5));
                int dark = 0;
                for (int tx = 0; tx < it.textDim.width; tx++)
                    for (int ty = 0; ty < it.textDim.height; ty++)
                        if ((img.getRGB(it.pos.x + it.textPos.x + tx, it.pos.y + it.textPos.y + ty) & 0xff) < 128)
                            dark++;
                assertTrue(dark > 0, "text drawn");
            }
            if (c > 0)
                assertTrue(at(legend, c, 0).pos.x > at(legend, c - 1, 0).pos.x + 10);
        }
    }

    @Test
    void columnsLeftOverAreSharedOutAndEveryGroupKeepsOne() {
        JCMultiColLegend legend = new JCMultiColLegend();
        legend.setNumColumns(4);
        // assertTimeoutPreemptively fails the test if showing the legend takes over ten seconds.
        assertTimeoutPreemptively(java.time.Duration.ofSeconds(10),
            () -> show(legend, new Items("view", 6, 3, 1)));
        // 6 items over two columns, 3 over two, the last group in one; each column under its title row
        assertArrayEquals(new int[] {4, 4, 3, 2, 2}, sizes(legend));
        // The fifth column starts with group 2's title, so that group was not merged into another.
        assertEquals("view2", at(legend, 4, 0).contents);
    }

    @Test
    void groupsWithFewOrNoItemsStillGetAColumnEach() {
        JCMultiColLegend legend = new JCMultiColLegend();
        legend.setNumColumns(4);
        show(legend, new Items("view", 6, 0, 0));
        // With 4 columns the six items take three columns of a title row plus 2, and each empty
        // group keeps a column of its title alone, so 5 columns in all.
        assertArrayEquals(new int[] {3, 3, 3, 1, 1}, sizes(legend));
        JCMultiColLegend wide = new JCMultiColLegend();
        wide.setNumColumns(6);
        assertTimeoutPreemptively(java.time.Duration.ofSeconds(10),
            () -> show(wide, new Items("view", 8, 1, 1, 1, 1)));
        // Eight items take four columns of a title row plus 2, and each one-item group keeps its
        // own column of 2, which gives 8 columns although 6 were asked for.
        assertArrayEquals(new int[] {3, 3, 3, 3, 2, 2, 2, 2}, sizes(wide));
    }

    @Test
    void rowLimitSplitsGroupsAndHorizontalSwapsTheLimits() {
        JCMultiColLegend legend = new JCMultiColLegend();
        legend.setNumRows(2);
        show(legend, new Items(null, 5));
        // With at most 2 rows, five items split into columns of 2, 2 and 1, each to the right of
        // the one before.
        assertArrayEquals(new int[] {2, 2, 1}, sizes(legend));
        assertTrue(at(legend, 1, 0).pos.x > at(legend, 0, 0).pos.x);

        // horizontal: each list is a row, numColumns caps the entries per row
        legend = new JCMultiColLegend();
        legend.setOrientation(JCLegend.HORIZONTAL);
        legend.setNumColumns(2);
        show(legend, new Items(null, 5));
        assertArrayEquals(new int[] {2, 2, 1}, sizes(legend));
        assertEquals(at(legend, 0, 0).pos.y, at(legend, 0, 1).pos.y);
        assertTrue(at(legend, 1, 0).pos.y > at(legend, 0, 0).pos.y);
        // Entries in the same place of each row line up in x, the way columns do in the vertical
        // case.
        assertEquals(at(legend, 0, 1).pos.x, at(legend, 1, 1).pos.x);
    }

    @Test
    void columnLimitMergesGroupsAndKeepsGroupTitles() {
        JCMultiColLegend legend = new JCMultiColLegend();
        legend.setNumColumns(2);
        show(legend, new Items("view", 1, 2, 3));
        // the two smallest groups (title + 1, title + 2) are merged into one column
        assertArrayEquals(new int[] {5, 4}, sizes(legend));
        assertEquals("view0", at(legend, 0, 0).contents);
        // In the merged column, group 1's title follows group 0's title and its single item.
        assertEquals("view1", at(legend, 0, 2).contents);
        // Both columns start at the same y.
        assertEquals(at(legend, 0, 0).pos.y, at(legend, 1, 0).pos.y);
    }

    @Test
    void gridAlignsTheNthItemsOfGroupsAndPlainLegendUsesOneLine() {
        JCLegend grid = show(new JCGridLegend(), new Items("T", 3, 1));
        // Items at the same index in each group share a row, so the titles align and so do the
        // first items.
        assertEquals(at(grid, 0, 0).pos.y, at(grid, 1, 0).pos.y);
        assertEquals(at(grid, 0, 1).pos.y, at(grid, 1, 1).pos.y);
        assertTrue(at(grid, 0, 2).pos.y > at(grid, 0, 1).pos.y);
        // Group 0's column is at least as wide as its widest entry checked here, and the next
        // column starts beyond it.
        int colWidth = Math.max(at(grid, 0, 0).dim.width, at(grid, 0, 1).dim.width);
        assertTrue(at(grid, 1, 0).pos.x >= at(grid, 0, 0).pos.x + colWidth);

        JCLegend line = new JCLegend();
        line.setOrientation(JCLegend.HORIZONTAL);
        show(line, new Items(null, 2, 2));
        // A plain horizontal JCLegend puts all groups on one line, with group 1's entries after
        // group 0's last entry.
        assertEquals(at(line, 0, 1).pos.y, at(line, 1, 1).pos.y);
        assertTrue(at(line, 1, 1).pos.x > at(line, 0, 2).pos.x);
        assertTrue(at(line, 0, 2).pos.x > at(line, 0, 1).pos.x);
        // An anchor of 3 is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> line.setAnchor(3));
    }
}
