package com.selrorix.ui;

// Supplies whether the panel's parameter control currently holds zero.
public final class ZeroCheckSupplier implements ValueSupplier {
    public final SynthPanel panel;

    @Override
    public Boolean get() {
        return ((ParamControl) panel.lfo2TempoSync.control).value.getValue() == 0f;
    }

    public ZeroCheckSupplier(final SynthPanel border) {
        panel = border;
    }
}
