/*
 * Static free list of Signal objects shared by every caller. wrap takes a pooled Signal, or a new
 * one when the pool is empty, sets its value and records it in the caller's list. release returns
 * everything in that list to the pool, so the list is the unit of return.
 */
package com.selrorix.ui;

import java.util.ArrayDeque;

public final class BufferPool {

    /**
     * ArrayDeque is not thread-safe; it is touched only inside the synchronized methods, obtain
     * included, since obtain is called only from wrap.
     */
    private static final ArrayDeque free = new ArrayDeque();

    public static synchronized Signal wrap(float value, ObservableArrayList used) {
        Signal signal = obtain();
        signal.setValue(value);
        used.add(signal);
        return signal;
    }

    public static synchronized Signal wrap(float[] samples, ObservableArrayList used) {
        Signal signal = obtain();
        signal.setValue(samples);
        used.add(signal);
        return signal;
    }

    /**
     * Same as wrap(float), and synchronized through it.
     */
    public static Signal acquire(float value, ObservableArrayList used) {
        return wrap(value, used);
    }

    public static Signal signalFor(float value, ObservableArrayList used) {
        return wrap(value, used);
    }

    public static synchronized void release(ObservableArrayList used) {
        for (int i = 0; i < used.size(); i++) {
            Signal signal = (Signal) used.get(i);
            // Samples are dropped so a pooled signal keeps no array alive.
            signal.samples = null;
            // push and poll both work at the head, so the last signal released is the first
            // reused.
            free.push(signal);
        }
        // Clearing the list keeps a later release from pooling the same signals twice.
        used.clear();
    }

    public static void recycle(ObservableArrayList used) {
        release(used);
    }

    private static Signal obtain() {
        Signal signal = (Signal) free.poll();
        if (signal == null) {
            signal = new Signal(0.0f);
        }
        return signal;
    }
}
