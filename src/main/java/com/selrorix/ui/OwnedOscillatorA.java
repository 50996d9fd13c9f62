/*
 * AudioNode2 tied to a MultibandProcessorPanel. The only behaviour it changes is createParameter,
 * which wraps the given holder in a LogVelocityCurve that also receives this node.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class OwnedOscillatorA extends AudioNode2 {
    public final MultibandProcessorPanel panel;

    public OwnedOscillatorA(MultibandProcessorPanel multibandProcessorPanel, BufferProcessor processor, float value, ParameterModel param, MidiPatchMessage midi, String name) {
        super(processor, value, param, midi, name);
        this.panel = multibandProcessorPanel;
    }

    @Override
    public AbstractFloatParameter createParameter(SharedProperty holder) {
        return new LogVelocityCurve(this, holder);
    }
}
