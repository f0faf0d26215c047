/*
 * Checks that ObjectValueModel notifies its listeners before and after each change. A listener can
 * veto a change from the before call, and a removed listener is no longer notified.
 */
package com.klg.jclass.util.value;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ValueModelTest {

    /** Records the events; vetoes any new value equal to veto. */
    static class Recorder implements JCValueListener {
        final List<String> log = new ArrayList<>();
        /**
         * Null means no value is vetoed.
         */
        Object veto;
        public void valueChanging(JCValueEvent ev) {
            log.add("changing " + ev.getOldValue() + "->" + ev.getNewValue());
            if (veto != null && veto.equals(ev.getNewValue())) {
                // Refusing here stops the change, so valueChanged is not called, as the log check
                // below shows.
                ev.setAllowChange(false);
            }
        }
        public void valueChanged(JCValueEvent ev) {
            log.add("changed " + ev.getOldValue() + "->" + ev.getNewValue());
        }
    }

    @Test
    void listenersAreNotifiedAndCanVeto() {
        ObjectValueModel model = new ObjectValueModel("a");
        Recorder r = new Recorder();
        r.veto = "bad";
        model.addValueListener(r);

        model.setValue("b");
        model.setValue("bad");
        assertEquals("b", model.getValue());
        // The vetoed "bad" leaves a "changing" entry but no "changed" entry, and the value stays
        // "b".
        assertEquals(List.of("changing a->b", "changed a->b", "changing b->bad"), r.log);

        model.removeValueListener(r);
        model.setValue("c");
        // After removal, setting "c" adds nothing, so the log still holds three entries.
        assertEquals(3, r.log.size());
    }
}
