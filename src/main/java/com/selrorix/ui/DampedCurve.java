/*
 * Shapes an input by adding a small linear term to scaledPow of twice the input, then scaling the
 * sum by amount.
 */
package com.selrorix.ui;

public final class DampedCurve implements SignalTransform {
    public float amount;

    public DampedCurve() {
        this.amount = 0.26771653f;
    }

    @Override
    public float apply(final float x) {
        return (0.02f * x + MathUtils.scaledPow(x * 2.0f, 0.98f, 3.0f)) * this.amount;
    }
}
