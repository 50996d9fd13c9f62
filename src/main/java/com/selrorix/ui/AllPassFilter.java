/*
 * Filter stage: process adds level, folds the sum through DspHelper and stores the result as the
 * phase step. A flagged index starts from the phase's base value, and shape passes values through.
 */
package com.selrorix.ui;

public final class AllPassFilter extends FilterState {
    @Override
    public double process(int index, double value, double level, double offset, WrappedValue phase) {
        if (flags != null && flags[index]) {
            value = phase.baseValue;
        }
        value = DspHelper.fold(value + level, this);
        phase.step = value;
        return value;
    }

    @Override
    public float shape(float value) {
        return value;
    }
}
