package com.selrorix.ui;

// Represents a curve using a formula of the sort (normalizedValue/k)^2 * k
public final class QuadraticCurve implements Curve {
  @Override
  public float apply(float aValue) {
    // Scale to 0..127
    aValue *= 127;
    // Clamp to avoid over-normalized values;
    aValue = MathUtils.clampFloat(aValue, 0, 100);
    // Scale down
    aValue /= 7000;

    // Curving

    aValue = (float)Math.pow(aValue / scale, 2) *
        scale;

    return aValue;
  }

  public final float scale = 0.014285714F;
}
