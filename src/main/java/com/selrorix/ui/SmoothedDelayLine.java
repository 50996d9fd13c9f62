/*
 * Overrides two FilterState steps: shape limits each change of its output through
 * MathUtils.limitDeltaFloat while enabled, and process folds a summed value into the given mapper.
 */
package com.selrorix.ui;

public final class SmoothedDelayLine extends FilterState {
    @Override
    public float shape(float lastOutput)
    {
        if(enabled)
        {
            decayRate = lastOutput;
            lastOutput = MathUtils.limitDeltaFloat(this.smoothing, lastOutput, coefficient);
            // When the limited value equals the input, enabled is cleared, so later calls return
            // their input unchanged while still storing it in smoothing.
            if(lastOutput == decayRate)
                enabled = false;
        }

        this.smoothing = lastOutput;

        return lastOutput;
    }
    @Override
    public double process(int peakF, double rms, double peakS, double sustainLevel, WrappedValue mapper) {
        rms = DspHelper.fold(rms + peakS, this);
        if(!initialized)
        {
            mapper.step = DspHelper.fold(mapper.step + peakS * timeEnvelope.get(peakF), null);
        }else
        {
            mapper.step = rms;
            initialized = false;
        }
        return rms;
    }
}
