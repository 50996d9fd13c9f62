/*
 * Maps a value through MathUtils.powerCurve, with a parameter of 200 times the owner's smoothing,
 * so the curve follows the owner's current setting.
 */
package com.selrorix.ui;

public final class ScaledCurve2 implements Curve
{
	public final DynamicsProcessor owner;

	public ScaledCurve2(final DynamicsProcessor triggers)
	{
		owner=triggers;
	}

	@Override
	public float apply(float value)
	{
		final float target = MathUtils.powerCurve(1, 200*DynamicsProcessor.smoothingOf(owner), 0, 1, value, 4);
		
		return target;
	}

}
