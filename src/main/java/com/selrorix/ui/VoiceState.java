/*
 * Mutable state for one voice: envelope position, phase, amplitude, velocity, the last two
 * samples, and a generator with its buffer.
 */
package com.selrorix.ui;

public final class VoiceState {
    public WrappedValue envelopeState = new WrappedValue(-1.0, false);

    public float phase = 0;
    public float amplitude;
    public float velocity;

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative one.
     */
    public double[] lastSamples = new double[]{Double.MIN_VALUE, Double.MIN_VALUE};

    public FilterProcessor generator;
    public float[] buffer;

}
