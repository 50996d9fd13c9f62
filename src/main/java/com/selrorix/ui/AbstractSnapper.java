package com.selrorix.ui;

public abstract class AbstractSnapper {
    public final RangeValue range;

    public AbstractSnapper(RangeValue range) {
        this.range = range;
    }

    public abstract int snap(double x, double y, boolean clamp);
}
