/*
 * Runs a first-order allpass recurrence, y = c * (y_prev - x) + x_prev, with c from trebleFilter,
 * over start to end; previousInput and state persist between calls.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class SmoothingFilter extends FilterBank2 {
    private float previousInput;
    private float state;

    @Override
    public void process(float[] buffer, float[] output, int start, int end, TimeContext time) {
        // The coefficient is read once per block.
        float coeff = trebleFilter.getCoefficient();

        for (int i = start; i < end; ++i) {
            float input = buffer[i];
            state = coeff * (state - input) + previousInput;
            previousInput = input;
            output[i] = state;
        }
    }
}
