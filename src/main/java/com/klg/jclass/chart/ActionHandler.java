package com.klg.jclass.chart;

abstract class ActionHandler {
    JCChartArea parent;

    void setParent(JCChartArea p) {
        parent = p;
    }

    static ActionHandler makeHandler(int trigger, JCChartArea parent) {
        ActionHandler the_handler = null;

        // Triggers 6 and 4 have no handler class
        if (trigger == 6 ||
                trigger == 4) {
            return null;
        }

        try {
            Class hclass =
                    Class.forName(
                            "com.klg.jclass.chart." +
                                    JCChartEnumMappings.trigger_strings[trigger + 1] + "Handler");
            the_handler = (ActionHandler) hclass.newInstance();
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
            return null;
        }

        the_handler.setParent(parent);
        return the_handler;
    }

    /**
     * The start() method is called when a trigger should occur - on a press, press_drag, etc.
     */
    abstract void start(int x, int y);

    /**
     * The animate() method is called when a dragging trigger is in progress
     */
    abstract void animate(int x, int y);

    /**
     * The reanimate() method is called when the drag trigger
     * is completed and the chart must be refreshed
     */
    abstract void reanimate(int x, int y);

    /**
     * The end () method is called when a dragging trigger is concluded.
     */
    abstract void end(int x, int y);

    JCChart getChart() {
        if (parent == null) {
            return null;
        } else {
            // Expects the chart area's parent to be a JCChart; any other parent type throws
            // ClassCastException.
            return (JCChart) parent.getParent();
        }
    }
}
