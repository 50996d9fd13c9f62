package com.selrorix.ui;

public enum ClipKind {
    DEFAULT,
    AUDIO,
    MIDI,
    INSTRUMENT,
    AUDIO_EFFECT,
    MIDI_EFFECT,
    EFFECT,
    CONTROL,
    CV,
    NOTE,
    NOTES,
    VELOCITY,
    PATTERN,
    TRACK,
    SAMPLE,
    LOOP,
    FILE,
    LIBRARY,
    USER,
    AUDIO_EDITOR,
    FALLBACK,
    FOCUS,
    INPUT,
    OUTPUT,
    PRE,
    POST,
    PRIMARY,
    SECONDARY,
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    PLAY,
    RECORD,
    STOP;

    public final String label = TextValue.localize("");

    public final SharedProperty property = new SharedProperty(null);

    public final SharedProperty elementProperty = property;

    public boolean isValid() {
        return this != DEFAULT;
    }
}
