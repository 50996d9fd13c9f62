/*
 * Parameter names, each holding a MidiPatchMessage built from 4 and its ordinal; id is the same
 * object as key.
 */
package com.selrorix.ui;

public enum ParamIds {
    DECAY,
    ATTACK,
    SHAPE,
    HOLD,
    RELEASE,
    RATE,
    MIX,
    OFFSET,
    DEPTH,
    PRESET,
    MODE,
    FIRST_PARAM,
    SECOND_PARAM,
    Lfo2Rate,
    ID_1,
    ID_2,
    ID_3,
    ID_4,
    ID_5,
    ID_6,
    ID_7,
    BASE,
    CUTOFF,
    RESONANCE,
    LEVEL,
    DRIVE;

    public final MidiPatchMessage key = new MidiPatchMessage(4, ordinal());

    public final MidiPatchMessage id = key;
}
