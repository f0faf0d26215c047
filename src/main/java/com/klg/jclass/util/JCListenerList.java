package com.klg.jclass.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * An immutable list of listeners. {@link #add} and {@link #remove} return the
 * list to keep in place of the one passed in (null when it is empty), so a
 * list being enumerated while an event is sent never changes under the sender.
 * <pre>
 * listeners = JCListenerList.add(listeners, l);
 * for (Enumeration e = JCListenerList.elements(listeners); e.hasMoreElements(); ) ...
 * </pre>
 */
public class JCListenerList implements Serializable {

    /**
     * add and remove never change an existing array; they build a new one, so an enumeration over
     * the old array keeps its elements.
     */
    protected Object[] listeners;

    protected JCListenerList(Object[] listeners) {
        this.listeners = listeners;
    }

    /**
     * Returns a list holding the listeners of list followed by listener.
     * A null listener returns list unchanged.
     */
    public static JCListenerList add(JCListenerList list, Object listener) {
        if (listener == null) {
            return list;
        }
        // A null list counts as empty, so the first add makes a one-element list.
        int n = (list == null) ? 0 : list.listeners.length;
        Object[] a = new Object[n + 1];
        if (n > 0) {
            System.arraycopy(list.listeners, 0, a, 0, n);
        }
        a[n] = listener;
        return new JCListenerList(a);
    }

    /**
     * Returns a list without the first occurrence of listener; null when none is left.
     */
    public static JCListenerList remove(JCListenerList list, Object listener) {
        if (list == null) {
            return null;
        }
        Object[] old = list.listeners;
        for (int i = 0; i < old.length; i++) {
            // Listeners are matched by identity, not equals, so an equal but distinct listener
            // stays.
            if (old[i] == listener) {
                if (old.length == 1) {
                    return null;
                }
                Object[] a = new Object[old.length - 1];
                System.arraycopy(old, 0, a, 0, i);
                // Moves the elements after i down by one. For length 3 and i 1, this copies old[2]
                // into a[1].
                System.arraycopy(old, i + 1, a, i, a.length - i);
                return new JCListenerList(a);
            }
        }
        // The listener is not present, so the same list object comes back.
        return list;
    }

    /**
     * Enumerates the listeners of list in the order they were added; empty for null.
     */
    public static Enumeration elements(JCListenerList list) {
        // The enumeration keeps this array, so later add or remove calls do not change what it
        // returns.
        final Object[] a = (list == null) ? new Object[0] : list.listeners;
        return new Enumeration() {
            int i = 0;
            public boolean hasMoreElements() {
                return i < a.length;
            }
            public Object nextElement() {
                if (i >= a.length) {
                    throw new NoSuchElementException();
                }
                return a[i++];
            }
        };
    }
}
