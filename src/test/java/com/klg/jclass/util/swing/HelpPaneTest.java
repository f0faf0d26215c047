/*
 * Checks JCHelpPane by showing pages written to a temporary folder and moving through them by
 * links, back and forward. Every Swing call and every document read runs on the event thread
 * through invokeAndWait, while the test thread polls. waitFor waits until the view pane's text
 * holds the expected words and then lets pending events through. activate fires a link event as if
 * the user had clicked it.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelpPaneTest {

    static URL page(Path dir, String name, String body) throws Exception {
        Path p = dir.resolve(name);
        Files.writeString(p, "<html><body>" + body + "</body></html>");
        // The page is reached through a file: URL.
        return p.toUri().toURL();
    }

    static String text(JCHTMLPane pane) throws Exception {
        String[] s = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // The document is read on the event thread, and any failure reads as "" so the
                // poll simply tries again.
                s[0] = pane.getDocument().getText(0, pane.getDocument().getLength());
            } catch (Exception e) {
                s[0] = "";
            }
        });
        return s[0];
    }

    static void waitFor(JCHTMLPane pane, String expected) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, before the assertion below reports
        // the text seen.
        for (int i = 0; i < 100 && !text(pane).contains(expected); i++)
            Thread.sleep(50);
        assertTrue(text(pane).contains(expected), text(pane));
        SwingUtilities.invokeAndWait(() -> { });   // let the page event through
        Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> { });
    }

    static void activate(JCHTMLPane pane, URL url) throws Exception {
        SwingUtilities.invokeAndWait(() ->
            pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, url)));
    }

    @Test
    void showsPagesFromDiskAndGoesBackAndForwardThroughLinks(@TempDir Path dir) throws Exception {
        URL b = page(dir, "b.html", "Page B");
        // Page A's link is relative; the test opens B by its absolute URL, though.
        URL a = page(dir, "a.html", "Page A <a href=\"b.html\">B</a>");
        URL c = page(dir, "c.html", "Page C");
        URL contents = page(dir, "contents.html", "<a href=\"c.html\">C</a>");
        JCHelpPane[] hp = new JCHelpPane[1];
        JFrame f = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            // The pane is built and shown on the event thread, with the contents page and page A
            // to start.
            hp[0] = new JCHelpPane(contents, a);
            f.getContentPane().add(hp[0]);
            f.setSize(600, 400);
            f.setVisible(true);
        });
        JCHelpPane h = hp[0];
        try {
            waitFor(h.getViewPane(), "Page A");
            assertNotNull(h.backButton);   // toolbar made on addNotify
            activate(h.getViewPane(), b);
            waitFor(h.getViewPane(), "Page B");
            activate(h.getContentsPane(), c);   // contents links open in the view pane
            waitFor(h.getViewPane(), "Page C");
            // History now runs A, B, C, so back is enabled and forward is not.
            assertTrue(h.backAction.isEnabled());
            assertFalse(h.forwardAction.isEnabled());

            SwingUtilities.invokeAndWait(() -> h.backButton.doClick());
            waitFor(h.getViewPane(), "Page B");
            SwingUtilities.invokeAndWait(() -> h.backButton.doClick());
            waitFor(h.getViewPane(), "Page A");
            // At A, the first page, there is nothing to go back to.
            assertFalse(h.backAction.isEnabled());
            SwingUtilities.invokeAndWait(() -> h.forwardButton.doClick());
            waitFor(h.getViewPane(), "Page B");
            // Going forward to B leaves C ahead, so forward stays enabled.
            assertTrue(h.forwardAction.isEnabled());
            assertEquals(b, h.getViewPage());
        } finally {
            // The frame is disposed of on the event thread, even when an assertion fails.
            SwingUtilities.invokeAndWait(f::dispose);
        }
    }
}
