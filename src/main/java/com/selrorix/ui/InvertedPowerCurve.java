/*
 * Clamps the input to [0,1], then passes 1-v to signedPow with exponent 0.5, reversing direction.
 */
package com.selrorix.ui;

public final class InvertedPowerCurve implements SignalTransform {
  @Override
  public float apply(float v) {
    v = MathUtils.clampFloat(v, 0,1);
    return MathUtils.signedPow(1-v,0.5f);
  }
}
