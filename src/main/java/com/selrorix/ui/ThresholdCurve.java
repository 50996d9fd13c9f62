/*
 * Inputs below 0.51 map to 0, and the range 0.51 to 1.01 is rescaled onto [0,1] (0.76 gives 0.5)
 * before signedPow with Tuning.CURVE_EXPONENT.
 */
package com.selrorix.ui;

public final class ThresholdCurve implements Curve {
  @Override
  public float apply(float v) {
    v = MathUtils.clampFloat((v - 0.51f) * 2, 0, 1);
    v = MathUtils.signedPow(v, Tuning.CURVE_EXPONENT);
    return v;
  }
}
