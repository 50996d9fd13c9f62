/*
 * Each constant carries a MidiPatchMessage built from 4 and its ordinal.
 */
package com.selrorix.ui;

public enum ModeConstants {
    VELOCITY_OVERLAP,
    VOLUME,
    CENTER,
    Lfo1Rate,
    WAVE,
    ENVELOPE_CURVE,
    PITCH_CURVE,
    RELEASE,
    LFO_CONTOUR,
    FILTER,
    PITCH,
    SEGMENT,
    DECAY,
    MONO,
    PLAYBACK_MODE,
    ATTACK,
    SUSTAIN,
    GAIN,
    FADE_IN,
    FADE_OUT;

    /**
     * VOLUME gets (4, 1); inserting or reordering constants shifts the id of each later constant.
     */
    public final MidiPatchMessage id = new MidiPatchMessage(4, ordinal());
}
