package com.selrorix.ui;

// Keeps the track on the data of the page that is current now.
public final class PatternSyncHandler implements Runnable {
    public final SequencerTrack track;

    public PatternSyncHandler(SequencerTrack track) {
        this.track = track;
    }

    @Override
    public void run() {
        // Disposed tracks and tracks in audio mode are left alone.
        if (track.disposed || ((TrackState) track.mode.get()).audio) {
            return;
        }
        ItemGroup page = (ItemGroup) track.getPageTree().current.getValue();
        // Refreshes only when the pattern differs from the page's own, compared by identity.
        if (page != null && track.currentPattern.get() != page.syncFor(track)) {
            track.refreshSelection();
        }
    }
}
