/*
 * A curve given by its exponent; scale holds the reciprocal, which is 0.5 for Pow2.
 */
package ru.es.audio.basics;

public enum NormalizingPow {
    Pow2(2.0);

    public final double exponent;

    public final double scale;

    NormalizingPow(double exponent) {
        this.exponent = exponent;
        this.scale = 1.0 / exponent;
    }
}
