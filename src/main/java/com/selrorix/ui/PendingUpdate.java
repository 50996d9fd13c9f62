/*
 * A pooled, deferred gain update. set fills in the store, amount, index and target buffer. apply
 * passes them to SampleBuffer.addScaled along with the added flag, and release returns this object
 * to SampleBuffer's gain pool. set must run before apply, or the fields still hold null or an
 * earlier update's data.
 */
package com.selrorix.ui;

import com.renmenia.*;

public final class PendingUpdate extends UpdateBase {
    public FloatArrayStore kind;
    public float amount;
    public SampleBuffer buffer;

    public PendingUpdate(int i) {
        super(i);
    }

    public static void set(PendingUpdate update, FloatArrayStore kind, float amount, int index, SampleBuffer signal) {
        update.assign(kind, amount, index, signal);
    }

    @Override
    public void release() {
        SampleBuffer.getGainPool().release(this);
    }

    @Override
    public void apply(boolean added) {
        SampleBuffer.addScaled(buffer, added, addr, amount, kind);
    }

    private void assign(FloatArrayStore kind, float amount, int index, SampleBuffer buffer) {
        this.buffer = buffer;
        // addr is inherited from UpdateBase and also set by its constructor.
        this.addr = index;
        this.kind = kind;
        this.amount = amount;
    }
}
