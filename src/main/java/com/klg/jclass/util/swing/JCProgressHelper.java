package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCDebug;
import com.klg.jclass.util.progress.JCProgressEvent;
import com.klg.jclass.util.progress.JCProgressListener;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Provides convenient access to showing progress information 
 * during long-time-consuming tasks.  Though designed for using
 * a progress bar, this class can be used to show static and 
 * dynamic messages as well.
 * <p>
 * To use this class, you simply create the helper class and
 * call the startProgress() method before undertaking any 
 * long-term processing and then call the completeProgress()
 * method when the processing has completed.
 * <p>
 * The helper class implements useful defaults for the wait
 * time for deciding to popup a waiting dialog and to popup
 * the waiting dialog, such that short waits and short-term
 * processing can bypass the popup entirely.
 */
public class JCProgressHelper {

    protected String       staticMessage;
    /**
     * A single space rather than an empty string.
     */
    protected String       dynamicMessage       = " ";
    protected JDialog      dialog;
    protected JOptionPane  optionPane;
    protected String       staticMessageLabel;   
    protected JLabel       dynamicMessageLabel;
    protected JProgressBar progressbar;        
    protected boolean      isModal;
    protected boolean      isDismissable;
    protected Component    parent;
    protected boolean      showDynamicMessage;
    protected int          max;
    protected int          min;
    protected int          value;
    /**
     * The default is 500 ms, the delay before updateProgress estimates the total time.
     */
    protected long         decideTime           = 500;
    /**
     * The default is 2000 ms, both the timer delay and the threshold the estimate is compared
     * against.
     */
    protected long         popupTime            = 2000;
    protected long         startTime;
    protected boolean      popupInitiated       = false;
    protected boolean      progressComplete     = false;
    protected boolean      firstPass            = true;

    /**
     *  Simple constructor to create the progress handler 
     *  that specifies only a parent frame and uses default values 
     *  for all of the other parameters.
     */
    public JCProgressHelper(Component parent) {
        this(parent, null, 0, 0, true, false, false);
    }

    /**
     *  Constructor to create the progress handler 
     *  that specifies the parent frame, the static message to 
     *  display, and the numbers of steps that should be used 
     *  with the progress bar.  The remaining parameters are 
     *  defaulted: To show the dynamic message label; to use a 
     *  non-modal waiting dialog; and to not be cancelable.
     */
    public JCProgressHelper(Component parent, String staticMessage, 
                                                int min, int max) {
        this(parent, staticMessage, min, max, true, false, false);
    }

    /**
     *  Constructor to create the progress handler 
     *  that specifies the parent frame, the static message to 
     *  display, whether or not to show the dynamic message,
     * whether or not to make the waiting dialog modal, 
     * and if the waiting dialog can be cancelled.
     */
    public JCProgressHelper(Component parent, String staticMessage,
                            int min, int max, 
                            boolean showDynamicMessage, boolean isModal, 
                            boolean isDismissable) {

        this.parent             = parent;
        this.staticMessage      = staticMessage;
        this.max                = max;
        this.min                = min;
        this.value              = min;
        this.showDynamicMessage = showDynamicMessage;
        this.isModal            = isModal;
        this.isDismissable      = isDismissable;
    }

    /**
     *  Starts timing the processing and schedules the waiting
     *  dialog to pop up after the popup time.
     */
    public void startProgress() {
        if (progressComplete == false && firstPass == false)
            completeProgress();
        
        progressComplete = false;
        popupInitiated = false;
        
        // Save the time
        startTime = System.currentTimeMillis();

        // After popupTime, popup the waiting dialog
        Runnable runnable = new Runnable() {
            public void run() {
                boolean interrupt = false;
                try {
                    Thread.sleep(popupTime);
                } catch (InterruptedException e) {
                    interrupt = true;
                }
                // Only the flags decide whether to pop up. completeProgress does not stop this
                // thread, so setting progressComplete is what suppresses the dialog.
                if (interrupt == false && 
                    popupInitiated == false && 
                    progressComplete == false) {
                    popupDialog();
                }
            }
        };
        Thread popupThread = new Thread(runnable);
        popupThread.start();
    }
    
