/*
 * Maps a 0–127 input onto a quarter-power curve: 127 gives 1, and 8 gives about 0.5.
 */
package com.selrorix.ui;

public final class GammaCurve implements GainFunction {
    @Override
    public float apply(float value, ru.dalravik.TimeContext context) {
        return (float) Math.pow(value/127f, 0.25);
    }
}
