package com.selrorix.ui;

// The mixer an editor works in; new tracks are queued in its session.
public final class EditorContext {
    public final TrackMixer host;

    public EditorContext(TrackMixer host) {
        this.host = host;
    }
}
