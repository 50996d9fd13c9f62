/*
 * Snapper bound to a SequencerGrid whose snap ignores every argument and always returns -1.
 */
package com.selrorix.ui;

public final class DragHandler2 extends AbstractSnapper {
    public final SequencerGrid grid;

    public DragHandler2(SequencerGrid grid, RangeValue rangeValue) {
        super(rangeValue);
        this.grid = grid;
    }

    @Override
    public int snap(double x, double top, boolean updateTarget) {
        return -1;
    }

}
