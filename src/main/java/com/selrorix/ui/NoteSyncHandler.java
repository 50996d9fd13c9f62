package com.selrorix.ui;

// Lets the track drop the recorded notes and points that fell far behind the transport.
public final class NoteSyncHandler implements Runnable {
    public final SequencerTrack track;

    public NoteSyncHandler(SequencerTrack track) {
        this.track = track;
    }

    @Override
    public void run() {
        // Does nothing once the track is disposed.
        if (!track.disposed) {
            track.pruneOldEntries();
        }
    }
}
