package com.klg.jclass.chart.customizer;

import java.awt.Component;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Custom frame used by JCustomizer.
 * The program exits once the last of these frames is disposed.
 * <p>
 * OverRide this class to add any functionality or widgets you wish to
 * your frames. <br>
 */
public class JCustomizerCustomFrame extends JFrame {

    static private int instances = 0;

    /**
     * Constructs a new JCustomizerCustomFrame, with no title and using default
     * frame initialisation.
     */
    public JCustomizerCustomFrame() {
        super();
        addInstance();
    }

    /**
     * Constructs a new JCustomizerCustomFrame.
     * @param title  Title bar text for the frame. <br>
     */
    public JCustomizerCustomFrame(String title) {
        super(title);
        addInstance();
    }

    /**
     * Destroys any applets in the frame's content pane, and then closes the frame.
     */
    public synchronized void dispose() {
        // Applets in the content pane get destroy before the frame is released.
        Component[] comps = getContentPane().getComponents();
        for (int i = 0; i < comps.length; ++i) {
            if (comps[i] instanceof JApplet) {
                ((JApplet) comps[i]).destroy();
            }
        }
        super.dispose();
        // Calling dispose twice on one frame lowers the count twice, which can end the program
        // early.
        removeInstance();
    }

    private void addInstance() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        instances++;
    }

    private void removeInstance() {
        instances--;
        if (instances == 0) {
            System.exit(0);
        }
    }

}
