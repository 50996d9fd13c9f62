/*
 * Shapes a value with MathUtils.signedPow at exponent 0.75 and multiplies the result by scale.
 */
package com.selrorix.ui;

public final class ScaledCurve3 implements Curve {
public final UnisonVoice curve;
public final float scale;
public ScaledCurve3(UnisonVoice curve, float scale) {
this.curve = curve;
this.scale = scale;
}
@Override
public float apply(float value) {
return MathUtils.signedPow(value, 0.75F) * this.scale;
}
}
