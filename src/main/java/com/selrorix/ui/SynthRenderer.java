/*
 * Renders one oscillator signal into an output block: a shared state object is driven once per
 * sample, and more sub-steps are used as the frequency rises. For each index in [start, end) it
 * gets a level step from state, optionally flags clipping, and advances previousSample through
 * state.process one or more times. It then slew-limits wrapped.step into smoothedValue, shapes the
 * result, applies gain and a high-frequency rolloff, and writes or adds it into output.
 * previousSample is read from wrapped at the start of every call and written back only when commit
 * is true, while smoothedValue persists across calls.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class SynthRenderer extends FilterProcessor {
    /**
     * Above FREQ_KNEE the output is scaled by 1 - (f - 1400) / 13000, which reaches 0 at 14400;
     * for example, 7900 gives 0.5.
     */
    public static final float FREQ_KNEE = 1400.0f;
    public static final float FREQ_SPAN = 13000.0f;
    public float[][] coefficientTable;
    /**
     * Output of the slew limiter, carried from sample to sample and from call to call; the
     * constructor sets it to 0.
     */
    public float smoothedValue;
    public float currentFrequency;
    public float sampleValue;
    public boolean isSilent;
    public double amplitude;
    public double previousSample;

    @Override
    public void render(final WrappedValue wrapped, final float[] output, final int end, final Signal frequency, final Signal gain, final int start, final boolean[] clipFlags, final boolean[] activeFlags, final double sampleStep, final boolean accumulate, final float scale, final Signal modulation, final boolean commit, final Signal bend, final TimeContext context) {
        // When DspHelper.initialized is set, the whole output array is zeroed, not just [start,
        // end), and wrapped and smoothedValue are left untouched.
        if (DspHelper.initialized) {
            FloatArrayUtils.fill(output, 0.0f);
            return;
        }
        this.previousSample = wrapped.getValue();
        // Slew limit per step is 0.66, or 0.33 at sample rates of 88200 and above.
        float smoothing = 0.66f;
        if (context.getSampleRate() >= 88200.0f) {
            smoothing = 0.33f;
        }
        final float rateCoeff = FloatArrayUtils.twoOver(context.getSampleRate());
        context.getSampleRate();
        final float timeInv = 2.0f / rateCoeff;
        this.state.init(activeFlags, rateCoeff, frequency, scale, bend, wrapped);
        // Only when clip tracking is off can DspHelper.processIfSilent take over the whole block;
        // if it returns true, nothing below runs.
        if (clipFlags == null && DspHelper.processIfSilent(output, start, end, gain, frequency, wrapped, this.state, commit, accumulate, this.previousSample, sampleStep)) {
            return;
        }
        final boolean high = timeInv > 48000.0f;
        float rolloff = 1.0f;
        boolean fixedFreq = false;
        // For a constant frequency the rolloff factor is computed once per block; for example,
        // 2700 gives 1 - 1300 / 13000 = 0.9.
        if (frequency.constant) {
            fixedFreq = true;
            if (frequency.value > 1400.0f) {
                rolloff = Math.max(0.0f, 1.0f - (frequency.value - 1400.0f) / 13000.0f);
            }
        }
        for (int i = start; i < end; ++i) {
            // A sample counts as silent only when its gain is zero and output is being
            // accumulated; the state still advances, but nothing is added to output.
            this.isSilent = (gain.valueAt(i) == 0.0f && accumulate);
            final double step = this.state.levelAt(i);
            this.amplitude = step;
            // clipFlags[i] is set when previousSample + step falls outside [-1, 1); the check uses
            // the value from before this sample advances.
            if (clipFlags != null) {
                if (this.previousSample + step >= 1.0 || this.previousSample + step < -1.0) {
                    clipFlags[i] = true;
                }
                else {
                    clipFlags[i] = false;
                }
            }
            if (this.isSilent) {
                this.previousSample = this.state.process(i, this.previousSample, step, sampleStep, wrapped);
            }
            else {
                this.currentFrequency = frequency.valueAt(i);
                this.sampleValue = 0.0f;
                // the number of sub-steps grows with the current frequency
                if (this.currentFrequency < 500.0f || (high && this.currentFrequency < 1000.0f) || this.previousSample + step < 1.0) {
                    // One step with twice the slew limit. Because this branch also covers
                    // previousSample + step below 1, the sub-stepped branches below run only when
                    // that sum is 1 or more.
                    this.previousSample = this.state.process(i, this.previousSample, step, sampleStep, wrapped);
                    this.sampleValue = MathUtils.limitDeltaFloat(this.smoothedValue, (float)wrapped.step, 2.0f * smoothing);
                    this.smoothedValue = this.sampleValue;
                }
                else if (this.currentFrequency < 1000.0f || (high && this.currentFrequency < 2000.0f)) {
                    // The step is split into equal parts and the slew-limited values are averaged;
                    // for example, frequency 800 at a rate where high is false uses 2 sub-steps of
                    // step / 2.
                    for (int sub = 0; sub < 2; ++sub) {
                        this.previousSample = this.state.process(i, this.previousSample, step / 2.0, sampleStep, wrapped);
                        this.smoothedValue = MathUtils.limitDeltaFloat(this.smoothedValue, (float)wrapped.step, smoothing);
                        this.sampleValue += this.smoothedValue;
                    }
                    this.sampleValue /= 2.0f;
                }
                else if (this.currentFrequency < 2000.0f || (high && this.currentFrequency < 3000.0f)) {
                    for (int sub = 0; sub < 5; ++sub) {
                        this.previousSample = this.state.process(i, this.previousSample, step / 5.0, sampleStep, wrapped);
                        this.smoothedValue = MathUtils.limitDeltaFloat(this.smoothedValue, (float)wrapped.step, smoothing);
                        this.sampleValue += this.smoothedValue;
                    }
                    this.sampleValue /= 5.0f;
                }
                else if (this.currentFrequency < 3500.0f || high) {
                    // When high is true this branch takes every remaining frequency, so 13 and 21
                    // sub-steps happen only when high is false.
                    for (int sub = 0; sub < 7; ++sub) {
                        this.previousSample = this.state.process(i, this.previousSample, step / 7.0, sampleStep, wrapped);
                        this.smoothedValue = MathUtils.limitDeltaFloat(this.smoothedValue, (float)wrapped.step, smoothing);
                        this.sampleValue += this.smoothedValue;
                    }
                    this.sampleValue /= 7.0f;
                }
                else if (this.currentFrequency < 7000.0f) {
                    for (int sub = 0; sub < 13; ++sub) {
                        this.previousSample = this.state.process(i, this.previousSample, step / 13.0, sampleStep, wrapped);
                        this.smoothedValue = MathUtils.limitDeltaFloat(this.smoothedValue, (float)wrapped.step, smoothing);
                        this.sampleValue += this.smoothedValue;
                    }
                    this.sampleValue /= 13.0f;
                }
                else {
                    // Frequencies of 7000 and above, with high false, use 21 sub-steps.
                    for (int sub = 0; sub < 21; ++sub) {
                        this.previousSample = this.state.process(i, this.previousSample, step / 21.0, sampleStep, wrapped);
                        this.smoothedValue = MathUtils.limitDeltaFloat(this.smoothedValue, (float)wrapped.step, smoothing);
                        this.sampleValue += this.smoothedValue;
                    }
                    this.sampleValue /= 21.0f;
                }
                // Shaping is applied to the averaged value, before gain and rolloff.
                this.sampleValue = this.state.shape(this.sampleValue);
                this.sampleValue *= gain.valueAt(i);
                if (fixedFreq) {
                    this.sampleValue *= rolloff;
                }
                else if (this.currentFrequency > 1400.0f) {
                    this.sampleValue *= Math.max(0.0f, 1.0f - (this.currentFrequency - 1400.0f) / 13000.0f);
                }
                // With accumulate the sample is added onto what output already holds, so several
                // renderers can sum into one array; otherwise output[i] is overwritten.
                if (accumulate) {
                    final float[] array = output;
                    final int n = i;
                    array[n] += this.sampleValue;
                }
                else {
                    output[i] = this.sampleValue;
                }
            }
        }
        // Without commit the next call starts again from wrapped.getValue(), so this block's
        // progress is not kept.
        if (commit) {
            wrapped.setWrapped(this.previousSample);
            wrapped.currentValue = wrapped.step;
        }
    }

    public SynthRenderer(final Constants constants) {
        super(constants);
        this.smoothedValue = 0.0f;
        // Seven sawtooth table levels from the shared WaveTableBank, stored in order from level1
        // to level7.
        this.coefficientTable = new float[][] { WaveTableBank.getInstance().sawtoothTable.level1, WaveTableBank.getInstance().sawtoothTable.level2, WaveTableBank.getInstance().sawtoothTable.level3, WaveTableBank.getInstance().sawtoothTable.level4, WaveTableBank.getInstance().sawtoothTable.level5, WaveTableBank.getInstance().sawtoothTable.level6, WaveTableBank.getInstance().sawtoothTable.level7 };
    }
}
