/*
 * Turns a frequency, Q and gain into shared sine, cosine and square-root terms for a biquad
 * filter, then calls the subclass's recompute(), which builds the final coefficients from these
 * public fields. computeCoefficients clamps its inputs, normalizes the frequency by the sample
 * rate through setNormalizedFrequency, and recalculates only when an input differs from the cached
 * center, lastQ and lastGain.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public abstract class BiquadFilter3 extends BiquadFilter {

    public int skipCount = 20;

    private double alphaTerm;
    public double alphaSin;
    public double cosTimesH;
    public double cosTimesP;
    private double lastQ;
    private double lastGain;
    public double sqrtQ;
    public double sqrtPlusOne;
    public double sqrtMinusOne;
    public double outputGain;

    public static final double MIN_Q2 = 0.00001d;

    
    public abstract void recompute();

    public void setNormalizedFrequency(double normalizedFrequency) {

        // Clamping just under half the sample rate keeps the angle below pi; the cosine lands in
        // gainDb and the sine in a2.
        if (normalizedFrequency >= 0.499d)
            normalizedFrequency = 0.499d;
        peak = 2d * Math.PI * normalizedFrequency;
        gainDb = Math.cos(peak);
        a2 = Math.sin(peak);

    }

    @Override
    public void computeCoefficients(float frequency, float q, float dbGain, TimeContext context) {

        double freq = frequency;
        if (freq < 1d) {
            freq = 1d;
        }
        double Q = q;
        if (Q < 0.001) {
            Q = 0.001d;
        }
        double gain = dbGain;
        if (gain < MIN_Q2) {
            gain = MIN_Q2;
        }

        // Above 4000 Hz there is at most one recalculation per 20 calls: recalculating sets
        // skipCount to 0, so the next 19 calls return early.
        if (freq > 4000) {
            skipCount++;
            if (skipCount < 20)
                return;
        }

        if (freq != center || Q != lastQ || gain != lastGain) {

            center = freq;
            lastQ = Q;
            lastGain = gain;

            // Update frequency parameters

            freq *= FloatArrayUtils.reciprocal(context.getSampleRate());
            setNormalizedFrequency(freq);

            // Update filter calculations

            sqrtQ = Math.sqrt(Q);
            sqrtPlusOne = sqrtQ + 1d;
            sqrtMinusOne = sqrtQ - 1d;
            // Example: Q = 4 and gain = 1 give sqrtQ = 2, then 5 - 1 = 4, so alphaTerm = 2; a
            // negative radicand becomes 0 instead of NaN.
            alphaTerm = ((Q + 1) / gain) - (sqrtMinusOne * sqrtMinusOne);
            alphaTerm = alphaTerm < 0 ? 0 : Math.sqrt(alphaTerm);

            alphaSin = alphaTerm * a2;

            cosTimesH = sqrtPlusOne * gainDb;
            cosTimesP = sqrtMinusOne * gainDb;

            recompute();

            skipCount = 0;

        }

    }

}
