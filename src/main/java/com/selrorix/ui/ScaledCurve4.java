/*
 * Inputs at or below 0.5 give 0; above that, (x-0.5)*2 is raised to a signed 1.25 power and scaled
 * by gain, so x=1 gives gain.
 */
package com.selrorix.ui;

public final class ScaledCurve4 implements Curve{

	public final UnisonVoice voice;
	public final float gain;
	@Override
	public float apply(float x) {
		float dampingFactor = MathUtils.maxFloat(0.5f, x);
        return MathUtils.signedPow((dampingFactor - 0.5f) * 2.0f,1.25f) * gain;
	}
	public ScaledCurve4(UnisonVoice voice,float gain) {
		this.voice=voice;
		this.gain=gain;
	}

}
