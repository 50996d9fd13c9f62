/*
 * Maps the source's current value to a tick step that is a multiple of 192, with larger values
 * giving larger steps through fixed thresholds. Example: 20000 exceeds 192 × 90 = 17280 but not
 * 192 × 128 = 24576, so the step is 768.
 */
package com.selrorix.ui;

/**
 * Computes a tick step from the current value using fixed thresholds.
 */
public final class ZoomStepProvider implements ValueSupplier {

    private final ValueSupplier source;

    public ZoomStepProvider(ValueSupplier source) {
        this.source = source;
    }

    public ZoomStepProvider(RangeValue range) {
        this.source = new ValueSupplier3(this, range);
    }

    @Override
    public Integer get() {
        final int bars = 192;
        // intValue drops any fraction before the comparisons.
        int val = ((Number) source.get()).intValue();
        if (val > bars * 1024) return bars * 64;
        else if (val > bars * 512) return bars * 32;
        else if (val > bars * 256) return bars * 16;
        else if (val > bars * 128) return bars * 8;
        else if (val > bars * 90) return bars * 4;
        else if (val > bars * 64) return bars * 2;
        else if (val > bars * 32) return bars;
        else return 192;
    }
}
