package com.selrorix.ui;

public enum SliderRange {
    DEFAULT(1, 1, 200);

    public final int step;
    public final int span;
    public final int max;

    SliderRange(int step, int span, int max) {
        this.step = step;
        this.span = span;
        this.max = max;
    }
}
