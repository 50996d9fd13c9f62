/*
 * Maps inputs from 0.5 down to 0 onto 0 to 1, then shapes them with SynthPanel.levelFactor.
 */
package com.selrorix.ui;

public final class SymmetricCurve implements SignalTransform {
public SymmetricCurve() {
}
@Override
public float apply(float value) {
value = MathUtils.clampFloat(0.5F - value, 0.0F, 0.5F) * 2.0F;
value = MathUtils.signedPow(value, SynthPanel.levelFactor);
return value;
}
}
