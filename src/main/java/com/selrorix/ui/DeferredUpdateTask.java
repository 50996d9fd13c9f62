/*
 * Pooled update step: a caller fills it through the static assign with a target buffer, a signal
 * and an address, apply then copies the signal into the buffer at that address, and release
 * returns the object to SampleBuffer's add pool.
 */
package com.selrorix.ui;

import com.renmenia.*;

// Pooled update that applies a signal to a sample buffer and releases
// itself back to the pool.
public final class DeferredUpdateTask extends UpdateBase {
    public SampleBuffer target;
    public Signal signal;

    @Override
    public void apply(final boolean justDeleted) {
        SampleBuffer.copyFrom(this.target, this.signal, super.addr, justDeleted);
    }

    private void assign(final SampleBuffer target, final Signal message, final int note) {
        this.target = target;
        super.addr = note;
        this.signal = message;
    }

    @Override
    public void release() {
        // Fields are not cleared here; the next assign overwrites them.
        SampleBuffer.getAddPool().release(this);
    }

    public static void assign(final DeferredUpdateTask overlay, final SampleBuffer group, final Signal message, final int note) {
        overlay.assign(group, message, note);
    }

    public DeferredUpdateTask(final int leftChildIdx) {
        super(leftChildIdx);
    }

}
