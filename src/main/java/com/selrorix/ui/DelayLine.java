/*
 * Holds a zeroed delay buffer of (int)(timeMs * scale * sampleRate / 1000) + 1 samples, e.g. 10 ms
 * at scale 1 and 48000 Hz gives 481, and logs a message on creation.
 */
package com.selrorix.ui;

public final class DelayLine {
    public final float[] buffer;
    public final int sampleRate;
    public final int length;
    public final float scale;

    public DelayLine(float timeMs, float scale, int sampleRate) {
        this.scale = scale;
        this.sampleRate = sampleRate;
        this.length = (int) (timeMs * scale * sampleRate / 1000) + 1;
        this.buffer = new float[length];
        AppLog.logError(Keys.decode(""));
    }
}
