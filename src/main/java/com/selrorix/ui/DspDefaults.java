/*
 * Draws uniform noise in [-1, 1) from one Random; nextValue and getRate give the same kind of
 * noise.
 */
package com.selrorix.ui;

import java.util.Random;

public final class DspDefaults {
    private final Random random = new Random();

    public double nextNoise() {
        return this.random.nextDouble() * 2.0 - 1.0;
    }

    public double nextValue() {
        return nextNoise();
    }

    public double getRate() {
        return nextNoise();
    }
}
