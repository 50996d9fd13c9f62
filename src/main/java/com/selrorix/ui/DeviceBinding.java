/*
 * Pooled binding that records a sample buffer, an address and a curve, applies that curve to the
 * buffer at the address, and returns itself to the fill pool on release.
 */
package com.selrorix.ui;

import com.renmenia.*;

public final class DeviceBinding extends UpdateBase {

    public Curve curve;
    public SampleBuffer buffer;

    public static void applyTo(DeviceBinding binding, SampleBuffer sb, int i, Curve curve) {
        binding.assign(sb, i, curve);
    }

    @Override
    public void apply(boolean updated) {
        SampleBuffer.applyCurve(this.buffer, updated, curve, this.addr);
    }

    @Override
    public void release() {
        SampleBuffer.getFillPool().release(this);
    }

    private void assign(SampleBuffer sb, int i, Curve curve) {
        this.buffer = sb;
        this.addr = i;
        this.curve = curve;
    }

    public DeviceBinding(int p) {
        super(p);
    }
}
