package com.selrorix.ui;

import ru.dalravik.TimeContext;

/**
 * A gain curve computed by EnvelopeCalculator from the clamped input.
 */
public final class ShapeGainCurve implements GainFunction {
  @Override
  public float apply(float aFloat, TimeContext timeContext) {
    // Time factor;
    float timeFactor = 1;
    // Slide factor;
    float slideFactor = SLIDE_FACTOR;
    // Clamp input;
    aFloat = MathUtils.clampFloat(aFloat, 0, 1);

    return EnvelopeCalculator.envelopeGain(CurveType2.SHAPE, timeFactor, slideFactor, aFloat, timeContext.getFrameRate());
  }

  // A sliding effect factor;
  private static final float SLIDE_FACTOR = 0.001f;
}
