package com.selrorix.ui;

public enum SliderRange {
    DEFAULT(1);

    public final int step;

    SliderRange(int step) {
        this.step = step;
    }
}
