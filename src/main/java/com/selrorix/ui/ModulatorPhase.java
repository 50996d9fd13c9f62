package com.selrorix.ui;

public final class ModulatorPhase {
    public double phase;
    public double startPhase;
    public boolean locked;

    // The phase runs over [-1, 1): one cycle spans 2.
    public void setPhase(double value) {
        value = (value + 1.0) % 2.0;
        // Java's % keeps a negative sign; shift the result into [0, 2).
        if (value < 0.0) {
            value += 2.0;
        }
        this.phase = value - 1.0;
    }
}
