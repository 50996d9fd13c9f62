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
        SampleBuffer.process(this.buffer, updated, curve, this.index);
    }

    @Override
    public void run() {
        SampleBuffer.getFillPool().recycle(this);
    }

    private void assign(SampleBuffer sb, int i, Curve curve) {
        this.buffer = sb;
        this.index = i;
        this.curve = curve;
    }

    public DeviceBinding(int p) {
        super(p);
    }
}
