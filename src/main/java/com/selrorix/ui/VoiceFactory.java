/*
 * Audio node that keeps an EnvelopeUnit and passes the other constructor arguments to AudioNode2.
 * Each parameter it creates is a DivisorProcessor over the shared property with 1.0.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class VoiceFactory extends AudioNode2 {
  @Override
  public AbstractFloatParameter createParameter(SharedProperty sharedProperty) {
    return new DivisorProcessor(sharedProperty, 1.0);
  }

  public VoiceFactory(EnvelopeUnit envelopeUnit, BufferProcessor bufferProcessor, float inletGain,
      ParameterModel parameterModel, MidiPatchMessage patchMessage, String name) {
    super(bufferProcessor, inletGain, parameterModel, patchMessage, name);
    this.envelopeUnit = envelopeUnit;
  }

  public final EnvelopeUnit envelopeUnit;
}
