package com.selrorix.ui;

public final class InvertedPowerCurve implements Curve {
  @Override
  public float apply(float v) {
    v = MathOps.clampFloat(v, 0,1);
    return MathOps.signedPow(1-v,0.5f);
  }
}
