/*
 * Wraps one gain step on a SampleBuffer as a pooled command. Static init sets the target, start
 * offset, gain function and time context. apply passes them with the reverse flag to
 * SampleBuffer.applyGain, so init must run before apply.
 */
package com.selrorix.ui;

import com.renmenia.*;
import ru.dalravik.TimeContext;

public final class PooledCommand
extends UpdateBase {
    public SampleBuffer target;
    public TimeContext audio;
    public GainFunction gain;

    public PooledCommand(int sourcePoolIndex) {
        super(sourcePoolIndex);
    }

    public static void init(PooledCommand c, SampleBuffer target, int startSample, GainFunction volume, TimeContext ctx) {
        c.init(target, startSample, volume, ctx);
    }

    private void init(SampleBuffer target, int startSample, GainFunction volume, TimeContext ctx) {
        this.target = target;
        this.offset = startSample;
        this.gain = volume;
        this.audio = ctx;
    }

    @Override
    public void apply(boolean reverse) {
        SampleBuffer.applyGain(this.target, reverse, this.gain, this.offset, this.audio);
    }

    @Override
    public void release() {
        SampleBuffer.getCopyPool().release(this);
        // Only the time context is cleared once the command is back in the copy pool. Target and
        // gain keep their values until the next init.
        this.audio = null;
    }
}
