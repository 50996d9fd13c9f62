/*
 * Wraps a scalar multiply on a SampleBuffer as a pooled command. Static init sets the target,
 * amount and offset, taking the offset from endSample. apply calls SampleBuffer.mulScalar with the
 * reverse flag, and release returns the command to the shift pool without clearing its fields.
 */
package com.selrorix.ui;

import com.renmenia.*;

public final class PooledFloatCommand
extends UpdateBase {
    public float amount;
    public SampleBuffer target;

    @Override
    public void apply(boolean reverse) {
        SampleBuffer.mulScalar(this.target, this.offset, this.amount, reverse);
    }

    @Override
    public void release() {
        SampleBuffer.getShiftPool().release(this);
    }

    public PooledFloatCommand(int sourcePoolIndex) {
        super(sourcePoolIndex);
    }

    private void init(SampleBuffer target, float amount, int endSample) {
        this.target = target;
        this.offset = endSample;
        this.amount = amount;
    }

    public static void init(PooledFloatCommand c, SampleBuffer target, float amount, int endSample) {
        c.init(target, amount, endSample);
    }
}
