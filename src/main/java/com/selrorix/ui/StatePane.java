/*
 * BorderPane that stores an AudioTrack; its constructor adds no children, and update has an empty
 * body.
 */
package com.selrorix.ui;

import javafx.scene.layout.BorderPane;

public final class StatePane extends BorderPane {
    public AudioTrack track;

    public StatePane(AudioTrack track) {
        super();

        this.track = track;

        final SequencerTrack sessions = track.session;
    }

    public void update() {
    }
}
