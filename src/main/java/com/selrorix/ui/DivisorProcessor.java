package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

/**
 *
 *  Divides the value by a fixed divisor and maps the result through {@link FrequencyScale#toRatio}.
 */
public final class DivisorProcessor extends AbstractFloatParameter
 {
  public double divisor;

  public DivisorProcessor(
                     final SharedProperty rangeParam,
                     final double divisor)  {
      super(rangeParam);
      this.divisor = divisor;
  }

  @Override
  public float computeValue(final float pitch) {
    return (float) FrequencyScale.toRatio(pitch / divisor);
  }
 }
