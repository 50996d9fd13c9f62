/*
 * Clamps to 0..1, squares and scales by 0.65; 0.5 gives 0.1625.
 */
package com.selrorix.ui;

public final class SoftCurve implements SignalTransform {
	@Override
	public float apply(float frac) {
		frac = MathUtils.clampFloat(frac, 0.0f,1.0f);
		float p = MathUtils.signedPow(frac, 2.0f);
		return p*0.65f;
	}

}
