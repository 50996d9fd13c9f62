/*
 * Steps a phase value through its state at each channel stride, shapes it, scales it by a
 * modulation signal, and adds it to or overwrites the output buffer.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class VoiceProcessor extends FilterProcessor {

    @Override
    public void render(final WrappedValue phase, final float[] output, final int end, final Signal frequency,
                             final Signal modulation, final int start, final boolean[] gates, final boolean[] resetFlags, final double phaseOffset,
                             final boolean additive, final float gain, final Signal shape, final boolean storeState, final Signal timeSignal,
                             final TimeContext time) {
        double value = phase.getValue();
        // The per-sample time step is 1 divided by the sample rate, about 0.0000208 seconds at
        // 48000 Hz.
        this.state.init(resetFlags, 1.0f / time.getSampleRate(), frequency, gain, timeSignal, phase);
        // With channels 2, start 0 and end 8, the loop visits 0, 2, 4 and 6, every second slot.
        for (int i = start; i < end; i += this.channels) {
            value = this.state.process(i, value, this.state.levelAt(i) * this.channels, phaseOffset, phase);
            // A dirty phase replaces the computed value with its base value for this sample.
            if (phase.dirty) {
                value = phase.baseValue;
            }
            final float sample = this.state.shape((float) value) * modulation.valueAt(i);
            if (additive) {
                output[i] += sample;
            } else {
                output[i] = sample;
            }
        }
        if (storeState) {
            phase.setWrapped(value);
            phase.currentValue = phase.step;
        }
    }

    public VoiceProcessor(final Constants type) {
        super(type);
    }
}
