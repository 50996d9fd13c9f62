/*
 * Applies one of several per-mode effects to a block of samples in place. Crush and Downsample
 * quantise the samples and return early. Every other mode picks a parameter set, multiplies each
 * sample by a signal rendered from the frequency envelope, soft-clips against a threshold and
 * knee, and scales by a level. Pump and Duck also measure the block level, feed it to the envelope
 * state, mix that gating signal in, and filter the result.
 */
package com.selrorix.ui;

import com.renmenia.*;

public final class DynamicsProcessor {

    private float phase = 0;

    public float holdValue;

    /**
     * Set by most parameter sets below and read only through smoothingOf. Modes that set none keep
     * the last value, which starts at 1.
     */
    private float smoothing = 1;

    private Curve pitchTracker;

    public static ObjectPool sharedPool = new TypedPreference(
            StereoPan.decode(""), false, 100, 60);

    public void process(float[] signal, ru.dalravik.TimeContext context, Signal freqEnvelope,
                        ProcessMode mode, EnvelopeState envelopeState,
                        ObjectStack freqSamplesPool,
                        ObservableArrayList assignedFreqRef) {
        if (mode == ProcessMode.Off)
            return;

        // A missing or empty block with a constant-zero envelope has nothing to produce. Otherwise
        // processing runs on a block taken from the context's float pool.
        if (signal == null || signal.length == 0){
            if (envelopeState.signal.constant && envelopeState.signal.get(0) == 0f)
                return;
            signal = context.encoding.buffers.acquireFloats();
        }

        float threshold = 0.1f;
        float knee = 1f;
        boolean singleCycle = false;
        float sidechainAmt = 0f;
        boolean sine = false;
        float level = 1.25f;

        // Modes without gating clear the envelope state. Crush and Downsample return before
        // touching it again, so this is their only envelope effect.
        if (mode == ProcessMode.Crush ||
                mode == ProcessMode.Downsample ||
                mode == ProcessMode.Saturate ||
        mode == ProcessMode.Fuzz ||
        mode == ProcessMode.Fold)
            envelopeState.reset(0f);


        if (mode == ProcessMode.Crush){
            // quantize each sample down to a multiple of the step size
            float size = MathUtils.mapRangeClamped(Float.MIN_VALUE, 0.5f, 0f,
                    1f, freqEnvelope.get(0), 5f);
            for(int i=0; i < signal.length; ++i) {
                // Java's float remainder keeps the dividend's sign, so values round toward zero.
                // With size 0.25, 0.6 becomes 0.5 and -0.6 becomes -0.5.
                signal[i] = signal[i] - signal[i] % size;
            }
            return;
        }

        if (mode == ProcessMode.Downsample){
            // sample and hold
            float step = (float)MathUtils.interpolateClamped(0.01, 1, 0,
                    1, 1 - freqEnvelope.get(0), 3);
            for(int i=0; i < signal.length; ++i) {
                // A step of 0.25 captures a new sample every fourth sample and repeats it in
                // between. Because phase persists between calls, the spacing continues across
                // block boundaries until reset.
                phase += step;
                if (phase >= 1.0f)
                {
                    phase -= 1.0f;
                    holdValue = signal[i];
                }
                signal[i] = holdValue;
            }
            return;
        }

        if (mode == ProcessMode.Saturate){
            threshold = .01f;
            knee = 3;
            smoothing = .01f;
            sine = false;
            singleCycle = false;
            level = 2f;
        } else if (mode == ProcessMode.Soft){
            threshold = .001f;
            knee = 3;
            smoothing = .03f;
            sine = false;
            singleCycle = false;
            level = 2f;
        } else if (mode == ProcessMode.Overdrive){
            threshold = .01f;
            knee = 10;
            smoothing = .1f;
            sine = false;
            singleCycle = false;
            sidechainAmt = 0f;
            level = 3.5f;
        } else if (mode == ProcessMode.Pump){
            threshold = .05f;
            knee = 20;
            smoothing = .5f;
            sine = false;
            singleCycle = true;
            sidechainAmt = .5f;
            level = 3.5f;
        } else if (mode == ProcessMode.Fuzz){
            threshold = .05f;
            knee = 40;
            smoothing = .5f;
            sine = false;
            singleCycle = false;
            sidechainAmt = 0f;
            level = 3.5f;
        } else if (mode == ProcessMode.Fold){
            threshold = 1f;
            knee = 1f;
            smoothing = 0.06f;
            sine = true;
            singleCycle = false;
            level = 0.125f;
        } else if (mode == ProcessMode.Duck){
            threshold = 0.001f;
            knee = 4f;
            smoothing = 0.1f;
            sine = false;
            sidechainAmt = 1f;
            singleCycle = true;
            level = 1.6f;
        }

        SampleBuffer fWfm = (SampleBuffer) SampleBuffer.touchPool.acquire();
        fWfm.scheduleCurve(freqEnvelope, pitchTracker, 64);
        Signal shaped = fWfm.render(freqSamplesPool, assignedFreqRef, context);

        float sidechainLevel = 0f;

        if (singleCycle){
            // mean absolute level taken over every 16th sample
            int step = 16;
            for(int i=0; i < signal.length; i += step)
                sidechainLevel += Math.abs(signal[i]);
            // With fewer than 16 samples the integer count is zero. The float division then yields
            // NaN for a zero sum, which is reset to 0 below, or infinity, which the min clamps to
            // 1. Levels under 0.08 after the factor of 3 count as silence.
            sidechainLevel /= (signal.length/step);
            sidechainLevel *= 3;
            if (Float.isNaN(sidechainLevel))
                sidechainLevel = 0f;
            sidechainLevel = (float)MathUtils.minDouble(1f, sidechainLevel);
            if (sidechainLevel < 0.04 * 2)
                sidechainLevel = 0f;
        }

        Signal gatingEnvelope = null;

        if (singleCycle){

            // gatingEnvelope is assigned only here and read only when singleCycle is true.
            envelopeState.update(sidechainLevel,
                    context.getBlockSize(), context.sampleRate, 0.05f, context);

            gatingEnvelope = envelopeState.signal;

        } else {
            envelopeState.reset(0f);
            envelopeState.signal.setValue(0f);
        }

        double defaultDrive = Math.PI * 7.33f;
        double norm = 1d / Math.sin(defaultDrive);

        if (mode == ProcessMode.Saturate){

            for(int i=0; i < signal.length; ++i){
                final double a = signal[i] * shaped.get(i);


                double va = Math.abs(a);
                if (va > threshold) {
                    double over = (va - threshold);
                    double sat = (over * knee);
                    double divisor = 1.0 + sat;
                    // With threshold 0.01 and knee 3, a magnitude of 0.51 is 0.5 over. That is
                    // divided by 2.5 to give 0.21, and level 2 makes it 0.42 with the original
                    // sign.
                    va = threshold + (over / divisor);
                    if (Double.isNaN(va))
                        va = 0d;
                }
                final double saturated = va * (a > 0 ? 1f : -1f) * level;

                // dry/wet mix follows the frequency envelope
                float bWfm = MathUtils.minFloat(1f, freqEnvelope.get(i) * 2f);

                signal[i] = (float)saturated * bWfm + signal[i] * (1f - bWfm);
            }

        } else {

            for (int i = 0; i < signal.length; ++i) {

                double a = signal[i] * shaped.get(i);
                double sa = a;

                if (sine){
                    // norm is 1 / Math.sin(defaultDrive), and the table receives exactly
                    // defaultDrive when a equals 3.14159.
                    sa = sineTable.sin(defaultDrive * a / 3.14159f) * norm;
                    a = sa;
                }


                // add sidechain gating signal
                if (singleCycle) {

                    sa = a + 0.5d * sidechainAmt * gatingEnvelope.get(i);
                    if (sa > 0.5){
                        // Values above 0.5 are pulled back by sidechainAmt. With 1 (Duck), 0.8
                        // reflects to 0.2; with 0.5 (Pump), 0.8 is held at 0.5.
                        sa -= (sa - 0.5) * sidechainAmt * 2d;
                    }

                }

                double va = Math.abs(sa);
                if (va > threshold) {
                    double over = (va - threshold);
                    double sat = (over * knee);
                    double divisor = 1.0 + sat;
                    va = threshold + (over / divisor);
                    if (Double.isNaN(va))
                        va = 0d;
                }

                float saturated = (float) (va * (sa > 0 ? 1f : -1f) * level);


                signal[i] = saturated;

            }
        }

        if (singleCycle){

            // Created by the first gating block and reused for later ones, filtering the block in
            // place.
            if (delay == null){
                delay = ProcessorFactory.create(CurveKind.Smoothing);
                delay.setGains(0.5f, 15, 0f);
            }

            delay.process(signal, signal, 0, signal.length, context);

        }
    }

    private FilterBank2 delay;

    /**
     * Clears only the Downsample state; the envelope, filter and smoothing are untouched.
     */
    public void reset() {
        this.phase = 0;
        this.holdValue = 0;
    }

    public static float smoothingOf(DynamicsProcessor processor) {
        return processor.smoothing;
    }

    private DynamicsProcessor() {

        pitchTracker = new ScaledCurve2(this);

        sineTable = new SineApproximator();
    }

    /**
     * The argument is not stored; setup is the private constructor's.
     */
    public DynamicsProcessor(TypedPreference fo) {
        this();
    }

    private SineApproximator sineTable;
}
