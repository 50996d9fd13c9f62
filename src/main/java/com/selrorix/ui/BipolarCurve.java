/*
 * Subtracts 0.5, clamps to 0..0.5 with MathUtils.clampFloat and doubles, so 0.75 gives 0.5 and
 * anything at or below 0.5 gives 0.
 */
package com.selrorix.ui;

public final class BipolarCurve implements SignalTransform{
	
	public BipolarCurve()
	{
		super();
	}

	@Override
	public float apply(final float value)
	{
		return (MathUtils.clampFloat(value-0.5f, 0.0f, 0.5f) * 2.0f);
	}
	
}
