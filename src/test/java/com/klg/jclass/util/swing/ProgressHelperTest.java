/*
 * Checks that JCProgressHelper pops up its progress dialog while work runs, shows the last value
 * and message given, and closes the dialog on completion. The dialog is found by scanning the
 * visible windows for the title "Progress...". Before each check the test waits on the Swing event
 * thread, so that pending updates have been applied.
 */
package com.klg.jclass.util.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class ProgressHelperTest {

    /**
     * Returns null when no visible dialog has that title, which is how the closed state is
     * detected.
     */
    static JDialog progressDialog() {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isVisible() && "Progress...".equals(((JDialog) w).getTitle()))
                return (JDialog) w;
        return null;
    }

    @Test
    void showsProgressFromStartToCompletionAndCloses() throws Exception {
        JFrame parent = new JFrame();
        parent.setVisible(true);
        try {
            JCProgressHelper h = new JCProgressHelper(parent, "Working", 0, 10);
            // With these settings and ten 60 ms steps, about 600 ms of work, the dialog is
            // expected to be up by the time of the checks.
            h.setTimeToDecideToPopup(0);
            h.setTimeToPopup(100);
            h.startProgress();
            for (int i = 1; i <= 10; i++) {
                Thread.sleep(60);
                h.updateProgress(i);
                h.setDynamicMessage("step " + i);
            }
            // An empty task passed to invokeAndWait returns only after the events queued before it
            // have run.
            SwingUtilities.invokeAndWait(() -> { });
            assertNotNull(progressDialog());
            assertEquals(10, h.progressbar.getValue());
            assertEquals("step 10", h.dynamicMessageLabel.getText());
            assertTrue(h.isOkayToContinue());

            h.completeProgress();
            SwingUtilities.invokeAndWait(() -> { });
            // A second pass also lets any events queued during the first pass run before the
            // dialog is looked for.
            SwingUtilities.invokeAndWait(() -> { });
            assertNull(progressDialog());
        } finally {
            parent.dispose();
        }
    }
}
