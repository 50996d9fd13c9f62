/*
 * Pooled update that remembers a buffer, target address, signal and combiner, and on apply hands
 * them with the flag to SampleBuffer.combine. configure must run before apply, and release returns
 * the object to SampleBuffer's round pool.
 */
package com.selrorix.ui;

import com.renmenia.*;

/**
 * Parameter update pool item holding a signal, a combiner and a target buffer.
 */
public final class CombinerParamUpdater extends UpdateBase {

    public Combiner combiner;
    public Signal signal;
    public SampleBuffer buffer;

    @Override
    public void release() {
        SampleBuffer.getRoundPool().reset(this);
    }

    public CombinerParamUpdater(int state) {
        super(state);
    }

    public static void configure(CombinerParamUpdater updater, SampleBuffer buffer, int targetData, Signal signal,
                                 Combiner combiner) {
        updater.setup(buffer, targetData, signal, combiner);
    }

    @Override
    public void apply(boolean flag) {
        SampleBuffer.combine(buffer, signal, addr, combiner, flag);
    }

    private void setup(SampleBuffer buffer, int targetData, Signal signal, Combiner combiner) {
        this.buffer = buffer;
        // targetData goes into the inherited addr field, which apply passes to combine.
        this.addr = targetData;
        this.combiner = combiner;
        this.signal = signal;
    }
}
