package com.selrorix.ui;

/**
 * Each constant passes ten flags in constructor order: audio, hasChildren, usesParent, active,
 * clipMode, realtime, frozen, recording, freeMode, compact. The other fields are derived from
 * these. The aliases below are these same instances, so CREATE == DEFAULT, CREATE.name() is
 * "DEFAULT", and values() lists no alias.
 */
public enum TrackState {
    /**
     * NORMAL, DEFAULT and HIDDEN_LABELS carry identical flags but are distinct constants, so ==
     * and switch still tell them apart.
     */
    NORMAL(false, false, false, true, false, false, false, false, false, false),
    DEFAULT(false, false, false, true, false, false, false, false, false, false),
    AUDIO(true, false, false, false, true, false, false, true, false, false),
    EMPTY(false, false, false, false, false, false, false, false, false, false),
    GROUP(false, true, false, false, false, false, false, false, false, false),
    AUTOMATION(false, false, true, false, false, false, false, false, false, false),
    NOTE(false, false, false, true, false, false, false, false, true, false),
    SONG(false, false, false, true, true, false, false, true, false, false),
    FOLLOW(false, false, false, true, false, true, false, false, false, false),
    ACTIVE(false, false, false, true, false, true, false, false, false, false),
    FROZEN(false, false, false, false, false, false, true, false, false, false),
    COLLAPSED(false, false, false, true, false, false, false, false, false, true),
    HIDDEN_LABELS(false, false, false, true, false, false, false, false, false, false);

    // each file names the modes in its own words, so the other names stand for one of these:
    // the instrument track, whose step sequencer shows (SEQUENCER), whose note clips are drawn and filled (PATTERN),
    // into which instruments load (MIDI) and a dropped folder's kit goes (IMPORT);
    // the arranger's "+" makes the same instrument track as the step sequencer's
    public static final TrackState CREATE = DEFAULT, MIDI = DEFAULT, IMPORT = DEFAULT, STEP = DEFAULT, SEQUENCER = DEFAULT,
            PATTERN = DEFAULT;

    // the audio track: no step sequencer, its audio input shown (ARRANGE), its audio clips copied (CLIP) and imported (SEQUENCE)
    public static final TrackState ARRANGE = AUDIO, CLIP = AUDIO, SEQUENCE = AUDIO;

    public final boolean audio;
    public final boolean hasChildren;
    public final boolean usesParent;
    public final boolean active;
    public final boolean clipMode;
    public final boolean realtime;
    public final boolean frozen;
    public final boolean readOnly;
    public final boolean recording;
    public final boolean armed;
    public final boolean solo;
    public final boolean freeMode;
    public final boolean aggregate;
    public final boolean silent;
    public final boolean recordable;
    public final boolean instrumentMode;
    public final boolean loaded;
    public final boolean enabled;
    public final boolean showsPan;
    public final boolean showsHandle;
    public final boolean showsLevels;
    public final boolean compact;
    public final boolean playable;
    public final boolean sequencerVisible;
    public final boolean hasClipEditor;
    public final boolean listed;
    public final boolean visible;
    public final boolean overview;
    public final boolean interactive;
    public final boolean projectView;
    public final boolean patternView;

    TrackState(boolean audio, boolean hasChildren, boolean usesParent, boolean active, boolean clipMode,
            boolean realtime, boolean frozen, boolean recording, boolean freeMode, boolean compact) {
        this.audio = audio;
        this.hasChildren = hasChildren;
        this.usesParent = usesParent;
        this.active = active;
        this.clipMode = clipMode;
        this.realtime = realtime;
        this.frozen = frozen;
        // readOnly always equals frozen, and enabled is its negation.
        this.readOnly = frozen;
        this.recording = recording;
        // armed and solo both equal recording, so they are true only for AUDIO and SONG.
        this.armed = recording;
        this.solo = recording;
        this.freeMode = freeMode;
        this.aggregate = hasChildren;
        // silent is true for GROUP, AUTOMATION and FROZEN.
        this.silent = hasChildren || usesParent || frozen;
        this.recordable = audio || active;
        // instrumentMode and sequencerVisible use the same formula: true for every active
        // constant, since no active constant is audio.
        this.instrumentMode = active && !audio;
        // loaded is false only for EMPTY, the one constant with every flag false.
        this.loaded = audio || hasChildren || usesParent || active || frozen;
        this.enabled = !frozen;
        this.showsPan = !usesParent;
        this.showsHandle = !compact;
        // showsLevels is false for AUTOMATION and COLLAPSED.
        this.showsLevels = !usesParent && !compact;
        // automation lanes show in the header of every track but a collapsed one
        this.compact = !compact;
        // playable uses the same formula as recordable.
        this.playable = active || audio;
        this.sequencerVisible = active && !audio;
        // hasClipEditor is true for AUDIO and SONG.
        this.hasClipEditor = clipMode || audio;
        // listed and visible are false only for AUTOMATION.
        this.listed = !usesParent;
        this.visible = !usesParent;
        // This reads the parameter, not the field, so overview is true for GROUP and COLLAPSED.
        this.overview = hasChildren || compact;
        this.interactive = active;
        this.projectView = clipMode;
        // patternView is true only for SONG, the one clipMode constant that is not audio.
        this.patternView = clipMode && !audio;
    }
}
