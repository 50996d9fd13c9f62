/*
 * Moves a float value towards a target one audio block at a time and publishes it through a
 * Signal, as a constant when it already sits on the target or as the per-frame history otherwise.
 * render ramps linearly and always lands on the target; update glides exponentially and may stop
 * short, leaving finished false so that later calls continue from current.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class EnvelopeState {

    public final Signal signal;

    public float[] history;

    public float current;

    public float target;

    public boolean finished = true;

    public EnvelopeState(float value) {
        this.current = value;
        this.target = value;
        this.signal = new Signal(value);
    }

    public void reset(float value) {
        this.current = value;
        this.target = value;
        this.finished = true;
        this.signal.setValue(value);
    }

    // moves in a straight line to the target over the given part of the block, then holds it
    public void render(float target, int position, int frames, float part, TimeContext context) {
        this.target = target;
        if (this.current == target) {
            this.finished = true;
            this.signal.setValue(target);
            return;
        }
        if (this.history == null || this.history.length != frames) {
            this.history = new float[frames];
        }
        // Ramp length in frames, at least one: 256 frames with part 0.25 give 64 steps, and the
        // rest of the block holds the target.
        int steps = Math.max(1, Math.round(frames * part));
        float step = (target - this.current) / steps;
        for (int i = 0; i < frames; i++) {
            this.history[i] = i < steps ? this.current + step * (i + 1) : target;
        }
        this.current = target;
        this.finished = true;
        this.signal.setValue(this.history);
    }

    public void update(float target, int frames, float rate, float time, TimeContext context) {
        this.target = target;
        if (this.current == target) {
            this.finished = true;
            this.signal.setValue(target);
            return;
        }
        if (this.history == null || this.history.length != frames) {
            this.history = new float[frames];
        }
        // One-pole coefficient for a time constant of time*rate frames: 0.01 at 44100 gives
        // exp(-1/441), about 0.9977.
        float coefficient = (float) Math.exp(-1.0 / (time * rate));
        float value = this.current;
        for (int i = 0; i < frames; i++) {
            value = target + (value - target) * coefficient;
            // Snapping within 1e-5 lets the glide end exactly on the target.
            if (Math.abs(value - target) < 1.0E-5f) {
                value = target;
            }
            this.history[i] = value;
        }
        this.current = value;
        this.finished = value == target;
        this.signal.setValue(this.history);
    }
}
