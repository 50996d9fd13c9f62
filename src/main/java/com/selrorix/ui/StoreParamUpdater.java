/*
 * Pooled update that holds a FloatArrayStore, a Signal, a target address and a buffer, and on
 * apply passes them with the flag to SampleBuffer.addProduct. configure sets all four before use,
 * and release hands the object back to the pitch pool.
 */
package com.selrorix.ui;

import com.renmenia.*;

/**
 * Parameter update pool item holding a store, a signal and a target buffer.
 */
public final class StoreParamUpdater extends UpdateBase {

    public FloatArrayStore store;
    public Signal signal;
    public SampleBuffer buffer;

    public static void configure(StoreParamUpdater updater, FloatArrayStore store, Signal signal, int targetData,
                                 SampleBuffer buffer) {
        updater.setup(store, signal, targetData, buffer);
    }

    @Override
    public void release() {
        SampleBuffer.getPitchPool().reset(this);
    }

    public StoreParamUpdater(int state) {
        super(state);
    }

    private void setup(FloatArrayStore store, Signal signal, int targetData, SampleBuffer buffer) {
        this.buffer = buffer;
        // targetData goes into the inherited addr field, which apply passes to addProduct.
        this.addr = targetData;
        this.store = store;
        this.signal = signal;
    }

    @Override
    public void apply(boolean flag) {
        SampleBuffer.addProduct(buffer, flag, addr, signal, store);
    }
}
