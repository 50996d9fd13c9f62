/*
 * Applies a biquad-style recurrence to float sample buffers, with subclasses supplying the
 * coefficients through computeCoefficients. Each process overload first sets coefficients, either
 * from fixed values, from per-chunk control signals or from inherited filter values, and then
 * hands the sample range to processSamples. The filter history lives in z1, y1, y2 and x2 and
 * carries over between calls, so one instance serves one continuous stream.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public abstract class BiquadFilter extends BaseControl {
    public long blockCount = 0;
    /**
     * Filter history shared by process(float) and processSamples; both write it back with tiny
     * opposite offsets on y1 and z1.
     */
    private double z1 = 0.0, y1 = 0.0, y2 = 0.0, x2 = 0.0;
    public final static double SILENCE_THRESHOLD = 0.499;
    public final static double UNITY_GAIN = 1.0;

    /**
     * processSamples reads b0, b1, a0, a1 and a2 as the recurrence coefficients; the remaining
     * fields appear only in its periodic log.
     */
    public double b0, b1, a0, a1, a2, lastOutput, peak, bandwidth, gainDb, center;

    @Override
    public void process(float[] input, float[] output, Signal cutoffControl, Signal resControl, Signal gainControl, TimeContext dto) {
        // When all three controls are constant, one coefficient update covers the whole buffer.
        if (cutoffControl.constant && resControl.constant && gainControl.constant) {
            computeCoefficients(cutoffControl.value, resControl.value, gainControl.value, dto);
            processSamples(input, output, 0, input.length);
        } else {
            int chunkSize = 32;
            // Otherwise coefficients are refreshed every 32 samples from each control's value at
            // the chunk start, e.g. 128 samples give 4 chunks starting at 0, 32, 64 and 96.
            int chunks = (input.length / chunkSize);
            for (int i = 0; i < chunks; ++i) {
                int offset = i * chunkSize;
                int end = offset + chunkSize;
                computeCoefficients(cutoffControl.valueAt(offset), resControl.valueAt(offset), gainControl.valueAt(offset), dto);
                processSamples(input, output, offset, end);
            }
        }
    }

    /**
     * Implementations set the coefficient fields; every process path calls this before touching
     * samples.
     */
    public abstract void computeCoefficients(float cutoff, float resonance, float gain, TimeContext dto);

    /**
     * Updates coefficients only, without processing samples or touching the history.
     */
    public void configure(float cutoff, float resonance, float gain, TimeContext dto) {
        computeCoefficients(cutoff, resonance, gain, dto);
    }

    @Override
    public void process(float[] input, float[] output, int start, int end, TimeContext dto) {
        // The inherited midFilter, trebleFilter and bassFilter values go in as cutoff, resonance
        // and gain in that order; with null input only the coefficients change.
        computeCoefficients(midFilter.getValue(), trebleFilter.getValue(), bassFilter.getValue(), dto);
        if (input != null)
            processSamples(input, output, start, end);
    }

    /**
     * Runs both halves of the paired recurrence from processSamples on one sample: the first
     * result becomes z1, the second is returned and kept in y1, and x2 takes the sample after its
     * old value moves to y2.
     */
    public float process(float sample) {
        double v = b0 * sample + a1 * y2 + b1 * x2 - a0 * y1 - a2 * z1;

        z1 = v;
        v = b0 * x2 + a1 * sample + b1 * y2 - a0 * z1 - a2 * y1;

        y2 = x2;
        x2 = sample;
        y1 = v;
        sample = (float) v;

        // keeps the state away from denormals
        y1 += 1e-26;
        z1 -= 1e-26;
        return sample;
    }

    public void processSamples(float[] input, float[] output, int start, int end) {
        // History and coefficients are copied to locals for the loop and written back at the end.
        double y2t = y2;
        double x2t = x2;
        double y1t = y1;
        double z1t = z1;

        double b0t = b0, b1t = b1, a0t = a0, a2t = a2, a1t = a1;

        // two samples per pass
        for (int i = start; i < end; i += 2) {
            double ret = input[i];
            // The even sample's output becomes z1t, which the odd sample's formula then uses.
            double y = b0t * ret + a1t * y2t + b1t * x2t - a0t * y1t - a2t * z1t;

            z1t = y;
            output[i] = (float) y;

            x2t = input[i + 1];
            y = b0t * x2t + a1t * ret + b1t * y2t - a0t * z1t - a2t * y1t;

            y1t = y;
            output[i + 1] = (float) y;

            // After each pair, y2t takes the odd input and x2t the even input.
            y2t = x2t;
            x2t = ret;
        }

        ++blockCount;

        // Every 500th call, if FloatArrayUtils.checkFinite returns true for the whole output
        // array, the coefficients, history and the lastOutput, peak, bandwidth and gainDb fields
        // are logged.
        if (blockCount % 500 == 0 && FloatArrayUtils.checkFinite(output)) {
            AppLog.logError(
                    SocketClient.decode("") + b0t
                            + TaskScheduler.decode("") + a1t
                            + SocketClient.decode("") + b1t
                            + TaskScheduler.decode("") + a0t
                            + SocketClient.decode("") + a2t
                            + TaskScheduler.decode("") + y2t
                            + SocketClient.decode("") + x2t
                            + TaskScheduler.decode("") + y1t
                            + SocketClient.decode("") + z1t
                            + TaskScheduler.decode("") + lastOutput
                            + SocketClient.decode("") + peak
                            + TaskScheduler.decode("") + bandwidth
                            + SocketClient.decode("") + gainDb);
        }
        y2 = y2t;
        x2 = x2t;

        // Same opposite offsets as in process(float), applied when the history is stored back.
        y1 = y1t + 1e-26;
        z1 = z1t - 1e-26;
    }

    @Override
    public void process(float[] input, float[] output, float cutoff, float resonance, float gain, TimeContext dto) {
        // Fixed parameters: one coefficient update, then the whole buffer.
        computeCoefficients(cutoff, resonance, gain, dto);
        processSamples(input, output, 0, input.length);
    }
}
