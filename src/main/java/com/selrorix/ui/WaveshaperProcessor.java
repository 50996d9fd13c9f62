/*
 * Renders one block by running a FilterState over each sample, from start to end in steps of
 * channels. Each result is negated, clamped, bent by a shape amount, and then written or added to
 * the output.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class WaveshaperProcessor extends FilterProcessor
{
    @Override
    public void render(final WrappedValue phase, final float[] output, final int end, final Signal frequency, final Signal modulation,
                                final int start, final boolean[] gates, final boolean[] resetFlags, final double phaseOffset, final boolean additive,
                                final float gain, final Signal shape, final boolean storeState, final Signal timeSignal, final TimeContext time) {
        // While DspHelper.initialized is set, the block is zero-filled even when additive is true,
        // and nothing else runs.
        if (DspHelper.initialized) {
            FloatArrayUtils.fill(output, 0.0f);
            return;
        }
        double vr = phase.getValue();
        final float fsr = FloatArrayUtils.toFloat(time.getSampleRate());
        time.getSampleRate();
        this.state.init(resetFlags, fsr, frequency, gain, timeSignal, phase);
        // Shape is sampled once per block. For negative values the exponent is (1 − op)², so −0.5
        // gives 2.25.
        final float op = shape.valueAt(0);
        final float exp =(-1.0f * op + 1.0f) * (-1.0f * op + 1.0f);
        for (int i = start; i < end; i += this.channels) {
            // The level is multiplied by channels, the same step the loop uses.
            final double sampleValue = this.state.levelAt(i) * this.channels;
            vr = this.state.process(i, vr, sampleValue, phaseOffset, phase);
            float v = (float)(-vr);
            if (v > 1.0f) {
                v = 1.0f;
            } else if (v < -1.0f) {
                v = -1.0f;
            }
            if (op > 0.0f) {
                v = MathUtils.applyCurve(v, 1.0f, 1.0001f - op);
            } else if (op < 0.0f) {
                // Maps −1..1 to 0..1, raises the result to exp and maps it back. With op at −0.5,
                // 0 becomes 0.5^2.25 ≈ 0.210 and then −0.580.
                v += 1.0f;
                v /= 2.0f;
                v = (float)Math.pow(v, exp);
                v *= 2.0f;
                v -= 1.0f;
            }
            if (additive) {
                final float[] array = output;
                final int n = i;
                array[n] += v;
            } else {
                output[i] = v;
            }
        }
        // Writing currentValue from step pairs with init copying currentValue into step, carrying
        // the phase into the next block.
        if (storeState) {
            phase.setWrapped(vr);
            phase.currentValue = phase.step;
        }
        // A NaN phase is logged, and value, step and currentValue are reset to zero so later
        // blocks start from zero; baseValue is kept.
        if (Double.isNaN(vr)) {
            AppLog.logError(Keys.text("") + vr + DragScroller.text("") + phase.step + Keys.text("") + phase.baseValue + DragScroller.text("") + phase.currentValue);
            phase.value = 0.0;
            phase.step = 0.0;
            phase.currentValue = 0.0;
        }
    }
    
    public WaveshaperProcessor(final Constants type) {
        super(type);
    }
}
