/*
 * Steps a value by delta and folds it through DspHelper.fold; for wrapping state the steps add up
 * in state.offset, and once that reaches 2.0 the state is marked dirty, reset to baseValue and
 * returned unchanged on later calls. shape returns its input.
 */
package com.selrorix.ui;

public final class PassThroughFilter extends FilterState {
  @Override
  public double process(final int index, final double value, final double delta, final double range, WrappedValue state) {
    if (state.dirty) return state.getValue();
    double v = value + delta;
        
    v = DspHelper.fold(v, this);
    
    if (state.wraps) {
      state.offset += delta;
      // e.g. deltas of 0.5 reach 2.0 on the fourth call.
      if (state.offset >= 2.0) {
        state.dirty = true;
        state.value = state.baseValue;
        v = state.baseValue;
      }
    }
    state.step = v;
    return v;
  }

  @Override
  public float shape(float v) {
    return v;
  }
}