    /**
     * Creates the dialog.
     */
    protected void popupDialog() {

        // Set this so we don't try to create two dialogs!
        popupInitiated = true;

        // If the progression is complete, just return without showing
        // the dialog
        if (progressComplete == true)
            return;
        
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {

                synchronized(JCProgressHelper.this) {

                    // Checked again on the event thread because completeProgress may have run
                    // after this task was queued.
                    if (progressComplete == false) {
                        // Counts the message slots: the static message always, plus one each for
                        // the bar and the dynamic label. The order is message, label, bar.
                        int i = 1;
                        // A max of -1 means no progress bar is shown.
                        if (max != -1) {
                            progressbar = new JProgressBar();
                            progressbar.setMaximum(max);
                            progressbar.setMinimum(min);
                            progressbar.setValue(min);
                            i++;
                        }
                        if (showDynamicMessage) {
                            // A single space gives the label the height of one text line before
                            // any message arrives.
                            dynamicMessageLabel = new JLabel(" ");
                            i++;
                        }

                        Object[] array = new Object[i];
                        int j = 0;
                        array[j++] = staticMessage;
                        if (dynamicMessageLabel != null)
                            array[j++] = dynamicMessageLabel;
                        if (progressbar != null)
                            array[j++]      = progressbar;

                        // The pane offers a single "Cancel" option.
                        optionPane = new ProgressPane(JCProgressHelper.this, 
                                                      array);

                        dialog = optionPane.createDialog(parent,
                                                          "Progress...");
                        dialog.show();
                    }
                }}
            }
        );
    }

    /**
     *  Sets the time used to determine if the processor 
     *  should consider popping up the waiting dialog
     *  (in milliseconds). Default value is 500 (0.5 seconds).
     */
    public void setTimeToDecideToPopup(long millis) {
        decideTime = millis;
    }
    
    /**
     *  Sets the timeout for the actual user interface
     *  popup (in milliseconds). Default value is 2000 
     *  (2 seconds).
     */
    public void setTimeToPopup(long millis) {
        popupTime = millis;
    }

    /**
     *  Sets the static message on the waiting dialog. 
     */
    public void setStaticMessage(String message) {
        staticMessage = message;
    }
    
    /**
     *  Sets the maximum number of steps for the progress bar.
     */
    public void setMaximum(int max) {
        this.max = max;
        // The task reads the field when it runs, so with several queued calls the last value set
        // wins.
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    if (progressbar != null) {
                        progressbar.setMaximum( JCProgressHelper.this.max);
                    }
                }
            }
        );
    }
    
    /**
     *  Sets the minimum number of steps for the progress bar.
     */
    public void setMinimum(int min) {
        this.min = min;
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    if (progressbar != null) {
                        progressbar.setMinimum( JCProgressHelper.this.min);
                    }
                }
            }
        );
    }
   
    /**
     *  Sets the range used for the progress bar.
     */
    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    if (progressbar != null) {
                        progressbar.setMinimum(JCProgressHelper.this.min);
                        progressbar.setMaximum(JCProgressHelper.this.max);
                    }
                }
            }
        );
    }
   
    /**
     *  Updates the current value shown by the progress bar.
     */
    public void updateProgress(int step) {
        value = step;

        // Check to see if the window should be popped up yet
        if (popupInitiated == false) {
            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - startTime;
            // No decision is made before decideTime has elapsed, so very short tasks never show a
            // dialog.
            if (elapsedTime < decideTime)
                return;

            // Determine an estimate of total time to complete
            // Check to see if we're going to exceed the popupTimeout
            long estimatedTime = Integer.MAX_VALUE;
            if (value != min) {
                // Estimates total run time from the rate so far, dividing before multiplying in
                // long arithmetic. For example, 600 ms for 10 of 100 steps gives 600 / 10 * 100 =
                // 6000 ms, which exceeds the 2000 ms default and pops up the dialog. 600 ms for
                // 1000 of 100000 steps gives 600 / 1000 = 0, so the estimate is 0 and no popup
                // happens.
                estimatedTime = elapsedTime / (value - min) * (max - min);
            }
            
            if (estimatedTime <= popupTime)
                return;
                
            // Start the popup dialog
            this.popupDialog();
        }
        
        Runnable updateProgress = 
            new Runnable() {
                // Captures the value at creation so a later updateProgress call cannot change what
                // this update shows.
                int val;
                {val = JCProgressHelper.this.value;}
                
                public void run() {
                   if (progressbar != null) {
                       progressbar.setValue(val);
                   }
               }
            };

        try {
            // Blocks the calling worker thread until the bar shows the value. Calling this on the
            // event dispatch thread makes invokeAndWait throw an Error.
            SwingUtilities.invokeAndWait(updateProgress);
        } catch (InterruptedException e) {
        } catch (InvocationTargetException e) {
        }
        
    }

    /**
     *  Completes the progress interface activities.  The waiting dialog
     *  should be put into a reusable state.
     */
    public void completeProgress() {

        progressComplete = true;
        // Reset so that the next startProgress can pop up a dialog again.
        popupInitiated = false;

        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    if (dialog != null) {
                          // The dialog built by createDialog does not close on an input value
                          // change, so it is disposed here. The pane's value stays uninitialized,
                          // so isOkayToContinue does not report a cancel.
                          optionPane.setInputValue(new Integer(0));
                          dialog.dispose();

                        //Put everything back to its initial state.
                        dialog        = null;
                        optionPane    = null;
                        progressbar   = null;
                        dynamicMessageLabel = null;
                    }
                }
            }
        );
    }
    
    /**
     *  If the optionPane is cancelable, interrogates the
     *  state to see if the process can continue. Returns "true"
     *  if the process is okay to continue and "false" if the
     *  dialog has been cancelled.
     */
    public boolean isOkayToContinue() {
        // Before any dialog exists, the process is always allowed to continue.
        if (optionPane == null)
            return true;

        // Any value other than UNINITIALIZED_VALUE means the user pressed Cancel or closed the
        // dialog.
        if (optionPane.getValue() != JOptionPane.UNINITIALIZED_VALUE)
            return false;
        return true;
    }
    
    /**
     *  Changes the dynamic message shown in the waiting dialog.
     */
    public void setDynamicMessage(String message) {

        // Compares references only, so passing the same String object again skips the update.
        if (dynamicMessage == message)
            return;
        
        if (message == null)
            dynamicMessage = "";
        else
            dynamicMessage = message;

        // Without a label only the text is stored.
        if (dynamicMessageLabel == null)
            return;

        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    // Checked again on the event thread because completeProgress may clear the
                    // label in between.
                    if (dynamicMessageLabel != null) {
                        dynamicMessageLabel.setText(dynamicMessage);
                    }
                }
            }
        );

    }
    
    /**
     *  Creates a true progress listener that interacts with the 
     *  JCProgressEvent class.  Use this method as a shortcut for
     *  linking this process to JCProgressEvents.
     */
    public JCProgressListener createProgressListener() {
        return new ProgressListener();
    }
    
    /** 
     * Listener that allows us to pick up messages from the underlying 
     * algorithm
     */
    class ProgressListener implements JCProgressListener {
        public void processingBegin(JCProgressEvent evt) {
            setStaticMessage(evt.getProcessName());
            // The event range always starts at 0 and is set before timing starts.
            setMinimum(0);
            setMaximum(evt.getUnitCount());
            startProgress();
            JCDebug.println("JCProgressHelper",
                            "BEGIN " + evt.getProcessName());
        }
        public void processingUnit(JCProgressEvent evt) {
            // A cancel in the dialog is passed back to the algorithm as an abort request on the
            // event.
            if (isOkayToContinue() == false)
                evt.setAbort(true);
            setDynamicMessage(evt.getUnitName());
            updateProgress(evt.getCurrentUnit());
            JCDebug.println("JCProgressHelper", 
                            evt.getCurrentUnit() + " of " + 
                            evt.getUnitCount());
        }
        public void processingEnd(JCProgressEvent evt) {
            JCDebug.println("JCProgressHelper", 
                            "Completed " + evt.getProcessName());
            completeProgress();
        }
        public void processingError(JCProgressEvent evt){
            JCDebug.println("JCProgressHelper", 
                            "Error in " + evt.getProcessName());
        }
    }

    static class ProgressPane extends JOptionPane {

        private JCProgressHelper helper;

        ProgressPane(JCProgressHelper helper, Object message) {
            super(message,
                  JOptionPane.INFORMATION_MESSAGE,
                  JOptionPane.YES_NO_OPTION,
                  null,
                  new Object[] {"Cancel"},
                  null);
            this.helper = helper;
        }
 
        /**
         * Message text wraps at 60 characters per line.
         */
        public int getMaxCharactersPerLineCount() {
            return 60;
        }
    }

}
