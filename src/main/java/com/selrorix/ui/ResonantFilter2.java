/*
 * Generates noise that is shaped by a tone signal and then written or added into a buffer range,
 * scaled by an amplitude signal. render fixes a 3000 Hz, Q 1 filter through setParameters, which
 * recomputes coefficients with updateOmega and updateCoefficients only when hasChanged reports a
 * change. Above a tone midpoint each noise sample is blended with its output from filterSample;
 * below it, the step from the previous output is limited. Filter history lives in the private copy
 * fields between calls, while the public fields are working values rewritten for each sample.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class ResonantFilter2 extends FilterProcessor {
    /**
     * Private copies carry the filter history from one filterSample call to the next; the matching
     * public fields are reloaded from them at the start of each call.
     */
    private double inputHistory2Copy;
    private double outputHistory1Copy;
    private double outputHistory2Copy;
    public double alpha;
    public double b0;
    public double b1;
    public double b2;
    public double a1;
    public double a2;
    public double cutoff;
    public double omega;
    public double cosOmega;
    public double sinOmega;
    public double inputHistory1;
    public double inputHistory2;
    public double outputHistory1;
    public double output;
    private double lastQ;
    /**
     * Persists across render calls, and the delta-limiting branch steps from it, so the first
     * block starts from zero.
     */
    public float lastOutput = 0.0F;
    public double curA1;
    public double curA2;
    public double curB1;
    public double curB0;
    public double currentInput;
    public double curB2;
    private double inputHistory1Copy;

    public boolean enabled = true;

    @Override
    public void render(WrappedValue value, float[] buffer, int end, Signal inputSignal, Signal amplitude, int start,
            boolean[] gateFlags, boolean[] triggerFlags, double position, boolean accumulate, float level,
            Signal tone, boolean active, Signal modulation, TimeContext context) {
        if (DspHelper.initialized) {
            // Clears the whole buffer, not only start to end, and leaves the filter state and
            // lastOutput untouched.
            FloatArrayUtils.fill(buffer, 0.0f);
            return;
        }
        // A constant nonpositive amplitude returns without writing, so even in overwrite mode the
        // range keeps its previous contents.
        if (amplitude.constant && amplitude.value <= 0.0f) {
            return;
        }
        this.setParameters(3000.0f, 1.0f, context.getSampleRate());
        if (tone.constant) {
            float toneValue = tone.valueAt(0) + 0.20472442f;
            // Example: tone 0.5 gives toneValue 0.7047 and a mix of 0.2008 × 2 × 101 / 127, about
            // 0.319, so each sample is about 0.681 raw noise plus 0.223 filtered noise.
            float mix = (toneValue - 0.503937f) * 2.0f * 101.0f / 127.0f;
            if (toneValue > 0.503937f) {
                // above the midpoint the raw noise is blended with its filtered version
                if (amplitude.constant) {
                    // A constant amplitude is read once, from index zero, and applied to every
                    // sample in the range.
                    float gain = amplitude.valueAt(0);
                    if (accumulate) {
                        for (int i = start; i < end; ++i) {
                            float noise = (float)DspHelper.tables.nextNoise();
                            noise = noise * (1.0f - mix) + this.filterSample(noise) * mix * 0.7f;
                            this.lastOutput = noise;
                            buffer[i] = buffer[i] + this.lastOutput * gain;
                        }
                    } else {
                        for (int i = start; i < end; ++i) {
                            float noise = (float)DspHelper.tables.nextNoise();
                            noise = noise * (1.0f - mix) + this.filterSample(noise) * mix * 0.7f;
                            this.lastOutput = noise;
                            buffer[i] = this.lastOutput * gain;
                        }
                    }
                } else {
                    for (int i = start; i < end; ++i) {
                        float noise = (float)DspHelper.tables.nextNoise();
                        noise = noise * (1.0f - mix) + this.filterSample(noise) * mix * 0.7f;
                        this.lastOutput = noise;
                        if (accumulate) buffer[i] = buffer[i] + this.lastOutput * amplitude.valueAt(i);
                        else buffer[i] = this.lastOutput * amplitude.valueAt(i);
                    }
                }
            } else {
                // below the midpoint the step between successive samples is limited
                if (amplitude.constant) {
                    float gain = amplitude.valueAt(0);
                    if (accumulate) {
                        for (int i = start; i < end; ++i) {
                            float noise = (float)DspHelper.tables.nextNoise();
                            // Example: tone 0.2 gives toneValue 0.4047 and a step limit of 1 −
                            // 0.0953 × 3, about 0.714; lower tone values shrink the limit further.
                            this.lastOutput = MathUtils.limitDeltaFloat(this.lastOutput, noise, 1.0f - (0.5f - toneValue) * 3.0f);
                            buffer[i] = buffer[i] + this.lastOutput * gain;
                        }
                    } else {
                        for (int i = start; i < end; ++i) {
                            float noise = (float)DspHelper.tables.nextNoise();
                            this.lastOutput = MathUtils.limitDeltaFloat(this.lastOutput, noise, 1.0f - (0.5f - toneValue) * 3.0f);
                            buffer[i] = this.lastOutput * gain;
                        }
                    }
                } else {
                    for (int i = start; i < end; ++i) {
                        float noise = (float)DspHelper.tables.nextNoise();
                        this.lastOutput = MathUtils.limitDeltaFloat(this.lastOutput, noise, 1.0f - (0.5f - toneValue) * 3.0f);
                        if (accumulate) buffer[i] = buffer[i] + this.lastOutput * amplitude.valueAt(i);
                        else buffer[i] = this.lastOutput * amplitude.valueAt(i);
                    }
                }
            }
        } else {
            for (int i = start; i < end; ++i) {
                float noise = (float)DspHelper.tables.nextNoise();
                // On the per-sample tone path the branch is chosen anew for each sample, and the
                // filter state advances only on samples that take the blend branch.
                float toneValue = tone.valueAt(i) + 0.20472442f;
                if (toneValue > 0.503937f) {
                    float mix = (toneValue - 0.503937f) * 2.0f * 101.0f / 127.0f;
                    noise = noise * (1.0f - mix) + this.filterSample(noise) * mix * 0.7f;
                } else {
                    noise = MathUtils.limitDeltaFloat(this.lastOutput, noise, 1.0f - (0.5f - toneValue) * 3.0f);
                }
                this.lastOutput = noise;
                if (accumulate) buffer[i] = buffer[i] + this.lastOutput * amplitude.valueAt(i);
                else buffer[i] = this.lastOutput * amplitude.valueAt(i);
            }
        }
    }

    public void setParameters(float frequency, float q, float sampleRate) {
        // cutoff and lastQ start at zero, so on the first call the ratio divides 3000 by zero,
        // gives infinity and forces a recompute.
        if (this.hasChanged(frequency, q)) {
            this.cutoff = frequency;
            this.lastQ = q;
            float normalizedFrequency = frequency / sampleRate;
            this.updateOmega(normalizedFrequency, q);
            this.updateCoefficients();
        }
    }

    public void updateCoefficients() {
        // Coefficients follow the high-pass biquad form, each divided by a0 = 1 + alpha so a0
        // needs no storage. Example at 48000 Hz with 3000 Hz and Q 1: cosOmega 0.924, alpha 0.191,
        // b0 about 0.807, b1 about −1.615, a1 about −1.551, a2 about 0.679.
        double norm = 1.0D / (1.0D + this.alpha);

        this.b0 = (1.0D + this.cosOmega) * 0.5D * norm;

        this.b1 = -(1.0D + this.cosOmega) * norm;

        this.b2 = (1.0D + this.cosOmega) * 0.5D * norm;

        this.a1 = -2.0D * this.cosOmega * norm;

        this.a2 = (1.0D - this.alpha) * norm;
    }

    public boolean hasChanged(double frequency, double q) {
        return Math.abs(frequency / this.cutoff) > 0.0005D || Math.abs(q / this.lastQ) > 0.001D;
    }

    public ResonantFilter2() {
        super(Constants.PROCESSOR_TYPE);
    }

    public void updateOmega(double normalizedFrequency, double q) {
        // Clamping just below half the sample rate keeps omega under π, so sinOmega and alpha stay
        // positive.
        if (normalizedFrequency >= 0.499D) {
            normalizedFrequency = 0.499D;
        }
        this.omega = 6.283185307179586D * normalizedFrequency;
        this.cosOmega = Math.cos(this.omega);
        this.sinOmega = Math.sin(this.omega);
        this.alpha = this.sinOmega / (2.0D * q);
    }

    public float filterSample(float sample) {
        this.inputHistory1 = this.inputHistory1Copy;
        this.inputHistory2 = this.inputHistory2Copy;
        this.outputHistory1 = this.outputHistory1Copy;
        // output briefly holds the second-previous output, which the difference equation below
        // reads as its last term.
        this.output = this.outputHistory2Copy;

        this.curB0 = this.b0;
        this.curB1 = this.b1;
        this.curB2 = this.b2;
        this.curA1 = this.a1;
        this.curA2 = this.a2;
        this.currentInput = sample;

        // Direct form I: y = b0·x + b1·x[n−1] + b2·x[n−2] − a1·y[n−1] − a2·y[n−2].
        this.output = this.curB0 * this.currentInput + this.curB1 * this.inputHistory1
                + this.curB2 * this.inputHistory2 - this.curA1 * this.outputHistory1
                - this.curA2 * this.output;
        sample = (float)this.output;
        this.inputHistory2 = this.inputHistory1;
        this.inputHistory1 = this.currentInput;
        this.inputHistory1Copy = this.inputHistory1;
        this.inputHistory2Copy = this.inputHistory2;
        // tiny offsets keep the state away from denormal values
        this.outputHistory1Copy = this.output + 1.0E-26D;
        // The old previous output shifts into the second slot, with an offset of the opposite sign
        // to the one added above.
        this.outputHistory2Copy = this.outputHistory1 - 1.0E-26D;
        return sample;
    }
}
