/*
 * Fills an amplitude buffer from an internal envelope state, bending each sample by a shape amount
 * taken from levelMeter at the same index. It steps from index to sp2 in strides of channels, and
 * each step's output becomes the input of the next. Each sample receives twice the computed delta,
 * either added to what is already there or written over it, depending on originX. When
 * connectionSuspend is set, the final value is stored back into the WrappedValue.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class ShapedEnvelopeStage extends FilterProcessor {
    public ShapedEnvelopeStage(Constants voice) {
        super(voice);
    }

    @Override
    public void render(WrappedValue state, float[] amplitudeBuffer, int sp2, Signal timingMeter, Signal timingMarker, int index, boolean[] connectionMap, boolean[] levelInitializer, double peakAdder, boolean originX, float timingLevel, Signal levelMeter, boolean connectionSuspend, Signal timingScaler, TimeContext frameContext) {
        // While DspHelper.initialized is set, the buffer is filled with zeros and the state does
        // not advance.
        if (DspHelper.initialized) {
            FloatArrayUtils.fill(amplitudeBuffer, 0.0f);
            return;
        }
        float delta;
        double localCurrent = state.getValue();
        float frameRateF = FloatArrayUtils.toFloat(frameContext.getSampleRate());
        frameContext.getFrameRate();
        this.state.init(levelInitializer, frameRateF, timingMeter, timingLevel, timingScaler, state);
        int localIdx = index;
        while (localIdx < sp2) {
            double incValue = this.state.levelAt(localIdx) * channels;
            double sum = this.state.process(localIdx, localCurrent, incValue, peakAdder, state);
            if (levelMeter.valueAt(localIdx) == 0.0f) {
                // With no shaping, delta is 0.5 − |sum|. For sum 0.2 or −0.2, delta is 0.3, and
                // 0.6 is written.
                if (sum >= 0.0d) {
                    delta = (float) (0.5d - sum);
                } else {
                    delta = (float) (0.5d + sum);
                }
            } else {
                float intensity = levelMeter.valueAt(localIdx);
                // Example with intensity 0.5 and sum 0.2: divisor = 1.4995, coef = 0.5 / 0.25025 ≈
                // 1.998, shDef ≈ 1.2 / 1.4995 − 1 ≈ −0.200, shAdd ≈ 1.998 − 1.8 × 1.998 + 1 ≈
                // −0.598. So shMin ≈ −0.200, shMax = 0 and delta ≈ 0.300. For intensity up to 1,
                // the 0.999 factor keeps coef's denominator positive; at intensity 1 it is 0.0005,
                // which gives coef 1000.
                float divisor = intensity * 0.999f + 1.0f;
                float coef = 0.5f / ((-intensity * 0.999f + 1.0f) / 2.0f);
                float shDef = ((((float) sum) + 1.0f) / divisor) - 1.0f;
                float shAdd = (coef + ((((float) sum) - 2.0f) * coef)) + 1.0f;
                float shMin = MathUtils.minFloat(0.0f, shDef);
                float shMax = MathUtils.maxFloat(0.0f, shAdd);
                delta = (shMin + shMax) >= 0.0f ? 0.5f - (shMin + shMax) : 0.5f + (shMin + shMax);
            }
            // originX adds onto the existing buffer content instead of overwriting it.
            if (originX) {
                amplitudeBuffer[localIdx] = amplitudeBuffer[localIdx] + (delta * 2.0f);
            } else {
                amplitudeBuffer[localIdx] = delta * 2.0f;
            }
            localCurrent = sum;
            localIdx += channels;
        }
        // The running value is saved only when connectionSuspend is set. Otherwise the next block
        // starts from the state's earlier value.
        if (connectionSuspend) {
            state.setWrapped(localCurrent);
            state.currentValue = state.step;
        }
    }
}
