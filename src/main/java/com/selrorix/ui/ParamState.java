/*
 * Pairs a CurveRenderer with a fixed initial value and a mutable current value that starts equal
 * to it.
 */
package com.selrorix.ui;

public final class ParamState {
    public final CurveRenderer dock;
    public double current;
    public final double initial;

    public ParamState(CurveRenderer c, double start) {
        this.dock = c;
        this.initial = start;
        this.current = this.initial;
    }
}
