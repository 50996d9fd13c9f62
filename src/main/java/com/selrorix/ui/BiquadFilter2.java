/*
 * Turns frequency and gain requests into filter coefficients only when they move far enough from
 * the last values used. computeCoefficients clamps the inputs and asks isChanged. On a change it
 * normalizes the frequency by the sample rate, lets setFrequency fill the shared trig terms, and
 * then calls the subclass's computeCoefficients.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public abstract class BiquadFilter2 extends BiquadFilter {
    private int state;
    private double lastGain;

    public float freqRatio;
    public float gainRatio;

    public BiquadFilter2() {
        this.state=0;
    }

    public void setFrequency(double freq, final double q) {
        // Normalized frequency is capped just under half the sample rate. For example, 1000 Hz at
        // 48000 Hz gives 0.0208, peak ≈ 0.131, gainDb ≈ 0.991 and a2 ≈ 0.131.
        if (freq >= 0.499) {
            freq = 0.499;
        }
        this.peak = 6.283185307179586 * freq;
        this.gainDb = Math.cos(this.peak);
        this.a2= Math.sin(this.peak);
        double acc = q;
        // avoid dividing by zero
        if (acc == 0.0) {
            acc = 1.0E-4f;
        }
        this.lastOutput = this.a2 / (2.0 * acc);
    }

    public abstract void computeCoefficients();

    @Override
    public void computeCoefficients(float frequency, final float resonance, float gain, final TimeContext time) {
        if (frequency < 1.0) {
            frequency = 1.0f;
        } else if (frequency>20000.0f) {
            frequency=20000.0f;
        }
        // The floor keeps the later gain division and the q passed to setFrequency above zero.
        if (gain < 1.0E-5) {
            gain = 1.0E-5f;
        }
        if (this.isChanged(frequency, resonance, gain)) {
            this.center=frequency;
            this.lastGain=gain;
            // gain is passed as setFrequency's q argument. setFrequency must run first, because
            // the subclass reads the gainDb and lastOutput it has just written.
            this.setFrequency(frequency * FloatArrayUtils.reciprocal(time.getSampleRate()), gain);
            this.computeCoefficients();
            this.state=1;
        }
    }

    public boolean isChanged(final double frequency, final double resonance, final double gain) {
        this.freqRatio = (float)Math.abs(frequency/ this.center);
        // lastGain starts at zero, so the first check through computeCoefficients yields an
        // infinite ratio and recomputes. Later, a move from 1000 to 1004 Hz gives 1.004 and counts
        // as unchanged.
        this.gainRatio= (float)Math.abs(gain/ this.lastGain);
        return this.freqRatio>1.005 || this.freqRatio<0.995 || this.gainRatio >1.01 || this.gainRatio<0.99;
    }
}
