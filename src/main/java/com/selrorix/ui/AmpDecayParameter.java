/*
 * Parameter control owned by a synth panel. Its float parameter is a CurveAdapter built over this
 * control and its level property, and AudioNode2 registers it on the processor.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class AmpDecayParameter extends AudioNode2 {
    public final SynthPanel panel;

    public AmpDecayParameter(SynthPanel panel, BufferProcessor processor, float initial, ParameterModel model, MidiPatchMessage key, String name) {
        super(processor, initial, model, key, name);
        this.panel = panel;
    }

    @Override
    public AbstractFloatParameter createParameter(SharedProperty property) {
        return new CurveAdapter(this, property);
    }
}
