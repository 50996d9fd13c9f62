/*
 * Effect parameter names; each id is a MidiPatchMessage built from 4 and the constant's ordinal.
 */
package com.selrorix.ui;

public enum ParamKey {
    CUTOFF,
    RESONANCE,
    DRIVE,
    MODE,
    GAIN,
    LOW_SHELF,
    HIGH_SHELF,
    PRESENCE,
    INPUT_GAIN,
    OUTPUT_GAIN,
    LEVEL,
    LOW_FREQ,
    LOW_GAIN,
    MID_FREQ,
    MID_GAIN,
    HIGH_FREQ,
    HIGH_GAIN,
    HIGH_Q;

    public final MidiPatchMessage id = new MidiPatchMessage(4, ordinal());
}
