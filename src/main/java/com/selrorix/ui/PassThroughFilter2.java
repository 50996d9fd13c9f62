/*
 * Identity shape; process folds the value plus the gain through DspHelper and saves the result in
 * state.step before returning it.
 */
package com.selrorix.ui;

public final class PassThroughFilter2 extends FilterState {
    @Override
    public float shape(float value) { return value; }
    @Override
    public double process(int priority, double value, double gainAmount, double excitationAmount, WrappedValue state) {
        value = DspHelper.fold(value + gainAmount, this);
        state.step = value;
        return value;
    }

}
