package com.selrorix.ui;

// Reduces the value by upperFactor or lowerFactor, scaled by how far the
// control lies above or below 0.503937.
public final class PiecewiseCurve2 implements Combiner {
	public final UnisonVoice owner;
	public final SynthPanel channel;
	public final float upperFactor;
	public final float lowerFactor;

	public PiecewiseCurve2(final UnisonVoice unisonVoice, final SynthPanel channel2, final float voice, final float buffer) {
		owner = unisonVoice;
		channel = channel2;
		upperFactor = voice;
		lowerFactor = buffer;
	}

	@Override
	public float combine(final float voice, final float buffer) {
		float newValue = voice;

		if (buffer > 0.503937f) {
			final float above = (buffer - 0.503937f) * 2.0f;
			newValue = voice - voice * above * upperFactor;
		} else if (buffer < 0.503937f) {
			final float f = (buffer - 0.503937f) * -2.0f;
			newValue = voice - voice * f * lowerFactor;
		}

		return newValue;
	}

}
