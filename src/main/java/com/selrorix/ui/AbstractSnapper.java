/*
 * Base for time mappers whose row lookup is the subclass's snap method; rowAt forwards its
 * arguments, with the snap flag passed as clamp.
 */
package com.selrorix.ui;

public abstract class AbstractSnapper implements TimeMapper {
    public final RangeValue range;

    public AbstractSnapper(RangeValue range) {
        this.range = range;
    }

    public abstract int snap(double x, double y, boolean clamp);

    @Override
    public int rowAt(double x, double y, boolean snap) {
        return snap(x, y, snap);
    }
}
