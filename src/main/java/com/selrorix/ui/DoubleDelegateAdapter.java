/*
 * Range value that forwards both value conversion and position lookup to the sequencer grid.
 */
package com.selrorix.ui;

public final class DoubleDelegateAdapter extends RangeValue {
    public final SequencerGrid grid;

    public DoubleDelegateAdapter(SequencerGrid sequencerGrid) {
        super();

        grid = sequencerGrid;
    }

    @Override
    public double convert(double valueA, double valueB, boolean valueDraggedA, boolean valueDraggedB) {
        return grid.mapValue(valueA, valueB, valueDraggedA, valueDraggedB);
    }

    @Override
    public double valueToPosition(double value, boolean feedbackMode) {
        // The value is truncated to a whole tick before mapping, so 12.9 and 12.0 give the same x
        // position.
        return grid.tickToX((long) value, feedbackMode);
    }
}
