/*
 * Enum with one constant, DEFAULT, carrying five fixed ints: step 1, span 1, max 200,
 * updateOnFrame 1 and refireRate 1.
 */
package com.selrorix.ui;

public enum SliderRange {
    DEFAULT(1, 1, 200, 1, 1);

    public final int step;
    public final int span;
    public final int max;
    public final int updateOnFrame;
    public final int refireRate;

    SliderRange(int step, int span, int max, int updateOnFrame, int refireRate) {
        this.step = step;
        this.span = span;
        this.max = max;
        this.updateOnFrame = updateOnFrame;
        this.refireRate = refireRate;
    }
}
