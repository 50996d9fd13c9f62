/*
 * AudioNode2 subclass that also keeps a SynthPanel, and builds its parameter as a
 * ScaledAmplitudeProcessor over this node and the given property.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class SourceNode extends AudioNode2 {
	public final SynthPanel synth;
	public SourceNode(final SynthPanel synth, final BufferProcessor d, final float value, final ParameterModel model, final MidiPatchMessage synthPanel, final String name) {
		super(d, value, model, synthPanel, name);
		this.synth = synth;
	}
	@Override
	public AbstractFloatParameter createParameter(final SharedProperty property) {
		return new ScaledAmplitudeProcessor(this, property);
	}
}
