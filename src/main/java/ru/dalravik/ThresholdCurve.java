/*
 * The value is checked against the bounds 2, 3, 4, 6, 10, 20 and 50 in rising order. The first
 * bound it is below picks the step. For example, v = 5 gives 0.0008 with fineGrain and 0.004
 * without. The owner field is stored but is not read by apply.
 */
package ru.dalravik;

import com.selrorix.ui.Curve;

/// Step size for a value: grows with the value, smaller when {@code fineGrain} is set.
final class ThresholdCurve implements Curve {
    final SaturatorNode owner;
    final boolean fineGrain;

    ThresholdCurve(SaturatorNode owner, boolean fineGrain) {
        this.owner = owner;
        this.fineGrain = fineGrain;
    }

    @Override
    public float apply(float v) {
        // Each bound is exclusive, so v = 2.0 falls in the second band. Negative values land in
        // the first band. NaN fails every comparison and gets the last value.
        if (fineGrain) {
            if (v < 2.0) return 0.0001f;
            if (v < 3.0) return 0.0002f;
            if (v < 4.0) return 0.0005f;
            if (v < 6.0) return 0.0008f;
            if (v < 10.0) return 0.0015f;
            if (v < 20.0) return 0.003f;
            if (v < 50.0) return 0.005f;
            return 0.01f;
        } else {
            if (v < 2.0) return 0.0004f;
            if (v < 3.0) return 0.0008f;
            if (v < 4.0) return 0.002f;
            if (v < 6.0) return 0.004f;
            if (v < 10.0) return 0.01f;
            if (v < 20.0) return 0.02f;
            if (v < 50.0) return 0.04f;
            return 0.1f;
        }
    }
}
