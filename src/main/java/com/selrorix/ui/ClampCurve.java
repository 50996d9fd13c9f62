/*
 * Clamps the input fraction into the range 0 to 1.
 */
package com.selrorix.ui;

public final class ClampCurve implements SignalTransform{

	@Override
	public float apply(float frac) {
		return MathUtils.clampFloat(frac, 0.0f, 1.0f);
	}
}
