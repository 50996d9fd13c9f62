package com.selrorix.ui;

import com.renmenia.*;

public final class StyledSetting extends UpdateBase {
    public StyledSetting(int initialLevel) {
        super(initialLevel);
    }

    @Override
    public void update(boolean force) {
        SampleBuffer.render(buffer, signal, curve, level, force);
    }

    private void assign(SampleBuffer newBuffer, Signal newSignal, Curve newCurve, int newLevel) {
        this.buffer = newBuffer;
        this.level = newLevel;
        this.curve = newCurve;
        this.signal = newSignal;
    }

    public static void assign(StyledSetting target, SampleBuffer newBuffer, Signal newSignal, Curve newCurve, int newLevel) {
        target.assign(newBuffer, newSignal, newCurve, newLevel);
    }

    @Override
    public void update() {
        SampleBuffer.getRampPool().register( this );
    }

    public SampleBuffer buffer;

    public Curve curve;

    public Signal signal;

}
