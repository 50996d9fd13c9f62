/*
 * Float parameter whose computeValue maps its input through EnvelopeCalculator.attackCurve. The
 * sharedProperty goes to the AbstractFloatParameter base.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class ShapedVoice extends AbstractFloatParameter {

  public ShapedVoice(ToneSourceFactory factory, SharedProperty sharedProperty) {
    super(sharedProperty);
    this.factory = factory;
  }

  @Override
  public float computeValue(float index) {
    return EnvelopeCalculator.attackCurve(index);
  }

  public final ToneSourceFactory factory;
}
