/*
 * Per-block state for a filter step. init stores the envelope, gain and rate, and caches a level
 * when the envelope is constant. levelAt then serves per-sample levels, and subclasses implement
 * process and shape. init must run before levelAt, which reads the envelope it sets.
 */
package com.selrorix.ui;

public abstract class FilterState {
    public boolean[] flags;
    public float coefficient;
    public Signal envelope;
    public boolean initialized;
    private double bufferedValue;
    public float gainScale;
    public double decayRate;

    public float smoothing=0.0F;
    public double sampleRate;
    public boolean enabled =true;

    public Signal timeEnvelope;
    public double levelAt(final int index) {
        // A constant envelope returns the value cached by init instead of recomputing it each
        // sample.
        if (this.envelope.constant) {
            return this.bufferedValue;
        }
        return DspHelper.multiply(this.envelope.valueAt(index) * this.gainScale, this.sampleRate);
    }

    public abstract double process(final int index, final double value, final double level, final double offset, final WrappedValue phase);

    public abstract float shape(final float value);

    public void init(final boolean[] flags, final float rate, final Signal envelope, final float gain, final Signal timeEnvelope, final WrappedValue phase) {
        this.gainScale= gain;
        this.flags = flags;
        this.envelope = envelope;
        this.sampleRate= rate;
        this.timeEnvelope=timeEnvelope;
        float k = 2.0f / rate;
        this.coefficient= 0.8f;

        // k exceeds 80000 only when rate is below 0.000025; otherwise coefficient stays 0.8.
        if (k > 80000.0f) {
            this.coefficient=0.4f;
        }
        if (envelope.constant) {
            this.bufferedValue = DspHelper.multiply(envelope.value * gain, rate);
        }
        // Starts the block from the stored phase; WaveshaperProcessor copies step back into
        // currentValue when it stores state.
        phase.step= phase.currentValue;
    }

    public FilterState() {
        this.bufferedValue = 0.0;
        this.initialized=false;
    }
}
