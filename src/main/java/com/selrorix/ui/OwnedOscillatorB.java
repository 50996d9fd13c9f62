/*
 * AudioNode2 tied to an EnvelopeUnit. Its parameter is built by ParamUtils.createFilter over the
 * holder, with 0.1 and 1.0 passed as the two float arguments.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class OwnedOscillatorB extends AudioNode2 {
    public final EnvelopeUnit unit;

    public OwnedOscillatorB(EnvelopeUnit unit, BufferProcessor processor, float value, ParameterModel param, MidiPatchMessage midi, String name) {
        super(processor, value, param, midi, name);
        this.unit = unit;
    }

    @Override
    public AbstractFloatParameter createParameter(SharedProperty sp) {
        return ParamUtils.createFilter(sp, 0.1f, 1.0f);
    }
}
