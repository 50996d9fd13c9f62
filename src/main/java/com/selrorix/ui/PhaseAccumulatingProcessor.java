/*
 * Produces a ramp that bounces between -1 and 1. Each sample advances the shared phase state and a
 * rate-driven counter, the step is refreshed each time the counter passes 1, and the accumulated
 * value is written or added to the output. The phase and step fields persist across calls, so the
 * ramp continues from block to block.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class PhaseAccumulatingProcessor extends FilterProcessor {
    public float stepValue;
    public float lastLevel;
    public float phaseCounter;
    public double phaseDelta;
    public float accumulator = 0.0f;

    public PhaseAccumulatingProcessor(Constants constants) {
        super(constants);
        this.lastLevel = 0.0f;
        this.phaseCounter = 0.0f;
        this.stepValue = 0.0f;
    }

    @Override
    public void render(WrappedValue phase, float[] output, int end, Signal rateInput, Signal auxInput, int start, boolean[] gateFlags, boolean[] triggerFlags, double baseIncrement, boolean additive, float amount, Signal extraInput, boolean storePhase, Signal modInput, TimeContext timeContext) {
        // When DspHelper.initialized is set, the block is zeroed and the phase and fields stay
        // untouched.
        if (DspHelper.initialized) {
            FloatArrayUtils.fill(output, 0.0f);
            return;
        }

        double currentPhase = phase.getValue();
        float sampleRate = FloatArrayUtils.toFloat(timeContext.getSampleRate());
        timeContext.getSampleRate();

        this.state.init(triggerFlags, sampleRate, rateInput, amount, modInput, phase);
        float rate = rateInput.valueAt(0);

        // Index steps by channels, so one call fills a single interleaved channel from start;
        // phaseDelta is multiplied by channels to match.
        for (int index = start; index < end; index += channels) {
            this.phaseDelta = state.levelAt(index) * channels;
            this.phaseCounter += this.phaseDelta;
            if (this.phaseCounter > 1.0f) {
                // Until the first crossing, stepValue stays 0 and the accumulator holds still.
                this.stepValue = (float)(DspHelper.tables.getRate() / 15000.0 * rate);
                this.phaseCounter = 0.0f;
            }

            currentPhase = this.state.process(index, currentPhase, this.phaseDelta, baseIncrement, phase);
            this.accumulator += this.stepValue;
            // Reverse and grow the step once the accumulator leaves [-1, 1]
            if (this.accumulator > 1.0f || this.accumulator < -1.0f) {
                this.stepValue = (float)(this.stepValue * -1.5);
                // Example: accumulator 0.9 with step 0.2 reaches 1.1, the step becomes -0.3, and
                // the accumulator drops to 0.5.
                this.accumulator += 2.0f * this.stepValue;
            }

            if (additive) {
                output[index] += this.accumulator;
            } else {
                output[index] = this.accumulator;
            }
        }

        if (storePhase) {
            phase.setWrapped(currentPhase);
            phase.currentValue = phase.step;
        }
    }
}
