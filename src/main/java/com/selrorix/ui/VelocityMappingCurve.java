package com.selrorix.ui;

// defines a curve shape for velocity sensitivity
public final class VelocityMappingCurve implements Curve {
  private static final float FULL_VELOCITY_THRESHOLD = 100;

  @Override
  public float apply(float time) {
    // Scale to 0..127
    time *= 127;
    // Clamp to avoid over-normalized values;
    time = MathUtils.clampFloat(time, 0, 127);
    // Invert
    time = (127 - MathUtils.maxFloat(FULL_VELOCITY_THRESHOLD, time)) / (127 - FULL_VELOCITY_THRESHOLD);

    return time;
  }
}
