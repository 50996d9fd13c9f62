/*
 * Enum with one constant, LINEAR, whose step and curve are both 12.
 */
package ru.dalravik;

public enum CurveMath {
    LINEAR(12);

    public final int step;
    public final int curve;

    CurveMath(int step) {
        this.step = step;
        this.curve = step;
    }
}
