/*
 * A pooled unit of work that mixes a signal into a float buffer for a SampleBuffer at an offset.
 * The static assign fills the fields. apply passes them with the caller's flag to
 * SampleBuffer.mixInto. release returns the task to SampleBuffer's convert pool, so reuse after
 * release needs a fresh assign.
 */
package com.selrorix.ui;

import com.renmenia.*;

/**
 * Задача рендеринга
 *
 * @see SampleBuffer
 *
 */
public final class RenderTask extends UpdateBase {


    public SampleBuffer engine;
    public Signal signal;
    public float[] buffer;

    public static void assign(RenderTask buffer, SampleBuffer engine, float[] buffer1, Signal position, int bufferOffset) {
        buffer.assign(engine, buffer1, position, bufferOffset);
    }

    @Override
    public void apply(boolean b) {
        SampleBuffer.mixInto(engine, buffer, signal, offset, b);

    }

    private void assign(SampleBuffer engine, float[] buffer, Signal signal, int offset) {
        // A null buffer is rejected with a RuntimeException before any field changes, leaving the
        // previous assignment intact.
        if (buffer == null) {
            throw new RuntimeException();
        }
        this.engine = engine;
        this.buffer = buffer;
        this.signal = signal;
        // offset is inherited from UpdateBase.
        this.offset = offset;
    }

    @Override
    public void release() {
        SampleBuffer.getConvertPool().release(this);
    }

    public RenderTask(int order) {
        super(order);
    }
}
