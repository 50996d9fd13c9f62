package com.selrorix.ui;

// The span of ticks the range shows now.
public final class RangeValueSupplier implements ValueSupplier {
    public final ZoomStepProvider provider;
    public final RangeValue range;

    public RangeValueSupplier(ZoomStepProvider provider, RangeValue range) {
        this.provider = provider;
        this.range = range;
    }

    @Override
    public Number get() {
        return range.getSpan();
    }
}
