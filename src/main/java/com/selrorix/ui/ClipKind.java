package com.selrorix.ui;

// the three places of a device in a track: its instrument, its audio effects (preSlots) and its MIDI effects (postSlots);
// each file names them in its own words, so the other names stand for one of these
public enum ClipKind {
    /**
     * Only these three are real constants; values() holds three entries and the aliases below add
     * none.
     */
    INSTRUMENT,
    AUDIO_EFFECT,
    MIDI_EFFECT;

    /**
     * These names are the same object as INSTRUMENT, so AUDIO == INSTRUMENT and AUDIO.isValid() is
     * false.
     */
    public static final ClipKind FOCUS = INSTRUMENT, NOTE = INSTRUMENT, NOTES = INSTRUMENT, PRIMARY = INSTRUMENT,
            AUDIO = INSTRUMENT, MIDI = INSTRUMENT, FIRST = INSTRUMENT, PLAY = INSTRUMENT, LIBRARY = INSTRUMENT,
            FALLBACK = INSTRUMENT, LOOP = INSTRUMENT;

    public static final ClipKind INPUT = AUDIO_EFFECT, CONTROL = AUDIO_EFFECT, EFFECT = AUDIO_EFFECT, DEFAULT = AUDIO_EFFECT,
            SECOND = AUDIO_EFFECT, PRE = AUDIO_EFFECT, CV = AUDIO_EFFECT, RECORD = AUDIO_EFFECT, SAMPLE = AUDIO_EFFECT,
            FILE = AUDIO_EFFECT, TRACK = AUDIO_EFFECT, AUDIO_EDITOR = AUDIO_EFFECT, SECONDARY = AUDIO_EFFECT;

    public static final ClipKind OUTPUT = MIDI_EFFECT, FOURTH = MIDI_EFFECT, POST = MIDI_EFFECT,
            THIRD = MIDI_EFFECT, STOP = MIDI_EFFECT, USER = MIDI_EFFECT, VELOCITY = MIDI_EFFECT, PATTERN = MIDI_EFFECT;

    public final String label = TextValue.localize("");

    // the preset copied from a device of this kind, pasted by the rack
    public final SharedProperty property = new SharedProperty(null);

    /**
     * Same object as property, so setting either one sets both.
     */
    public final SharedProperty elementProperty = property;

    // devices in the effect lists can be dragged to another place, the instrument cannot
    public boolean isValid() {
        return this != INSTRUMENT;
    }
}
