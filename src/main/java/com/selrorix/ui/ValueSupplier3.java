/*
 * Supplies rangeValue's current span each time get is called, read live rather than stored.
 */
package com.selrorix.ui;

public final class ValueSupplier3 implements ValueSupplier {
    public final ZoomStepProvider provider;
    public final RangeValue rangeValue;

    public ValueSupplier3(ZoomStepProvider provider, RangeValue rangeValue) {
        this.provider = provider;
        this.rangeValue = rangeValue;
    }

    @Override
    public Number get() {
        return rangeValue.getSpan();
    }
}
