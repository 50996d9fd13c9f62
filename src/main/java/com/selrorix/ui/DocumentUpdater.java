package com.selrorix.ui;

// Brings the views of the project up to date after the track has changed.
public final class DocumentUpdater extends RunnableTask {
    public final SequencerTrack track;

    public DocumentUpdater(SequencerTrack track) {
        this.track = track;
    }

    @Override
    public void execute() throws Exception {
        // Rebuilds the track view's index through the track's window.
        this.track.window.getTrackView().rebuildIndex();
    }
}
