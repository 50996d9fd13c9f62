package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

// A press on the strip makes its track the current one.
public final class PressHandler implements EventHandler<MouseEvent> {
    public final TrackStrip strip;
    public final SequencerTrack track;

    public PressHandler(TrackStrip strip, SequencerTrack track) {
        this.strip = strip;
        this.track = track;
    }

    @Override
    public void handle(MouseEvent event) {
        // Every press with any button sets the current track; the event is not consumed.
        track.context.statusProperty.set(track);
    }
}
