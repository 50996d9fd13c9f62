package com.selrorix.ui;

import ru.dalravik.DefaultConfig;
import ru.dalravik.TimeContext;

public final class Modulator {
    public final ModulatorPhase oscillator = new ModulatorPhase();
    public final int framesPerValue;
    public boolean released;
    public long releaseTime;
    public boolean finished;

    public Modulator(int framesPerValue) {
        this.framesPerValue = framesPerValue;
    }

    public void noteOff(long time) {
        // Only takes effect from the next render, which then stops wrapping; releaseTime is only
        // stored.
        this.released = true;
        this.releaseTime = time;
    }

    // Fills the buffer, one value held over framesPerValue frames, with the shape read at the running
    // phase, shifted by phaseOffset. A looping or locked modulator wraps around; otherwise it stops at
    // the end of its cycle, as does a released modulator, and holds the last value.
    public void render(DefaultConfig shape, float[] buffer, float phaseOffset, Signal rate, float sampleRate,
            boolean loop, int extraData, boolean freeRunning, TimeContext context) {
        // Read once per call, so a release stops wrapping from the next buffer onward.
        boolean wraps = (loop || oscillator.locked) && !released;
        for (int i = 0; i < buffer.length; i += framesPerValue) {
            double position = oscillator.phase + phaseOffset;
            // Folds the position back into -1 to 1: phase 0.8 with offset 0.5 gives 1.3, which is
            // read as -0.7.
            if (position >= 1.0) {
                position -= 2.0;
            } else if (position < -1.0) {
                position += 2.0;
            }
            // Once finished, every value is the shape at 1.0, the end of its cycle.
            float value = finished ? shapeValue(shape, 1.0) : shapeValue(shape, position);
            // The last group is shorter when the buffer length is not a multiple of
            // framesPerValue.
            for (int c = 0; c < framesPerValue && i + c < buffer.length; c++) {
                buffer[i + c] = value;
            }
            if (!finished) {
                // A cycle spans two units of phase. Rate 2, 64 frames per value and 48000 give a
                // step of 2*2*64/48000, about 0.0053. Only the first rate value is read.
                double step = 2.0 * rate.get(0) * framesPerValue / sampleRate;
                oscillator.phase += step;
                if (oscillator.phase >= 1.0) {
                    if (wraps) {
                        oscillator.phase -= 2.0;
                    } else {
                        // Stops exactly at the end so the held value is the last one of the cycle.
                        oscillator.phase = 1.0;
                        finished = true;
                    }
                }
            }
        }
    }

    public static float shapeValue(DefaultConfig shape, double position) {
        // Maps -1 to 1 onto 0 to 1, so position 0 gives 0.5.
        double ramp = (position + 1.0) * 0.5;
        if (shape == DefaultConfig.Rising) {
            return (float) ramp;
        }
        if (shape == DefaultConfig.Falling) {
            return (float) (1.0 - ramp);
        }
        if (shape == DefaultConfig.Flat) {
            return 1.0F;
        }
        // Any other shape is a sine between 0 and 1: position 0.5 gives 1.0, and -0.5 gives 0.
        return (float) (0.5 + 0.5 * Math.sin(Math.PI * position));
    }
}
