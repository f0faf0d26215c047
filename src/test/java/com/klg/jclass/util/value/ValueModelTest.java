package com.klg.jclass.util.value;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class ValueModelTest {

    /** Records the events; vetoes any new value equal to veto. */
    static class Recorder implements JCValueListener {
        final List<String> log = new ArrayList<>();
        Object veto;
        public void valueChanging(JCValueEvent ev) {
            log.add("changing " + ev.getOldValue() + "->" + ev.getNewValue());
            if (veto != null && veto.equals(ev.getNewValue())) {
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
        assertEquals(List.of("changing a->b", "changed a->b", "changing b->bad"), r.log);

        model.removeValueListener(r);
        model.setValue("c");
        assertEquals(3, r.log.size());
    }

    @Test
    void calendarModelSendsTheEvent() {
        Calendar c1 = new GregorianCalendar(2001, 0, 1);
        Calendar c2 = new GregorianCalendar(2002, 5, 3);
        CalendarValueModel model = new CalendarValueModel(c1);
        JCValueEvent[] seen = new JCValueEvent[1];
        model.addValueListener(new JCValueListener() {
            public void valueChanging(JCValueEvent ev) { }
            public void valueChanged(JCValueEvent ev) { seen[0] = ev; }
        });
        model.setValue(c2);
        assertSame(model, seen[0].getSource());
        assertSame(c1, seen[0].getOldValue());
        assertSame(c2, model.getValue());
    }
}
