/*
 * Pooled update that stores a float array and a target buffer, and on apply multiplies the buffer
 * by those values through SampleBuffer.multiplyArray. configure fills it before use, and release
 * returns it to the resample pool.
 */
package com.selrorix.ui;

import com.renmenia.*;

/**
 * Parameter value update pool item - stores float[] values and applies them.
 */
public final class ParamValueUpdater extends UpdateBase {

    public float[] values;
    public SampleBuffer buffer;

    public static void configure(ParamValueUpdater updater, float[] values, SampleBuffer buffer) {
        updater.update(values, buffer);
    }

    public ParamValueUpdater(int state) {
        super(state);
    }

    @Override
    public void release() {
        SampleBuffer.getResamplePool().release(this);
    }

    private void update(float[] values, SampleBuffer buffer) {
        this.buffer = buffer;
        this.values = values;
        // addr is fixed at 1 here instead of being taken as an argument.
        this.addr = 1;
    }

    @Override
    public void apply(boolean flag) {
        SampleBuffer.multiplyArray(buffer, flag, values);
    }
}
