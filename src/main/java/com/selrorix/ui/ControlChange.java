/*
 * Eight controls, each holding a patch message built from 4 and its ordinal.
 */
package com.selrorix.ui;

public enum ControlChange {
    VELOCITY,
    PANNING,
    DETUNE,
    CUTOFF,
    RESONANCE,
    LEVEL,
    PITCH,
    DECAY;

    public final MidiPatchMessage number = new MidiPatchMessage(4, ordinal());
}
