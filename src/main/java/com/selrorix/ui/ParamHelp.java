/*
 * Synth parameter names, each holding a MidiPatchMessage built from 4 and its ordinal, so moving a
 * constant changes its key and the keys after it.
 */
package com.selrorix.ui;

public enum ParamHelp {
    FILTER_CUTOFF,
    FILTER_RESONANCE,
    SUSTAIN,
    DECAY,
    ATTACK,
    MODE,
    MONO_MODE,
    FILTER_MODE,
    VOICE_STEAL,
    GLIDE,
    TUNE,
    ARP_RATE,
    SPREAD,
    FILTER_ENV,
    AMP_ENV,
    RELEASE,
    PORTAMENTO,
    LFO_RATE,
    PITCH_BEND,
    MODULATION,
    MASTER_GAIN,
    PAN,
    VELOCITY,
    LEGATO,
    LFO_SHAPE;

    public final MidiPatchMessage key = new MidiPatchMessage(4, ordinal());
}
