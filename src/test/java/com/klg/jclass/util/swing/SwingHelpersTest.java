/*
 * Exercises several Swing helpers, each on its own. These are JCElasticLayout's sharing of extra
 * width, TextRenderer's HTML detection, measuring and drawing, and JCExitFrame's centering and
 * hide-on-close. The others are JCFileFilter's extension matching, JCIconCreator's pixel strings,
 * and AboutDialog's message pane and OK action. Layout and drawing are checked against real
 * component bounds or against pixels in an offscreen image.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.util.internal.AboutDialog;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import org.junit.jupiter.api.Test;

class SwingHelpersTest {

    @Test
    void elasticLayoutGivesExtraRoomToElasticChildren() {
        JPanel p = new JPanel(new JCElasticLayout(JCElasticLayout.HORIZONTAL));
        // Insets are 5 at top and bottom and 7 at left and right, which the position checks below
        // rely on.
        p.setBorder(BorderFactory.createEmptyBorder(5, 7, 5, 7));
        JButton fixed = new JButton("Fixed");
        JLabel one = new JLabel("one"), two = new JLabel("two");
        p.add(fixed);
        p.add(one, JCElasticLayout.HORIZONTALLY_ELASTIC_CONSTRAINT);
        // Per the assertions, this label takes two thirds of the extra width and the first elastic
        // label takes one third.
        p.add(two, JCElasticLayout.createElasticConstraint(2, 1));
        JFrame f = new JFrame();
        f.getContentPane().add(p);
        f.pack();
        Dimension pref = p.getPreferredSize();
        // After packing, the frame is grown by 90 by 40, so the panel has room beyond its
        // preferred size.
        f.setSize(f.getWidth() + 90, f.getHeight() + 40);
        f.setVisible(true);
        f.validate();
        try {
            // Extra width is shared only among elastic children: with 90 extra, "one" grows by 30,
            // "two" by 60, and the button keeps its preferred width.
            int extra = p.getWidth() - pref.width;
            assertEquals(fixed.getPreferredSize().width, fixed.getWidth());
            // A delta of 1 allows for integer rounding when the extra width is split.
            assertEquals(one.getPreferredSize().width + extra / 3, one.getWidth(), 1);
            assertEquals(two.getPreferredSize().width + 2 * extra / 3, two.getWidth(), 1);
            assertEquals(7, fixed.getX());
            assertEquals(5, fixed.getY());                  // the top inset is kept
            assertEquals(5, two.getY());
            // The full inner height is the panel height minus the 5 pixel top and bottom insets.
            assertEquals(p.getHeight() - 10, two.getHeight());  // vertically elastic: full inner height
        } finally {
            f.dispose();
        }
    }

    @Test
    void textRendererMeasuresAndDrawsHtml() {
        // isHTML allows leading whitespace and any case, but "<html>" must start the text.
        assertTrue(TextRenderer.isHTML(" <HTML>x"));
        assertFalse(TextRenderer.isHTML("x<html>"));
        TextRenderer r = new TextRenderer();
        Dimension one = r.calcHTMLTextSize("<html>Ab");
        // The <br> adds a line, so the measured height grows.
        assertTrue(r.calcHTMLTextSize("<html>Ab<br>Cd").height > one.height);
        JPanel c = new JPanel();
        javax.swing.CellRendererPane pane = new javax.swing.CellRendererPane();
        c.add(pane);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 100, 40);
        // Draws at (50,10) into a box the size measured for the text "Ab".
        r.drawHTMLText(g, pane, c, "<html><font color=red>Ab</font>", 50, 10, one.width, one.height);
        g.dispose();
        int red = 0, outside = 0;
        for (int x = 0; x < 100; x++)
            for (int y = 0; y < 40; y++)
                if ((img.getRGB(x, y) & 0xffffff) != 0xffffff) {
                    if (x >= 50 && y >= 10 && x < 50 + one.width && y < 10 + one.height) red++; else outside++;
                }
        // Some colored pixels must lie inside the box, and none outside it.
        assertTrue(red > 0);
        assertEquals(0, outside);
    }

    @Test
    void exitFrameHidesWhenExitIsOffAndCenters() {
        JCExitFrame f = new JCExitFrame("t");
        // With exit off, closing only hides the frame; it stays displayable, so it is disposed
        // here.
        f.setExitOnClose(false);
        f.setSize(200, 100);
        f.center();
        Dimension s = f.getToolkit().getScreenSize();
        // center puts the left edge at (screen width - 200) / 2, for example 860 on a screen 1920
        // wide.
        assertEquals((s.width - 200) / 2, f.getX());
        f.setVisible(true);
        f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
        assertFalse(f.isVisible());
        assertTrue(f.isDisplayable());
        f.dispose();
    }

    @Test
    void fileFilterAcceptsItsExtensionsAndDirectories() {
        // Extensions may be given bare or as "*.CSV" and match in any case.
        JCFileFilter ff = new JCFileFilter(new String[] {"txt", "*.CSV"}, "Data");
        assertTrue(ff.accept(new File("a.TXT")));
        assertTrue(ff.accept(new File("b.csv")));
        assertFalse(ff.accept(new File("c.doc")));
        // A directory is accepted even though it has none of the extensions.
        assertTrue(ff.accept(new File(System.getProperty("java.io.tmpdir"))));
        assertTrue(ff.getDescription().startsWith("Data (*."));
    }

    @Test
    void iconCreatorDrawsItsPixelRows() {
        // The icon is 3 wide and 2 tall. Each string is a row, and each character is a pixel whose
        // color comes from setColor.
        JCIconCreator c = new JCIconCreator(3, 2);
        c.setColor('r', Color.red);
        c.setColor('b', Color.blue);
        c.setPixels(new String[] {"r b", "bbr"});
        ImageIcon icon = c.getIcon();
        BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        assertEquals(Color.red.getRGB(), img.getRGB(0, 0));
        assertEquals(0, img.getRGB(1, 0) >>> 24);           // ' ' is transparent
        assertEquals(Color.blue.getRGB(), img.getRGB(1, 1));
        // Row 1 is "bbr": x=1 is blue and x=2 is red.
        assertEquals(Color.red.getRGB(), img.getRGB(2, 1));
    }

    @Test
    void aboutDialogShowsItsMessageAndHidesOnOk() throws Exception {
        List<Integer> states = new ArrayList<>();
        // Creating the dialog already fires an item event, and the last state it reports is
        // SELECTED.
        AboutDialog d = new AboutDialog(e -> states.add(e.getStateChange()));
        assertEquals(ItemEvent.SELECTED, states.get(states.size() - 1));
        d.setMessage("Hello there");
        int scrollers = 0;
        JScrollPane shown = null;
        // The message must sit in exactly one scroll pane, whose view is a JCHTMLPane.
        for (Component c : d.getContentPane().getComponents())
            if (c instanceof JScrollPane) { scrollers++; shown = (JScrollPane) c; }
        assertEquals(1, scrollers);
        JCHTMLPane html = (JCHTMLPane) shown.getViewport().getView();
        assertTrue(html.getDocument().getText(0, html.getDocument().getLength()).contains("Hello there"));
        d.pack();
        d.setVisible(true);
        d.actionPerformed(null);   // OK
        // OK only hides the dialog, so it is still disposed afterwards.
        assertFalse(d.isVisible());
        d.dispose();
    }
}
