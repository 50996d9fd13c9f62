package com.selrorix.ui;

public final class ClampCurve implements Curve{

	@Override
	public float map(float frac) {
		return MathUtils.clampFloat(frac, 0.0f, 1.0f);
	}
}
