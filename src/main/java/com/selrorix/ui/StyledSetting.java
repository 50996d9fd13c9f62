/*
 * Pooled update that holds a buffer, signal, curve and level. init fills these through the private
 * assign, and apply passes them with the force flag to SampleBuffer.copyCurved. release returns
 * the object to the ramp pool, so callers must not use it after releasing it. buffer, curve and
 * signal start as null, so init must come before apply.
 */
package com.selrorix.ui;

import com.renmenia.*;

public final class StyledSetting extends UpdateBase {
    public StyledSetting(int initialLevel) {
        super(initialLevel);
    }

    @Override
    public void apply(boolean force) {
        SampleBuffer.copyCurved(buffer, signal, curve, addr, force);
    }

    /**
     * newLevel is stored in addr, the value copyCurved later receives.
     */
    private void assign(SampleBuffer newBuffer, Signal newSignal, Curve newCurve, int newLevel) {
        this.buffer = newBuffer;
        this.addr = newLevel;
        this.curve = newCurve;
        this.signal = newSignal;
    }

    public static void init(StyledSetting target, SampleBuffer newBuffer, Signal newSignal, Curve newCurve, int newLevel) {
        target.assign(newBuffer, newSignal, newCurve, newLevel);
    }

    @Override
    public void release() {
        SampleBuffer.getRampPool().release( this );
    }

    public SampleBuffer buffer;

    public Curve curve;

    public Signal signal;

}
