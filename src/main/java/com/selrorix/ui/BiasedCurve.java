/*
 * Offsets a value by a modulation input: above the centre 0.503937 it adds a posDepth-scaled
 * amount, and below it subtracts a negDepth-scaled amount.
 */
package com.selrorix.ui;

public final class BiasedCurve implements Combiner {
public final UnisonVoice curve;
public final SynthPanel synth;
public final float posDepth;
public final float negDepth;
public BiasedCurve(UnisonVoice curve, SynthPanel synth, float posDepth, float negDepth) {
this.curve = curve;
this.synth = synth;
this.posDepth = posDepth;
this.negDepth = negDepth;
}
@Override
public float combine(float value, float modulation) {
// Modulation 1.0 maps to (127-64)/63 = 1, which adds posDepth; exactly at the centre, the value
// passes through unchanged.
if (modulation > 0.503937F) {
modulation = (modulation * 127.0F - 64.0F) / 63.0F;
value += modulation * this.posDepth;
} else if (modulation < 0.503937F) {
modulation = (modulation - 0.503937F) * -2.0F;
value -= modulation * this.negDepth;
}
return value;
}
}
