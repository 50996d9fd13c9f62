/*
 * Runs audio through a cascade of one-pole filters with feedback, whose coefficient a sine
 * oscillator sweeps between center and upperRange. Callers set the range with setCenter and
 * setUpperRange and the speed with setPhaseRate, call step to advance the sweep and retune the
 * active stages, and call process per sample. A NaN input clears the feedback and filter states
 * instead of feeding them, and the result mixes the dry input scaled by gain with the filtered
 * output scaled by outputGain.
 */
package com.selrorix.ui;

/**
 * Chain of filter stages with feedback, swept by a low-frequency oscillator.
 */
public final class SpringChain {

    private OnePoleFilter[] springs;
    public float damping = 0.7F;
    private float state;
    public float output;
    private float center;
    private float upperRange;
    private float phase;
    private float phaseStep;
    public float gain;
    public float outputGain;
    public int segmentCount;
    public float spacing;
    public SineApproximator sineApproximator;
    public int errorCount;
    public float displacement;
    public float amplitude;
    public float twoPi;

    public SpringChain() {
        this.gain = 1.0F;
        this.outputGain = 1.0F;
        this.segmentCount = 6;
        this.spacing = 1.0F;
        this.state = 0.0F;
        this.phase = 0.0F;
        this.twoPi = 6.28318F;
        this.sineApproximator = new SineApproximator();
        this.errorCount = 0;
        // process uses segmentCount * 2 filters, so segmentCount must stay at or below 6 with this
        // array of 12.
        this.springs = createSprings(12);
    }

    public static OnePoleFilter[] createSprings(int size) {
        OnePoleFilter[] springs = new OnePoleFilter[size];
        for (int i = 0; i < size; ++i) {
            springs[i] = new OnePoleFilter();
        }
        return springs;
    }

    public void step() {
        // Adding 1 lifts the approximated sine, and half of it scales the distance from center to
        // upperRange.
        this.amplitude = this.sineApproximator.approximate(this.phase / 3.14159F) + 1.0F;
        this.displacement = (this.upperRange - this.center) * (this.amplitude / 2.0F);
        // Each call advances the phase by 32 phaseSteps; past 4π it resets to 0, and between 2π
        // and 4π one 2π is subtracted.
        this.phase += this.phaseStep * 32.0F;
        if (this.phase >= this.twoPi * 2.0F) {
            this.phase = 0.0F;
        } else if (this.phase >= this.twoPi) {
            this.phase -= this.twoPi;
        }
        float pos = this.center + this.displacement;
        // The first stage takes pos itself, and the other active stages take pos times spacing.
        this.springs[0].setCoefficient(pos);
        for (int i = 1; i < this.segmentCount * 2; ++i) {
            this.springs[i].setCoefficient(pos * this.spacing);
        }
    }

    public void reset() {
        this.state = 0.0f;
        for (OnePoleFilter spring : this.springs) {
            OnePoleFilter.setOutput(spring, 0.0f);
            OnePoleFilter.setState(spring, 0.0f);
        }
    }

    public float process(float input) {
        if (!Float.isNaN(input)) {
            // The previous output, scaled by damping (0.7 by default), is added to the input
            // before the cascade.
            this.output = input + this.state * this.damping;
            for (int i = 0; i < this.segmentCount * 2; ++i) {
                this.output = this.springs[i].process(this.output);
            }
            this.state = this.output;
        } else {
            this.state = 0.0F;
            for (OnePoleFilter spring : this.springs) {
                OnePoleFilter.setState(spring, 0.0F);
            }
            // The log entry and stack dump happen on the first NaN and then on every 2000th, so a
            // run of NaNs does not flood the log.
            if (this.errorCount % 2000 == 0) {
                AppLog.logError(PaneUtils.decode(""));
                Thread.dumpStack();
            }
            ++this.errorCount;
        }
        return input * this.gain + this.output * this.outputGain;
    }

    public float processSample(float input) { return process(input); }

    public final void setUpperRange(float value, float maxValue) {
        // Maps value into 0..2: value 64 with maxValue 128 gives 1, and value equal to maxValue
        // gives 2.
        this.upperRange = (float)value / ((float)maxValue / 2.0F);
    }

    public final void setCenter(float value, float maxValue) {
        this.center = (float)value / ((float)maxValue / 2.0F);
    }

    public final void setPhaseRate(float rate, float maxRate) {
        // rate 1 with maxRate 100 gives about 0.0628 radians per step unit, which step multiplies
        // by 32.
        this.phaseStep = 6.28318F * (rate / maxRate);
    }

    public static String decode(Object encoded) {
        // A non-String argument throws ClassCastException; characters are XORed from the last
        // index backward, alternating between the two keys derived above.
        String str = (String)encoded;
        int length = str.length();
        char[] output = new char[length];
        int xor1 = 2 ^ 5;
        int xor2 = xor1 << 4 ^ 2 << 1;
        int xor3 = xor1 << 1 ^ 4 << 4;
        --length;
        int j = length;
        int n = 2 << 3 ^ xor1;
        while (j >= 0) {
            int l2 = j--;
            output[l2] = (char)(str.charAt(l2) ^ xor3);
            if (j < 0) break;
            int l3 = j--;
            output[l3] = (char)(str.charAt(l3) ^ xor2);
        }
        return new String(output);
    }
}
