package com.selrorix.ui;

// the play mode of the settings: a pattern, or the song with its tracks
public enum ChangeEvent {
    INITIAL,
    /**
     * PLAYING below is this same constant, so checks against PLAYING and TRACKS give the same
     * result.
     */
    TRACKS;

    // the clip players record in song mode
    public static final ChangeEvent PLAYING = TRACKS;
}
