package com.selrorix.ui;

import javafx.scene.input.MouseEvent;

// A press on the channel makes its track the current one.
public final class TrackGesture {
    public final SequencerTrack track;

    public TrackGesture(SequencerTrack track) {
        this.track = track;
    }

    public void mousePressed(MouseEvent event) {
        // isPrimaryButtonDown also holds when another button causes the press while the primary
        // button is held.
        if (event.isPrimaryButtonDown()) {
            this.track.window.statusProperty.set(this.track);
        }
    }
}
